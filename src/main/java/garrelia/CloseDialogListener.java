package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that closes the print settings dialog through its own method.
 */
final class CloseDialogListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    CloseDialogListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
       dialog.closeDialog();

    }  //fine actionPerformed
}

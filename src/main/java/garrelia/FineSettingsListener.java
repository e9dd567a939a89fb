package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that opens the dialog's fine settings. It holds only the dialog.
 */
final class FineSettingsListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    FineSettingsListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	dialog.openFineSettings();
    }  //fine actionPerformed
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that opens the help page of the print settings dialog.
 */
final class HelpButtonListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    HelpButtonListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
      dialog.openHelp();
    }  //fine actionPerformed
}

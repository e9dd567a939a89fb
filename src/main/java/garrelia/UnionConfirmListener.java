package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Print button handler for the union layout; delegates to confirmUnionSettings.
 */
final class UnionConfirmListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    UnionConfirmListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
       dialog.confirmUnionSettings();
    }  //fine actionPerformed
}

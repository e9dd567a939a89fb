package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that turns on variant selection in the print settings dialog.
 */
final class EnableVariantSelectionListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    EnableVariantSelectionListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	dialog.enableVariantSelection();
    }  //fine actionPerformed
}

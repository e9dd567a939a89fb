package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that opens item selection from the print settings dialog.
 */
final class ItemSelectionListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    ItemSelectionListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	 dialog.openItemSelection();
    }  //fine actionPerformed
}

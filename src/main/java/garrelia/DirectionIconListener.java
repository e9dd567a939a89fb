package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that refreshes the print direction icon in the dialog.
 */
final class DirectionIconListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    DirectionIconListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	dialog.updateDirectionIcon();
     }  //fine actionPerformed
}

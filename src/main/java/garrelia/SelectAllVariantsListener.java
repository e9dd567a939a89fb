package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that selects every variant in the print settings dialog.
 */
final class SelectAllVariantsListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    SelectAllVariantsListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {	//inizio actionPerformed
	dialog.selectAllVariants();
    }	//fine actionPerformed
}

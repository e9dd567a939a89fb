/*
 * Action handler that invokes selectAllVariants on the PrintSettingsDialog it was constructed with
 * for any action event, ignoring the event details.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllVariantsListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    SelectAllVariantsListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {	//inizio actionPerformed
	pf.selectAllVariants();
    }	//fine actionPerformed
}

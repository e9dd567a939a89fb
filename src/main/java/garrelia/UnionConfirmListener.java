package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Print button handler for the union layout; delegates to confirmUnionSettings.
 */
final class UnionConfirmListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    UnionConfirmListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
       pf.confirmUnionSettings();
    }  //fine actionPerformed
}

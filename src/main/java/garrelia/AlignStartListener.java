package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that asks the dialog to align the start positions.
 */
final class AlignStartListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    AlignStartListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
       pf.confirmUnionSettings();
    }  //fine actionPerformed
}

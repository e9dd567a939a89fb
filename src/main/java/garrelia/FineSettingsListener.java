/*
 * Action handler that calls openFineSettings on the PrintSettingsDialog passed to its constructor
 * whenever an action fires; the event object goes unused.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FineSettingsListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    FineSettingsListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	pf.openFineSettings();
    }  //fine actionPerformed
}

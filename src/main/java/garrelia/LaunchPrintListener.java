package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that starts printing through the print settings dialog.
 */
final class LaunchPrintListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    LaunchPrintListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
      pf.launchPrint();
    }  //fine actionPerformed
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that opens the help page of the print settings dialog.
 */
final class HelpButtonListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    HelpButtonListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
      pf.openHelp();
    }  //fine actionPerformed
}

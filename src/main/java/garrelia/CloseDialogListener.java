/*
 * Action handler that keeps one PrintSettingsDialog and forwards every action event to its
 * closeDialog method; the event itself goes unused.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    CloseDialogListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
       pf.closeDialog();

    }  //fine actionPerformed
}

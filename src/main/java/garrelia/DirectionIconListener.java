/*
 * Action handler that forwards every action event, whatever its source, to updateDirectionIcon on
 * the PrintSettingsDialog given at construction.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DirectionIconListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    DirectionIconListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	pf.updateDirectionIcon();
     }  //fine actionPerformed
}

/*
 * Action handler forwarding each action event to openItemSelection on the stored
 * PrintSettingsDialog; it keeps no state beyond that dialog reference.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemSelectionListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    ItemSelectionListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	 pf.openItemSelection();
    }  //fine actionPerformed
}

/*
 * Action handler bound at construction to one PrintSettingsDialog; each action event, whatever its
 * contents, triggers that dialog's enableVariantSelection call.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableVariantSelectionListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    EnableVariantSelectionListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {  //inizio actionPerformed
     	pf.enableVariantSelection();
    }  //fine actionPerformed
}

/*
 * Action handler that delegates every action event to updateLastStripeCount on the
 * PrintSettingsDialog supplied when it was built.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LastStripeCountListener implements ActionListener 
{
    private PrintSettingsDialog pf;

    LastStripeCountListener(PrintSettingsDialog _pf)
    {
      pf = _pf;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
	pf.updateLastStripeCount();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that updates the last stripe count in the dialog.
 */
final class LastStripeCountListener implements ActionListener 
{
    private PrintSettingsDialog dialog;

    LastStripeCountListener(PrintSettingsDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
	dialog.updateLastStripeCount();
    }
}

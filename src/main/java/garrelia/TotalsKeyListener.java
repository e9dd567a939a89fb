package garrelia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Recomputes the totals on every key release, so once per keystroke.
 */
final class TotalsKeyListener extends KeyAdapter 
{
    private PrintSettingsDialog dialog;

    TotalsKeyListener(PrintSettingsDialog dialog)
    {
      super();
      this.dialog = dialog;
    }

    @Override
    public final void keyReleased(KeyEvent keyE)
    {//keyReleased
	dialog.refreshTotals();
    }//keyReleased
}

/*
 * Key handler that calls refreshTotals on its PrintSettingsDialog after each key release,
 * including keys such as arrows that leave the text unchanged.
 */
package garrelia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TotalsKeyListener extends KeyAdapter 
{
    private PrintSettingsDialog pf;

    TotalsKeyListener(PrintSettingsDialog _pf)
    {
      super();
      pf = _pf;
    }

    @Override
    public final void keyReleased(KeyEvent keyE)
    {//keyReleased
	pf.refreshTotals();
    }//keyReleased
}

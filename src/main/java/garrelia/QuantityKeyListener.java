/*
 * Key handler that calls recalcFromQuantity on its PrintSettingsDialog after every key release;
 * keyPressed and keyTyped keep KeyAdapter's empty bodies.
 */
package garrelia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class QuantityKeyListener extends KeyAdapter 
{
    private PrintSettingsDialog pf;

    QuantityKeyListener(PrintSettingsDialog _pf)
    {
      super();
      pf = _pf;
    }

    @Override
    public final void keyReleased(KeyEvent keyE)
    {//keyReleased
	pf.recalcFromQuantity();
    }//keyReleased
}

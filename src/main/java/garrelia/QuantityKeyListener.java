package garrelia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Recalculates from the quantity on every key release, once per keystroke.
 */
final class QuantityKeyListener extends KeyAdapter 
{
    private PrintSettingsDialog dialog;

    QuantityKeyListener(PrintSettingsDialog dialog)
    {
      super();
      this.dialog = dialog;
    }

    @Override
    public final void keyReleased(KeyEvent keyE)
    {//keyReleased
	dialog.recalcFromQuantity();
    }//keyReleased
}

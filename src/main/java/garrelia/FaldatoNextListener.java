package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Next click on a FaldatoPanel calls next, which sets type 1.
 */
final class FaldatoNextListener implements ActionListener {
    private FaldatoPanel panel;

    FaldatoNextListener(FaldatoPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.next();
    }
}

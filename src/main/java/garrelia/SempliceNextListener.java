package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Next button calls next, which FaldatoPanel overrides with its own type.
 */
final class SempliceNextListener implements ActionListener {
    private SempliceNonPanel panel;

    SempliceNextListener(SempliceNonPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.next();
    }
}

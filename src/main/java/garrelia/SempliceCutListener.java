/*
 * Relays the cut toggle's action to toggleCut on its SempliceNonPanel, which reads the toggle's
 * selected state.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SempliceCutListener implements ActionListener {
    private SempliceNonPanel panel;

    SempliceCutListener(SempliceNonPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.toggleCut();
    }
}

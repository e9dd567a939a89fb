/*
 * Relays each action event to finish on the TieCompleteNonFoldedPanel given at construction,
 * without reading the event.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishActionListener implements ActionListener {
    private TieCompleteNonFoldedPanel panel;

    FinishActionListener(TieCompleteNonFoldedPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.finish();
    }
}

/*
 * Relays each action event to toggleCut on the TieCompleteNonFoldedPanel given at construction,
 * without reading the event.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutActionListener implements ActionListener {
    private TieCompleteNonFoldedPanel panel;

    CutActionListener(TieCompleteNonFoldedPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.toggleCut();
    }
}

/*
 * Relays each action event to returnAction on the TieCompleteNonFoldedPanel given at construction;
 * the event is not inspected.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReturnActionListener implements ActionListener {
    private TieCompleteNonFoldedPanel panel;

    ReturnActionListener(TieCompleteNonFoldedPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.returnAction();
    }
}

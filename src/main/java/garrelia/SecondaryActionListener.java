/*
 * Relays each action event to secondaryAction on the TieCompleteNonFoldedPanel given at
 * construction; the event is not inspected.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener {
    private TieCompleteNonFoldedPanel panel;

    SecondaryActionListener(TieCompleteNonFoldedPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.secondaryAction();
    }
}

/*
 * Switches the frame of its TieCompleteNonFoldedPanel to the "EsportaATie" card each time an
 * action event arrives.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CompleteExportListener implements ActionListener {
    private TieCompleteNonFoldedPanel panel;

    CompleteExportListener(TieCompleteNonFoldedPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.frame.showCard("EsportaATie");
    }
}

/*
 * Relays each action event to next on the PageController passed to the constructor; the event
 * itself is unused.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelNextListener implements ActionListener {
    private PageController controller;

    PanelNextListener(PageController controller) {
        this.controller = controller;
    }

    final public void actionPerformed(ActionEvent e) {
        controller.next();
    }
}

/*
 * Relays each action event to previous on the PageController passed to the constructor; the event
 * itself is unused.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelPrevListener implements ActionListener {
    private PageController controller;

    PanelPrevListener(PageController controller) {
        this.controller = controller;
    }

    final public void actionPerformed(ActionEvent e) {
        controller.previous();
    }
}

/*
 * Forwards only the component-shown event to onShown on its TieCompleteNonFoldedPanel. Resize,
 * move and hide events do nothing, because every ComponentListener method is implemented here
 * directly.
 */
package garrelia;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ComponentShownListener implements ComponentListener {
    private TieCompleteNonFoldedPanel panel;

    ComponentShownListener(TieCompleteNonFoldedPanel panel) {
        this.panel = panel;
    }

    final public void componentResized(ComponentEvent e) {
    }

    final public void componentMoved(ComponentEvent e) {
    }

    final public void componentShown(ComponentEvent e) {
        panel.onShown();
    }

    final public void componentHidden(ComponentEvent e) {
    }
}

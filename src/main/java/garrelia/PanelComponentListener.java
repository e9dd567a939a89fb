/*
 * Refreshes the waterfall settings panel from the work type each time the panel is shown; resize,
 * move and hide events do nothing.
 */
package garrelia;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class PanelComponentListener implements ComponentListener {

    private WaterfallSettingsPanel panel;

    PanelComponentListener(WaterfallSettingsPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent e) {

    }

    @Override
    public final void componentMoved(ComponentEvent e) {

    }

    @Override
    public final void componentShown(ComponentEvent e) {
        // Runs on every show, so the side image and return card match the current work's type.
        this.panel.updateFromType();
    }

    @Override
    public final void componentHidden(ComponentEvent e) {

    }
}

/*
 * Calls onShown on its SempliceNonPanel each time the component is shown. SempliceNonPanel
 * registers it on itself, so subclass overrides of onShown run.
 */
package garrelia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelShownAdapter extends ComponentAdapter {
    private SempliceNonPanel panel;

    PanelShownAdapter(SempliceNonPanel panel) {
        super();
        this.panel = panel;
    }

    final public void componentShown(ComponentEvent e) {
        super.componentShown(e);
        panel.onShown();
    }
}

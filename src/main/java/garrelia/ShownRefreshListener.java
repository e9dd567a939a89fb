/*
 * Forces a revalidate and repaint of an EticarPanel each time it becomes visible; move, resize and
 * hide events do nothing.
 */
package garrelia;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ShownRefreshListener implements ComponentListener {

	private EticarPanel panel;

	ShownRefreshListener(EticarPanel p) {
		panel = p;
	}

	public final void componentHidden(ComponentEvent e) {
		// do nothing
	}

	public final void componentMoved(ComponentEvent e) {
		// do nothing
	}

	public final void componentResized(ComponentEvent e) {
		// do nothing
	}

	public final void componentShown(ComponentEvent e) {
		panel.refresh();
	}

}

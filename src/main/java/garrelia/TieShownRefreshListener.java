/*
 * Revalidates and repaints a TiePanel each time it becomes visible; other component events keep
 * ComponentAdapter's empty defaults.
 */
package garrelia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TieShownRefreshListener extends ComponentAdapter {

	private TiePanel panel;

	TieShownRefreshListener(TiePanel p) {
		panel = p;
	}


	public final void componentShown(ComponentEvent e) {
		panel.refresh();
	}

}

/*
 * Selector button handler for TiePanel: copies the screen's values into the controller's work via
 * applySettings.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TieSaveListener implements ActionListener {

	private TiePanel panel;

	TieSaveListener(TiePanel p) {
		panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.applySettings();
	}

}

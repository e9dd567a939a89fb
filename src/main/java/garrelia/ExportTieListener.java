/*
 * Export button handler for TiePanel: asks its controller to switch to the EsportaATie card.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportTieListener implements ActionListener {

	private TiePanel panel;

	ExportTieListener(TiePanel p) {
		panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.controller.showCard("EsportaATie");
	}

}

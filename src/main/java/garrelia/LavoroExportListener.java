/*
 * Handles the selection screen's export button by asking the TieFrame controller to show the
 * EsportaATie card.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LavoroExportListener implements ActionListener {

	private LavoroSelectionPanel panel;

	LavoroExportListener(LavoroSelectionPanel p) {
		panel = p;
	}


	public final void actionPerformed(ActionEvent e) {
		panel.controller.showCard("EsportaATie");
	}

}

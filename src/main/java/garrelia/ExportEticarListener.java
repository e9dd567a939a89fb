/*
 * Export button handler for the Eticar panel: asks the panel's controller to show the
 * EsportaAEticar card.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportEticarListener implements ActionListener {

	private EticarPanel panel;

	ExportEticarListener(EticarPanel p) {
		panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.controller.showCard("EsportaAEticar");
	}

}

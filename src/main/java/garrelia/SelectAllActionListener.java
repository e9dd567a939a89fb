package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Questa classe mette in ascolto il pulsante di selezione della tabella di selzione di un lavoro. </p> */

final class SelectAllActionListener implements ActionListener {
	private ExportPanel panel;

	SelectAllActionListener(ExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.selectAll();
	}
}

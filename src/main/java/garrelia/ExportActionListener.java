package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** <p>Questa classe mette in ascolto il pulsante di esportazione dati di un lavoro. </p> */

final class ExportActionListener implements ActionListener {
	private ExportPanel panel;

	ExportActionListener(ExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.exportLabels();
	}
}

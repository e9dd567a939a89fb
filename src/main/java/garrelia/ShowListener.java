package garrelia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** <p>Questa classe ascolta la visualizzazione del pannello di esportazione e ne ricarica
la tabella.</p> */

final class ShowListener extends ComponentAdapter {
	private ExportPanel panel;
		
	ShowListener(ExportPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public final void componentShown(ComponentEvent e) {
		panel.loadTable();
	}
}

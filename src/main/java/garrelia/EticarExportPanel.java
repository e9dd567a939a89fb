/*
 * Lays out a title, an export button and a ToolButton given the controller and the SceltaLav card.
 * The enter and leave hooks do nothing, so passing through this card neither reads nor changes the
 * job.
 */
package garrelia;

import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The Eticar export card: its button writes the job to an .etc file through EticarExporter.
 */
public final class EticarExportPanel extends JPanel implements EticarDataAccess {
	private final ExportEticarFrame controller;

	public EticarExportPanel(ExportEticarFrame controller) {
		super(null);
		this.controller = controller;
		JLabel title = new JLabel(Utils.getText("ExportEticar"));
		title.setFont(CardHost.titleFont);
		title.setBounds(new Rectangle(15, 10, 327, 22));
		add(title);
		JButton export = new JButton(Utils.getText("eticarExport"), CardHost.usbIcon);
		export.setFont(CardHost.headerFont);
		export.setBounds(new Rectangle(200, 200, 240, 49));
		export.addActionListener(e -> export());
		add(export);
		add(new ToolButton(controller, "SceltaLav"));
	}

	/**
	 * A new EticarExporter is made on each click. The success message shows only when exportEticar
	 * returns true; otherwise nothing is shown here.
	 */
	final void export() {
		if (new EticarExporter(controller).exportEticar())
			JOptionPane.showMessageDialog(this, Utils.getText("eticarExportOK"));
	}

	@Override
	public void enterCard(LavoroEtiCar eticar) {
	}

	@Override
	public void leaveCard(LavoroEtiCar eticar) {
	}
}

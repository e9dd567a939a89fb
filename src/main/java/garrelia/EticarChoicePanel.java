/*
 * Builds a fixed menu card: a name image and three buttons, each of which asks the
 * ExportEticarFrame to show another card by name.
 */
package garrelia;

import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * First card of the Eticar export: leads to the label position, the spread measures and the
 * export. It has nothing to store.
 */
public final class EticarChoicePanel extends JPanel implements EticarDataAccess {
	private final ExportEticarFrame controller;

	public EticarChoicePanel(ExportEticarFrame controller) {
		// A null layout places every child only by the bounds set on it.
		super(null);
		this.controller = controller;
		JLabel name = new JLabel(ExportEticarFrame.nameIcon);
		name.setBounds(new Rectangle(244, 10, 152, 66));
		add(name);
		addButton("PosEti", ExportEticarFrame.posEtiIcon, "PosEti", 100);
		addButton("MisStesa", ExportEticarFrame.stenderIcon, "MisureStesa", 190);
		addButton("eticarExport", CardHost.usbIcon, "EsportaAEticar", 280);
	}

	/**
	 * The key gives the button text, and card is the name passed to controller.showCard on each
	 * click; the callers space the buttons 90 px apart, from y 100 to 280.
	 */
	private void addButton(String key, ImageIcon icon, String card, int y) {
		JButton b = new JButton(Utils.getText(key), icon);
		b.setFont(CardHost.headerFont);
		b.setBounds(new Rectangle(200, y, 240, 49));
		b.addActionListener(e -> controller.showCard(card));
		add(b);
	}

	@Override
	public void enterCard(LavoroEtiCar eticar) {
	}

	@Override
	public void leaveCard(LavoroEtiCar eticar) {
	}
}

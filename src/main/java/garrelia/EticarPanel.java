/*
 * Builds the label-position screen for a LavoroEtiCar and moves its values between the work and
 * the form. Positions are kept by the work as integer tenths and shown in the two text fields as
 * decimals, so enterCard divides by ten and leaveCard multiplies by ten and truncates. The
 * labeling-method combo index is stored as is, and its listener swaps the diagram icon.
 * ShownRefreshListener re-lays the panel out each time it is shown, and the export button asks the
 * controller for the EsportaAEticar card.
 */
package garrelia;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class EticarPanel extends JPanel implements EticarDataAccess {
	ExportEticarFrame controller;
	private JLabel titleLabel, posALabel, posBLabel, imageLabel;
	JLabel diagramLabel;
	private ToolButton selector;
	private JTextField posAField, posBField;
	JComboBox labelingTypeBox;
	private JButton exportButton;
	/**
	 * Entry order matters: combo index 0, 1, 2 is what gets stored as the labeling type and what
	 * the icon listener switches on.
	 */
	private String[] labelingTypes = { "Semplice", "Alternato", "Affiancato" };
	/**
	 * On by default, so log() prints to standard output here, unlike TiePanel.
	 */
	private boolean loggingEnabled = true;

	private void log(String st) {
		if (loggingEnabled) {
			System.out.println(st);
		}
	}


	public EticarPanel(ExportEticarFrame ctrl) {
		super();
		controller = ctrl;
		selector = new ToolButton();
		titleLabel = new JLabel();
		posALabel = new JLabel();
		posBLabel = new JLabel();
		posAField = new JTextField();
		posBField = new JTextField();
		exportButton = new JButton();
		imageLabel = new JLabel();
		diagramLabel = new JLabel();
		labelingTypeBox = new JComboBox();
		// Any exception while building is printed and swallowed; components added before it stay
		// and the rest are missing.
		try {
			this.setMinimumSize(new Dimension(640, 480));
			this.setPreferredSize(new Dimension(640, 480));
			this
					.addComponentListener(new ShownRefreshListener(this));
			// Absolute layout: every component is placed only by the setBounds calls below, within
			// the 640x480 panel.
			this.setLayout(null);
			titleLabel.setText(Utils.getText("PosEti"));
			titleLabel.setBounds(new Rectangle(15, 10, 327, 22));
			titleLabel.setFont(controller.titleFont);
			// Replaces the placeholder made above; this is the instance that gets added to the
			// panel.
			selector = new ToolButton(controller, "SceltaLav");
			imageLabel.setIcon(controller.posEtiSmallIcon);
			imageLabel.setBounds(new Rectangle(440, 10, 180, 307));
			posALabel.setFont(controller.smallFont);
			posALabel.setText(Utils.getText("PosA"));
			posALabel.setBounds(new Rectangle(20, 50, 230, 23));
			posBLabel.setFont(controller.smallFont);
			posBLabel.setText(Utils.getText("PosB"));
			posBLabel.setBounds(new Rectangle(20, 110, 230, 23));
			posAField.setBounds(new Rectangle(260, 70, 80, 25));
			posAField.setFont(controller.smallFont);
			posAField.setText("0.0");
			posAField.setHorizontalAlignment(SwingConstants.RIGHT);
			posBField.setBounds(new Rectangle(260, 130, 80, 25));
			posBField.setFont(controller.smallFont);
			posBField.setText("0.0");
			posBField.setHorizontalAlignment(SwingConstants.RIGHT);
			exportButton.setBounds(new Rectangle(315, 390, 50, 50));
			exportButton.setFont(controller.headerFont);
			exportButton.setIcon(controller.usbIcon);
			exportButton.addActionListener(new ExportEticarListener(this));

			JLabel methodLabel=new JLabel("Moetodo etichettatura:");
			methodLabel.setFont(controller.smallFont);
			methodLabel.setBounds(new Rectangle(20, 170, 230, 23));
			// Replaces the empty combo made above, so the field, the listener and the added
			// component all refer to this filled box.
			labelingTypeBox = new JComboBox(labelingTypes);
			labelingTypeBox.setBounds(new Rectangle(240, 190, 130, 25));
			labelingTypeBox.setFont(controller.smallFont);
			labelingTypeBox
					.addActionListener(new EticarLabelingIconListener(this));
			// Matches the combo's initial index 0.
			diagramLabel.setIcon(controller.simpleLabelingIcon);
			diagramLabel.setBounds(new Rectangle(20, 240, 350, 70));
			this.add(titleLabel);
			this.add(imageLabel);
			this.add(selector);
			this.add(posALabel);
			this.add(posBLabel);
			this.add(posAField);
			this.add(posBField);
			this.add(methodLabel);
			this.add(labelingTypeBox);
			this.add(diagramLabel);
			this.add(exportButton);
		} catch (Exception ecc) {
			ecc.printStackTrace();
		}
	}

	/**
	 * Called by ShownRefreshListener whenever the panel becomes visible, forcing layout and
	 * repaint.
	 */
	public final void refresh() {
		this.revalidate();
		this.repaint();
	}


	@Override
	public final void leaveCard(LavoroEtiCar eticar) {
		log("richiamato imposta dati si semplice non");
		boolean success = false;
		// Only a project that has a LavoroEtiCar gets anything written; otherwise the method
		// returns and eticar is left as it was.
		if ( controller.mainFrame.project.getLavoroEticar() == null) {
			log("Lavoro ericar era null");
			return;
		}
		try {
			// Text to tenths, truncating: 12.35 becomes 123.5, stored as 123. A field that does
			// not parse stops the sequence, so A may already be written when B fails, and a dialog
			// reports it.
			eticar.setPosEtiA((int) (Float.parseFloat(this.posAField.getText()) * 10));
			eticar.setPosEtiB((int) (Float.parseFloat(this.posBField.getText()) * 10));
			eticar.setTipoEtichettatura(labelingTypeBox.getSelectedIndex());
			success = true;
		} catch (Exception ecc) {
			ecc.printStackTrace();
		}
		if (!success)
			JOptionPane.showMessageDialog(this, "Impossibile convertire i dati");
	}


	@Override
	public final void enterCard(LavoroEtiCar eticar) {
		if (eticar == null) {
			log("recupera dati lavoro corrente null");
			return;
		}
		// -1 indica valore non impostato: si usano i valori predefiniti
		int tenthsA, tenthsB;
		float posA, posB;
		tenthsA = eticar.getPosEtiA();
		// Unset A (-1) defaults to 200 tenths, shown as 20.0.
		if (tenthsA == -1) {
			tenthsA = 200;
		}
		tenthsB = eticar.getPosEtiB();
		// Unset B is half the sample's most repeated 'ritorno' cut in tenths, e.g. 25 gives
		// 25*10/2 = 125, shown 12.5; with no sample it is 100.
		if (tenthsB == -1) {
			if ( controller.mainFrame.project.getCampionario() == null)
				tenthsB = 100;
			else
				tenthsB = ( controller.mainFrame.project.getCampionario()
						.getDimTaglioPiuRipetuto("ritorno") * 10) / 2;
		}
		posA = tenthsA;
		posB = tenthsB;
		// Tenths back to decimals: 125 becomes 12.5, which Float.toString writes as "12.5".
		posA /= 10.0;
		posB /= 10.0;
		posAField.setText("" + posA);
		posBField.setText("" + posB);
		posAField.revalidate();
		posBField.revalidate();
		posAField.repaint();
		posBField.repaint();
		// setSelectedIndex fires the combo's action event, so EticarLabelingIconListener shows the
		// stored type's diagram; an index outside -1..2 makes it throw.
		labelingTypeBox.setSelectedIndex(eticar.getTipoEtichettatura());
	}
}

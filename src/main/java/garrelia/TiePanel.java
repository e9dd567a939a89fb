/*
 * Builds the label-position screen for the Tie work and copies its values to and from a
 * LavoroTie2. As in the Eticar screen, positions are integer tenths in the work and decimals in
 * the two text fields, and the labeling-method combo index is stored as the labeling type.
 * enterCard fills the fields, leaveCard writes them back when the card is left, and applySettings
 * writes them into controller.work when the selector button is pressed, through TieSaveListener.
 * TieSecondaryPanel reuses this layout with a different picture.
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

public class TiePanel extends JPanel implements LavoroListener {

	TieFrame controller;
	/**
	 * Set to false by the constructor, so log() prints nothing here.
	 */
	private boolean loggingEnabled;

	/**
	 * Package-visible so TieSecondaryPanel can change the title and the picture.
	 */
	JLabel titleLabel, imageLabel;
	private JLabel posALabel, posBLabel;
	JLabel diagramLabel;
	private JButton exportButton;
	private ToolButton selector;
	private String[] labelingTypes = { "Semplice", "Alternato", "Affiancato" };
	private JTextField posAField, posBField;
	JComboBox labelingTypeBox;

	public TiePanel(TieFrame frame) {
		super();
		loggingEnabled = false;
		controller = frame;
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
		// Exceptions during setup are printed and swallowed, leaving a partly built panel.
		try {
			this.setMinimumSize(new Dimension(640, 480));
			this.setPreferredSize(new Dimension(640, 480));
			this.addComponentListener(new TieShownRefreshListener(this));
			this.setLayout(null);
			titleLabel.setText(Utils.getText("PosEti"));
			titleLabel.setBounds(new Rectangle(15, 10, 327, 22));
			titleLabel.setFont(controller.titleFont);
			// Replaces the placeholder made above; the save listener and the panel both use this
			// instance.
			selector = new ToolButton(controller, "SceltaLav");
			imageLabel.setIcon(controller.posEtiFoldedIcon);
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
			// Pressing the selector saves the fields into controller.work through applySettings.
			selector.addActionListener(new TieSaveListener(this));
			exportButton.setBounds(new Rectangle(315, 390, 50, 50));
			exportButton.setFont(controller.headerFont);
			exportButton.setIcon(controller.usbIcon);
			exportButton.addActionListener(new ExportTieListener(this));
			JLabel methodLabel=new JLabel("Moetodo etichettatura:");
			methodLabel.setFont(controller.smallFont);
			methodLabel.setBounds(new Rectangle(20, 170, 230, 23));
			// Replaces the empty combo; index order 0, 1, 2 is the stored labeling type.
			labelingTypeBox = new JComboBox(labelingTypes);
			labelingTypeBox.setBounds(new Rectangle(240, 190, 130, 25));
			labelingTypeBox.setFont(controller.smallFont);
			labelingTypeBox.addActionListener(new TieLabelingIconListener(this));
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
	 * Writes the fields into controller.work only when it has a current cascade; otherwise it
	 * returns. Text is truncated to tenths (12.35 gives 123); a parse failure on B leaves A
	 * already written, and a dialog reports it.
	 */
	public final void applySettings() {
		log("richiamato imposta dati si semplice non");
		boolean success = false;
		if (controller.work.getCascataCorrente() == null) {
			log("Semplice non nascosta era null");
			return;
		}
		try {
			controller.work.setPosEtiA(((int) (Float.parseFloat(this.posAField.getText())
					* 10)));
			controller.work.setPosEtiB(((int) (Float.parseFloat(this.posBField.getText())
					* 10)));
			controller.work.setTipoEtichettatura(labelingTypeBox
					.getSelectedIndex());
			success = true;
		} catch (Exception ecc) {
			ecc.printStackTrace();
		}
		if (!success)
			JOptionPane.showMessageDialog(this, "Impossibile convertire i dati");

	}

	public final void refresh() {
		this.revalidate();
		this.repaint();
	}


	@Override
	public final void enterCard(LavoroTie2 lavoro2) {
		if (lavoro2 == null) {
			log("recupera dati lavoro corrente null");
			return;
		} else {
			// A missing cascade is only logged; the fields are still filled.
			if (lavoro2.getCascataCorrente() == null) {
				log("lavoro.cascata corrente null");
			}
		}
		// -1 indica valore non impostato: si usano i valori predefiniti
		int tenthsA, tenthsB;
		float posA, posB;

		tenthsA = lavoro2.getPosEtiA();
		// Unset A (-1) defaults to 200 tenths, shown as 20.0.
		if (tenthsA == -1) {
			tenthsA = 200;
		}
		tenthsB = lavoro2.getPosEtiB();
		// Unset B is half the sample's most repeated 'ritorno' cut in tenths, e.g. 25 gives 250/2
		// = 125, shown 12.5; with no sample it is 100.
		if (tenthsB == -1) {
			if (controller.mainFrame.project.getCampionario() == null)
				tenthsB = 100;
			else
				tenthsB = (controller.mainFrame.project.getCampionario()
						.getDimTaglioPiuRipetuto("ritorno") * 10) / 2;
		}
		posA = tenthsA;
		posB = tenthsB;
		// Back to decimals: 125 becomes 12.5 and Float.toString writes "12.5".
		posA /= 10.0;
		posB /= 10.0;
		posAField.setText("" + posA);
		posBField.setText("" + posB);
		posAField.revalidate();
		posBField.revalidate();
		posAField.repaint();
		posBField.repaint();
		// The type comes from controller.work, not from lavoro2; setting it fires the combo's
		// action event so the diagram follows, and an index outside -1..2 throws.
		labelingTypeBox.setSelectedIndex(controller.work.getTipoEtichettatura());
		log(lavoro2.toString());
	}


	/**
	 * Unlike applySettings there is no guard or catch: text that is not a number makes
	 * Float.parseFloat throw NumberFormatException to the caller before anything is written.
	 * Positions go into lavoro2, while the type goes into controller.work.
	 */
	@Override
	public final void leaveCard(LavoroTie2 lavoro2) {
		float posA, posB;
		posA = Float.parseFloat(this.posAField.getText());
		posB = Float.parseFloat(this.posBField.getText());
		lavoro2.setPosEtiA(((int) (posA * 10)));
		lavoro2.setPosEtiB(((int) (posB * 10)));

		controller.work.setTipoEtichettatura(labelingTypeBox.getSelectedIndex());
	}

	private void log(String st) {
		if (loggingEnabled)
			System.out.println(st);
	}

}

/*
 * Edits three spread values of the job's sample board in a dialog. The constructor fills the
 * fields from the DimensioniCampionario taken from the job. confirm, handed to Utils.okCancel,
 * writes the values back into that same object.
 */
package garrelia;

import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The spread of the job's sample board as printing from the list needs it: its height, its total
 * layers and the layer to start printing from.
 */
public final class FineSettingsDialog extends JDialog {
	private final DimensioniCampionario campionario;
	final JTextField heightField;
	final JTextField layersField;
	final JTextField startField;

	public FineSettingsDialog(PrintSettingsDialog owner, String title, boolean modal, Lavoro work) {
		super(owner, title, modal);
		campionario = work.getCampionario();
		heightField = new JTextField("" + campionario.getAltezzaStesa());
		layersField = new JTextField("" + campionario.getNumeroTessutiStesa());
		startField = new JTextField("" + campionario.offset);
		JPanel fields = new JPanel(new GridLayout(3, 2, 5, 5));
		fields.add(new JLabel(Utils.getText("printTapeSpreadHeigh")));
		fields.add(heightField);
		fields.add(new JLabel(Utils.getText("printTapeNumTotFabrics")));
		fields.add(layersField);
		fields.add(new JLabel(Utils.getText("printTapeStartFromFabric")));
		fields.add(startField);
		getContentPane().add(fields, "Center");
		getContentPane().add(Utils.okCancel(this, new JPanel(), this::confirm), "South");
	}

	/** Stores the three values once all are numbers. */
	final void confirm() {
		// All three are parsed before any is stored, so one bad value leaves every setting
		// unchanged: a height typed as 12,5 fails Float.parseFloat and nothing is written.
		try {
			float height = Float.parseFloat(heightField.getText());
			int layers = Integer.parseInt(layersField.getText());
			int start = Integer.parseInt(startField.getText());
			campionario.setAltezzaStesa(height);
			campionario.setNumeroTessutiStesa(layers);
			campionario.offset = start;
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, Utils.getText("printUnionNoNumError"), Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only a successful store hides the dialog; after an error it stays open with the typed
		// text for correction.
		setVisible(false);
	}
}

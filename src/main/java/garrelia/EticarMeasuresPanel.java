/*
 * Shows five labelled text fields for the Eticar spread. enterCard copies the job's values in, the
 * two counts as plain numbers and the three lengths through TieCompleteNonFoldedPanel.tenths.
 * leaveCard parses them back, the lengths through toTenths.
 */
package garrelia;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The spread measures of the Eticar job: counts as whole numbers, lengths in mm kept as tenths.
 */
public final class EticarMeasuresPanel extends JPanel implements EticarDataAccess {
	final JTextField numTesField = new JTextField();
	final JTextField numBlocchiField = new JTextField();
	final JTextField distBlocField = new JTextField();
	final JTextField rifFrontField = new JTextField();
	final JTextField rifLatField = new JTextField();
	/**
	 * Counts the fields added so far; addField uses it to place each new row 50 px below the last.
	 */
	private int row;

	public EticarMeasuresPanel(ExportEticarFrame controller) {
		super(null);
		JLabel title = new JLabel(Utils.getText("MisStesa"));
		title.setFont(CardHost.titleFont);
		title.setBounds(new Rectangle(15, 10, 327, 22));
		add(title);
		addField("eticarNumTes", numTesField);
		addField("eticarNumBlocchi", numBlocchiField);
		addField("eticarDistBloc", distBlocField);
		addField("eticarRifFront", rifFrontField);
		addField("eticarRifLat", rifLatField);
		add(new ToolButton(controller, "SceltaLav"));
	}

	private void addField(String key, JTextField field) {
		JLabel label = new JLabel(Utils.getText(key), SwingConstants.TRAILING);
		label.setFont(CardHost.smallFont);
		// Labels sit at 60 + 50 * row and fields 2 px higher in a 25 px box, so the third field
		// (row 2) has its label at y 160 and its box at y 158.
		label.setBounds(new Rectangle(20, 60 + 50 * row, 300, 23));
		field.setFont(CardHost.smallFont);
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		field.setBounds(new Rectangle(330, 58 + 50 * row, 80, 25));
		add(label);
		add(field);
		row++;
	}

	@Override
	public void enterCard(LavoroEtiCar eticar) {
		numTesField.setText("" + eticar.getEticarNumTes());
		numBlocchiField.setText("" + eticar.getEticarNumBlocchi());
		distBlocField.setText(TieCompleteNonFoldedPanel.tenths(eticar.getEticarDistBloc()));
		rifFrontField.setText(TieCompleteNonFoldedPanel.tenths(eticar.getEticarRifFront()));
		rifLatField.setText(TieCompleteNonFoldedPanel.tenths(eticar.getEticarRifLat()));
	}

	/** Stores the fields; the first one that is not a number stops it, with a message. */
	@Override
	public void leaveCard(LavoroEtiCar eticar) {
		// The setters run in order, so when one value fails, the ones before it are already stored
		// and the rest keep their old values. With numBlocchi set to abc, numTes is saved and
		// nothing after it.
		try {
			eticar.setEticarNumTes(Integer.parseInt(numTesField.getText()));
			eticar.setEticarNumBlocchi(Integer.parseInt(numBlocchiField.getText()));
			eticar.setEticarDistBloc(TieCompleteNonFoldedPanel.toTenths(distBlocField));
			eticar.setEticarRifFront(TieCompleteNonFoldedPanel.toTenths(rifFrontField));
			eticar.setEticarRifLat(TieCompleteNonFoldedPanel.toTenths(rifLatField));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Impossibile convertire i dati");
		}
	}
}

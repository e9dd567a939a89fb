/*
 * Adds the head fold and next fold measures to the complete job page and reports job type 3. Both
 * folds are shown and stored in tenths, after the parent's own fields.
 */
package garrelia;

import javax.swing.ImageIcon;
import javax.swing.JTextField;

/**
 * The complete folded job: the complete page with the head fold and the next fold too.
 */
public final class TieCompleteFoldedPanel extends TieCompleteNonFoldedPanel {
	private JTextField foldHeadField;
	private JTextField foldNextField;

	public TieCompleteFoldedPanel(TieFrame frame) {
		super(frame);
		foldHeadField = new JTextField();
		foldNextField = new JTextField();
		addField("headFold", foldHeadField);
		addField("nextFold", foldNextField);
	}

	@Override
	protected ImageIcon picture() {
		return TieFrame.foldedMeasuresIcon;
	}

	/** 3 complete folded. */
	@Override
	protected int tipo() {
		return 3;
	}

	@Override
	protected void showFields(Cascata c) {
		super.showFields(c);
		foldHeadField.setText(tenths(c.getRisvoltoTestata()));
		foldNextField.setText(tenths(c.getRisvoltoAltri()));
	}

	@Override
	protected void storeFields(Cascata c) {
		super.storeFields(c);
		// This runs after super.storeFields, so if a fold's text is bad, the parent's fields are
		// already stored when the NumberFormatException is thrown.
		c.setRisvoltoTestata(toTenths(foldHeadField));
		c.setRisvoltoAltri(toTenths(foldNextField));
	}
}

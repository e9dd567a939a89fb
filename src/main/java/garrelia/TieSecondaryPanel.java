/*
 * A TiePanel with the same layout and behavior, showing posEtiNonIcon as its picture instead of
 * the folded one.
 */
package garrelia;

public final class TieSecondaryPanel extends TiePanel {

	public TieSecondaryPanel(TieFrame frame) {
		super(frame);

		try {
			titleLabel.setText(Utils.getText("PosEti"));
			imageLabel.setIcon(controller.posEtiNonIcon);

		} catch (Exception ecc) {
			ecc.printStackTrace();
		}

	}

}

/*
 * Keeps TiePanel's diagram in step with the labeling-method combo: index 1 shows the alternate
 * icon, 2 the side-by-side icon, and anything else, including 0 or no selection (-1), the simple
 * one.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TieLabelingIconListener implements ActionListener {

	private TiePanel panel;

	TieLabelingIconListener(TiePanel p) {
		panel = p;
	}

	public final void actionPerformed(ActionEvent e) {
		switch (panel.labelingTypeBox.getSelectedIndex()) {
		case 1:
			panel.diagramLabel.setIcon(panel.controller.alternateLabelingIcon);
			break;
		case 2:
			panel.diagramLabel
					.setIcon(panel.controller.sideBySideLabelingIcon);
			break;

		default:
			panel.diagramLabel.setIcon(panel.controller.simpleLabelingIcon);
			break;
		}
	}

}

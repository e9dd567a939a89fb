/*
 * Forwards a button click to LavoroSelectionPanel.dispatchAction with the action string fixed at
 * construction, so one class serves every menu button.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LavoroActionListener implements ActionListener {

	private LavoroSelectionPanel panel;
	private String action;

	LavoroActionListener(LavoroSelectionPanel p, String a) {
		panel = p;
		action = a;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.dispatchAction(action);
	}

}

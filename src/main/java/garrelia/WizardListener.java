/*
 * Switches the frame of its SempliceNonPanel to the "WizardTie" card; SempliceNonPanel attaches it
 * to its wizard button.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WizardListener implements ActionListener {
    private SempliceNonPanel panel;

    WizardListener(SempliceNonPanel panel) {
        this.panel = panel;
    }

    final public void actionPerformed(ActionEvent e) {
        panel.frame.showCard("WizardTie");
    }
}

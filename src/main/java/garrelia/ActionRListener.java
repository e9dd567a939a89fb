package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionR; the event itself is not passed on.
 */
final class ActionRListener implements ActionListener {
    private MainFrame owner;

    ActionRListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionR();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionL; the event itself is not passed on.
 */
final class ActionLListener implements ActionListener {
    private MainFrame owner;

    ActionLListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionL();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionIMenu; the event itself is not passed on.
 */
final class ActionIMenuListener implements ActionListener {
    private MainFrame owner;

    ActionIMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionIMenu();
    }
}

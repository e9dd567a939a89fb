package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionT; the event itself is not passed on.
 */
final class ActionTListener implements ActionListener {
    private MainFrame owner;

    ActionTListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionT();
    }
}

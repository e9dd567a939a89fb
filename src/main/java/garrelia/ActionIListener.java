package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionI; the event itself is not passed on.
 */
final class ActionIListener implements ActionListener {
    private MainFrame owner;

    ActionIListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionI();
    }
}

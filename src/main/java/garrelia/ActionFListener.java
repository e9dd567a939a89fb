package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionF; the event itself is not passed on.
 */
final class ActionFListener implements ActionListener {
    private MainFrame owner;

    ActionFListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionF();
    }
}

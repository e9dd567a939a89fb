package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionV; the event itself is not passed on.
 */
final class ActionVListener implements ActionListener {
    private MainFrame owner;

    ActionVListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionV();
    }
}

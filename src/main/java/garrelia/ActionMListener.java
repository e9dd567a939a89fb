package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionM; the event itself is not passed on.
 */
final class ActionMListener implements ActionListener {
    private MainFrame owner;

    ActionMListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionM();
    }
}

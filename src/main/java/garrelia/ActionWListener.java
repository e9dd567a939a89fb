package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionW; the event itself is not passed on.
 */
final class ActionWListener implements ActionListener {
    private MainFrame owner;

    ActionWListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionW();
    }
}

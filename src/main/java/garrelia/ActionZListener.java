package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionZ; the event itself is not passed on.
 */
final class ActionZListener implements ActionListener {
    private MainFrame owner;

    ActionZListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionZ();
    }
}

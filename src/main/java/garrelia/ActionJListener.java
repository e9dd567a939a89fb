package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionJ; the event itself is not passed on.
 */
final class ActionJListener implements ActionListener {
    private MainFrame owner;

    ActionJListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionJ();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionNMenu; the event itself is not passed on.
 */
final class ActionNMenuListener implements ActionListener {
    private MainFrame owner;

    ActionNMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionNMenu();
    }
}

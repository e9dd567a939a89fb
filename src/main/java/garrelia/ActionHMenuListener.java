package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionHMenu; the event itself is not passed on.
 */
final class ActionHMenuListener implements ActionListener {
    private MainFrame owner;

    ActionHMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionHMenu();
    }
}

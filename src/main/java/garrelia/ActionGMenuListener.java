package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionGMenu; the event itself is not passed on.
 */
final class ActionGMenuListener implements ActionListener {
    private MainFrame owner;

    ActionGMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionGMenu();
    }
}

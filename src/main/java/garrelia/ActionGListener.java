package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionG; the event itself is not passed on.
 */
final class ActionGListener implements ActionListener {
    private MainFrame owner;

    ActionGListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionG();
    }
}

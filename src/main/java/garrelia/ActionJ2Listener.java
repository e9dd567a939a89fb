package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionJ2; the event itself is not passed on.
 */
final class ActionJ2Listener implements ActionListener {
    private MainFrame owner;

    ActionJ2Listener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionJ2();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionS; the event itself is not passed on.
 */
final class ActionSListener implements ActionListener {
    private MainFrame owner;

    ActionSListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionS();
    }
}

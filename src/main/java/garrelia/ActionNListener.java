package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionN; the event itself is not passed on.
 */
final class ActionNListener implements ActionListener {
    private MainFrame owner;

    ActionNListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionN();
    }
}

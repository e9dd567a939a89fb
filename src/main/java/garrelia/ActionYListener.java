package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionY; the event itself is not passed on.
 */
final class ActionYListener implements ActionListener {
    private MainFrame owner;

    ActionYListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionY();
    }
}

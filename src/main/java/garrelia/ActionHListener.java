package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionH; the event itself is not passed on.
 */
final class ActionHListener implements ActionListener {
    private MainFrame owner;

    ActionHListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionH();
    }
}

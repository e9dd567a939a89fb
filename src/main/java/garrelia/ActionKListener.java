package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionK; the event itself is not passed on.
 */
final class ActionKListener implements ActionListener {
    private MainFrame owner;

    ActionKListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionK();
    }
}

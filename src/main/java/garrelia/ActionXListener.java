package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionX; the event itself is not passed on.
 */
final class ActionXListener implements ActionListener {
    private MainFrame owner;

    ActionXListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionX();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.actionU; the event itself is not passed on.
 */
final class ActionUListener implements ActionListener {
    private MainFrame owner;

    ActionUListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.actionU();
    }
}

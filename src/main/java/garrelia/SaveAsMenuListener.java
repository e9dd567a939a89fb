package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.saveAsMenu; the event itself is not passed on.
 */
final class SaveAsMenuListener implements ActionListener {
    private MainFrame owner;

    SaveAsMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.saveAsMenu();
    }
}

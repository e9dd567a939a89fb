package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.saveMenu; the event itself is not passed on.
 */
final class SaveMenuListener implements ActionListener {
    private MainFrame owner;

    SaveMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.saveMenu();
    }
}

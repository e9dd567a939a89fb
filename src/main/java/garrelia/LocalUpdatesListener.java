package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.updateFromFile; the event itself is not passed on.
 */
final class LocalUpdatesListener implements ActionListener {
    private MainFrame owner;

    LocalUpdatesListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.updateFromFile();
    }
}

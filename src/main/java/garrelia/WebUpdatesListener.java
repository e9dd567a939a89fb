package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.updateFromWeb; the event itself is not passed on.
 */
final class WebUpdatesListener implements ActionListener {
    private MainFrame owner;

    WebUpdatesListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.updateFromWeb();
    }
}

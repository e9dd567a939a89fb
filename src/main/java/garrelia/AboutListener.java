package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.showAbout; the event itself is not passed on.
 */
final class AboutListener implements ActionListener {
    private MainFrame owner;

    AboutListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showAbout();
    }
}

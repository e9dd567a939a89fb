package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.showEticarMenu; the event itself is not passed on.
 */
final class EticarMenuListener implements ActionListener {
    private MainFrame owner;

    EticarMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showEticarMenu();
    }
}

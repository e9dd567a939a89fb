package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.openJobMenu; the event itself is not passed on.
 */
final class OpenJobMenuListener implements ActionListener {
    private MainFrame owner;

    OpenJobMenuListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.openJobMenu();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.save; the event itself is not passed on.
 */
final class SaveListener implements ActionListener {
    private MainFrame owner;

    SaveListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.save();
    }
}

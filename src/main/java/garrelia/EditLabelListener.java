package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.editLabel; the event itself is not passed on.
 */
final class EditLabelListener implements ActionListener {
    private MainFrame owner;

    EditLabelListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.editLabel();
    }
}

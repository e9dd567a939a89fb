package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.editLabelToolbar; the event itself is not passed on.
 */
final class EditLabelToolbarListener implements ActionListener {
    private MainFrame owner;

    EditLabelToolbarListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.editLabelToolbar();
    }
}

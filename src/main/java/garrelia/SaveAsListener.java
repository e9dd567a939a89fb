package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.saveAs; the event itself is not passed on.
 */
final class SaveAsListener implements ActionListener {
    private MainFrame owner;

    SaveAsListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.saveAs();
    }
}

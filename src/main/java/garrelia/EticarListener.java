package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.showEticar; the event itself is not passed on.
 */
final class EticarListener implements ActionListener {
    private MainFrame owner;

    EticarListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showEticar();
    }
}

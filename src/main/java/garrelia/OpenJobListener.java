package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.openJob; the event itself is not passed on.
 */
final class OpenJobListener implements ActionListener {
    private MainFrame owner;

    OpenJobListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.openJob();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.newJob; the event itself is not passed on.
 */
final class NewJobListener implements ActionListener {
    private MainFrame owner;

    NewJobListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.newJob();
    }
}

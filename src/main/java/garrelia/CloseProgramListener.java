package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.closeProgram; the event itself is not passed on.
 */
final class CloseProgramListener implements ActionListener {
    private MainFrame owner;

    CloseProgramListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.closeProgram();
    }
}

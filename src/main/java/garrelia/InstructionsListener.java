package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.showInstructions; the event itself is not passed on.
 */
final class InstructionsListener implements ActionListener {
    private MainFrame owner;

    InstructionsListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showInstructions();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.printTapeSimple; the event itself is not passed on.
 */
final class PrintTapeSimpleListener implements ActionListener {
    private MainFrame owner;

    PrintTapeSimpleListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.printTapeSimple();
    }
}

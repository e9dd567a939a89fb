package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.printTapeList; the event itself is not passed on.
 */
final class PrintTapeListListener implements ActionListener {
    private MainFrame owner;

    PrintTapeListListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.printTapeList();
    }
}

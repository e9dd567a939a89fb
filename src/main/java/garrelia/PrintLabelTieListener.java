package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.printLabelTie; the event itself is not passed on.
 */
final class PrintLabelTieListener implements ActionListener {
    private MainFrame owner;

    PrintLabelTieListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.printLabelTie();
    }
}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.showWaterfalls; the event itself is not passed on.
 */
final class WaterfallListener implements ActionListener {
    private MainFrame owner;

    WaterfallListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showWaterfalls();
    }
}

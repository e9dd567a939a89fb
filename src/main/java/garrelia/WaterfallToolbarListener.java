package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.showWaterfallsToolbar; the event itself is not passed on.
 */
final class WaterfallToolbarListener implements ActionListener {
    private MainFrame owner;

    WaterfallToolbarListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.showWaterfallsToolbar();
    }
}

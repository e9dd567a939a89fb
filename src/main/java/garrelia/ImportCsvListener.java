package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.importCsv; the event itself is not passed on.
 */
final class ImportCsvListener implements ActionListener {
    private MainFrame owner;

    ImportCsvListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.importCsv();
    }
}

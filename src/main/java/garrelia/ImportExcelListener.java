package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MainFrame.importExcel; the event itself is not passed on.
 */
final class ImportExcelListener implements ActionListener {
    private MainFrame owner;

    ImportExcelListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.importExcel();
    }
}

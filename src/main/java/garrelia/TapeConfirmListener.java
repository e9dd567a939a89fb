/*
 * Sends the print button of the tape layout to PrintSettingsDialog.confirmTapeSettings, which
 * parses the fields, saves the choices and hides the dialog.
 */
package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TapeConfirmListener implements ActionListener
{
    private PrintSettingsDialog m_dialog;

    TapeConfirmListener( PrintSettingsDialog dialog )
    {
        m_dialog = dialog;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        m_dialog.confirmTapeSettings();
    }
}

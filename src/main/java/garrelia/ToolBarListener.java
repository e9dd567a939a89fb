/*
 * Dispatches toolbar commands to the matching EditorView action by comparing the action command
 * with EditorView.commands in order. Each action reports whether the document changed; if it did,
 * the save button is enabled. The editor is then repainted, and the command and zoom percentage
 * are written to the status label.
 */
package garrelia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ToolBarListener implements ActionListener {
    private EditorView editor;

    /** <p><h2>ToolBarListener Constructor</h2>
     * Inizializza l'oggetto (ToolBarListener) tenendo un riferimento a EditorView
     * @param editor riferimento locale a EditorView
     * @see EditorView
     */
    public ToolBarListener(EditorView editor) {
        this.editor = editor;
    }

    /** Intercetta la classica attivazione di un comando / gestore
     * @param e
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        boolean needToSave = false;

        // The cursor is reset to the default before every command, whatever it was before.
        editor.cursor = new Cursor(Cursor.DEFAULT_CURSOR);
        editor.setCursor(editor.cursor);

        String cmd=e.getActionCommand();

        // A command matching none of the eight entries leaves needToSave false, so only the
        // repaint and status update run.
        if(cmd.equals(EditorView.commands[0])){
            needToSave=editor.openAction() ;
        }
        else if(cmd.equals(EditorView.commands[1])){
            needToSave=editor.saveAction() ;
        }
        else if(cmd.equals(EditorView.commands[2])){
            needToSave=editor.printAction();
        }
        else if(cmd.equals(EditorView.commands[3])){
            needToSave=editor.undoAction() ;
        }
        else if(cmd.equals(EditorView.commands[4])){
            needToSave=editor.redoAction();
        }
        else if(cmd.equals(EditorView.commands[5])){
            needToSave=editor.cutAction() ;
        }
        else if(cmd.equals(EditorView.commands[6])){
            needToSave=editor.copyAction() ;
        }
        else if(cmd.equals(EditorView.commands[7])){
            needToSave=editor.pasteAction() ;
        }

        // Enabling is one way: a false result never disables toolbar component 2 again.
        if(needToSave)
            editor.toolBar.getComponent(2).setEnabled(true);

        editor.repaint();

        // The zoom scale is multiplied by 100, so a scale of 1.5 is shown as 150.0 followed by the
        // percent sign.
        editor.statusLabel.setText(Utils.getText("editorToolBar01")+cmd+Utils.getText("editorToolBar32")+editor.zoom.getScale()*100+"%");
    }

}

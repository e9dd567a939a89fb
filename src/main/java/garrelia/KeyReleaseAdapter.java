/*
 * Passes each key release to EditorView.handleKey, while typed keys are ignored.
 */
package garrelia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseAdapter extends KeyAdapter {
    private EditorView editor;


    /**
     * Only editor is kept; outer is not stored.
     */
    KeyReleaseAdapter(EditorView outer, EditorView editor){
        super();
        this.editor=editor;
    }

    @Override
    public final void keyTyped(KeyEvent e){}

    @Override
    public final void keyReleased(KeyEvent e){
        editor.handleKey(e);
    }
}

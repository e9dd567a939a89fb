package garrelia;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/** <h1>FrameClosingAdapter</h1>
 * Un gestore dedicato all'oggetto EditorView per intercettare le fasi di chiusura della finestra.
 */
final class FrameClosingAdapter extends InternalFrameAdapter {
    /**
     * Forwards the two closing phases of the internal frame to the EditorView given as the second
     * argument.
     */
    private EditorView editor;

    /**Ecco il costruttore della classe FrameClosingAdapter che inizializza un riferimento ad un'istanza
     * di EditorView
     * @param outer Riferimento ad EditorView non utilizzato
     * @param editor Riferimento ad EditorView
     */
    FrameClosingAdapter(EditorView outer, EditorView editor) {
        // The outer argument is never stored; only editor receives the events.
        this.editor=editor;
    }

    /**
     * La funzione {@link #internalFrameClosing} viene invocata all'atto della chiusura della finestra di
     * EditorView
     * @param e Informazioni sull'evento
     */
    @Override
    public final void internalFrameClosing(InternalFrameEvent e) {
        // Runs when closing is requested, before the frame is closed.
        editor.onClosing();
    }

    /**
     * La funzione {@link #internalFrameClosed} viene invocata all'atto della chiusura definitiva della finestra di
     * EditorView
     * @param e Informazioni sull'evento
     * @see InternalFrameEvent
     */
    @Override
    public final void internalFrameClosed(InternalFrameEvent e) {
        // Runs after the frame has actually been closed.
        editor.onClosed();
    }
}

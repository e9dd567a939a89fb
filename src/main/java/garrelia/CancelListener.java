package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button handler. It returns to the panel's current card without reading any of the fields.
 */
final class CancelListener implements ActionListener {

    /**
     * Questaclasse è zapper dell'evento pressione del tasto Annulla
     */
    private WaterfallSettingsPanel owner;


    /**
     * Costrutore della classe
     * @param owner Il pannello che si occupa delle impostazioni sulle cascate alla qule questo oggetto è attaccato
     */
    CancelListener(WaterfallSettingsPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Values already confirmed with Enter in the height or spacing fields are not rolled back.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.cancel();
    }


}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button handler. It hands off to calculateSteps, which re-reads all three fields itself.
 */
final class OkListener implements ActionListener {

    /**
     * Questaclasse è zapper dell'evento pressione del tasto OK
     */
    private WaterfallSettingsPanel owner;


    /**
     * Costrutore della classe
     * @param owner Il pannello che si occupa delle impostazioni sulle cascate alla qule questo oggetto è attaccato
     */
    OkListener(WaterfallSettingsPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Nothing happens, and no card switch occurs, while the panel has no parentPanel.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.calculateSteps();
    }


}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Colour count field handler. JTextField fires an action on Enter, not on every keystroke.
 */
final class ColorsFieldListener implements ActionListener {
    /**
     * Questaclasse è zapper dell'evento cambiato il testo del campo
     * numero di colori
     */
    private WaterfallSettingsPanel owner;

    /**
     * Costrutore della classe
     * @param owner Il pannello che si occupa delle impostazioni sulle cascate alla qule questo oggetto è attaccato
     */
    ColorsFieldListener(WaterfallSettingsPanel owner) {
        super();

        this.owner = owner;
    }

    /**
     * Only corrects the field text; the colour count is stored later by calculateSteps.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.applyColors();
    }

}

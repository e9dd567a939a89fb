package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Spacing field handler. JTextField fires an action on Enter, not on every keystroke.
 */
final class SpacingFieldListener implements ActionListener {
    /**
     * Questaclasse è zapper dell'evento cambiato il testo del campo
     * spaziatura
     */
    private WaterfallSettingsPanel owner;

    /**
     * Costrutore della classe
     * @param owner Il pannello che si occupa delle impostazioni sulle cascate alla qule questo oggetto è attaccato
     */
    SpacingFieldListener(WaterfallSettingsPanel owner) {
        super();

        this.owner = owner;
    }

    /**
     * Writes the spacing to the current Cascata in tenths, through applySpacing.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.applySpacing();
    }

}

package garrelia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Height field handler. JTextField fires an action on Enter, not on every keystroke.
 */
final class HeightFieldListener implements ActionListener {
    /**
     * Questaclasse è zapper dell'evento cambiato il testo del campo
     * altezza cascata
     */
    private WaterfallSettingsPanel owner;

    /**
     * Costrutore della classe
     * @param owner Il pannello che si occupa delle impostazioni sulle cascate alla qule questo oggetto è attaccato
     */
    HeightFieldListener(WaterfallSettingsPanel owner) {
        super();

        this.owner = owner;
    }

    /**
     * Writes the height to the current Cascata in tenths, through applyHeight.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.applyHeight();
    }

}

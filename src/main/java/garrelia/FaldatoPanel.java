/*
 * Extends the simple job form with two fold fields, head fold and next fold, which are shown and
 * saved in tenths like the base measures, and marks the job as type 1 instead of 0. The
 * constructor sets frame and swaps in its own bounds tables before running the base layout and
 * then its own. Its own layout adds the fold fields, the folded image and a next listener.
 * enterCard and leaveCard call the base versions and then handle the two fold values. onShown and
 * next override the base to use type 1 and the "PosEtiFaldato" card.
 */
package garrelia;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class FaldatoPanel extends SempliceNonPanel implements
        LavoroListener {
    private JLabel foldHeadLabel = new JLabel();
    JTextField foldHeadField = new JTextField();
    private JLabel foldNextLabel = new JLabel();
    JTextField foldNextField = new JTextField();
    /**
     * Entries 0 to 7 take the place of the base positions, with the first measure rows moved.
     * Entry 8 puts the head fold field at y 160, and entry 9 puts the next fold field at y 264.
     */
    static Rectangle[] fieldBounds2 = { new Rectangle(410,
            61, 60, 25), new Rectangle(410, 114, 60, 25), new Rectangle(410,
            200, 60, 25), new Rectangle(410, 302, 60, 25), new Rectangle(410,
            333, 60, 25), new Rectangle(160, 71, 80, 29),
            new Rectangle(160, 119, 80, 29),
            new Rectangle(160, 159, 80, 29), new Rectangle(410, 160, 60, 25),
            new Rectangle(410, 264, 60, 25) };

    static Rectangle[] labelBounds2 = { new Rectangle(200,
            65, 200, 23), new Rectangle(200, 117, 200, 23), new Rectangle(200,
            202, 200, 23) , new Rectangle(200,
            301, 200, 22), new Rectangle(200,
            335, 200, 23), new Rectangle(4, 75, 145, 22),
            new Rectangle(4, 122, 145, 22), new Rectangle(4, 161, 145, 22),
            new Rectangle(200, 161, 200, 23),
            new Rectangle(200, 265, 200, 23) };
    private boolean initialized = false;

    public FaldatoPanel(TieFrame frame) {
        super();
        this.frame = frame;
        // fieldBounds and labelBounds are static in SempliceNonPanel, so these assignments change
        // the tables for every SempliceNonPanel laid out after this point, not just this one.
        fieldBounds = fieldBounds2;
        labelBounds = labelBounds2;
        try {
            // The base layout must run first because it builds the shared form and nextButton.
            // initLayout below then repositions that button and adds a FaldatoNextListener next to
            // the SempliceNextListener the base attached.
            super.initLayout();
            this.initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void initLayout() {
        // image
        this.imageLabel.setIcon(frame.foldedMeasuresIcon);

        // campi di testo
        foldHeadLabel.setFont(frame.smallFont);
        foldHeadLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        foldHeadLabel.setText(Utils.getText("headFold"));
        foldHeadLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        foldHeadLabel.setBounds(labelBounds2[8]);

        foldNextLabel.setFont(frame.smallFont);
        foldNextLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        foldNextLabel.setText(Utils.getText("nextFold"));
        foldNextLabel.setBounds(labelBounds2[9]);
        foldNextLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        foldHeadField.setBounds(fieldBounds2[8]);
        foldHeadField.setFont(frame.smallFont);
        foldHeadField.setText("0.0");

        foldNextField.setBounds(fieldBounds2[9]);
        foldNextField.setFont(frame.smallFont);
        foldNextField.setText("0.0");

        this.add(foldNextField);
        this.add(foldNextLabel);

        this.add(foldHeadField);
        this.add(foldHeadLabel);

        this.nextButton.setBounds(new Rectangle(545, 390, 62, 50));
        this.nextButton.setIcon(frame.forwardIcon);
        this.nextButton.addActionListener(new FaldatoNextListener(this));
        this.add(this.nextButton);
    }

    public final void next() {
        frame.work.getNext();
        frame.work.setTipo(1);
        frame.showCard("PosEtiFaldato");
        this.revalidate();
        this.repaint();
    }

    /**
     * Returns before the base save when there is no current cascade. Fold values are stored as
     * tenths truncated to int, so "1.57" gives 15. A parse failure in foldNextField leaves the
     * head fold unchanged and shows this dialog, separate from any dialog the base save showed.
     */
    public final void leaveCard(LavoroTie2 lavoro) {
        boolean finished = false;
        if (lavoro.getCascataCorrente() == null)
        {
            System.out.println("Semplice faldato nascosta era null");
            return;
        }
        super.leaveCard(lavoro);
        try {
            lavoro.getCascataCorrente().setRisvoltoAltri((int) (10 * Float
                    .parseFloat(foldNextField.getText())));

            lavoro.getCascataCorrente().setRisvoltoTestata((int) (10 * Float
                    .parseFloat(foldHeadField.getText())));
            finished = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!finished) {
            JOptionPane.showMessageDialog(this, "Impossibile convertire i dati");
        }

    }

    /**
     * Overrides the base, so the shown-event adapter registered by the base layout sets type 1
     * here instead of 0.
     */
    public final void onShown() {
        this.frame.work.setTipo(1);
        // il wizard torna a questo pannello
        this.frame.wizard.parentPanel = this;
        this.revalidate();
        this.repaint();

    }

    /**
     * Fold values are shown as decimals of the stored tenths: 25 appears as "2.5" and 20 as "2.0".
     */
    public final void enterCard(LavoroTie2 lavoro) {
        if (lavoro == null || lavoro.getCascataCorrente() == null) {
            return;
        }

        super.enterCard(lavoro);

        int risvoltoTestata = lavoro.getCascataCorrente().getRisvoltoTestata();
        int risvoltoAltri = lavoro.getCascataCorrente().getRisvoltoAltri();

        this.foldHeadField.setText("" + (risvoltoTestata / 10f));
        this.foldNextField.setText("" + (risvoltoAltri / 10f));

    }

}

/*
 * Swing dialog that collects tape print settings for a Lavoro, in one of two layouts: a
 * single-tape layout built by buildTapeSettings or a multi-variant layout built by
 * buildUnionSettings, one of which must run after construction. Both build methods first call
 * initValues, which derives the steps per quadro and the tape total from the sample data, then
 * place controls by absolute bounds and add the shared button and direction panels through
 * layoutButtons. Listener objects built around this dialog call back into its package-private
 * methods; TapeConfirmListener, for one, sends the print button to confirmTapeSettings. The
 * confirm methods parse the text fields, write the combo choices back into the work's label and
 * sample data, clear aborted and hide the dialog. The results are left in the public fields
 * quantity, tapeTotal, postSpacing, antSpacing and aborted.
 */
package garrelia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class PrintSettingsDialog extends JDialog {

    private JPanel mainPanel = new JPanel(); //Container
    private JPanel buttonPanel = new JPanel();
    private JPanel rifiladoreSettingsPanel = new JPanel();
    private JPanel unionSettingsPanel = new JPanel();
    private JButton printButton, cancelButton, helpButton; //Buttons
    private TitledBorder panelBorder; //Tape panel border
    private javax.swing.JLabel variantCountLabel; //Varianti
    private javax.swing.JTextField tapeTotalField; // Totale nastri
    private javax.swing.JComboBox tagTypeCombo, lastCombo, applDirCombo; // Tipo tacca, ultimo nastro, direzione di applicazione
    private javax.swing.JLabel totalLabel, tapeLabel; //Totale nastri per varianti, nastri per quadro
    JTextField spacingAntField; //Spazio libero anteriore
    JTextField spacingPostField; //Spazio libero posteriore
    private JLabel stripesLabel; //Etichetta del totale
    private javax.swing.JLabel stripesTotalLabel; //Valore del totale
    private javax.swing.JRadioButton allVariantsRadio;  //Tutte le varianti
    private javax.swing.JRadioButton selectVariantsRadio; //Varianti selezionate
    private javax.swing.JTextField selectedVariantsField; //Elenco delle varianti selezionate
    private javax.swing.JButton selectButton; //Seleziona varianti da tabella
    /**
     * Set only by confirmTapeSettings, from the total field.
     */
    public int quantity = 0;
    /**
     * Starts at 1; buildUnionSettings and selectAllVariants set it to recordCount, and
     * refreshTotals sets it to the length of the expanded selection.
     */
    private int variantCount = 1;
    /**
     * Stays 0 unless buildUnionSettings ran; parseVariantRanges uses it as the upper clamp and as
     * the default right end of a range.
     */
    private int recordCount; //Numero di record
    /**
     * Starts true and only the two confirm methods set it to false, so hiding the dialog any other
     * way reports a cancel.
     */
    public boolean aborted = true;
    public int postSpacing, antSpacing; //Spazi liberi. 
    /**
     * stepCount is either baseStep or baseStep - 1, depending on whether the last tape is printed.
     */
    private int stepCount, baseStep; //Nastri per quadro (corrente e iniziale)
    public int tapeTotal; //Numero di nastri totale
    /**
     * The leftover is computed from the full step, so it does not change when the last-tape choice
     * changes.
     */
    private int quadriPerTape, leftoverStripes; //Quadri e nastri restanti
    private Dimension dialogSize = new Dimension(620, 480); //Dimensione della finestra
    /**
     * Replaced by each build method, so openHelp shows the topic for whichever layout was built.
     */
    private String helpTopic = "Production";
    private MainFrame mainFrame; //Finestra principale
    Lavoro work; //Dati di lavoro
    private JLabel directionLabel; //Etichetta che cambia in base alla scelta

    /**
     * parent must be a MainFrame or null, or the cast throws ClassCastException. openHelp uses
     * it to open help.
     */
    public PrintSettingsDialog(Frame parent, String title, boolean modal) //parent = Frame superiore, title = titolo finestra
    {
        super(parent, title, modal); //Super va con i parametri del costruttore classico
        printButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        variantCountLabel = new JLabel();
        tapeTotalField = new JTextField();
        totalLabel = new JLabel();
        tapeLabel = new JLabel();
        spacingAntField = new JTextField();
        spacingPostField = new JTextField();
        stripesLabel = new JLabel();
        stripesTotalLabel = new JLabel();
        allVariantsRadio = new JRadioButton();
        selectVariantsRadio = new JRadioButton();
        selectedVariantsField = new JTextField();
        selectButton = new JButton();
        setSize(dialogSize);
        mainFrame = (MainFrame) parent;
        mainPanel.setLayout(new BorderLayout());
    }

    public PrintSettingsDialog()
    {
        // With a null parent, mainFrame is null and openHelp would dereference it.
        this(null, "", false);
    }

    /**
     * Example: step 4, total 14, 3 quadri gives leftover 14 - 12 = 2; if the last tape is not
     * printed, stepCount is 3 and tapeTotal 3 * 3 + 2 = 11, otherwise 4 * 3 + 2 = 14.
     */
    private void initValues(Lavoro work, int step, int total) //Calcola i valori dei nastri
    {
        this.work = work;
        stepCount = step;
        baseStep = step;
        // Index 0 of the last-tape choice removes one step per quadro; updateLastStripeCount
        // applies the same rule when the combo changes.
        if (work.getCampionario().getStampaUltima() == 0) {
            stepCount--; //L'ultimo nastro non viene stampato
        }
        quadriPerTape = work.getCampionario().getNumeroQuadri(0); //Conteggio dei quadri
        leftoverStripes = total - quadriPerTape * step;
        tapeTotal = quadriPerTape * stepCount + leftoverStripes;
    }

    public final void buildTapeSettings(Lavoro work, int step, int total) //Layout stampa nastri
    {
        initValues(work, step, total);

        // Any exception is only printed, so a failure midway leaves the remaining controls and the
        // button panel unbuilt.
        try {
            // Help topic opened by openHelp for this layout.
            helpTopic = "Production_TPS";
            javax.swing.JLabel antLabel, postLabel, lastLabel, tapeTotLabel, tagLabel, applDirLabel, postUnitLabel, antUnitLabel;
            DimensioniCampionario campionario = work.getCampionario();
            Label etichetta = work.getEtichetta();

            panelBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(153, 153, 153)), Utils.getText("check")); //Allochiamo il titolo del pannello
            rifiladoreSettingsPanel.setBorder(panelBorder); //Diciamo a rifiladore che deve mettere il bordo
            rifiladoreSettingsPanel.setDebugGraphicsOptions(0);
            // With no layout manager each component appears only where setBounds puts it: labels
            // right-aligned in a 260-pixel column at x 5, inputs at x 273.
            rifiladoreSettingsPanel.setLayout(null);

            tapeLabel.setText(Utils.getText("numTapeXSqr")); //Numero di nastri per quadro
            tapeLabel.setBounds(new Rectangle(5, 25, 260, 14));
            tapeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            rifiladoreSettingsPanel.add(tapeLabel, null);

            JLabel tapeCountLabel;
            // The label is local and no method updates it later, so it keeps the stepCount from
            // initValues.
            tapeCountLabel = new JLabel(stepCount + "");
            tapeCountLabel.setBounds(new Rectangle(273, 25, 150, 14));
            rifiladoreSettingsPanel.add(tapeCountLabel, null);

            JLabel numSqrLabel = new JLabel(Utils.getText("numSqr"));  //Quadri
            numSqrLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            numSqrLabel.setBounds(new Rectangle(5, 50, 260, 14));
            rifiladoreSettingsPanel.add(numSqrLabel, null);

            JLabel quadriLabel = new JLabel(quadriPerTape + "");
            quadriLabel.setBounds(new Rectangle(273, 50, 200, 14));
            rifiladoreSettingsPanel.add(quadriLabel, null);

            tapeTotLabel = new JLabel(Utils.getText("numTapeTot")); //Numero totale di nastri
            tapeTotLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            tapeTotLabel.setBounds(new Rectangle(5, 80, 260, 14));
            rifiladoreSettingsPanel.add(tapeTotLabel, null);

            tapeTotalField.setText(tapeTotal + ""); //Totale nastri
            tapeTotalField.setBounds(new Rectangle(273, 78, 48, 24));
            rifiladoreSettingsPanel.add(tapeTotalField, null); //Aggiunge il campo

            antLabel = new JLabel(Utils.getText("printTapeAnt")); //Spazio libero anteriore
            antLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            antLabel.setBounds(new Rectangle(5, 115, 260, 17));

            spacingAntField.setBounds(new Rectangle(273, 113, 48, 24));
            spacingAntField.setText(etichetta.getSpazioLiberoAnt());

            antUnitLabel = new JLabel("mm (A)");
            antUnitLabel.setBounds(new Rectangle(323, 115, 48, 17));

            postLabel = new JLabel(Utils.getText("printTapePost"));
            postLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            postLabel.setBounds(new Rectangle(5, 150, 260, 17));

            spacingPostField.setBounds(new Rectangle(273, 148, 48, 24));
            spacingPostField.setText(etichetta.getSpazioLiberoPost());

            postUnitLabel = new JLabel("mm (B)");
            postUnitLabel.setBounds(new Rectangle(323, 150, 48, 17));

            spacingPostField.setBounds(new Rectangle(273, 148, 48, 24));
            spacingPostField.setText(etichetta.getSpazioLiberoPost());

            rifiladoreSettingsPanel.add(antLabel, null); //Aggiungiamo l'anteriore
            rifiladoreSettingsPanel.add(spacingAntField, null);
            rifiladoreSettingsPanel.add(antUnitLabel, null);
            rifiladoreSettingsPanel.add(postLabel, null);
            rifiladoreSettingsPanel.add(spacingPostField, null); //Aggiungiamo il  posteriore
            rifiladoreSettingsPanel.add(postUnitLabel, null);

            applDirLabel = new JLabel(Utils.getText("printTapeApplDirLbl")); //Direzione di applicazione
            applDirLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            applDirLabel.setBounds(new Rectangle(5, 185, 260, 17));

            applDirCombo = new JComboBox(((String[]) Utils.getObject("printTapeApplDir")));
            applDirCombo.setBounds(new Rectangle(273, 183, 150, 24));
            // The stored index must lie within the options array, or JComboBox throws
            // IllegalArgumentException and the catch below ends the layout.
            applDirCombo.setSelectedIndex(etichetta.getDirezioneDiApplicazione());
            // Attached after setSelectedIndex, so the initial selection does not reach the
            // listener.
            applDirCombo.addActionListener(new DirectionIconListener(this));
            rifiladoreSettingsPanel.add(applDirLabel, null);
            rifiladoreSettingsPanel.add(applDirCombo, null);

            tagLabel = new JLabel(Utils.getText("printTapeTag"));
            tagLabel.setBounds(new Rectangle(5, 225, 260, 14));
            tagLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            rifiladoreSettingsPanel.add(tagLabel, null);

            tagTypeCombo = new JComboBox(((String[]) Utils.getObject("printTapeTagType")));
            tagTypeCombo.setBounds(new Rectangle(273, 223, 150, 24));
            tagTypeCombo.setSelectedIndex((this.work).getEtichetta().getStampaTacca());
            rifiladoreSettingsPanel.add(tagTypeCombo, null);

            lastLabel = new JLabel(Utils.getText("printTapeLastQuestion")); //Stampa ultimo nastro
            lastLabel.setBounds(new Rectangle(5, 260, 260, 14));
            lastLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            rifiladoreSettingsPanel.add(lastLabel, null);


            lastCombo = new JComboBox(((String[]) Utils.getObject("printTapeLast"))); //Preleva e assegna i dati da printTapeLast
            lastCombo.setBounds(new Rectangle(273, 258, 150, 24));
            lastCombo.setSelectedIndex(campionario.getStampaUltima());
            // Added after the initial selection, so building the layout does not trigger a
            // recount.
            lastCombo.addActionListener(new LastStripeCountListener(this));
            rifiladoreSettingsPanel.add(lastCombo, null);


            mainPanel.add(rifiladoreSettingsPanel, BorderLayout.CENTER); //Aggiunge il pannello al centro
            // layoutButtons also creates directionLabel, which updateDirectionIcon needs.
            layoutButtons(mainPanel); //pulsanti e pannello laterale con il disegno

            // The print button confirms through confirmTapeSettings; the union layout attaches
            // UnionConfirmListener instead.
            printButton.addActionListener(new TapeConfirmListener(this)); //Connettiamo l'ascoltatore
            getContentPane().add(mainPanel);
            setSize(dialogSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void buildUnionSettings(Lavoro lavoro, int step, int total) { //Layout stampa multipla
        initValues(lavoro, step, total);
        // The record count bounds every range in parseVariantRanges and is the default variant
        // count.
        recordCount = lavoro.getListaCampiVariabili().getNumRecord();
        variantCount = recordCount;

        try {
            helpTopic = "Production_TPV";
            javax.swing.JLabel antLabel, postLabel, tapeTotLabel, tagLabel, postUnitLabel, antUnitLabel, lastLabel, applDirLabel;
            Label etichetta = lavoro.getEtichetta();

            panelBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(153, 153, 153)), Utils.getText("printUnionTapeTitle"));
            unionSettingsPanel.setBorder(panelBorder);
            unionSettingsPanel.setDebugGraphicsOptions(0);
            unionSettingsPanel.setLayout(null);

            variantCountLabel.setText(Utils.getText("printUnionNumVar"));
            variantCountLabel.setBounds(new Rectangle(5, 20, 382, 14));

            allVariantsRadio.setToolTipText(Utils.getText("printUnionAllVariantsTootltip"));
            allVariantsRadio.setText(Utils.getText("printUnionAllVariants") + variantCount);
            allVariantsRadio.setBounds(new Rectangle(15, 40, 245, 22));
            allVariantsRadio.addActionListener(new SelectAllVariantsListener(this));
            // All variants is the default, which is why the selection field and table button start
            // disabled.
            allVariantsRadio.setSelected(true);

            selectVariantsRadio.setText(Utils.getText("printUnionSelectVariants"));
            selectVariantsRadio.setToolTipText(Utils.getText("printUnionSelectVariantsTooltip"));
            selectVariantsRadio.setBounds(new Rectangle(15, 69, 245, 22));
            selectVariantsRadio.addActionListener(new EnableVariantSelectionListener(this));

            // The group makes the two choices mutually exclusive.
            ButtonGroup variantGroup = new ButtonGroup();
            variantGroup.add(allVariantsRadio);
            variantGroup.add(selectVariantsRadio);

            // A saved selection is shown compacted, for example 1,2,3,5 as 1-3,5; otherwise the
            // field covers every record, for example 1-10 with 10 records.
            if (this.work.getEtichetta().hasVariantiSelezionate()) {
                selectedVariantsField.setText(formatRanges(this.work.getEtichetta().getVariantiSelezionate()));
            } else {
                selectedVariantsField.setText("1" + '-' + variantCount);
            }

            selectedVariantsField.setToolTipText(Utils.getText("printUnionSelectVariantsTooltipEx"));
            selectedVariantsField.setBounds(new Rectangle(273, 68, 110, 24));
            selectedVariantsField.setEnabled(false);
            selectedVariantsField.addKeyListener(new TotalsKeyListener(this));

            selectButton.setEnabled(false);
            selectButton.addActionListener(new ItemSelectionListener(this));
            selectButton.setEnabled(false);
            selectButton.setIcon(Utils.createImageIcon("images/Tab16.png"));
            // Placed 8 pixels right of the field: 8 + 273 + 110 = 391.
            selectButton.setBounds(new Rectangle(8 + selectedVariantsField.getX() + selectedVariantsField.getWidth(), 67, 30, 24));

            totalLabel.setBorder(BorderFactory.createLineBorder(Color.black));
            totalLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            totalLabel.setText("" + (variantCount * tapeTotal));
            totalLabel.setBounds(new Rectangle(5, 200, 260, 16));

            tapeTotLabel = new JLabel(Utils.getText("numVarTapeTot"));
            tapeTotLabel.setBounds(new Rectangle(5, 105, 260, 14));
            tapeTotLabel.setHorizontalAlignment(SwingConstants.TRAILING);

            tapeTotalField.setText(tapeTotal + "");
            tapeTotalField.setBounds(new Rectangle(273, 101, 48, 24));
            tapeTotalField.addKeyListener(new QuantityKeyListener(this));

            stripesLabel = new JLabel(Utils.getText("printUnionTotalStripes"));
            stripesLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            stripesLabel.setBounds(new Rectangle(5, 145, 260, 18));

            // Example: 11 tapes for 10 variants shows 110.
            stripesTotalLabel = new JLabel("" + (tapeTotal * variantCount));
            stripesTotalLabel.setBounds(new Rectangle(273, 145, 50, 18));

            antLabel = new JLabel(Utils.getText("printTapeAnt"));
            antLabel.setBounds(new Rectangle(5, 170, 260, 14));
            antLabel.setHorizontalAlignment(SwingConstants.TRAILING);

            spacingAntField.setBounds(new Rectangle(273, 168, 48, 24));

            antUnitLabel = new JLabel("mm (A)");
            antUnitLabel.setBounds(new Rectangle(321, 170, 48, 17));

            javax.swing.JButton fineSettingsButton = new JButton(Utils.createImageIcon("images/Igranaggio32.png"));
            fineSettingsButton.setBounds(new Rectangle(383, 178, 38, 38));
            fineSettingsButton.addActionListener(new FineSettingsListener(this));


            postLabel = new JLabel(Utils.getText("printTapePost"));
            postLabel.setBounds(new Rectangle(5, 205, 260, 14));
            postLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            spacingPostField.setBounds(new Rectangle(273, 203, 48, 24));

            postUnitLabel = new JLabel("mm (B)");
            postUnitLabel.setBounds(new Rectangle(321, 205, 48, 17));

            applDirLabel = new JLabel(Utils.getText("printTapeApplDirLbl"));
            applDirLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            applDirLabel.setBounds(new Rectangle(5, 247, 260, 17));

            applDirCombo = new JComboBox(((String[]) Utils.getObject("printTapeApplDir")));
            applDirCombo.setBounds(new Rectangle(273, 242, 150, 24));
            applDirCombo.setSelectedIndex(etichetta.getDirezioneDiApplicazione());
            // A component has only one parent, so adding these to unionSettingsPanel further down
            // moves them out of rifiladoreSettingsPanel.
            rifiladoreSettingsPanel.add(applDirLabel, null);
            rifiladoreSettingsPanel.add(applDirCombo, null);

            tagLabel = new JLabel(Utils.getText("printTapeTag"));
            tagLabel.setBounds(new Rectangle(5, 284, 260, 14));
            tagLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            tagTypeCombo = new JComboBox(((String[]) Utils.getObject("printTapeTagType")));
            tagTypeCombo.setBounds(new Rectangle(273, 280, 150, 24));
            tagTypeCombo.setSelectedIndex((this.work).getEtichetta().getStampaTacca());
            lastLabel = new JLabel(Utils.getText("printTapeLastQuestion"));
            lastLabel.setBounds(new Rectangle(5, 327, 260, 14));
            lastLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            unionSettingsPanel.add(lastLabel, null);
            lastCombo = new JComboBox(((String[]) Utils.getObject("printTapeLast")));
            lastCombo.setBounds(new Rectangle(273, 323, 150, 24));
            lastCombo.setSelectedIndex(this.work.getCampionario().getStampaUltima());
            // Added after the initial selection, so the listener only sees user changes.
            lastCombo.addActionListener(new LastStripeCountListener(this));
            unionSettingsPanel.add(lastCombo, null);


            unionSettingsPanel.add(tapeTotLabel, null);
            unionSettingsPanel.add(tapeTotalField, null);
            unionSettingsPanel.add(stripesLabel, null);
            unionSettingsPanel.add(antLabel, null);
            unionSettingsPanel.add(spacingAntField, null);
            unionSettingsPanel.add(antUnitLabel, null);
            unionSettingsPanel.add(postLabel, null);
            unionSettingsPanel.add(spacingPostField, null);
            unionSettingsPanel.add(postUnitLabel, null);
            unionSettingsPanel.add(tagLabel, null);
            unionSettingsPanel.add(tagTypeCombo, null);


            unionSettingsPanel.add(variantCountLabel, null);
            unionSettingsPanel.add(allVariantsRadio, null);
            unionSettingsPanel.add(tapeLabel, null);
            unionSettingsPanel.add(tapeTotalField, null);
            unionSettingsPanel.add(selectVariantsRadio, null);
            unionSettingsPanel.add(selectedVariantsField, null);
            unionSettingsPanel.add(selectButton, null);
            unionSettingsPanel.add(fineSettingsButton);

            unionSettingsPanel.add(selectedVariantsField, null);
            unionSettingsPanel.add(applDirLabel);
            unionSettingsPanel.add(applDirCombo);
            unionSettingsPanel.add(stripesTotalLabel);
            mainPanel.add(unionSettingsPanel, BorderLayout.CENTER);

            layoutButtons(mainPanel);
            printButton.addActionListener(new UnionConfirmListener(this));
            // Spacing texts are filled only after the panel is assembled, so an exception earlier
            // in the layout leaves both fields empty.
            spacingPostField.setText(lavoro.getEtichetta().getSpazioLiberoPost());
            spacingAntField.setText(lavoro.getEtichetta().getSpazioLiberoAnt());
            getContentPane().add(mainPanel);
            setSize(dialogSize);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    /**
     * Shared by both layouts: fills the south button row and the east panel whose image shows the
     * application direction, starting with the left-to-right picture.
     */
    private void layoutButtons(JPanel mainPanel) {
        printButton.setText(Utils.getText("printingStartTip"));
        printButton.setIcon(Utils.createImageIcon("images/Print24.png"));

        cancelButton.setText(Utils.getText("cancel"));
        cancelButton.setIcon(Utils.createImageIcon("images/cancel24.png"));
        cancelButton.addActionListener(new CloseDialogListener(this));

        helpButton.setText(Utils.getText("HelpButton"));
        helpButton.setToolTipText(Utils.getText("HelpButtonTooTip"));
        helpButton.setIcon(Utils.createImageIcon("images/Help24.png"));
        helpButton.addActionListener(new HelpButtonListener(this));

        buttonPanel.add(printButton, null);
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(helpButton);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        //Pannelli sul lato Est
        JPanel directionPanel = new JPanel();
        directionLabel = new JLabel(Utils.createImageIcon("images/dimNastroL2R.png"));
        directionPanel.add(directionLabel);
        mainPanel.add(directionPanel, BorderLayout.EAST);
    }

    /**
     * Example: a selection of 1-3,5 expands to four entries; with 11 in the total field the label
     * shows 44. A bad number is printed and leaves the labels unchanged.
     */
    final void refreshTotals() {
        try {
            variantCount = parseVariantRanges(selectedVariantsField.getText()).length;
            tapeTotal = Integer.parseInt(tapeTotalField.getText());
            stripesTotalLabel.setText("" + (variantCount * tapeTotal));
            stripesTotalLabel.repaint();
            repaint();
        } catch (Exception ex) {
            System.out.println(ex);
        }

    }

    /**
     * Needs both applDirCombo from a build method and directionLabel from layoutButtons; index 0
     * picks the left-to-right image, any other index the right-to-left one.
     */
    final void updateDirectionIcon() {
        if (applDirCombo.getSelectedIndex() == 0) {
            directionLabel.setIcon(Utils.createImageIcon("images/dimNastroL2R.png"));
        } else {
            directionLabel.setIcon(Utils.createImageIcon("images/dimNastroR2L.png"));
        }
        directionLabel.revalidate();
        directionLabel.repaint();
    }

    //Compatta i valori consecutivi in intervalli (es. 1-3,5)
    private static String formatRanges(int[] values) {
        // Trace for 1,2,3,5: start with 1, the steps of 1 open a range, the jump to 5 appends -3
        // then ,5, giving 1-3,5. Steps of -1 also count, so 5,4,3 gives 5-3. An empty array throws
        // ArrayIndexOutOfBoundsException on values[0].
        StringBuffer ranges = new StringBuffer().append(values[0]);

        boolean inRange = false;
        for (int i = 1; i < values.length; i++) {
            int delta = values[i] - values[i - 1];

            if ((delta == 1) || (delta == -1)) {
                inRange = true;
            } else {
                if (inRange) {
                    ranges.append("-").append(values[i - 1]);
                    inRange = false;
                }
                ranges.append(",").append(values[i]);
            }
        }
        if (inRange) {
            ranges.append("-").append(values[values.length - 1]);
        }

        return ranges.toString();
    }

    /**
     * Unlike refreshTotals, this reuses the current variantCount and reparses only the total
     * field.
     */
    final void recalcFromQuantity() {
        try {
            tapeTotal = Integer.parseInt(tapeTotalField.getText());
            stripesTotalLabel.setText(tapeTotal * variantCount + "");
            stripesTotalLabel.repaint();
            repaint();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final boolean usesSelectedVariants() {
        return selectVariantsRadio.isSelected();
    }

    /**
     * Any entry that is not a number, such as x in 1-3,x, replaces the whole result with the
     * single variant 1.
     */
    public final int[] getSelectedVariants() {
        String[] items = parseVariantRanges(selectedVariantsField.getText());
        int[] value = new int[items.length];

        try {
            for (int i = 0; i < items.length; i++) {
                value[i] = Integer.parseInt(items[i]);
            }
        } catch (NumberFormatException e) //Se l'utente s'intestardisce mettiamogli una variante.
        {
            value = new int[1];
            value[0] = 1;
        }
        return value;
    }

    //Espande gli intervalli (es. 1-3) in elenchi separati da virgole
    public final String[] parseVariantRanges(String fld) {

        // Each pass of the loop replaces the first dash and the digits around it with the listed
        // numbers, clamped to 1..recordCount. Example with 10 records: 1-3,5 becomes 1,2,3,5; 5-3
        // becomes 5,4,3; 2- becomes 2 up to 10; -4 becomes 1 up to 4.
        String result = fld;

        result = result.trim();

        int dash;
        int firstDigit;
        int lastDigit;
        int first;
        int last;
        int end;
        String word;

        // Empty or blank input selects variant 1.
        if (result.equals("")) {
            return ("1").split(",");
        }

        while (result.indexOf("-") >= 0) {
            end = result.length();
            dash = result.indexOf("-");
            firstDigit = last = dash;

            try {
                // Walks left from the dash over digits; when the digits run to the start of the
                // string, charAt(-1) throws, the catch prints it and firstDigit is already 0.
                while (true) {
                    last--;
                    if (!java.lang.Character.isDigit(result.charAt(last))) {
                        break;
                    }
                    firstDigit = last;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Walks right over digits; lastDigit ends on the last digit after the dash, or stays
            // on the dash when a non-digit follows it.
            lastDigit = last = dash;
            try {
                for (; lastDigit < end; lastDigit = last) {
                    last++;
                    if (!java.lang.Character.isDigit(result.charAt(last))) {
                        break;
                    }
                }
            } catch (Exception e) {
                // A dash at the very end makes charAt throw with lastDigit still on the dash;
                // moving it one past makes the right-hand parse fail, so last falls back to
                // recordCount.
                if (lastDigit == dash) {
                    lastDigit++;
                }
            }

            try {
                // No digits before the dash leave an empty word, which fails to parse and defaults
                // to 1.
                word = result.substring(firstDigit, dash);
                first = Integer.parseInt(word);
            } catch (Exception d) {
                first = 1;
            }

            if (first <= 0) {
                first = 1;
            }
            // With 10 records, 11 and 20 become 10.
            if (first > recordCount) {
                first = recordCount;
            }


            try {
                word = result.substring(dash + 1, lastDigit + 1);
                last = Integer.parseInt(word);
            } catch (Exception d) {
                last = recordCount;
            }

            if (last <= 0) {
                last = 1;
            }
            if (last > recordCount) {
                last = recordCount;
            }


            // Ascending ranges fill in the first loop and descending ranges in the second; when
            // first is below last the second loop runs zero times.
            StringBuffer builder = new StringBuffer();

            if (first < last) {
                for (int i = first; i < (last + 1); i++) {
                    builder.append(i).append(",");
                }
            }

            if (first == last) {
                builder.append(last).append(",");
            } else {
                for (int i = first; i > (last - 1); i--) {
                    builder.append(i).append(",");
                }
            }

            word = builder.substring(0, builder.length() - 1);
            try {
                // When lastDigit points past the end, substring throws and the splice keeps only
                // the text before the range.
                result = result.substring(0, firstDigit) + word + result.substring(lastDigit + 1);

            } catch (Exception e) {
                result = result.substring(0, firstDigit) + word;
            }

            // Drops a trailing comma, for example from input ending in a comma, so split yields no
            // empty last entry.
            if (result.substring(result.length() - 1).equals(",")) {
                result = result.substring(0, result.length() - 1);
            }

        }

        // Entries written without a dash pass through unchecked and unclamped.
        return result.split(",");
    }

    /**
     * Only totalLabel is updated here; a non-numeric total throws NumberFormatException out of
     * this method.
     */
    final void selectAllVariants() {
        selectedVariantsField.setEnabled(false);
        selectButton.setEnabled(false);
        variantCount = recordCount;
        int tot = Integer.parseInt(tapeTotalField.getText());
        totalLabel.setText("" + (variantCount * tot));
    }

    /**
     * Keeps the current variantCount; it changes once refreshTotals runs.
     */
    final void enableVariantSelection() {
        selectedVariantsField.setEnabled(true);
        selectButton.setEnabled(true);
        int tot = Integer.parseInt(tapeTotalField.getText());
        totalLabel.setText("" + (variantCount * tot));
    }

    /**
     * aborted stays as it was, so a cancel leaves it true.
     */
    final void closeDialog() {
        setVisible(false);
    }

    /**
     * Parsing comes before any write to work, so a bad quantity or spacing changes nothing in
     * work; the error box appears and the dialog stays open with aborted unchanged.
     */
    final void confirmTapeSettings() {
        try {
            quantity = Integer.parseInt(tapeTotalField.getText());
            if (spacingPostField != null) {
                postSpacing = Integer.parseInt(spacingPostField.getText());
            }
            if (spacingAntField != null) {
                antSpacing = Integer.parseInt(spacingAntField.getText());
            }
            // Store the combo indices back into the work so the next build preselects them.
            work.getEtichetta().setStampaTacca(tagTypeCombo.getSelectedIndex());
            work.getEtichetta().setDirezioneDiApplicazione(applDirCombo.getSelectedIndex());
            work.getCampionario().setStampaUltima(lastCombo.getSelectedIndex());
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, Utils.getText("printUnionNoNumError"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Reached only when every parse and store succeeded.
        aborted = false;
        setVisible(false);
    }

    final void confirmUnionSettings() {
        try {
            if (selectVariantsRadio.isSelected()) {
                // The expanded list is discarded; getSelectedVariants expands the field again when
                // asked.
                parseVariantRanges(selectedVariantsField.getText());
            }

            if (spacingPostField != null) {
                postSpacing = Integer.parseInt(spacingPostField.getText());
            }
            if (spacingAntField != null) {
                antSpacing = Integer.parseInt(spacingAntField.getText());
            }

            work.getEtichetta().setStampaTacca(tagTypeCombo.getSelectedIndex());
            work.getEtichetta().setDirezioneDiApplicazione(applDirCombo.getSelectedIndex());
            work.getCampionario().setStampaUltima(lastCombo.getSelectedIndex());
            // Parsed after the combo choices are written, so a bad total leaves those choices
            // already stored in work.
            tapeTotal = Integer.parseInt(tapeTotalField.getText());
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, Utils.getText("printUnionNoNumError"), Utils.getText("error"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        aborted = false;
        setVisible(false);
    }

    public final void openHelp() {
        mainFrame.showHelp(helpTopic, this);
    }

    /**
     * Index 0 means the last tape is not printed. Example: base step 4, 3 quadri, leftover 2 gives
     * 3 * 3 + 2 = 11 for index 0 and 4 * 3 + 2 = 14 otherwise.
     */
    public final void updateLastStripeCount() {
        if (lastCombo.getSelectedIndex() == 0) {
            stepCount = (baseStep - 1);
        } else {
            stepCount = baseStep;
        }

        tapeTotal = stepCount * quadriPerTape + leftoverStripes;
        totalLabel.setText("" + (variantCount * tapeTotal));
        tapeTotalField.setText("" + tapeTotal);
        stripesTotalLabel.setText((tapeTotal * variantCount) + "");
        totalLabel.revalidate();
        tapeTotalField.revalidate();
        stripesTotalLabel.revalidate();

        // Reparses the field just written, so it yields the same total and repaints.
        recalcFromQuantity();

    }

    /**
     * Centers a 400 by 250 child on this dialog: with the default 620 by 480 size the offset is
     * (110, 115) from this dialog's corner.
     */
    public final void openFineSettings() {
        FineSettingsDialog settingsDialog = new FineSettingsDialog(this, "Fine settings", true, work);
        Dimension dim = new Dimension(400, 250);
        settingsDialog.setSize(dim);
        Dimension parentSize = getSize();
        Point parentLocation = getLocation();
        settingsDialog.setLocation((parentSize.width - dim.width) / 2 + parentLocation.x,
                (parentSize.height - dim.height) / 2 + parentLocation.y);
        // The child is modal, so this call blocks until it closes.
        settingsDialog.setVisible(true);
    }

    /**
     * Hands the selection field to the child; centered by the same rule, the 600 by 400 child sits
     * 10 and 40 pixels in from this dialog's corner.
     */
    public final void openItemSelection() {
        ItemSelectionDialog settingsDialog = new ItemSelectionDialog(this, "Item selection", true, work.getListaCampiVariabili(), selectedVariantsField);
        Dimension dim = new Dimension(600, 400);
        settingsDialog.setSize(dim);
        Dimension parentSize = getSize();
        Point parentLocation = getLocation();
        settingsDialog.setLocation((parentSize.width - dim.width) / 2 + parentLocation.x,
                (parentSize.height - dim.height) / 2 + parentLocation.y);
        settingsDialog.setVisible(true);
    }
}

/*
 * Builds a fixed 640 by 480 form with absolute positions for one job and its current cascade:
 * measures in tenths, colors, temperature, pressure and cascade count. enterCard copies values
 * from a LavoroTie2 into the fields, dividing tenths by 10. leaveCard parses the fields back,
 * multiplying by 10 and truncating. A shown-event adapter calls onShown, which sets the shared
 * work to type 0 and points the wizard back here. The cut toggle writes straight into the current
 * cascade. The export, wizard and next buttons switch frame cards. frame must be set before
 * initLayout runs, because fonts and icons are read from it.
 */
package garrelia;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class SempliceNonPanel extends JPanel implements LavoroListener {
    // parametri
    TieFrame frame;

    private JButton wizardButton = new JButton();
    private JLabel titleLabel = new JLabel();
    private ToolButton sceltaLavButton = new ToolButton();
    JLabel imageLabel = new JLabel();
    private JLabel freeSpaceLabel = new JLabel();
    private JLabel headLabel = new JLabel();
    private JLabel nextLabel = new JLabel();
    private JLabel numLabel = new JLabel();
    JTextField colorsField = new JTextField();
    JTextField headField = new JTextField();
    private JTextField emptySpaceField = new JTextField();
    JTextField othersField = new JTextField();
    private JTextField emptySpaceEndField = new JTextField();
    private JLabel temperatureLabel = new JLabel();
    private JLabel pressureTimeLabel = new JLabel();
    private JLabel cascadeCountLabel = new JLabel();
    private JTextField temperatureField = new JTextField();
    private JTextField pressureField = new JTextField();
    private JTextField cascadeCountField = new JTextField();

    private JLabel endLabel = new JLabel();
    private JToggleButton cutToggle = new JToggleButton();
    private JButton tieExportButton = new JButton();
    JButton nextButton = new JButton();
    /**
     * Starts true, so log writes every message to standard output.
     */
    private boolean logEnabled = true;

    /**
     * Index i gives the field that goes with label i: 0 empty space, 1 head, 2 others, 3 end empty
     * space, 4 colors, 5 temperature, 6 pressure, 7 cascade count. The field is not final, so
     * FaldatoPanel can replace the whole table.
     */
    static Rectangle[] fieldBounds = { new Rectangle(410, 71, 60, 25),

    new Rectangle(410, 119, 60, 25),

    new Rectangle(410, 196, 60, 25),

    new Rectangle(410, 277, 60, 25),

    new Rectangle(410, 328, 60, 25),

    new Rectangle(160, 71, 80, 29),

    new Rectangle(160, 119, 80, 29),

    new Rectangle(160, 159, 80, 29) };
    /**
     * Each label in the x 200 column is 200 wide and ends at x 400, just left of its field at x
     * 410. Entries 5 to 7 use the left column at x 4 with fields at x 160.
     */
    static Rectangle[] labelBounds = { new Rectangle(200, 75, 200, 23),

    new Rectangle(200, 122, 200, 23),

    new Rectangle(200, 200, 200, 23),

    new Rectangle(200, 276, 200, 22),

    new Rectangle(200, 330, 200, 23),

    new Rectangle(4, 75, 145, 22),

    new Rectangle(4, 122, 145, 22),

    new Rectangle(4, 161, 145, 22) };

    private void log(String message) {
        if (logEnabled)
            System.out.println(message);

    }

    //default constructor, need initLayout to be called
    public SempliceNonPanel()
    {
	
    }
    /**
     * Lays out at once. FaldatoPanel uses the no-argument constructor instead, so frame and
     * the bounds tables are set before initLayout runs.
     */
    public SempliceNonPanel(TieFrame frame) {
        super();
        this.frame = frame;
        // A layout exception is printed and swallowed, so the constructor still returns a panel
        // that may be only partly built.
        try {
            this.initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires frame to be set, because fonts and icons are read from it.
     */
    void initLayout() {
        this.setMinimumSize(new Dimension(640, 480));
        this.setPreferredSize(new Dimension(640, 480));
        // Registering here means onShown runs each time the panel is shown, in subclasses as well.
        this.addComponentListener(new PanelShownAdapter(this));
        // With a null layout, every child needs explicit bounds, and the fixed 640 by 480 size set
        // above is the size the container sees.
        this.setLayout(null);
        titleLabel.setText(Utils.getText("LavSemp"));
        titleLabel.setBounds(new Rectangle(15, 5, 327, 22));
        titleLabel.setFont(frame.headerFont);
        // Replaces the ToolButton from the field initializer with one built from frame; only this
        // replacement is added to the panel.
        sceltaLavButton = new ToolButton(frame, "SceltaLav");
        imageLabel.setIcon(frame.nonFoldedMeasuresIcon);
        imageLabel.setBounds(new Rectangle(470, 30, 130, 305));

        // campi di testo
        freeSpaceLabel.setFont(frame.smallFont);
        freeSpaceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        freeSpaceLabel.setText(Utils.getText("freeSp"));
        freeSpaceLabel.setBounds(labelBounds[0]);

        headLabel.setFont(frame.smallFont);
        headLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        headLabel.setText(Utils.getText("head"));
        headLabel.setBounds(labelBounds[1]);

        nextLabel.setFont(frame.smallFont);
        nextLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        nextLabel.setText(Utils.getText("nextTxt"));
        nextLabel.setBounds(labelBounds[2]);

        endLabel.setFont(frame.smallFont);
        endLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        endLabel.setText(Utils.getText("endTxt"));
        endLabel.setBounds(labelBounds[3]);

        numLabel.setFont(frame.smallFont);
        numLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        numLabel.setText(Utils.getText("numTxt"));
        numLabel.setBounds(labelBounds[4]);

        emptySpaceField.setBounds(fieldBounds[0]);
        emptySpaceField.setFont(frame.smallFont);
        emptySpaceField.setText("0.0");

        headField.setBounds(fieldBounds[1]);
        headField.setFont(frame.smallFont);
        headField.setText("0.0");

        othersField.setBounds(fieldBounds[2]);
        othersField.setFont(frame.smallFont);
        othersField.setText("0.0");

        emptySpaceEndField.setBounds(fieldBounds[3]);
        emptySpaceEndField.setFont(frame.smallFont);
        emptySpaceEndField.setText("0.0");

        colorsField.setBounds(fieldBounds[4]);
        colorsField.setFont(frame.smallFont);
        // Integer fields start at "0" because Integer.parseInt rejects "0.0", so a decimal here
        // makes the save fail.
        colorsField.setText("0");

        // pulsanti
        cutToggle.setBounds(new Rectangle(145, 380, 50, 50));
        // The selected state shows the open scissors and means cutting is enabled; toggleCut
        // copies that state into the current cascade.
        cutToggle.setIcon(frame.scissorsForbiddenIcon);
        cutToggle.setSelectedIcon(frame.scissorsOpenIcon);
        cutToggle.addActionListener(new SempliceCutListener(this));

        tieExportButton.setBounds(new Rectangle(315, 380, 50, 50));
        tieExportButton.setFont(frame.titleFont);
        tieExportButton.setIcon(frame.usbIcon);
        tieExportButton.addActionListener(new SempliceExportListener(this));

        temperatureLabel.setFont(frame.smallFont);
        temperatureLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        temperatureLabel.setText(Utils.getText("Temperatura"));
        temperatureLabel.setBounds(labelBounds[5]);

        pressureTimeLabel.setFont(frame.smallFont);
        pressureTimeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        pressureTimeLabel.setText(Utils.getText("Tempo_di_pressione"));
        pressureTimeLabel.setBounds(labelBounds[6]);

        cascadeCountLabel.setFont(frame.smallFont);
        cascadeCountLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cascadeCountLabel.setText(Utils.getText("Numero_Cascate"));
        cascadeCountLabel.setBounds(labelBounds[7]);

        temperatureField.setBounds(fieldBounds[5]);
        temperatureField.setFont(frame.smallFont);
        temperatureField.setText("0");

        pressureField.setBounds(fieldBounds[6]);
        pressureField.setFont(frame.smallFont);
        // Pressure is a decimal like the measures and is saved multiplied by 10, while temperature
        // and cascade count are saved as whole numbers.
        pressureField.setText("0.0");

        cascadeCountField.setBounds(fieldBounds[7]);
        cascadeCountField.setFont(frame.smallFont);
        cascadeCountField.setText("0");

        wizardButton.setBounds(new Rectangle(200, 10, 55, 55));
        wizardButton.setIcon(Utils
                .createImageIcon("images/Wizard32X32.png"));
        // The wizard button switches the frame to the "WizardTie" card, and onShown has already
        // recorded this panel as the wizard's parent.
        wizardButton.addActionListener(new WizardListener(this));
        this.add(wizardButton);

        this.add(cutToggle);

        this.add(titleLabel);
        this.add(imageLabel);
        this.add(sceltaLavButton);
        this.add(freeSpaceLabel);
        this.add(nextLabel);
        this.add(headLabel);
        this.add(headField);
        this.add(emptySpaceField);
        this.add(othersField);
        this.add(endLabel);
        this.add(emptySpaceEndField);

        this.add(numLabel);
        this.add(colorsField);

        this.add(temperatureLabel);
        this.add(pressureTimeLabel);
        this.add(cascadeCountLabel);

        this.add(temperatureField);
        this.add(pressureField);
        this.add(cascadeCountField);

        this.add(tieExportButton);

        this.nextButton.setBounds(new Rectangle(545, 390, 62, 50));
        this.nextButton.setIcon(frame.forwardIcon);
        this.nextButton.addActionListener(new SempliceNextListener(this));
        this.add(this.nextButton);

    }

    /**
     * Advances work with getNext, marks it type 0 and shows the "PosEtiNon" card. FaldatoPanel
     * overrides this with type 1 and its own card.
     */
    public void next() {
        frame.work.getNext();
        frame.work.setTipo(0);
        frame.showCard("PosEtiNon");
        this.revalidate();
        this.repaint();
    }

    /**
     * Runs after the toggle has changed, so isSelected is the new state. It writes to frame.work's
     * current cascade, not to the job passed to the card methods, and so expects that cascade to
     * exist.
     */
    final public void toggleCut() {
        log("stato taglio="+cutToggle.isSelected());
        frame.work.getCascataCorrente().setTaglioAbilitato(
                cutToggle.isSelected());

    }

    /**
     * Decimal fields are multiplied by 10 and truncated: "12.5" becomes 125 and "1.57" becomes 15.
     * The setters run in order, so the first field that fails to parse stops the rest. With
     * headField "abc", others and colors are already saved, head and everything after keep their
     * old values, and the dialog appears. With no current cascade, nothing is saved and no dialog
     * appears.
     */
    public void leaveCard(LavoroTie2 lavoro) {
        Cascata cascata = lavoro.getCascataCorrente();
        log("richiamato imposta dati di semplice non");
        boolean finished = false;
        if (cascata == null)
        {
            log("Semplice non nascosta era null");
            return;
        }
        try {
            cascata.setAltri((int) (10 * Float
                    .parseFloat(othersField.getText())));
            cascata.setNumColori(Integer.parseInt(colorsField.getText()));
            cascata.setTestata((int) (10 * Float
                    .parseFloat(headField.getText())));

            cascata
                    .setSpazioVuoto((int) (10 * Float.parseFloat(
                            emptySpaceField.getText())));
            cascata.setSpazioVuotoFine((int) (10 * Float.parseFloat(
                    emptySpaceEndField.getText())));

            cascata.setNumColori(Integer.parseInt(colorsField.getText()));
            cascata.setNumCascate(Integer.parseInt(cascadeCountField
                    .getText()));

            // Pressure is written to lavoro, but enterCard reads it from frame.work, so the shown
            // value follows this save only when lavoro is frame.work.
            lavoro.setPressione((int) (10 * Float.parseFloat(
                    pressureField.getText())));
            lavoro
                    .setTemperartura(Integer.parseInt(temperatureField.getText()));
            finished=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!finished)
            {
            JOptionPane.showMessageDialog(this, "Impossibile convertire i dati");
            }
    }

    /**
     * Runs on every show, so switching to this card sets the job type to 0 even without pressing
     * next.
     */
    public void onShown() {
        this.frame.work.setTipo(0);

        // il wizard torna a questo pannello
        this.frame.wizard.parentPanel = this;
        this.revalidate();
        this.repaint();
    }

    /**
     * Divides stored tenths by 10 for display: 125 shows as "12.5" and 0 as "0.0". With a null job
     * or no current cascade, every field keeps its previous text.
     */
    public void enterCard(LavoroTie2 lavoro) {
        if (lavoro == null) {
            log("recupera dati lavoro corrente null");
            return;
        }

        if (lavoro.getCascataCorrente() == null) {
            log("lavoro.cascata corrente null");
            return;
        }

        int spazioVuoto = lavoro.getCascataCorrente().getSpazioVuoto();
        int testata = lavoro.getCascataCorrente().getTestata();
        int altri = lavoro.getCascataCorrente().getAltri();
        int numColori = lavoro.getCascataCorrente().getNumColori();

        emptySpaceField.setText("" + (spazioVuoto / 10f));
        headField.setText("" + (testata / 10f));
        othersField.setText("" + (altri / 10f));
        colorsField.setText("" + numColori);
        emptySpaceEndField.setText(""
                + (lavoro.getCascataCorrente().getSpazioVuotoFine() / 10f));
        this.colorsField.revalidate();
        this.othersField.revalidate();
        this.headField.revalidate();
        this.colorsField.repaint();
        this.emptySpaceEndField.revalidate();
        this.emptySpaceEndField.repaint();
        this.othersField.repaint();
        this.headField.repaint();

        // Temperature is stored and shown as a whole number, matching the Integer.parseInt used
        // when saving.
        int temperartura = lavoro.getTemperartura();
        this.temperatureField.setText(temperartura + "");

        // Pressure comes from frame.work, while the other values come from lavoro.
        int pressione = this.frame.work.getPressione();
        this.pressureField.setText(pressione / 10f + "");

        int numCascate = lavoro.getCascataCorrente().getNumCascate();
        this.cascadeCountField.setText(numCascate + "");
        log(lavoro.getCascataCorrente().toString());

    }

}

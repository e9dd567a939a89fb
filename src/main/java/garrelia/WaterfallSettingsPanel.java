/*
 * Fixed-layout form that takes a waterfall's total height, a spacing and a colour count and turns
 * them into one step size for the current waterfall of the controller's work. Enter in a field, or
 * the OK and Cancel buttons, reach the panel through small listener objects. OK runs
 * calculateSteps, which writes the step in tenths both into the model and into the fields of
 * parentPanel, then shows the card named by lavoroName. That card name and the side image follow
 * the work type and are refreshed by updateFromType. enterCard resets the inputs on each entry.
 */
package garrelia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class WaterfallSettingsPanel extends JPanel implements LavoroListener {
    private TieFrame controller;

    private JLabel titleLabel = new JLabel();
    private JLabel imageLabel = new JLabel();
    private JLabel heightLabel = new JLabel();
    private JLabel unitLabel = new JLabel();
    private JLabel sampleHeightLabel = new JLabel();
    private JLabel spacingUnitLabel = new JLabel();
    private JLabel fabricCountLabel = new JLabel();
    private JTextField heightField = new JTextField();
    private JTextField spacingField = new JTextField();
    private JTextField colorsField = new JTextField();
    private JButton cancelButton = new JButton();
    private JButton okButton = new JButton();
    /**
     * Set from outside this class. While it is null, calculateSteps does nothing. For type 0 it is
     * cast to SempliceNonPanel and for type 1 to FaldatoPanel, so a panel of another class there
     * throws ClassCastException.
     */
    JPanel parentPanel;

    /**
     * Name of the card to return to. It stays "SceltaLav" until updateFromType meets type 0 or 1,
     * and any other type keeps the previous name.
     */
    private String lavoroName = "SceltaLav";

    public WaterfallSettingsPanel(TieFrame controller) {
        this.controller = controller;

        try {
            this.setMinimumSize(new Dimension(640, 480));
            this.setPreferredSize(new Dimension(640, 480));
            this.addComponentListener(new PanelComponentListener(this));

            // With no layout manager, every component is placed by the explicit bounds set below,
            // inside the 640 by 480 area.
            this.setLayout(null);
            this.titleLabel.setText(Utils.getText("LavSemp"));
            this.titleLabel.setBounds(new Rectangle(15, 5, 327, 22));
            this.titleLabel.setFont(this.controller.headerFont);
            this.cancelButton.setText(Utils.getText("cancel"));
            this.cancelButton.addActionListener(new CancelListener(this));
            this.cancelButton.setIcon(Utils.createImageIcon("images/cancel24.png"));
            this.cancelButton.setBounds(new Rectangle(350, 380, 100, 40));
            this.okButton.setIcon(Utils.createImageIcon("images/Ok24.png"));
            this.okButton.setText(Utils.getText("OK"));
            this.okButton.setSelected(true);
            this.okButton.addActionListener(new OkListener(this));
            this.okButton.setBounds(new Rectangle(150, 380, 100, 40));
            this.imageLabel.setIcon(this.controller.nonFoldedMeasuresIcon);
            this.imageLabel.setBounds(new Rectangle(470, 30, 130, 305));
            this.heightLabel.setFont(this.controller.smallFont);
            this.heightLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            this.heightLabel.setText(Utils.getText("wizWaterfalHeigh"));
            this.heightLabel.setBounds(new Rectangle(6, 65, 260, 23));
            this.sampleHeightLabel.setFont(this.controller.smallFont);
            this.sampleHeightLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            this.sampleHeightLabel.setText(Utils.getText("wizWaterfalSampleHigh"));
            this.sampleHeightLabel.setBounds(new Rectangle(6, 130, 260, 23));
            this.fabricCountLabel.setFont(this.controller.smallFont);
            this.fabricCountLabel.setHorizontalAlignment(SwingConstants.TRAILING);
            this.fabricCountLabel.setText(Utils.getText("wizWaterfalNumFabric"));
            this.fabricCountLabel.setBounds(new Rectangle(6, 195, 260, 23));
            this.spacingField.setBounds(new Rectangle(270, 126, 115, 29));
            this.spacingField.setFont(this.controller.headerFont);
            this.spacingField.setText("0.0");
            this.spacingField.addActionListener(new SpacingFieldListener(this));
            this.spacingUnitLabel.setBounds(new Rectangle(390, 126, 115, 29));
            this.spacingUnitLabel.setText("mm");
            this.spacingUnitLabel.setFont(this.controller.smallFont);
            this.heightField.setBounds(new Rectangle(270, 61, 115, 29));
            this.heightField.setFont(this.controller.headerFont);
            this.heightField.setText("0.0");
            this.heightField.addActionListener(new HeightFieldListener(this));
            this.unitLabel.setBounds(new Rectangle(390, 61, 115, 29));
            this.unitLabel.setText("mm");
            this.unitLabel.setFont(this.controller.smallFont);
            this.colorsField.setBounds(new Rectangle(270, 191, 115, 29));
            this.colorsField.setFont(this.controller.headerFont);
            this.colorsField.setText("1");
            this.colorsField.addActionListener(new ColorsFieldListener(this));
            this.add(this.titleLabel);
            this.add(this.imageLabel);
            this.add(this.cancelButton);
            this.add(this.okButton);
            this.add(this.heightLabel);
            this.add(this.fabricCountLabel);
            this.add(this.sampleHeightLabel);
            this.add(this.heightField);
            this.add(this.unitLabel);
            this.add(this.spacingField);
            this.add(this.spacingUnitLabel);
            this.add(this.colorsField);
        } catch (Exception error) {
            // Any failure while building is only printed, which leaves a partly built panel.
            error.printStackTrace();
        }

    }

    /**
     * Returns without reading the fields, but values already stored by pressing Enter in the
     * height or spacing field stay in the current waterfall.
     */
    final void cancel() {
        this.controller.showCard(lavoroName);
    }

    public final void applyHeight() {
        try {
            String height = this.heightField.getText();
            float height_f = Float.parseFloat(height);
            // Stored in tenths, truncated toward zero: "12.34" gives 123 and "-0.05" gives 0. A
            // non-number throws before anything is stored and is only printed.
            int height_i = (int)(height_f * 10);
            this.controller.work.getCascataCorrente().setTestata(height_i);
            // The field keeps the text exactly as typed, not a normalized number.
            this.heightField.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void applySpacing() {
        try {
            String space = this.spacingField.getText();
            float space_f = Float.parseFloat(space);
            // Same tenths conversion as applyHeight, stored as the empty space: "2.5" gives 25.
            int space_i = (int)(space_f * 10);
            this.controller.work.getCascataCorrente().setSpazioVuoto(space_i);
            this.spacingField.setText(space);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyColors() {
        try {
            String colors = this.colorsField.getText();
            int colors_i = Integer.parseInt(colors);

            // This only corrects the shown text, turning "0" or "-3" into "1"; the count reaches
            // the model later, in calculateSteps.
            if (colors_i <= 0) colors_i = 1;

            this.colorsField.setText(colors_i + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the three fields and stores the colour count. It then derives one step in tenths
     * according to the work type, copies it into parentPanel's fields and the current waterfall,
     * and returns to the work card. Parse errors and a height below the spacing stop before the
     * model is touched.
     */
    final void calculateSteps() {
        float spacing, height, step = 0;
        int colors;
        int step_i = 0;

        if (this.parentPanel == null) {
            return;
        }

        try {
            height = Float.parseFloat( this.heightField.getText());
            spacing = Float.parseFloat( this.spacingField.getText() );
            colors = Integer.parseInt( this.colorsField.getText() );
            // the same rule as applyColors: zero or negative counts are taken as 1
            if (colors <= 0) colors = 1;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Impossibile recuperare i dati" , "Errore", JOptionPane.ERROR_MESSAGE);
            return ;
        }

        // Equal values pass; for type 0 they give a step of 0.
        if (height < spacing) {
            JOptionPane.showMessageDialog(this, "Impossibile impostare lunghezza cascata minore\naltezza tessuto" ,  "Errore", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Stored even when the type matches neither case below; in that case no step is written,
        // but the card still changes.
        this.controller.work.getCascataCorrente().setNumColori(colors);

        switch (this.controller.work.getTipo()) {
            case 0 : {
                SempliceNonPanel p = (SempliceNonPanel)this.parentPanel;
                p.colorsField.setText(colors + "");
                // Example: height 100, spacing 10 and 4 colours give 90 / 3 = 30.0, so step_i is
                // 300. With spacing 0 the result is 33.33…, which rounds to 33.3, so step_i is
                // 333.
                // A single colour has no step between colours: the head takes height - spacing.
                BigDecimal b = new BigDecimal((height - spacing) / Math.max(colors - 1, 1));
                // Rounded to one decimal with HALF_DOWN, so an exact 2.25 becomes 2.2 and step_i
                // becomes 22.
                step_i = (int) (b.setScale(1, RoundingMode.HALF_DOWN).floatValue() * 10);
                step = (float)step_i/10;
                p.othersField.setText( ((float)step_i/10) + "" );
                p.headField.setText( ((float)step_i/10) + "" );
                // The head and the other colours get the same step, replacing any head value that
                // applyHeight stored.
                this.controller.work.getCascataCorrente().setTestata(step_i);
                this.controller.work.getCascataCorrente().setAltri(step_i);
            }
            break;
            case 1 :
                FaldatoPanel p = (FaldatoPanel)this.parentPanel;
                // The height counts twice, and the divisor is 4 times (colors - 1) plus 1. Height
                // 100, spacing 10 and 4 colours give 190 / 13 = 14.615…, which rounds to 14.6, so
                // step_i is 146; 1 colour gives 190, so step_i is 1900.
                BigDecimal b = new BigDecimal((height * 2 - spacing) / ((((colors - 1) << 2)) + 1));
                step_i = (int) (b.setScale(1, RoundingMode.HALF_DOWN).floatValue() * 10);
                step = (float)step_i/10;
                p.othersField.setText(( ((float)step_i)/10) + "" );
                p.headField.setText(( ((float)step_i)/10) + "" );
                p.foldHeadField.setText(( ((float)step_i)/10) + "" );
                p.foldNextField.setText(( ((float)step_i)/10) + "" );
                p.colorsField.setText(colors + "");
                // All four values of the folded waterfall receive the same step.
                this.controller.work.getCascataCorrente().setTestata(step_i);
                this.controller.work.getCascataCorrente().setAltri(step_i);
                this.controller.work.getCascataCorrente().setRisvoltoTestata(step_i);
                this.controller.work.getCascataCorrente().setRisvoltoAltri(step_i);
                break;

            default:
                break;

        }

        System.out.println("passo float:" + step + " passo int:" + step_i);

        // Uses the card name last set by updateFromType.
        this.controller.showCard(lavoroName);

    }

    /**
     * Picks both the return card and the side image from the work type; it needs controller.work
     * to be non-null.
     */
    public final void updateFromType() {
        switch(this.controller.work.getTipo()) {
            case 0:
                this.lavoroName = "LavSemplNonFaldato";
                this.imageLabel.setIcon(this.controller.nonFoldedIcon);
                break;
            case 1 :
                this.lavoroName = "LavSemplFaldato";
                this.imageLabel.setIcon(this.controller.foldedIcon);
                break;

        }
    }

    @Override
    public final void leaveCard(LavoroTie2 l) {
        // Refreshes on leaving as well as on each show.
        this.updateFromType();
    }

    @Override
    public final void enterCard(LavoroTie2 l) {
        int cols;

        // Without a work, the fields are left unchanged.
        if (this.controller.work != null) {
            // A new Cascata is added to the list when there is no current waterfall, before its
            // colour count is read.
            if (this.controller.work.getCascataCorrente() == null) this.controller.work.getCascate().add(new Cascata());

            cols = this.controller.work.getCascataCorrente().getNumColori();

            // Height and spacing restart at "0" on every entry, while the colour count comes from
            // the current waterfall.
            this.spacingField.setText("0");
            this.heightField.setText("0");
            this.colorsField.setText(cols + "");
        }
    }

}

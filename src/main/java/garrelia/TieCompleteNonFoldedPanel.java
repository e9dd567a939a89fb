package garrelia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * The complete job: one page per cascade of the job, with the measures of the simple panel. The
 * fields are stored into the current cascade on every action and whenever the card is left.
 */
public class TieCompleteNonFoldedPanel extends JPanel implements LavoroListener, PageController {
	final TieFrame frame;
	private final JLabel titleLabel = new JLabel();
	protected final JPanel form = new JPanel(new GridLayout(0, 2, 10, 6));
	private final JTextField emptySpaceField = new JTextField();
	private final JTextField headField = new JTextField();
	private final JTextField othersField = new JTextField();
	private final JTextField emptySpaceEndField = new JTextField();
	private final JTextField colorsField = new JTextField();
	private final JTextField cascadeCountField = new JTextField();
	private final JTextField temperatureField = new JTextField();
	private final JTextField pressureField = new JTextField();
	private final JToggleButton cutToggle = new JToggleButton();

	public TieCompleteNonFoldedPanel(TieFrame frame) {
		super(new BorderLayout(10, 10));
		this.frame = frame;
		setPreferredSize(new Dimension(640, 480));
		addComponentListener(new ComponentShownListener(this));
		titleLabel.setFont(CardHost.headerFont);
		add(titleLabel, BorderLayout.NORTH);
		addField("freeSp", emptySpaceField);
		addField("head", headField);
		addField("nextTxt", othersField);
		addField("endTxt", emptySpaceEndField);
		addField("numTxt", colorsField);
		addField("Numero_Cascate", cascadeCountField);
		addField("Temperatura", temperatureField);
		addField("Tempo_di_pressione", pressureField);
		add(form, BorderLayout.CENTER);
		add(new JLabel(picture()), BorderLayout.EAST);

		JPanel buttons = new JPanel();
		JButton back = new JButton(CardHost.backIcon);
		back.addActionListener(new ReturnActionListener(this));
		buttons.add(back);
		JButton previous = new JButton(Utils.getText("varFieldsPrec"));
		previous.addActionListener(new PanelPrevListener(this));
		buttons.add(previous);
		JButton next = new JButton(Utils.getText("varFieldsNext"));
		next.addActionListener(new PanelNextListener(this));
		buttons.add(next);
		JButton newCascade = new JButton(Utils.getText("Nuova_cascata"));
		newCascade.addActionListener(new SecondaryActionListener(this));
		buttons.add(newCascade);
		// the actions take a row of their own, so that every button shows at the frame's opening size
		JPanel actions = new JPanel();
		cutToggle.setIcon(TieFrame.scissorsForbiddenIcon);
		cutToggle.setSelectedIcon(TieFrame.scissorsOpenIcon);
		cutToggle.addActionListener(new CutActionListener(this));
		actions.add(cutToggle);
		JButton export = new JButton(CardHost.usbIcon);
		export.addActionListener(new CompleteExportListener(this));
		actions.add(export);
		JButton finish = new JButton(Utils.getText("PosEti"), CardHost.forwardIcon);
		finish.addActionListener(new FinishActionListener(this));
		actions.add(finish);
		JPanel rows = new JPanel(new BorderLayout());
		rows.add(buttons, BorderLayout.NORTH);
		rows.add(actions, BorderLayout.SOUTH);
		add(rows, BorderLayout.SOUTH);
	}

	protected final void addField(String key, JTextField field) {
		JLabel label = new JLabel(Utils.getText(key), SwingConstants.TRAILING);
		label.setFont(CardHost.smallFont);
		field.setFont(CardHost.smallFont);
		form.add(label);
		form.add(field);
	}

	protected ImageIcon picture() {
		return TieFrame.nonFoldedMeasuresIcon;
	}

	/** The job type of this page: 2 complete. */
	protected int tipo() {
		return 2;
	}

	/** Tenths as text: 125 shows as "12.5". */
	protected static String tenths(int value) {
		return "" + value / 10f;
	}

	protected static int toTenths(JTextField field) {
		return (int) (10 * Float.parseFloat(field.getText()));
	}

	/** Shows the cascade in the fields. */
	protected void showFields(Cascata c) {
		emptySpaceField.setText(tenths(c.getSpazioVuoto()));
		headField.setText(tenths(c.getTestata()));
		othersField.setText(tenths(c.getAltri()));
		emptySpaceEndField.setText(tenths(c.getSpazioVuotoFine()));
		colorsField.setText("" + c.getNumColori());
		cascadeCountField.setText("" + c.getNumCascate());
		temperatureField.setText("" + frame.work.getTemperartura());
		pressureField.setText(tenths(frame.work.getPressione()));
	}

	/** Stores the fields into the cascade; throws NumberFormatException at the first bad one. */
	protected void storeFields(Cascata c) {
		c.setSpazioVuoto(toTenths(emptySpaceField));
		c.setTestata(toTenths(headField));
		c.setAltri(toTenths(othersField));
		c.setSpazioVuotoFine(toTenths(emptySpaceEndField));
		c.setNumColori(Integer.parseInt(colorsField.getText()));
		c.setNumCascate(Integer.parseInt(cascadeCountField.getText()));
		frame.work.setTemperartura(Integer.parseInt(temperatureField.getText()));
		frame.work.setPressione(toTenths(pressureField));
	}

	/** Shows the current cascade and its place among the cascades. */
	private void showPage() {
		Cascata c = frame.work.getCascataCorrente();
		if (c == null)
			return;
		titleLabel.setText(Utils.getText("Lavoro_Compelto1") + (frame.work.getCorrente() + 1) + Utils.getText("di1")
				+ frame.work.getCascate().size());
		showFields(c);
		cutToggle.setSelected(c.isTaglioAbilitato());
	}

	/** Stores the fields into the current cascade; bad text is reported and stops there. */
	private void store() {
		Cascata c = frame.work.getCascataCorrente();
		if (c == null)
			return;
		try {
			storeFields(c);
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "Impossibile convertire i dati");
		}
	}

	final void onShown() {
		frame.work.setTipo(tipo());
		showPage();
	}

	@Override
	public final void enterCard(LavoroTie2 lavoro) {
		showPage();
	}

	@Override
	public final void leaveCard(LavoroTie2 lavoro) {
		store();
	}

	/** The next cascade; after the last one it says so. */
	@Override
	public final void next() {
		store();
		if (frame.work.getCorrente() < frame.work.getCascate().size() - 1) {
			frame.work.getNext();
			showPage();
		} else {
			JOptionPane.showMessageDialog(this, Utils.getText("Cascate_finite2"));
		}
	}

	@Override
	public final void previous() {
		store();
		if (frame.work.getCorrente() > 0) {
			frame.work.setCorrente(frame.work.getCorrente() - 1);
			showPage();
		}
	}

	/** Adds a cascade after the last one and shows it. */
	final void secondaryAction() {
		store();
		frame.work.getCascate().add(new Cascata());
		frame.work.setCorrente(frame.work.getCascate().size() - 1);
		showPage();
	}

	final void toggleCut() {
		frame.work.getCascataCorrente().setTaglioAbilitato(cutToggle.isSelected());
	}

	/** The label position card of the job type; leaving this card stores the fields. */
	final void finish() {
		frame.showCard(frame.work.getTipo() == 3 ? "PosEtiFaldato" : "PosEtiNon");
	}

	/** Back to the choice of the job; leaving this card stores the fields. */
	final void returnAction() {
		frame.showCard("SceltaLav");
	}
}

/*
 * Drives TieFrame, the internal frame that MainFrame.showWaterfalls opens on its desktop, whose
 * content pane holds cards shown one at a time. Tie2Exporter writes the resulting job as a .tie
 * file, which XMLDecoder reads back as a LavoroTie2. The helpers reach private fields by
 * reflection (get), press buttons on the event thread, and then settle so the newly shown card's
 * listeners have run. Dialogs and the FileDialog are answered from background threads started
 * before the click. Lengths typed in millimetres are stored in tenths, so 32.5 becomes 325. Each
 * test starts a fresh program; cleanUp disposes all windows and deletes job.tie.
 */
package garrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The TIE2 waterfalls: TieFrame's cards as the main window opens them, and the .tie export. */
public class TieFrameTest {
	/**
	 * Bounds each test to 120 seconds, so a dialog left unanswered fails the test instead of
	 * hanging the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	/**
	 * Relative, so it names the file the FileDialog saves in the working directory when given only
	 * "job.tie".
	 */
	private final File tie = new File("job.tie");

	@After
	public void cleanUp() throws Exception {
		// Windows are disposed before the file is deleted, so nothing is left showing when the
		// next test starts.
		Gui.closeAll();
		tie.delete();
	}

	/** The program with the example job (or a new one) and its Waterfalls frame on "SceltaLav". */
	private static TieFrame open(boolean example) throws Exception {
		// Printing stays off; only the waterfalls are exercised.
		MainFrame f = Gui.start(false);
		Gui.edt(() -> {
			f.setProject(example ? LabelFileManager.readJob(MainFrameTest.EXAMPLE.getPath()) : Lavoro.newJob(), null);
			f.showWaterfalls();
			return null;
		});
		settle();
		// The first internal frame on the desktop is taken to be the TieFrame that showWaterfalls
		// just added.
		return (TieFrame) f.desktop.getAllFrames()[0];
	}

	/** Lets the componentShown listeners of the new card run. */
	private static void settle() throws Exception {
		// The first empty pass waits for events queued before it, such as the card switch. The
		// second waits for events those handlers posted, such as componentShown.
		Gui.run(() -> {
		});
		Gui.run(() -> {
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object o, String name) throws Exception {
		// The search starts at the object's runtime class and climbs, so private fields declared
		// in a superclass are found too; the nearest declaration wins.
		for (Class<?> c = o.getClass();; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// a field of the superclass
			}
	}

	/** The card on show. */
	private static Component shown(TieFrame t) {
		// Cards other than the one on show are not visible, so the first visible child is the
		// current card.
		for (Component c : t.getContentPane().getComponents())
			if (c.isVisible())
				return c;
		return null;
	}

	private static void click(AbstractButton b) throws Exception {
		// The click runs on the event thread, and settle then lets the card it brings up finish
		// showing.
		Gui.run(b::doClick);
		settle();
	}

	private static void click(Object panel, String button) throws Exception {
		click((AbstractButton) get(panel, button));
	}

	private static void clickText(Object panel, String key) throws Exception {
		// Gui.find compares the button text with the translated text for the key, so the key must
		// be the one the button's label uses.
		click(Gui.find((Container) panel, AbstractButton.class, Utils.getText(key)));
	}

	/** Clicks a button that shows dialogs, answering them and picking the .tie file (null cancels). */
	private static Gui.Answers clickAnswering(AbstractButton b, String file, String... answers) throws Exception {
		// Both helper threads start before the click so they are already polling when the modal
		// dialogs appear.
		Gui.Answers a = Gui.answer(answers);
		Thread dialog = file == null ? null : Gui.fileDialog(file);
		// invokeLater lets the test thread go on to await the answers, while the click on the
		// event thread returns only after its dialogs close.
		SwingUtilities.invokeLater(b::doClick);
		a.await();
		if (dialog != null)
			dialog.join(Gui.WAIT_MS);
		settle();
		return a;
	}

	/** Types name=value pairs into the panel's fields. */
	private static void type(Object panel, String... pairs) throws Exception {
		for (String p : pairs) {
			// Split at the first '=': "headField=32.5" sets field headField to the text "32.5".
			JTextField field = get(panel, p.substring(0, p.indexOf('=')));
			Gui.run(() -> field.setText(p.substring(p.indexOf('=') + 1)));
		}
	}

	/** Picks a job on "SceltaLav": its card shows and sets the job type. */
	private static <T> T choose(TieFrame t, String button, String panel, int tipo) throws Exception {
		// The job button on the selection panel both switches the card and sets the job type, so
		// both are asserted.
		clickText(get(t, "selectionPanel"), button);
		T p = get(t, panel);
		assertSame(p, shown(t));
		assertEquals(tipo, t.work.getTipo());
		return p;
	}

	private static String text(Object panel, String field) throws Exception {
		return ((JTextField) get(panel, field)).getText();
	}

	private static List<String> program(LavoroTie2 w) {
		List<String> l = new ArrayList<>();
		// Each program step is reduced to code, P1 and P4, e.g. "105 500 0".
		for (MetaComando m : w.getProgramma())
			l.add(m.getCodice() + " " + m.getP1() + " " + m.getP4());
		return l;
	}

	@Test
	public void simpleJobGoesThroughLabelPositionToATieFile() throws Exception {
		TieFrame t = open(true);
		assertSame(get(t, "selectionPanel"), shown(t));
		SempliceNonPanel p = choose(t, "LavSemp", "semplNonPanel", 0);
		// The example job already has a cascade whose head shows as 30 mm.
		assertEquals("the example's cascade is shown", "30.0", text(p, "headField"));
		type(p, "emptySpaceField=10", "headField=32.5", "othersField=25", "colorsField=4", "cascadeCountField=2",
				"temperatureField=150", "pressureField=3.5");
		click(p, "cutToggle");
		click(p, "nextButton");
		TiePanel pos = get(t, "secondaryPanel");
		assertSame(pos, shown(t));
		Cascata c = t.work.getCascataCorrente();
		assertEquals("325 250 100 4 2 true", c.getTestata() + " " + c.getAltri() + " " + c.getSpazioVuoto() + " "
				+ c.getNumColori() + " " + c.getNumCascate() + " " + c.isTaglioAbilitato());
		assertEquals("A unset shows 20 mm", "20.0", text(pos, "posAField"));
		// Half of the example's most repeated 60 mm return cut gives 30 mm; unset A shows 20 mm.
		assertEquals("B unset shows half the most repeated return cut, 60 mm", "30.0", text(pos, "posBField"));
		// Only A is changed, to 15 mm, stored as 150; B keeps 30 mm, stored as 300.
		type(pos, "posAField=15");
		click(pos, "exportButton");

		ExportPanel e = get(t, "exportPanel");
		assertSame(e, shown(t));
		JTable table = get(e, "table");
		assertEquals(3, table.getRowCount());
		// All, then none, then invert leaves every row selected.
		click(e, "selectAllButton");
		click(e, "selectNoneButton");
		click(e, "invertButton");
		assertEquals(Boolean.TRUE, table.getValueAt(2, 1));
		Gui.Answers a = clickAnswering(get(e, "exportButton"), tie.getName(), "OK", "OK");
		assertTrue(a.message(0), a.message(0).endsWith("3 / 8"));
		assertEquals(Utils.getText("tieExportOK"), a.message(1));
		assertSame(get(t, "selectionPanel"), shown(t));

		LavoroTie2 w;
		try (XMLDecoder d = new XMLDecoder(new FileInputStream(tie))) {
			w = (LavoroTie2) d.readObject();
		}
		// Temperature 150 is kept as typed, while pressure 3.5 is stored in tenths as 35.
		assertEquals("0 150 300 150 35 3", w.getTipo() + " " + w.getPosEtiA() + " " + w.getPosEtiB() + " "
				+ w.getTemperartura() + " " + w.getPressione() + " " + w.getListaCampiVariabili().getNumRecord());
		assertEquals(325, w.getCascate().get(0).getTestata());
		// return cuts 20 mm then 10 x 60 mm: the labels lie 30 mm (B) into each 60 mm cut
		List<String> expected = new ArrayList<>();
		// The first return cut is 20 mm (200) and each 60 mm cut adds 600, with B at 300: i = 0
		// gives 105 500 0 and i = 9 gives 105 5900 0.
		for (int i = 0; i < 10; i++)
			expected.add("105 " + (200 + 300 + 600 * i) + " 0");
		assertEquals(expected, program(w));

		// With no cascades left, choosing the job again keeps the field values the card already
		// showed.
		t.work.getCascate().clear();
		assertEquals("a job without cascades opens the card as it was", "32.5",
				text(choose(t, "LavSemp", "semplNonPanel", 0), "headField"));
	}

	@Test
	public void foldedJobTakesItsStepFromTheWizardAndItsLabelPositions() throws Exception {
		TieFrame t = open(true);
		FaldatoPanel p = choose(t, "LavSempF", "faldatoPanel", 1);
		// The wizard is its own card; its OK writes the step back into the folded panel.
		click(p, "wizardButton");
		assertSame(t.wizard, shown(t));
		type(t.wizard, "heightField=100", "spacingField=10", "colorsField=3");
		clickText(t.wizard, "OK");
		assertSame("OK goes back to the folded panel", p, shown(t));
		// Height 100, spacing 10 and 3 colours give (200 - 10) / 9 = 21.1 mm for all four fields,
		// as wizardStepRules traces.
		for (String f : new String[] { "headField", "othersField", "foldHeadField", "foldNextField" })
			assertEquals(f, "21.1", text(p, f));
		click(p, "nextButton");
		// Type 1 goes on to the card in tiePanel, not secondaryPanel as type 0 does.
		TiePanel pos = get(t, "tiePanel");
		assertSame(pos, shown(t));
		Cascata c = t.work.getCascataCorrente();
		assertEquals("211 211 211 211 3", c.getTestata() + " " + c.getAltri() + " " + c.getRisvoltoTestata() + " "
				+ c.getRisvoltoAltri() + " " + c.getNumColori());

		type(pos, "posAField=12.5", "posBField=40");
		JComboBox<?> method = get(pos, "labelingTypeBox");
		// Index 2 of the labelling box is stored as tipoEtichettatura 2 once the selector is
		// pressed.
		Gui.run(() -> method.setSelectedIndex(2));
		click(pos, "selector");
		// The positions are stored in tenths: 12.5 mm as 125 and 40 mm as 400.
		assertEquals("125 400 2", t.work.getPosEtiA() + " " + t.work.getPosEtiB() + " " + t.work.getTipoEtichettatura());
		clickText(get(t, "selectionPanel"), "PosEti");
		assertSame("type 1 picks the folded label card", pos, shown(t));
		assertEquals("40.0", text(pos, "posBField"));
	}

	@Test
	public void completeJobPagesThroughItsCascades() throws Exception {
		TieFrame t = open(false);
		TieCompleteNonFoldedPanel p = choose(t, "LavComp", "completeNonFoldedPanel", 2);
		// The row container is the grandparent of the PosEti button; each button's bounds are
		// converted into the panel's coordinates and checked against its size.
		Container rows = Gui.find(p, AbstractButton.class, Utils.getText("PosEti")).getParent().getParent();
		for (Component row : rows.getComponents())
			for (Component b : ((Container) row).getComponents())
				assertTrue("every button shows at the opening size",
						new Rectangle(p.getSize()).contains(SwingUtilities.convertRectangle(row, b.getBounds(), p)));
		JLabel title = get(p, "titleLabel");
		for (int i = 1; i <= 3; i++) {
			// Each new cascade after the first is added with Nuova_cascata, and the title then
			// reads i of i.
			if (i > 1)
				clickText(p, "Nuova_cascata");
			assertEquals(Utils.getText("Lavoro_Compelto1") + i + Utils.getText("di1") + i, title.getText());
			type(p, "headField=" + (10 * i), "colorsField=" + i, "cascadeCountField=1");
		}
		click(p, "cutToggle");
		// Next on the last cascade shows the Cascate_finite2 notice and stays on index 2.
		Gui.Answers a = clickAnswering(Gui.find(p, AbstractButton.class, Utils.getText("varFieldsNext")), null, "OK");
		assertEquals(Utils.getText("Cascate_finite2"), a.message(0));
		assertEquals(2, t.work.getCorrente());
		// Three presses from index 2 reach 0 and the third stops there.
		clickText(p, "varFieldsPrec");
		clickText(p, "varFieldsPrec");
		clickText(p, "varFieldsPrec");
		assertEquals("previous stops at the first", 0, t.work.getCorrente());
		assertEquals("10.0", text(p, "headField"));
		clickText(p, "varFieldsNext");
		assertEquals(Utils.getText("Lavoro_Compelto1") + 2 + Utils.getText("di1") + 3, title.getText());
		assertEquals("20.0", text(p, "headField"));
		clickText(p, "PosEti");
		assertSame(get(t, "secondaryPanel"), shown(t));
		// With no return cuts in a new job, B shows 10 mm.
		assertEquals("a new job has no cut sizes: B shows 10 mm", "10.0", text(get(t, "secondaryPanel"), "posBField"));
		assertEquals("every cascade kept its own measures", 6, t.work.totaleTessuti());
		int[] heads = new int[3];
		for (int i = 0; i < 3; i++)
			heads[i] = t.work.getCascate().get(i).getTestata();
		assertEquals("100 200 300", heads[0] + " " + heads[1] + " " + heads[2]);
		assertTrue(t.work.getCascate().get(2).isTaglioAbilitato());

		// The selector returns to the selection panel, where the folded complete job, type 3, is
		// chosen.
		click(get(t, "secondaryPanel"), "selector");
		TieCompleteNonFoldedPanel folded = choose(t, "LavCompF", "completeFoldedPanel", 3);
		type(folded, "foldHeadField=7.5");
		clickText(folded, "PosEti");
		assertSame("type 3 finishes at the folded label card", get(t, "tiePanel"), shown(t));
		// 7.5 mm is stored as 75 on the current cascade.
		assertEquals(75, t.work.getCascataCorrente().getRisvoltoTestata());
	}

	/** Sets the wizard's fields for a job of that type and presses OK; returns the dialogs shown. */
	private static List<String> wizard(TieFrame t, int tipo, String height, String spacing, String colors, String... answers)
			throws Exception {
		// The type and parentPanel decide which formula the wizard uses and which panel OK writes
		// into.
		t.work.setTipo(tipo);
		t.wizard.parentPanel = get(t, tipo == 0 ? "semplNonPanel" : "faldatoPanel");
		type(t.wizard, "heightField=" + height, "spacingField=" + spacing, "colorsField=" + colors);
		// No file is picked; only the listed dialog buttons are pressed, and their texts are
		// returned.
		return clickAnswering(get(t.wizard, "okButton"), null, answers).messages;
	}

	@Test
	public void wizardStepRules() throws Exception {
		TieFrame t = open(false);
		Cascata c = t.work.getCascataCorrente();
		// Type 0: (100 - 10) / (4 - 1) = 30 mm, stored as 300 for head and others; no fold is set.
		wizard(t, 0, "100", "10", "4");
		assertEquals("(100 - 10) / 3", 300, c.getTestata());
		assertEquals(300, c.getAltri());
		assertEquals(4, c.getNumColori());
		assertEquals(0, c.getRisvoltoTestata());
		// With no spacing, 100 / 3 = 33.33 mm, rounded to 33.3 and stored as 333.
		wizard(t, 0, "100", "0", "4");
		assertEquals("33.33 rounds to 33.3", 333, c.getAltri());
		// 10.25 / (2 - 1) = 10.25 mm, rounded down to 10.2 and stored as 102.
		wizard(t, 0, "10.25", "0", "2");
		assertEquals("a half rounds down", 102, c.getTestata());
		// 0 colours count as 1, and the whole 100 - 10 = 90 mm goes to the head, stored as 900.
		wizard(t, 0, "100", "10", "0");
		assertEquals("no colours count as one, whose head takes 100 - 10", 900, c.getTestata());
		assertEquals(1, c.getNumColori());
		// Type 1 doubles the height and uses 3 x 3 steps: (200 - 10) / 9 = 21.1 mm, stored as 211.
		wizard(t, 1, "100", "10", "3");
		assertEquals("(200 - 10) / 9", 211, c.getTestata());
		assertEquals(211, c.getRisvoltoAltri());
		assertEquals("21.1", text(get(t, "faldatoPanel"), "foldHeadField"));

		// A height that is not a number shows one dialog and stores nothing.
		assertEquals("[Impossibile recuperare i dati]", wizard(t, 1, "x", "10", "3", "OK").toString());
		// Height 10 below spacing 20 is refused with a dialog, so the 211 and 3 colours from
		// before remain.
		assertTrue(wizard(t, 0, "10", "20", "3", "OK").get(0).startsWith("Impossibile impostare"));
		assertEquals("a waterfall shorter than the fabric stores nothing", 211, c.getTestata());
		assertEquals(3, c.getNumColori());
	}

	private static LavoroTie2 build(TieFrame t, int tipoEtichettatura) throws Exception {
		t.work.setTipoEtichettatura(tipoEtichettatura);
		// B at 25 mm, stored as 250, is the offset added to each cut start in the program.
		t.work.setPosEtiB(250);
		// The FileDialog is cancelled, so exportTie2 returns false, yet the program it computed
		// stays in t.work for the assertions.
		Thread cancel = Gui.fileDialog(null);
		// Runs on the event thread; the modal FileDialog blocks it until the cancelling thread
		// hides the dialog.
		boolean written = Gui.edt(() -> new Tie2Exporter(t).exportTie2());
		cancel.join(Gui.WAIT_MS);
		assertFalse("no file chosen", written);
		return t.work;
	}

	@Test
	public void tie2ProgramsPutA105AtEachMaximumReturnCut() throws Exception {
		TieFrame t = open(true);
		MisureTagli ritorno = t.mainFrame.project.getCampionario().getRitorno();
		// 2 x 60 mm, 20 mm, 3 x 60 mm: the cuts start at 0, 60, 120, 140, 200 and 260 mm
		ritorno.setQta(new int[] { 60, 20, 60 });
		ritorno.setRip(new int[] { 2, 1, 3 });
		// Only the 60 mm cuts get a 105 step, at start plus B: 0 + 25 gives 250, 60 gives 850, 140
		// gives 1650, 200 gives 2250 and 260 gives 2850; the 20 mm cut has none.
		assertEquals("[105 250 0, 105 850 0, 105 1650 0, 105 2250 0, 105 2850 0]", program(build(t, 0)).toString());
		LavoroTie2 w = build(t, 2);
		// Type 2 numbers the labels within each run of maximum cuts: 0, 1 in the first run of two,
		// then 0, 1, 2 in the run of three.
		assertEquals("side by side numbers each run of maximum cuts",
				"[105 250 0, 105 850 1, 105 1650 0, 105 2250 1, 105 2850 2]", program(w).toString());
		assertEquals("the longest run, the last one too", 3, w.getNumEtiDaRip());
		ritorno.setRip(new int[] { 4, 1, 3 });
		// With four 60 mm cuts first, the longest run becomes 4.
		assertEquals(4, build(t, 2).getNumEtiDaRip());
	}

	@Test
	public void exportWithoutLabelListOrCutsSaysSo() throws Exception {
		TieFrame t = open(false);
		AbstractButton exportTie = Gui.find(get(t, "selectionPanel"), AbstractButton.class, Utils.getText("ExportTIE"));
		// With a new job, ExportTIE first warns with WFNoEti; OK leads on to the export panel.
		Gui.Answers a = clickAnswering(exportTie, null, "OK");
		assertEquals(Utils.getText("WFNoEti"), a.message(0));
		ExportPanel e = get(t, "exportPanel");
		assertSame(e, shown(t));
		// With no file picked, the two warnings come first and no job.tie is written.
		a = clickAnswering(get(e, "exportButton"), null, "OK", "OK");
		assertTrue(a.message(0), a.message(0).startsWith("Attenzione: etichetta non trovata"));
		assertTrue("a new job has no cut sizes", a.message(1).startsWith("Attenzione: prima di esportare"));
		assertFalse(tie.exists());

		// A second program is started with the example job, which has a label, a list and cuts.
		t = open(true);
		Lavoro job = t.mainFrame.project;
		Label label = job.getEtichetta();
		exportTie = Gui.find(get(t, "selectionPanel"), AbstractButton.class, Utils.getText("ExportTIE"));
		click(exportTie);
		e = get(t, "exportPanel");
		click(e, "selectAllButton");
		// Select all, then back, sets up the check that the next visit starts with no row
		// selected.
		click(e, "backButton");
		job.setEtichetta(null);
		// Without a label, ExportTIE shows one dialog before the export panel opens again.
		clickAnswering(exportTie, null, "OK");
		// Three dialogs: the summary with 0 rows, the missing-label warning, and success for the
		// waterfalls alone.
		a = clickAnswering(get(e, "exportButton"), tie.getName(), "OK", "OK", "OK");
		assertTrue("no selection left from the table before", a.message(0).endsWith("\n0 / 8"));
		assertTrue(a.message(1), a.message(1).startsWith("Attenzione: etichetta non trovata"));
		assertEquals("only the waterfalls", Utils.getText("tieExportOK"), a.message(2));
		assertTrue(tie.delete());

		job.setEtichetta(label);
		// With the label back but the list removed, the export still succeeds, as its second
		// dialog shows.
		job.setListaCampiVariabili(null);
		clickAnswering(exportTie, null, "OK");
		a = clickAnswering(get(e, "exportButton"), tie.getName(), "OK", "OK");
		assertEquals("no list", Utils.getText("tieExportOK"), a.message(1));
		assertTrue(tie.exists());

		// Without return cuts, the second dialog refuses the export; no file is picked.
		job.getCampionario().setRitorno(null);
		clickAnswering(exportTie, null, "OK");
		a = clickAnswering(get(e, "exportButton"), null, "OK", "OK");
		assertTrue(a.message(1), a.message(1).endsWith("tagli trasversali."));
	}
}

/*
 * Walks the example job through the Eticar export frame's cards: label position, spread measures,
 * then export. It checks the .etc file that comes out, decoded with XMLDecoder, and the cut
 * program EticarExporter builds from the job's return and forward cuts. Typed values in mm are
 * stored in tenths, so 25.5 becomes 255. A field that cannot be parsed stops storing at that field
 * and shows a message.
 */
package garrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The export to the Eticar labeller: the frame's cards, the .etc file and the cut commands. */
public class EticarTest {
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	@After
	public void cleanUp() throws Exception {
		Gui.closeAll();
	}

	/** The program with the example job, and the Eticar frame opened as the toolbar opens it. */
	private static ExportEticarFrame open(MainFrame f) throws Exception {
		// Sets the project and opens the Eticar frame in one event-thread call, then finds that
		// frame among the desktop's internal frames.
		Gui.run(() -> {
			f.setProject(MainFrameTest.readExample(), null);
			f.showEticar();
		});
		for (JInternalFrame i : f.desktop.getAllFrames())
			if (i instanceof ExportEticarFrame)
				return (ExportEticarFrame) i;
		throw new AssertionError("no Eticar frame");
	}

	private static <T> T card(ExportEticarFrame ef, Class<T> type) {
		return Gui.find(ef.getContentPane(), type, null);
	}

	private static void click(Container c, String key) throws Exception {
		JButton b = Gui.find(c, JButton.class, Utils.getText(key));
		Gui.run(b::doClick);
	}

	private static void back(Container c) throws Exception {
		// The card's back control is its ToolButton, found by type rather than by text.
		Gui.run(Gui.find(c, ToolButton.class, null)::doClick);
	}

	private static List<JTextField> fields(Container c) {
		List<JTextField> l = new ArrayList<>();
		// Only direct children are taken, in container order, so index 0 is the card's first
		// field.
		for (Component k : c.getComponents())
			if (k instanceof JTextField)
				l.add((JTextField) k);
		return l;
	}

	@Test
	public void theJobGoesThroughTheCardsIntoTheEtcFile() throws Exception {
		MainFrame f = Gui.start(false);
		ExportEticarFrame ef = open(f);
		Container choice = card(ef, EticarChoicePanel.class);
		click(choice, "PosEti");
		EticarPanel pos = card(ef, EticarPanel.class);
		List<JTextField> p = fields(pos);
		assertEquals("unset A", "20.0", p.get(0).getText());
		// B starts at half of 60, the most repeated return cut, which shows as 30.0.
		assertEquals("unset B: half the most repeated return cut, 60", "30.0", p.get(1).getText());
		Gui.run(() -> {
			p.get(0).setText("30");
			p.get(1).setText("25.5");
			pos.labelingTypeBox.setSelectedIndex(2);
		});
		back(pos);
		click(choice, "MisStesa");
		EticarMeasuresPanel m = card(ef, EticarMeasuresPanel.class);
		Gui.run(() -> {
			m.numTesField.setText("12");
			m.numBlocchiField.setText("3");
			m.distBlocField.setText("150.5");
			m.rifFrontField.setText("20");
			m.rifLatField.setText("7.5");
		});
		back(m);
		click(choice, "eticarExport");

		// The dialog opens in EtiCar_Documents; a real dialog's directory ends with a separator,
		// the helper keeps the one the code set, so the name brings it.
		File dir = new File(System.getProperty("user.home"), "EtiCar_Documents");
		// mkdir must create the directory here; the test fails if it already exists.
		assertTrue(dir.mkdir());
		Gui.fileDialog(File.separator + "job");
		Gui.Answers a = Gui.answer("OK");
		click(card(ef, EticarExportPanel.class), "eticarExport");
		a.await();
		assertEquals(Utils.getText("eticarExportOK"), a.message(0));

		LavoroEtiCar e;
		try (XMLDecoder d = new XMLDecoder(new FileInputStream(new File(dir, "job.etc")))) {
			e = (LavoroEtiCar) d.readObject();
		}
		assertEquals(300, e.getPosEtiA());
		assertEquals(255, e.getPosEtiB());
		assertEquals(2, e.getTipoEtichettatura());
		assertEquals(12, e.getEticarNumTes());
		assertEquals(3, e.getEticarNumBlocchi());
		assertEquals(1505, e.getEticarDistBloc());
		assertEquals(200, e.getEticarRifFront());
		assertEquals(75, e.getEticarRifLat());
		// A spread of 3000 mm is stored in tenths as 30000.
		assertEquals("the spread of 3000 mm", 30000, e.getLunghezzaStesa());
		assertEquals("Poplin", e.getListaCampiVariabili().getRecord(2)[0]);
		// Return cuts 20 x1 and 60 x10 give the stops 200, 800 .. 5600 (6200, the last, is dropped);
		// the forward cuts 100 x8 start eight passes at 1200 .. 8200, every other one reversed.
		List<MetaComando> c = e.getProgramma();
		// Each pass is one 106 command carrying the first stop, then nine 105 stops, so 8 passes
		// make 80 commands. A reversed pass runs from 5600 back to 200.
		assertEquals(80, c.size());
		assertEquals("106 1200 200 0 0", c.get(0).toString());
		assertEquals("105 5600 0 0 0", c.get(9).toString());
		assertEquals("106 2200 5600 0 0", c.get(10).toString());
		assertEquals("105 200 0 0 0", c.get(19).toString());
		assertEquals("106 8200 5600 0 0", c.get(70).toString());

		back(card(ef, EticarExportPanel.class));
		click(choice, "PosEti");
		// Coming back to the card shows the stored value, not a default.
		assertEquals("the card shows what it stored", "25.5", fields(pos).get(1).getText());
	}

	@Test
	public void buildCommandsAlternatesForwardAndReversePassesOverTheMaximumCuts() throws Exception {
		MainFrame f = Gui.start(false);
		ExportEticarFrame ef = open(f);
		DimensioniCampionario d = f.project.getCampionario();
		d.setNumeroTagli(5);
		d.setLunghezzaStesa(1250);
		MisureTagli back = new MisureTagli();
		back.setQta(new int[] { 20, 50, 30, 50, 0 });
		back.setRip(new int[] { 1, 2, 1, 1, 4 });
		MisureTagli forth = new MisureTagli();
		forth.setQta(new int[] { 40, 10, 40, 40, 0 });
		forth.setRip(new int[] { 2, 1, 1, 0, 3 });
		d.setRitorno(back);
		d.setAndata(forth);
		f.project.getEtichetta().setDirezioneDiStampa(3);
		LavoroEtiCar e = f.project.getLavoroEticar();
		// This "999" command is cleared when the program is rebuilt.
		e.addComando(new MetaComando("999", 0, 0, 0, 0));

		// Stops: 200 (the first cut, kept whatever its size), 700, 1200 (the largest, 50), 2000
		// dropped as the last; 30 and the empty slots add none. Passes at 400, 800 and 1300, the
		// forward 10 moving the position on without a pass.
		String expected = "[106 400 200 0 0, 105 700 0 0 0, 105 1200 0 0 0, "
				+ "106 800 1200 0 0, 105 700 0 0 0, 105 200 0 0 0, "
				+ "106 1300 200 0 0, 105 700 0 0 0, 105 1200 0 0 0]";
		Gui.fileDialog(null);
		assertFalse("cancelled", Gui.edt(() -> new EticarExporter(ef).exportEticar()));
		assertEquals("built before the dialog, the earlier program cleared", expected, e.getProgramma().toString());
		// The spread of 1250 mm is stored as 12500 tenths, and the label's print direction is
		// copied over.
		assertEquals(12500, e.getLunghezzaStesa());
		assertEquals(3, e.getLabelDirection());

		back.setRip(new int[] { 0, 0, 0, 0, 0 });
		Gui.fileDialog(null);
		assertFalse(Gui.edt(() -> new EticarExporter(ef).exportEticar()));
		// With every return repeat at zero there are no stops, so the program is empty.
		assertEquals("no return cut, no stops", "[]", e.getProgramma().toString());
	}

	@Test
	public void aPositionOrMeasureTypedAsTextIsNotStored() throws Exception {
		MainFrame f = Gui.start(false);
		ExportEticarFrame ef = open(f);
		click(card(ef, EticarChoicePanel.class), "PosEti");
		EticarPanel pos = card(ef, EticarPanel.class);
		Gui.run(() -> {
			fields(pos).get(0).setText("abc");
			pos.labelingTypeBox.setSelectedIndex(1);
		});
		Gui.Answers a = Gui.answer("OK");
		// Clicks each plain button on the card, skipping the ToolButton back control.
		for (Component k : pos.getComponents())
			if (k instanceof JButton && !(k instanceof ToolButton))
				Gui.run(((JButton) k)::doClick);
		a.await();
		assertEquals("Impossibile convertire i dati", a.message(0));
		LavoroEtiCar e = f.project.getLavoroEticar();
		// A stays at -1 and the labelling type at 0, because storing stops at the bad field, which
		// comes first.
		assertEquals(-1, e.getPosEtiA());
		assertEquals("nothing after the bad field", 0, e.getTipoEtichettatura());
		assertTrue("its own button leads to the export", card(ef, EticarExportPanel.class).isVisible());

		back(card(ef, EticarExportPanel.class));
		click(card(ef, EticarChoicePanel.class), "MisStesa");
		EticarMeasuresPanel m = card(ef, EticarMeasuresPanel.class);
		Gui.run(() -> {
			m.numTesField.setText("4");
			// "1,5" with a comma fails to parse, so the earlier 4 is stored and the distance stays
			// 0.
			m.distBlocField.setText("1,5");
		});
		a = Gui.answer("OK");
		back(m);
		a.await();
		assertEquals("Impossibile convertire i dati", a.message(0));
		assertEquals(4, e.getEticarNumTes());
		assertEquals(0, e.getEticarDistBloc());
	}
}

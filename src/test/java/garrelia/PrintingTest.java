package garrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Tape printing, simple and from the list, against the printer's stand-in. */
public class PrintingTest {
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	private static final String START = Utils.getText("printingStartTip");
	private static final int BLACK = 0xFF000000;
	/** The example's return cuts 20 x 1, 60 x 10 across 1400 mm lie as (20, 10) (50, 10) (50, 1) (20, 0). */
	private static final String[] FORWARD = { "feed 20.0", "tape 10", "feed 50.0", "tape 10", "feed 50.0", "tape 1",
			"feed 20.0", "tape 0" };
	private static final String[] BACKWARD = { "tape 0", "feed 20.0", "tape 1", "feed 50.0", "tape 10", "feed 50.0",
			"tape 10", "feed 20.0" };

	private File dump;

	@After
	public void cleanUp() throws Exception {
		Gui.closeAll();
	}

	/** Starts the program, answering the first start, with the example job and the printer dumping. */
	private MainFrame start(boolean enablePrinting) throws Exception {
		MainFrame f = Gui.start(enablePrinting);
		f.project = LabelFileManager.readJob(MainFrameTest.EXAMPLE.getPath());
		dump = new File(Files.createTempDirectory("tape").toFile(), "printer.dump");
		f.config.getPrinter().setDumpFile(dump.getPath());
		return f;
	}

	private static void awaitPrinting() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof PrintingManagerEtiSemplice)
				t.join(Gui.WAIT_MS);
	}

	/** Runs the menu's action answering its dialogs, and waits for the print to end. */
	private List<String> print(Runnable action, String... buttons) throws Exception {
		Gui.Answers a = Gui.answer(buttons);
		Gui.run(action);
		a.await();
		// the print starts once the settings dialog has returned
		Gui.run(() -> {
		});
		awaitPrinting();
		return a.messages;
	}

	/** One stripe: the free space A fed before it, the label sent, its segments, B fed after it. */
	private static void stripes(List<String> out, int n, String a, String b, String[] segments) {
		for (int i = 0; i < n; i++) {
			if (a != null)
				out.add("feed " + a);
			out.add("sendLabel mode 0 tracks 1 gap 0.0");
			for (String s : segments)
				out.add(s.startsWith("tape") ? "printTape" + s.substring(4) + " direction 1 mode 0 speed 0" : s);
			if (b != null)
				out.add("feed " + b);
		}
	}

	private static void label(List<String> out, int n) {
		out.add("analizeLabel 30.0 x 60.0 gap 0.0 image 480 x 240");
		out.add("setLabel printer.dump-" + n + ".png");
	}

	private BufferedImage image(int n) throws Exception {
		return ImageIO.read(new File(dump.getPath() + "-" + n + ".png"));
	}

	@Test
	public void simplePrintFeedsTheFreeSpacesAroundEachStripeOfTheCuts() throws Exception {
		MainFrame f = start(true);
		Label l = f.project.getEtichetta();
		l.setSpazioLiberoAnt("5");
		l.setSpazioLiberoPost("7");
		l.setDirezioneDiApplicazione(1);
		print(f::printTapeSimple, START);

		List<String> expected = new ArrayList<>(Arrays.asList("open"));
		label(expected, 1);
		// 8 stripes a board (the last not printed) on 3 boards, and 6 on the rest of the spread
		stripes(expected, 30, "5.0", "7.0", FORWARD);
		expected.add("close");
		assertEquals(expected, Files.readAllLines(dump.toPath()));
		assertEquals("5", f.config.getSpazioLiberoAnt());
		assertEquals("7", f.config.getSpazioLiberoPost());
		BufferedImage png = image(1);
		assertEquals("the rule drawn at 24 mm", BLACK, png.getRGB(240, 192));
		assertNotEquals("no notch in simple printing", BLACK, png.getRGB(2, 220));
	}

	@Test
	public void listPrintOfARangeFillsEachRecordAndDrawsTheNotch() throws Exception {
		MainFrame f = start(true);
		Label l = f.project.getEtichetta();
		l.setVariantiSelezionate(new int[] { 2, 3 });
		l.setStampaTacca(3);
		((GraphicObjects) l.getOggettiVettoriali().get(3)).setPrintable(false);
		SwingUtilities.invokeLater(f::printTapeList);
		PrintSettingsDialog d = Gui.waitFor(PrintingTest::settings);
		Gui.run(Gui.find(d, AbstractButton.class, Utils.getText("printUnionSelectVariants"))::doClick);
		JComboBox<?> lastCombo = lastCombo(d);
		Gui.run(() -> lastCombo.setSelectedIndex(2));
		print(Gui.find(d, JButton.class, START)::doClick);

		List<String> expected = new ArrayList<>(Arrays.asList("open"));
		for (int n = 1; n <= 2; n++) {
			label(expected, n);
			// 9 stripes a board with the last one on 3 boards, and 6 on the rest of the spread
			stripes(expected, 33, null, null, BACKWARD);
		}
		expected.add("close");
		assertEquals(expected, Files.readAllLines(dump.toPath()));
		assertEquals(3, f.config.getStampaTacca());
		assertEquals("the job keeps the last stripe's choice", 2, f.project.getCampionario().getStampaUltima());
		BufferedImage twill = image(1);
		BufferedImage poplin = image(2);
		assertEquals("notch at the bottom", BLACK, twill.getRGB(2, 220));
		assertNotEquals("the hidden rule left out", BLACK, twill.getRGB(240, 192));
		assertFalse("each record's own texts", Arrays.equals(twill.getRGB(0, 0, 480, 240, null, 0, 480),
				poplin.getRGB(0, 0, 480, 240, null, 0, 480)));

		// a variable field the list lacks fails the print, which still closes the session
		((GraphicObjects) l.getOggettiVettoriali().get(1)).setUniqueId("none");
		assertTrue(dump.delete());
		assertEquals(Utils.getText("printError"), print(f::printTapeList, START, "OK").get(1));
		List<String> sent = Files.readAllLines(dump.toPath());
		assertEquals("close", sent.get(sent.size() - 1));
	}

	private static JComboBox<?> lastCombo(PrintSettingsDialog d) throws Exception {
		Field last = PrintSettingsDialog.class.getDeclaredField("lastCombo");
		last.setAccessible(true);
		return (JComboBox<?>) last.get(d);
	}

	private static PrintSettingsDialog settings() {
		for (Window w : Window.getWindows())
			if (w instanceof PrintSettingsDialog && w.isShowing())
				return (PrintSettingsDialog) w;
		return null;
	}

	/** Runs the action answering its dialogs; nothing may reach the printer. */
	private List<String> cancelled(Runnable action, String... buttons) throws Exception {
		Gui.Answers a = Gui.answer(buttons);
		SwingUtilities.invokeLater(action);
		a.await();
		assertEquals("settings left open", null, Gui.edt(PrintingTest::settings));
		awaitPrinting();
		assertFalse("nothing sent to the printer", dump.exists());
		return a.messages;
	}

	@Test
	public void printingIsCancelledByTheLicenceABadCountOrALabelThatDoesNotFit() throws Exception {
		MainFrame f = start(false);
		String title = f.config.getPrinter().getPrinterName() + ": " + Utils.getText("menuProdTape");
		assertEquals(Arrays.asList(title, Utils.getText("wrongVerStp")), cancelled(f::printTapeSimple, START, "OK"));

		// a letter in the tape count: the error leaves the settings open, to be cancelled
		SwingUtilities.invokeLater(f::printTapeSimple);
		PrintSettingsDialog d = Gui.waitFor(PrintingTest::settings);
		JComboBox<?> last = lastCombo(d);
		Gui.run(() -> last.setSelectedIndex(1));
		assertEquals("the last stripe printed: 9 a board", "33", Gui.find(d, JTextField.class, null).getText());
		Gui.run(() -> Gui.find(d, JTextField.class, null).setText("3a"));
		assertEquals(Arrays.asList(Utils.getText("printUnionNoNumError"), title),
				cancelled(Gui.find(d, JButton.class, START)::doClick, "OK", Utils.getText("cancel")));

		Label l = f.project.getEtichetta();
		l.setVie(4);
		l.setDistVie(10);
		assertEquals(Arrays.asList(Utils.getText("printingExceedingPrinterWidth")), cancelled(f::printTapeSimple, "OK"));
		l.getDimensioneEtichetta().setWidth(80);
		assertEquals(Arrays.asList(Utils.getText("printWrongLabelDipsDim")), cancelled(f::printTapeList, "OK"));
		l.setVie(1);
		assertEquals(Arrays.asList(Utils.getText("printWrongLabelDipsDim")), cancelled(f::printTapeSimple, "OK"));
	}

	@Test
	public void tapeSegmentsAndCountsFollowTheCuts() throws Exception {
		Lavoro job = Lavoro.newJob();
		job.setEtichetta(new Label());
		job.getEtichetta().setDimensioneEtichetta(new LabelDimension(50, 20));
		DimensioniCampionario c = new DimensioniCampionario();
		job.setCampionario(c);
		c.setLarghezzaTessuto(1000);
		c.setRifiloInterno(10);
		c.getRitorno().setQta(new int[] { 30, 50, 20, 50 });
		c.getRitorno().setRip(new int[] { 2, 4, 1, 2 });
		c.getAndata().setQta(new int[] { 20, 100, 0 });
		c.getAndata().setRip(new int[] { 1, 8, 3 });
		c.setNumeroTagli(3);
		c.setLunghezzaStesa(2980);
		PrintingManagerNstSemplice pm = new PrintingManagerNstSemplice(false, null, job, new Config());
		pm.computeTapeSegments();

		StringBuilder s = new StringBuilder();
		for (Object o : pm.tapeSegments)
			s.append(((SpazioRipetizioni) o).spazio).append('x').append(((SpazioRipetizioni) o).ripetizioni).append(' ');
		// two labelled cuts a pass; passes after the first skip cut 0 and leave 10 + 40 mm;
		// repeats are cut to the width left, and the tail closes the stripe
		assertEquals("60.0x4 20.0x2 50.0x4 20.0x2 50.0x4 0.0x0 0.0x0 ", s.toString());
		// 9 labels a board (the empty cut counts none), 3 boards of 820 mm, then 500, 400 ... 100 of 520 mm
		assertEquals(9, pm.baseTapeCount);
		assertEquals(32, pm.tapeCount);
	}

	@Test
	public void variantRangesExpandAndClampToTheRecords() throws Exception {
		Lavoro job = LabelFileManager.readJob(MainFrameTest.EXAMPLE.getPath());
		PrintSettingsDialog d = Gui.edt(() -> {
			PrintSettingsDialog p = new PrintSettingsDialog();
			p.buildUnionSettings(job, 9, 33);
			return p;
		});
		String[][] cases = { { "2-3", "2,3" }, { "3-1", "3,2,1" }, { "2-", "2,3" }, { "-2", "1,2" }, { "4-", "3" },
				{ "2-4", "2,3" }, { "1,3-2", "1,3,2" }, { "", "1" } };
		for (String[] c : cases)
			assertEquals(c[0], c[1], String.join(",", d.parseVariantRanges(c[0])));
	}
}

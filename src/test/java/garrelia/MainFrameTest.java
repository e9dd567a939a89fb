/*
 * Covers the main window's start-up and configuration handling through ConfigStore, job files read
 * and written by LabelFileManager, and the help and about dialogs. Every test that reads a
 * configuration first points user.home at a new temporary directory, through Gui.start or newHome,
 * so no earlier run's files are found. Dialogs raised during loading are answered by a Gui.Answers
 * started before the blocking call that shows them. cleanUp removes NSTLE.cfg and ~NSTLE.cfg from
 * the working directory, where the fallback test and the program copy them.
 */
package garrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The main window: start, configuration, job files, help and about. */
public class MainFrameTest {
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	/**
	 * The basedir property, or "../.." when it is unset, roots the example job's path.
	 */
	static final File EXAMPLE = new File(System.getProperty("basedir", "../.."), "examples/example.nst");

	@After
	public void cleanUp() throws Exception {
		Gui.closeAll();
		// Without these deletes, a working-directory configuration left by one test would feed the
		// fallback read of the next.
		new File("NSTLE.cfg").delete();
		new File("~NSTLE.cfg").delete();
	}

	/**
	 * The returned directory lets a test reach the .NSTLE folder that ConfigStore writes under
	 * this home.
	 */
	private static File newHome() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		return home;
	}

	@Test
	public void firstStartEnablesPrintingAndClosingSavesTheRunningVersion() throws Exception {
		// true answers Yes, then OK, to the first-start questions, and the new configuration
		// carries the code asserted here.
		MainFrame f = Gui.start(true);
		assertEquals("0001-000000", f.config.getCodAtt());
		// The version is set to "0.1" so the check after closing can show that closing wrote the
		// running version, "1.8.3", over it.
		f.config.setVersion("0.1");
		// This manager turns System.exit into a SecurityException so the test JVM survives the
		// close. checkPermission is empty so every other check passes. The exception reaches the
		// test because Gui.edt catches it on the event thread and rethrows it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Gui.run(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
			// Reached only when closing the window did not call System.exit.
			fail("the program did not exit");
		} catch (SecurityException expected) {
		} finally {
			// Removed in finally so later tests run with no security manager.
			System.setSecurityManager(null);
		}
		// A new ConfigStore reads the file back from disk, proving that the close wrote it.
		Config saved = new ConfigStore(new ProgramInfo()).loadConfig();
		assertEquals("1.8.3", saved.getVersion());
		assertEquals("0001-000000", saved.getCodAtt());
	}

	@Test
	public void loadConfigFallsBackToTheBackupThenToAFirstStart() throws Exception {
		File home = newHome();
		ConfigStore store = new ConfigStore(new ProgramInfo());
		Config c = new Config();
		c.setCodAtt("0001-123456");
		store.saveConfig(c);
		assertEquals("0001-123456", store.loadConfig().getCodAtt());
		File backup = new File(home, ".NSTLE/~NSTLE.cfg");
		assertTrue("the backup is refreshed after a good read", backup.exists());

		// With the main file broken, loading falls back to the backup and shows one notice,
		// answered OK.
		try (FileWriter w = new FileWriter(new File(home, ".NSTLE/NSTLE.cfg"))) {
			w.write("broken");
		}
		Gui.Answers a = Gui.answer("OK");
		assertEquals("0001-123456", store.loadConfig().getCodAtt());
		a.await();
		assertEquals("sto utilizzando la copia", a.message(0));

		backup.delete();
		// With the backup gone too, loading becomes a first start: OK, then No to the printing
		// question, which leaves getCodAtt null.
		a = Gui.answer("OK", "No");
		Config first = store.loadConfig();
		a.await();
		assertNull("No leaves printing off", first.getCodAtt());
		assertEquals(new ProgramInfo().getVersion(), first.getVersion());
	}

	@Test
	public void fallbackConfigIsReadFromTheWorkingDirectory() throws Exception {
		newHome();
		ConfigStore store = new ConfigStore(new ProgramInfo());
		// In a new home with no files, loadFallbackConfig runs the first start; answering No gives
		// the code asserted below.
		Gui.Answers a = Gui.answer("OK", "No");
		assertEquals("a first start without the advanced functions", "0003-000000", store.loadFallbackConfig().getCodAtt());
		a.await();

		Config c = new Config();
		c.setCodAtt("0001-777");
		store.saveConfig(c);
		// The home's saved file is copied into the working directory. loadFallbackConfig reads it
		// and writes ~NSTLE.cfg beside it.
		Files.copy(new File(System.getProperty("user.home"), ".NSTLE/NSTLE.cfg").toPath(), new File("NSTLE.cfg").toPath());
		assertEquals("0001-777", store.loadFallbackConfig().getCodAtt());
		assertTrue(new File("~NSTLE.cfg").exists());

		new File("NSTLE.cfg").delete();
		// A fresh home plus a working directory holding only ~NSTLE.cfg: the constructor starts
		// from that backup, shows one notice and writes NSTLE.cfg back.
		newHome();
		a = Gui.answer("OK");
		MainFrame f = Gui.edt(MainFrame::new);
		a.await();
		assertEquals("the program starts from the backup when the main file is missing", "0001-777", f.config.getCodAtt());
		assertTrue("and copied back", new File("NSTLE.cfg").exists());
	}

	@Test
	public void aConfigOfAnOldVersionRunsTheUpdater() throws Exception {
		newHome();
		Config old = new Config();
		old.setVersion("1.0");
		old.setCodAtt("0001-000000");
		new ConfigStore(new ProgramInfo()).saveConfig(old);
		Gui.Answers a = Gui.answer("OK");
		MainFrame f = Gui.edt(MainFrame::new);
		a.await();
		// A saved version of "1.0" makes start-up show the Update_1.8_SW notice, and the
		// configuration keeps "1.0".
		assertEquals(Utils.getText("Update_1.8_SW"), a.message(0));
		assertEquals("1.0", f.config.getVersion());

		// invokeLater rather than Gui.run, so a modal notice would not block the test thread. The
		// empty Gui.run after it returns only once the updater's event has been handled, because
		// the queue runs in order and a modal dialog still pumps events.
		SwingUtilities.invokeLater(() -> new ConfigUpdater("1.10.0", f));
		Gui.run(() -> {
		});
		for (Window w : Window.getWindows())
			assertFalse("1.10.0 comes after 1.8.0: no notice", w instanceof Dialog && w.isShowing());
	}

	@Test
	public void theJobFileSurvivesARoundTrip() throws Exception {
		// Each value asserted on the copy comes from the example job, so a field that saving or
		// reading drops fails here.
		Lavoro job = LabelFileManager.readJob(EXAMPLE.getPath());
		File copy = File.createTempFile("job", ".nst");
		assertTrue(LabelFileManager.saveJob(job, copy.getPath()));
		Lavoro back = LabelFileManager.readJob(copy.getPath());
		assertEquals(60, back.getCampionario().getDimTaglioPiuRipetuto("ritorno"));
		assertEquals(820, back.getCampionario().totaleTrasversale());
		assertEquals(3, back.getCampionario().getNumeroQuadri(0));
		assertEquals(5, back.getEtichetta().getOggettiVettoriali().size());
		assertEquals(1, back.getListaCampiVariabili().getIndexof("colour"));
		assertEquals("Poplin", back.getListaCampiVariabili().getRecord(2)[0]);
		assertEquals(8, back.getLavoroTie2().totaleTessuti());
		// The fifth vector object of the example is a group; its second member keeps its unique id
		// "care".
		GraphicObjectsGroup g = (GraphicObjectsGroup) back.getEtichetta().getOggettiVettoriali().get(4);
		assertEquals("care", ((GraphicObjects) g.getObjects().get(1)).getUniqueId());
	}

	@Test
	public void saveAsThenOpenThroughTheMainWindow() throws Exception {
		MainFrame f = Gui.start(false);
		Gui.run(() -> f.setProject(readExample(), null));
		File saved = new File("copy.nst");
		// Deleted first so exists() proves that this saveAs wrote the file.
		saved.delete();
		// The dialog gets "copy" without an extension; the title and the file show that the
		// program adds ".nst". The relative File shows the file lands in the working directory.
		Gui.fileDialog("copy");
		Gui.run(f::saveAs);
		assertTrue(saved.exists());
		assertEquals("NSTLE - copy.nst", f.getTitle());

		Gui.run(f::newJob);
		// newJob replaces the project with one that has no label.
		assertNull(f.project.getEtichetta());
		Gui.fileDialog("copy.nst");
		Gui.run(f::openJob);
		assertEquals(3, f.project.getListaCampiVariabili().getNumRecord());
		// openJob stores the absolute path of the file it read.
		assertEquals(saved.getAbsolutePath(), f.jobFile);

		File notAJob = new File("notes.nst");
		// A file with a .nst name but not job content: openJob reports noRead followed by the path
		// and keeps the job that was open.
		Files.writeString(notAJob.toPath(), "<not a job/>");
		Gui.fileDialog("notes.nst");
		Gui.Answers a = Gui.answer("OK");
		Gui.run(f::openJob);
		a.await();
		assertEquals(Utils.getText("noRead") + notAJob.getAbsolutePath(), a.message(0));
		assertEquals("the job stays", saved.getAbsolutePath(), f.jobFile);
	}

	@Test
	public void helpShowsItsPageAndAboutTellsThePrintingIsOff() throws Exception {
		MainFrame f = Gui.start(false);
		Gui.Answers a = Gui.answer("OK");
		Gui.run(f::showInstructions);
		a.await();
		// The message is a component, so String.valueOf gives its class name first.
		assertTrue(a.message(0).startsWith("javax.swing.JScrollPane"));
		a = Gui.answer("OK");
		Gui.run(() -> f.showHelp("Missing", f));
		a.await();
		assertEquals(Utils.getText("noHelpFile") + "Missing", a.message(0));
		a = Gui.answer("OK");
		Gui.run(f::showAbout);
		a.await();
		// Printing is off after start(false), so the about text ends with the aboutVersionDemo
		// text.
		assertTrue(a.message(0).endsWith(Utils.getText("aboutVersionDemo")));
	}

	/**
	 * Turns IOException into AssertionError so callers can use this inside a Runnable, which
	 * cannot throw checked exceptions.
	 */
	static Lavoro readExample() {
		try {
			return LabelFileManager.readJob(EXAMPLE.getPath());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}

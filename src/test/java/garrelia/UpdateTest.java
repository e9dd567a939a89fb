/*
 * Checks software updates: each GUI case queues dialog answers, picks a list file, runs
 * updateFromFile and waits for the answers before checking the message shown and the upgrade
 * folder under the config directory.
 */
package garrelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Software updates from a list of "date<TAB>name<TAB>url" lines. */
public class UpdateTest {
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	/**
	 * Closes every window so the next test starts with no leftover frames or dialogs.
	 */
	@After
	public void cleanUp() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void aLocalListDownloadsTheNewerFilesIntoTheUpgradeFolder() throws Exception {
		MainFrame f = Gui.start(false);
		File dir = Files.createTempDirectory("media").toFile();
		File a = new File(dir, "a.bin");
		File b = new File(dir, "b.bin");
		Files.writeString(a.toPath(), "new a");
		Files.writeString(b.toPath(), "new b");
		File list = new File(dir, "list.txt");
		// Two entries are dated far ahead and one in 2000, after a comment line; only the two
		// far-ahead files should reach the upgrade folder.
		Files.writeString(list.toPath(), "# updates\n2090-07-01\tapp.jar\t" + a.toURI() + "\n2091-01-01\thelp.html\t"
				+ b.toURI() + "\n2000-01-01\told.jar\t" + a.toURI() + "\n");
		// Answers are queued before the run starts; message(1) is the second dialog's text.
		Gui.Answers answers = Gui.answer("Yes", "OK");
		Gui.chooseFile(list);
		Gui.run(f::updateFromFile);
		answers.await();
		assertEquals(Utils.getText("updateDwnLoadSuccess"), answers.message(1));
		File upgrade = new File(f.configStore.configDir, "upgrade");
		assertEquals("new a", Files.readString(new File(upgrade, "app.jar").toPath()));
		assertEquals("new b", Files.readString(new File(upgrade, "help.html").toPath()));
		assertFalse(new File(upgrade, "old.jar").exists());

		// A name that climbs out with ../ must fail and write nothing beside the upgrade folder.
		Files.writeString(list.toPath(), "2090-07-01\t../escape.bin\t" + a.toURI() + "\n");
		answers = Gui.answer("Yes", "OK");
		Gui.chooseFile(list);
		Gui.run(f::updateFromFile);
		answers.await();
		assertEquals(Utils.getText("updateDwnLoadFail"), answers.message(1));
		assertFalse(new File(f.configStore.configDir, "escape.bin").exists());

		answers = Gui.answer("OK");
		Gui.chooseFile(new File(dir, "missing.txt"));
		Gui.run(f::updateFromFile);
		answers.await();
		assertEquals(Utils.getText("updateNoFile"), answers.message(0));
	}

	@Test
	public void onlyLinesDatedAfterTheReleaseAreNewer() {
		// The '#' line is skipped though its date is later, and the equal date is dropped, so
		// newer means strictly after.
		String[] lines = { "#2099-01-01\tcomment\tx", "2026-05-31\tolder\tx", "", "2026-06-01\tequal\tx",
				"2026-06-02\tnewer\tx" };
		assertArrayEquals(new String[] { "2026-06-02\tnewer\tx" }, FileDownloader.selectNewer(lines, "2026-06-01"));
	}
}

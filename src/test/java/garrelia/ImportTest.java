/*
 * Checks that the main window's list import fills the job's ListaCampiVariabili from Excel and CSV
 * files. Each test starts the program with the example job and writes a workbook or CSV to a
 * temporary file. Gui.chooseFile then picks that file in the chooser that importExcel or importCsv
 * opens on the event thread. Gui.Answers presses the buttons of any message dialog from its own
 * thread and records each dialog's text for the assertions.
 */
package garrelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** List import from Excel and CSV files through the main window. */
public class ImportTest {
	/**
	 * Bounds each test to 120 seconds, so a dialog nobody answers fails the test instead of
	 * hanging the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	@After
	public void cleanUp() throws Exception {
		// Disposes every window, including any a failed assertion left showing, so the next test's
		// start finds none open.
		Gui.closeAll();
	}

	private static MainFrame startWithExample() throws Exception {
		// false answers the first-start question with No, so this program runs with printing off.
		MainFrame f = Gui.start(false);
		Lavoro job = MainFrameTest.readExample();
		// setProject runs through Gui.run because Swing components are touched only on the event
		// thread.
		Gui.run(() -> f.setProject(job, null));
		return f;
	}

	/** A sheet of that name; null leaves the cell, or the row, out. */
	private static void sheet(Workbook wb, String name, String[]... rows) {
		// Row numbers follow the array positions, so a null entry leaves a gap: rows {header, a,
		// b, null, c} create rows 0, 1, 2 and 4 only.
		Sheet s = wb.createSheet(name);
		for (int r = 0; r < rows.length; r++) {
			if (rows[r] == null)
				continue;
			Row row = s.createRow(r);
			for (int c = 0; c < rows[r].length; c++)
				if (rows[r][c] != null)
					row.createCell(c).setCellValue(rows[r][c]);
		}
	}

	private static File write(Workbook wb, String suffix) throws Exception {
		// The suffix must match the workbook class, .xls for HSSFWorkbook and .xlsx for
		// XSSFWorkbook, so the import reads the format it was given.
		File f = File.createTempFile("list", suffix);
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		return f;
	}

	private static void importFile(MainFrame f, File file, boolean excel) throws Exception {
		// The chooser thread has to be started before Gui.run, since Gui.run returns only after
		// the whole import, modal chooser included, has finished.
		Gui.chooseFile(file);
		Gui.run(excel ? f::importExcel : f::importCsv);
	}

	@Test
	public void excelColumnsTakeTheJobsFieldsPastBlankCellsAndEmptyRows() throws Exception {
		// A sheet holding only headings gives the no-data dialog, and a workbook with two sheets
		// asks which one to use; Cancel there leaves the job's own list object in place.
		MainFrame f = startWithExample();
		ListaCampiVariabili old = f.project.getListaCampiVariabili();
		Workbook header = new HSSFWorkbook();
		sheet(header, "Sheet1", new String[] { "Name", "Colour" });
		Gui.Answers a = Gui.answer("OK");
		importFile(f, write(header, ".xls"), true);
		a.await();
		assertEquals(Utils.getText("listImportExcelNoData"), a.message(0));
		Workbook two = new HSSFWorkbook();
		sheet(two, "A", new String[] { "Name" }, new String[] { "x" });
		sheet(two, "B", new String[] { "Name" }, new String[] { "y" });
		a = Gui.answer("Cancel");
		importFile(f, write(two, ".xls"), true);
		a.await();
		assertEquals(Utils.getText("listImportExcelSheet"), a.message(0));
		assertSame("the job's list stays", old, f.project.getListaCampiVariabili());

		Workbook one = new HSSFWorkbook();
		sheet(one, "Sheet1", new String[] { "Name", "Colour" }, new String[] { "Only", "One" });
		// No Answers is started here: a single sheet with one record imports without any dialog.
		importFile(f, write(one, ".xls"), true);
		assertEquals("a sheet of one record", 1, f.project.getListaCampiVariabili().getNumRecord());

		Workbook wb = new XSSFWorkbook();
		sheet(wb, "Other", new String[] { "Name" }, new String[] { "wrong" }, new String[] { "wrong" });
		sheet(wb, "NstLabelEditor", new String[] { "Colour", null, "Name" }, new String[] { "Indigo", "12", "Denim" },
				new String[] { null, "13", "Twill" }, null, new String[] { "Ecru", "14", "Poplin" });
		// No dialog is answered, so with two sheets the import takes the one named NstLabelEditor.
		// Its null row at index 3 is dropped, leaving Indigo, Twill and Ecru as three records.
		importFile(f, write(wb, ".xlsx"), true);
		ListaCampiVariabili list = f.project.getListaCampiVariabili();
		assertEquals("the empty row is no record", 3, list.getNumRecord());
		assertEquals(2, list.getIndexof("name"));
		assertEquals(0, list.getIndexof("colour"));
		// The heading of column 1 is missing, so the id for that column is the column number
		// itself, "1".
		assertEquals("a column without a heading keeps its own id", "1", list.getIdCampo(1));
		assertArrayEquals("a blank cell leaves its column empty", new String[] { "", "13", "Twill" }, list.getRecord(1));
		assertArrayEquals(new String[] { "Ecru", "14", "Poplin" }, list.getRecord(2));
		assertEquals("Records imported: 3", f.statusBar.getText());
	}

	@Test
	public void csvShortRowsAreToldAndTheOthersComeIn() throws Exception {
		MainFrame f = startWithExample();
		File csv = File.createTempFile("list", ".csv");
		// Semicolons separate the fields. "2;Grey" has two fields and "Oxford" has one, so each is
		// reported in its own dialog. The blank line is skipped without a dialog. That leaves rows
		// 1, 4 and 5 as the three records.
		Files.writeString(csv.toPath(), "Code;Colour;Name\n1;Navy;Crepe\n2;Grey\nOxford\n\n4;;Linen\n5;Rose;\n");
		// Exactly two OKs, one for each short row; a third dialog would leave Answers waiting and
		// fail await.
		Gui.Answers a = Gui.answer("OK", "OK");
		importFile(f, csv, false);
		a.await();
		assertEquals("Data non convertible\n2;Grey", a.message(0));
		assertEquals("Data non convertible\nOxford", a.message(1));
		ListaCampiVariabili list = f.project.getListaCampiVariabili();
		assertEquals(3, list.getNumRecord());
		assertEquals(2, list.getIndexof("name"));
		assertEquals(1, list.getIndexof("colour"));
		assertArrayEquals(new String[] { "4", "", "Linen" }, list.getRecord(1));
		assertArrayEquals("an empty last value is a value", new String[] { "5", "Rose", "" }, list.getRecord(2));
	}
}

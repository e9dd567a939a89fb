/*
 * Builds the program's main window and wires menu items and toolbar buttons to listener objects
 * that, like those shown, call back one of its package methods. Those methods share the fields
 * project, jobFile, config and editorView. The constructor loads the configuration before it
 * builds the menus, then lays out the toolbar, the desktop and the status line. Closing the window
 * runs closeProgram, which writes the configuration back before the JVM exits. Job files go
 * through LabelFileManager. A list import fills a new variable-field list and matches its columns
 * to the job's fields. Updates read a list, keep the newer lines and download them into an upgrade
 * folder under the configuration directory.
 */
package garrelia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The main window and the program's start: a desktop for the internal frames, the menus, the
 * toolbar and the status line. It holds the job being worked on (project) and the configuration.
 */
public final class MainFrame extends JFrame {
	final ProgramInfo programInfo = new ProgramInfo();
	/**
	 * Set once in the constructor; updateFromWeb changes its update address and closeProgram
	 * stamps it with the running version before saving it.
	 */
	Config config;
	/** The job being worked on. */
	Lavoro project = Lavoro.newJob();
	/**
	 * Must be built before config is loaded, since both load calls go through it; its configDir
	 * also hosts the upgrade folder used by update.
	 */
	final ConfigStore configStore;
	/**
	 * Holds every internal frame of the window; setProject disposes all of them when the job
	 * changes.
	 */
	final TiledBackgroundDesktop desktop = new TiledBackgroundDesktop(this, true);
	/**
	 * Starts with the ready text; importList replaces it with the record count, and printing
	 * managers set stage texts on it through invokeLater.
	 */
	final JLabel statusBar = new JLabel(Utils.getText("StatusBarRdy"));
	/** The file of the job, null until it is saved or opened. */
	String jobFile;
	/** The open label editor, null when there is none. */
	EditorView editorView;

	public MainFrame() {
		super("NSTLE");
		configStore = new ConfigStore(this);
		// Either file in the working directory selects loadFallbackConfig. With appName NSTLE, the
		// files checked are NSTLE.cfg and ~NSTLE.cfg; Java does not expand the tilde, so it is
		// part of the file name.
		if (new File(programInfo.getAppName() + ".cfg").exists() || new File("~" + programInfo.getAppName() + ".cfg").exists())
			config = configStore.loadFallbackConfig();
		else
			config = configStore.loadConfig();
		// Receives the version stored in the configuration before closeProgram overwrites it with
		// the running one; the object is not kept in a field.
		new ConfigUpdater(config.getVersion(), this);

		setJMenuBar(buildMenus());
		// The button texts come from a resource array used as given. Only indexes 0 to 3, 5, 7 and
		// 8 are read, so the array needs at least nine entries.
		String[] buttons = (String[]) Utils.getObject("mainFrameUtilityButtons");
		JToolBar toolBar = new JToolBar();
		addButton(toolBar, buttons[0], new NewJobListener(this));
		addButton(toolBar, buttons[1], new OpenJobListener(this));
		addButton(toolBar, buttons[2], new SaveListener(this));
		addButton(toolBar, buttons[3], new SaveAsListener(this));
		addButton(toolBar, buttons[5], new EditLabelToolbarListener(this));
		addButton(toolBar, buttons[7], new WaterfallToolbarListener(this));
		addButton(toolBar, buttons[8], new EticarListener(this));
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(desktop, BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);

		// Swing does not close the window by itself; the listener below runs closeProgram, which
		// saves the configuration and ends the JVM.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeProgram();
			}
		});
		setSize(1000, 720);
	}

	public static void main(String[] args) {
		// Builds and shows the window on the event dispatch thread, where Swing components must be
		// created.
		SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
	}

	/**
	 * Unlike item and menu, the text is put on the button as is, with no getText lookup.
	 */
	private static void addButton(JToolBar bar, String text, ActionListener l) {
		JButton b = new JButton(text);
		b.addActionListener(l);
		bar.add(b);
	}

	/**
	 * The label is looked up through getText; buildMenus ignores the returned item.
	 */
	private static JMenuItem item(JMenu menu, String key, ActionListener l) {
		JMenuItem i = new JMenuItem(Utils.getText(key));
		i.addActionListener(l);
		menu.add(i);
		return i;
	}

	private static JMenu menu(String key) {
		return new JMenu(Utils.getText(key));
	}

	/**
	 * Each menu and item text is a resource key. Two entries differ from the toolbar: Print label,
	 * simple, goes through printLabelTie, and the list entry goes through the Eticar export.
	 */
	private JMenuBar buildMenus() {
		JMenuBar bar = new JMenuBar();
		JMenu file = menu("menuFile");
		item(file, "menuFileNew", new NewJobListener(this));
		item(file, "menuFileOpen", new OpenJobMenuListener(this));
		item(file, "menuFileSave", new SaveMenuListener(this));
		item(file, "menuFileSaveAs", new SaveAsMenuListener(this));
		item(file, "menuFileClose", new CloseProgramListener(this));
		bar.add(file);
		JMenu label = menu("menuLabel");
		item(label, "menuLabelEdit", new EditLabelListener(this));
		bar.add(label);
		JMenu display = menu("menuDisp");
		item(display, "menuDispWater", new WaterfallListener(this));
		bar.add(display);
		JMenu production = menu("menuProd");
		JMenu printLabel = menu("menuProdLabel");
		item(printLabel, "menuProdLabelSimpl", new PrintLabelTieListener(this));
		item(printLabel, "menuProdLabelList", new EticarMenuListener(this));
		production.add(printLabel);
		JMenu printTape = menu("menuProdTape");
		item(printTape, "menuProdTapeSimpl", new PrintTapeSimpleListener(this));
		item(printTape, "menuProdTapeList", new PrintTapeListListener(this));
		production.add(printTape);
		bar.add(production);
		JMenu tools = menu("menuTools");
		JMenu importList = menu("menuToolsImportList");
		item(importList, "menuToolsImportListXLS", new ImportExcelListener(this));
		item(importList, "menuToolsImportListCSV", new ImportCsvListener(this));
		tools.add(importList);
		bar.add(tools);
		JMenu help = menu("menuHelp");
		JMenu updates = menu("menuHelpUpdates");
		item(updates, "menuHelpWebUpdates", new WebUpdatesListener(this));
		item(updates, "menuHelpLocalUpdates", new LocalUpdatesListener(this));
		help.add(updates);
		item(help, "menuInstruction", new InstructionsListener(this));
		item(help, "menuHelpInfo", new AboutListener(this));
		bar.add(help);
		return bar;
	}

	/**
	 * Only the title is looked up as a key; text is shown as given, so callers pass already
	 * translated text.
	 */
	private void message(String text, String titleKey, int type) {
		JOptionPane.showMessageDialog(this, text, Utils.getText(titleKey), type);
	}

	/** Puts the job in place of the current one; the frames open on the old job are closed. */
	void setProject(Lavoro job, String file) {
		// Frames are built on parts of the job, such as the TIE2 or Eticar part, so all of them
		// are disposed before project is replaced.
		for (JInternalFrame f : desktop.getAllFrames())
			f.dispose();
		project = job;
		jobFile = file;
		// The title shows only the file name. For example, /jobs/a.nst gives NSTLE - a.nst, and a
		// null file gives the bare NSTLE.
		setTitle(file == null ? "NSTLE" : "NSTLE - " + new File(file).getName());
		refresh();
	}

	public void refresh() {
		desktop.repaint();
		repaint();
	}

	/** Shows help/topic.html of the resources in a dialog over parent. */
	public void showHelp(String topic, Component parent) {
		// A name without a leading slash resolves against the garrelia package, so the topic
		// Instructions loads garrelia/help/Instructions.html from the class path.
		URL page = MainFrame.class.getResource("help/" + topic + ".html");
		try {
			// A missing resource is turned into an IOException, so it shares the error dialog with
			// a page that fails to load; both messages end with the topic name.
			if (page == null)
				throw new IOException(topic);
			JEditorPane pane = new JEditorPane(page);
			pane.setEditable(false);
			JScrollPane scroll = new JScrollPane(pane);
			scroll.setPreferredSize(new java.awt.Dimension(520, 380));
			JOptionPane.showMessageDialog(parent, scroll, Utils.getText("HelpTitle") + " " + topic, JOptionPane.PLAIN_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(parent, Utils.getText("noHelpFile") + topic, Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// ------------------------------------------------------------ job files

	/** New job. */
	void newJob() {
		setProject(Lavoro.newJob(), null);
	}

	/** Open a job file. */
	void openJob() {
		FileDialog fd = new FileDialog(this, Utils.getText("menuFileOpen"), FileDialog.LOAD);
		fd.setFilenameFilter(new FileNameFilter("nst", Utils.getText("fileNst")));
		// The dialog is modal, so setVisible blocks until the user chooses; getFile is null when
		// the user cancels.
		fd.setVisible(true);
		if (fd.getFile() == null)
			return;
		String path = new File(fd.getDirectory(), fd.getFile()).getPath();
		try {
			// If readJob throws, setProject is never reached, so the current job, its file and its
			// frames stay as they were.
			setProject(LabelFileManager.readJob(path), path);
		} catch (IOException e) {
			e.printStackTrace();
			message(Utils.getText("noRead") + path, "error", JOptionPane.ERROR_MESSAGE);
		}
	}

	void openJobMenu() {
		openJob();
	}

	/** Save the job, asking a name the first time. */
	void save() {
		// A job that was never saved or opened has no file yet, so the name is asked only then.
		saveJob(jobFile == null);
	}

	void saveMenu() {
		save();
	}

	/** Save the job under a new name. */
	void saveAs() {
		saveJob(true);
	}

	void saveAsMenu() {
		saveAs();
	}

	/**
	 * When askName is true the dialog is always shown; cancelling it returns before anything is
	 * written or changed.
	 */
	private void saveJob(boolean askName) {
		String file = jobFile;
		if (askName) {
			FileDialog fd = new FileDialog(this, Utils.getText("menuFileSaveAs"), FileDialog.SAVE);
			FileNameFilter filter = new FileNameFilter("nst", Utils.getText("fileNst"));
			fd.setFilenameFilter(filter);
			fd.setVisible(true);
			if (fd.getFile() == null)
				return;
			// The directory and the file name from the dialog are joined, then passed through the
			// filter's applyExtension; the result is the path that gets saved and remembered.
			file = filter.applyExtension(new File(fd.getDirectory(), fd.getFile()));
		}
		// On failure, jobFile and the title keep the previous name, so a failed Save As does not
		// redirect later plain saves.
		if (!LabelFileManager.saveJob(project, file)) {
			message(Utils.getText("noSave") + file, "error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		jobFile = file;
		setTitle("NSTLE - " + new File(file).getName());
	}

	/** Close the program: the configuration is saved with the running version. */
	void closeProgram() {
		// Written before saving, so the next start passes this version to ConfigUpdater.
		config.setVersion(programInfo.getVersion());
		configStore.saveConfig(config);
		dispose();
		// Exits the JVM even if other windows or threads, such as a printing thread, are still
		// running.
		System.exit(0);
	}

	// ------------------------------------------------------------ label

	/** Opens the label editor on the job's label, making an empty one if the user wants. */
	void editLabel() {
		// A label is created only when the job has none; a No answer leaves the job without a
		// label and opens no editor.
		if (project.getEtichetta() == null) {
			if (JOptionPane.showConfirmDialog(this, Utils.getText("labelQestNew"), Utils.getText("question"),
					JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
				return;
			Label label = new Label();
			// The size is copied into a new LabelDimension, so the label does not hold the
			// configuration's own object.
			label.setDimensioneEtichetta(new LabelDimension(config.getDimensioneEtichetta().getWidth(),
					config.getDimensioneEtichetta().getHeight()));
			project.setEtichetta(label);
		}
		// The editor is created and added once, then reused while editorView is set; later calls
		// only show it and bring it to front.
		if (editorView == null) {
			editorView = new EditorView(this);
			desktop.add(editorView);
		}
		editorView.setVisible(true);
		editorView.toFront();
	}

	void editLabelToolbar() {
		editLabel();
	}

	// ------------------------------------------------------------ machines

	private void showFrame(JInternalFrame f) {
		// Every machine frame opens at the same fixed size in pixels.
		f.setSize(660, 520);
		desktop.add(f);
		f.setVisible(true);
		f.toFront();
	}

	/** The waterfalls for TIE2. */
	void showWaterfalls() {
		// Each call adds a new frame on the job's TIE2 part, and earlier frames stay open; the
		// SceltaLav card is shown after the frame is on the desktop.
		TieFrame f = new TieFrame(project.getLavoroTie2(), this);
		showFrame(f);
		f.showCard("SceltaLav");
	}

	void showWaterfallsToolbar() {
		showWaterfalls();
	}

	/**
	 * The simple label-print menu entry opens the same waterfall frame as the Display menu.
	 */
	void printLabelTie() {
		showWaterfalls();
	}

	/** The export to Eticar. */
	void showEticar() {
		ExportEticarFrame f = new ExportEticarFrame(project.getLavoroEticar(), this);
		showFrame(f);
		f.showCard("SceltaLav");
	}

	void showEticarMenu() {
		showEticar();
	}

	// ------------------------------------------------------------ tape printing

	/** Print tape, simple. */
	void printTapeSimple() {
		printTape(false);
	}

	/** Print tape, from the list. */
	void printTapeList() {
		printTape(true);
	}

	private void printTape(boolean fromList) {
		DimensioniCampionario cuts = project.getCampionario();
		// The label check must come first, because the printing manager's constructor reads the
		// label's size. A sample board whose transverse total is 0 counts as missing.
		if (project.getEtichetta() == null || cuts == null || cuts.totaleTrasversale() == 0) {
			message(Utils.getText("printTapeNoLabelError"), "error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Printing from the list needs a list with at least one record.
		if (fromList && (project.getListaCampiVariabili() == null || project.getListaCampiVariabili().getNumRecord() == 0)) {
			message(Utils.getText("printNoListError"), "error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The variable manager is held through the PrintingManagerNstSemplice type, so the same
		// choose and start calls serve both cases.
		PrintingManagerNstSemplice pm = fromList ? new PrintingManagerNstVariabile(true, this, project, config)
				: new PrintingManagerNstSemplice(true, this, project, config);
		// choose returns true on cancel, so the thread starts only after the user confirms; start
		// runs printing off the event thread.
		if (!pm.choose(true))
			pm.start();
	}

	// ------------------------------------------------------------ list import

	/** List import from an Excel file. */
	void importExcel() {
		importList(true);
	}

	/** List import from a CSV file. */
	void importCsv() {
		importList(false);
	}

	private void importList(boolean excel) {
		ExtensionFileFilter filter = new ExtensionFileFilter();
		// Excel accepts xls and xlsx; text import accepts csv and txt.
		filter.addExtension(excel ? "xls" : "csv");
		filter.addExtension(excel ? "xlsx" : "txt");
		filter.setDescription(Utils.getText(excel ? "listImportExcelFile" : "listImportCSVFile"));
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(filter);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		// The importer fills both vectors, and matchFields then reads them as FieldDescriptors:
		// fields holds the job's fields, and columnFields the data columns.
		Vector fields = new Vector();
		Vector columnFields = new Vector();
		// The job's current list goes to the importer only as input; the new list replaces it only
		// after a successful import.
		ListaCampiVariabili list = new ListaCampiVariabili();
		boolean imported;
		if (excel) {
			ExcelImporter importer = new ExcelImporter(this, fields, columnFields, project.getListaCampiVariabili(), list);
			// Because of &&, importSheet is skipped when the workbook does not open.
			imported = importer.openWorkbook(chooser.getSelectedFile()) && importer.importSheet();
		} else {
			TextFileImporter importer = new TextFileImporter(this, fields, columnFields, project.getListaCampiVariabili(), list);
			importer.file = chooser.getSelectedFile();
			imported = importer.importData();
		}
		if (!imported)
			return;
		// Ids and types are set on the list before it becomes the job's list, so printing never
		// sees an unmatched list.
		matchFields(fields, columnFields, list);
		project.setListaCampiVariabili(list);
		statusBar.setText("Records imported: " + list.getNumRecord());
	}

	/**
	 * Gives each data column whose name is that of a field of the job the field's id and type, so
	 * that printing finds the column of each variable object.
	 */
	static void matchFields(Vector fields, Vector columnFields, ListaCampiVariabili list) {
		ArrayList ids = new ArrayList();
		ArrayList types = new ArrayList();
		// One id and one type are added per column, in column order. A column with no field of the
		// same name keeps its own id and type. When several fields share a name, the last one
		// wins, since the inner loop does not stop. Example: columns Lot and Date with a field
		// Date of id 7 give ids [Lot's own id, 7].
		for (int c = 0; c < columnFields.size(); c++) {
			FieldDescriptor column = (FieldDescriptor) columnFields.get(c);
			FieldDescriptor match = column;
			for (int f = 0; f < fields.size(); f++) {
				if (((FieldDescriptor) fields.get(f)).getName().equals(column.getName()))
					match = (FieldDescriptor) fields.get(f);
			}
			ids.add(match.getId());
			types.add(match.getType());
		}
		list.setIdCampi(ids);
		list.setTipoCampi(types);
	}

	// ------------------------------------------------------------ updates

	/** Updates via web: the list's address is a setting, asked and kept in the configuration. */
	void updateFromWeb() {
		// The input starts with the stored address; Cancel returns null and leaves the
		// configuration unchanged.
		String url = JOptionPane.showInputDialog(this, Utils.getText("updateConnecting"), config.getUpdateURL());
		if (url == null)
			return;
		// Stored before trying, so an address that then fails is still offered next time.
		config.setUpdateURL(url);
		update(url, "updateNoConnection");
	}

	/** Updates from a local list file. */
	void updateFromFile() {
		JFileChooser chooser = new JFileChooser();
		// The local file is passed as a file: URI, so update reads it the same way as a web list.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			update(chooser.getSelectedFile().toURI().toString(), "updateNoFile");
	}

	/** noListKey names the text shown when the list at url cannot be read. */
	private void update(String url, String noListKey) {
		// A null result means the list could not be read; noListKey picks the message for web or
		// file.
		String[] lines = FileDownloader.fetchLines(url);
		if (lines == null) {
			message(Utils.getText(noListKey), "error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only the lines that selectNewer keeps, compared against the program's release date, are
		// listed and downloaded.
		String[] newer = FileDownloader.selectNewer(lines, programInfo.getReleaseDate());
		if (newer.length == 0) {
			message(Utils.getText("updateNoUpdates"), "info", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		JTextArea log = new JTextArea(15, 60);
		log.append(Utils.getText("updateNewUpdates") + ":\n");
		for (String line : newer)
			log.append(line + "\n");
		// Non-modal, so the log stays visible while the confirm dialog waits and while
		// downloadFiles appends to it.
		JDialog logWindow = new JDialog(this, Utils.getText("updateTitle"), false);
		logWindow.getContentPane().add(new JScrollPane(log));
		logWindow.pack();
		logWindow.setVisible(true);
		if (JOptionPane.showConfirmDialog(this, Utils.getText("updateInstallButton") + "?", Utils.getText("question"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		// mkdirs also creates missing parent folders and does nothing if the folder exists.
		File upgrade = new File(configStore.configDir, "upgrade");
		upgrade.mkdirs();
		if (new FileDownloader().downloadFiles(newer, upgrade.getPath(), log))
			message(Utils.getText("updateDwnLoadSuccess"), "info", JOptionPane.INFORMATION_MESSAGE);
		else
			message(Utils.getText("updateDwnLoadFail"), "error", JOptionPane.ERROR_MESSAGE);
	}

	// ------------------------------------------------------------ help

	void showInstructions() {
		showHelp("Instructions", this);
	}

	/** About: name, edition, version, and the demo notice while printing is off. */
	void showAbout() {
		String text = programInfo.getAppName() + " - " + programInfo.getEdition() + "\nVersion " + programInfo.getVersion()
				+ "\n" + Utils.getText("aboutComments");
		// Uses the same test as the printing managers, so the demo notice appears exactly when
		// printing is refused.
		if (PrintingManagerEtiSemplice.isWrongVersion(config))
			text += "\n" + Utils.getText("aboutVersionDemo");
		message(text, "info", JOptionPane.INFORMATION_MESSAGE);
	}
}

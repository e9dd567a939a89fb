/*
 * Drives the label editor on the Swing event thread. Each test starts the program, opens the
 * example job's label as Label > Edit Label does, and then acts on it. It sends toolbar commands
 * through a ToolBarListener, synthetic mouse and key events to the canvas, and picks from the
 * group's popup menu. The label's objects are checked by their unique ids, in list order. Save's
 * enabled state, read from the toolbar, tells whether the editor counts the label as changed.
 * Dialogs are answered through Gui's helpers, and the windows are closed after each test.
 */
package garrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The label editor: its toolbar commands and their undo, the area selection, the group's menu and closing. */
public class EditorViewTest {
	/**
	 * A test that runs past two minutes fails, so a dialog left waiting for an answer cannot hang
	 * the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(120);

	@After
	public void cleanUp() throws Exception {
		// Runs after every test, pass or fail, so windows one test opened do not carry into the
		// next.
		Gui.closeAll();
	}

	/** The editor on the example job's label, opened as Label > Edit Label does. */
	private static EditorView openExample(MainFrame f) throws Exception {
		Gui.run(() -> f.setProject(MainFrameTest.readExample(), null));
		Gui.run(f::editLabel);
		// The editor is read from the frame only after both calls have run on the event thread.
		return f.editorView;
	}

	private static void command(EditorView ed, String cmd) throws Exception {
		// A new listener is made for each command; the action command string alone picks the
		// toolbar action.
		Gui.run(() -> new ToolBarListener(ed).actionPerformed(new ActionEvent(ed, ActionEvent.ACTION_PERFORMED, cmd)));
	}

	private static ArrayList objects(EditorView ed) {
		return ed.content.getOggettiVettoriali();
	}

	private static String ids(EditorView ed, boolean selectedOnly) {
		List<String> ids = new ArrayList<>();
		for (Object o : objects(ed))
			if (!selectedOnly || ((GraphicObjects) o).isSelected())
				ids.add(((GraphicObjects) o).getUniqueId());
		// Ids are joined in list order, as "[name, colour]", so the assertions check order as well
		// as membership.
		return ids.toString();
	}

	private static GraphicObjects get(EditorView ed, String id) {
		for (Object o : objects(ed))
			if (((GraphicObjects) o).getUniqueId().equals(id))
				return (GraphicObjects) o;
		return null;
	}

	private static boolean saveEnabled(EditorView ed) {
		// Takes the toolbar's component at index 2 as Save, so this depends on the toolbar's
		// order.
		return ed.toolBar.getComponent(2).isEnabled();
	}

	/** A mouse event on the canvas at a point of the label, in mm (the canvas keeps a 20 px margin). */
	private static void mouse(EditorView ed, int id, int button, float x, float y) throws Exception {
		Gui.run(() -> {
			float s = ed.zoom.getScale();
			// Released events carry no button-down mask; pressed and dragged events carry the mask
			// of their button.
			int mask = id == MouseEvent.MOUSE_RELEASED ? 0
					: button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
			// Converts mm to canvas pixels: at scale 4, a point at 5 mm becomes round(5 * 4) + 20
			// = 40 px.
			ed.canvas.dispatchEvent(new MouseEvent(ed.canvas, id, 0, mask, Math.round(x * s) + 20, Math.round(y * s) + 20, 1,
					false, button));
		});
	}

	private static void click(EditorView ed, float x, float y) throws Exception {
		mouse(ed, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, x, y);
		mouse(ed, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x, y);
	}

	private static void key(EditorView ed, int code) throws Exception {
		// Only a KEY_RELEASED event is sent, with no modifiers and no key character.
		Gui.run(() -> ed.canvas.dispatchEvent(new KeyEvent(ed.canvas, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	/** Right-clicks the point; the menu that opens, or null. */
	private static JPopupMenu rightClick(EditorView ed, float x, float y) throws Exception {
		// Clears the selection path first, so a menu left open by an earlier click is not mistaken
		// for the one this click opens.
		Gui.run(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		mouse(ed, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, x, y);
		mouse(ed, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, x, y);
		return Gui.edt(() -> {
			MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
			// The first element of the path is the open popup; an empty path means the click
			// opened nothing, and the result is null.
			return path.length == 0 ? null : (JPopupMenu) path[0];
		});
	}

	/** Picks the item of the example group's menu. */
	private static void choose(EditorView ed, String item) throws Exception {
		// The point 31, 3 mm lies on the example's group, "notes", which is the object with a
		// menu.
		JPopupMenu menu = rightClick(ed, 31, 3);
		Gui.run(() -> Gui.find(menu, JMenuItem.class, item).doClick());
	}

	private static Window showing(Class<?> type, Window other) throws Exception {
		// Polls until a showing window of the type appears, skipping other, so that the resize
		// dialog is not taken for its own error dialog.
		return Gui.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && w != other)
					return w;
			return null;
		});
	}

	@Test
	public void toolbarCommandsKeysAndTheirUndo() throws Exception {
		MainFrame f = Gui.start(false);
		// Answering "No" to the new-label question leaves no editor; "Yes" then opens an empty one
		// at the configured label size.
		Gui.Answers a = Gui.answer("No");
		Gui.run(f::editLabelToolbar);
		a.await();
		assertEquals(Utils.getText("labelQestNew"), a.message(0));
		assertNull(f.editorView);
		a = Gui.answer("Yes");
		Gui.run(f::editLabelToolbar);
		a.await();
		assertEquals(0, objects(f.editorView).size());
		assertEquals(f.config.getDimensioneEtichetta().getWidth(), f.editorView.content.getDimensioneEtichetta().getWidth(), 0);

		EditorView ed = openExample(f);
		assertFalse(saveEnabled(ed));
		// Clicking at 5, 5 mm selects "title"; copying leaves Save disabled, and pasting adds the
		// copy at the end of the list under a new id.
		click(ed, 5, 5);
		command(ed, "Copy");
		assertFalse("copying changes nothing", saveEnabled(ed));
		command(ed, "Paste");
		assertTrue(saveEnabled(ed));
		Text copy = (Text) objects(ed).get(5);
		assertNotEquals("the original keeps its id", "title", copy.getUniqueId());
		assertEquals(4, copy.getX(), 0);
		command(ed, "Undo");
		assertTrue(ed.statusLabel.getText().startsWith(Utils.getText("editorToolBar01") + "Undo"));

		// Dragging from 1, 9 to 25, 23 mm selects only "name" and "colour".
		mouse(ed, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1, 9);
		mouse(ed, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 25, 23);
		mouse(ed, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 25, 23);
		assertEquals("[name, colour]", ids(ed, true));
		command(ed, "Cut");
		assertEquals("[title, rule, notes]", ids(ed, false));
		command(ed, "Paste");
		assertEquals("cut fields come back with their ids, so with their list columns", "[title, rule, notes, name, colour]",
				ids(ed, false));
		assertEquals(4, ((Text) get(ed, "name")).getX(), 0);
		// Each pasted object is undone on its own: two undos remove both, and one redo brings back
		// only "name".
		command(ed, "Undo");
		command(ed, "Undo");
		assertEquals("[title, rule, notes]", ids(ed, false));
		command(ed, "Redo");
		assertEquals("[title, rule, notes, name]", ids(ed, false));

		click(ed, 7, 14);
		// Each arrow key moves the selection by 1 mm and is its own undo step: x goes from 4 to 5
		// and y from 12 to 13, and two undos restore both.
		key(ed, KeyEvent.VK_RIGHT);
		key(ed, KeyEvent.VK_DOWN);
		assertEquals(5, ((Text) get(ed, "name")).getX(), 0);
		assertEquals(13, ((Text) get(ed, "name")).getY(), 0);
		command(ed, "Undo");
		assertEquals(12, ((Text) get(ed, "name")).getY(), 0);
		command(ed, "Redo");
		assertEquals("redo moves it again", 13, ((Text) get(ed, "name")).getY(), 0);
		command(ed, "Undo");
		command(ed, "Undo");
		assertEquals(4, ((Text) get(ed, "name")).getX(), 0);
		assertEquals(12, ((Text) get(ed, "name")).getY(), 0);

		click(ed, 7, 14);
		// Delete removes "name", and undo puts it back at the end of the list.
		key(ed, KeyEvent.VK_DELETE);
		assertEquals("[title, rule, notes]", ids(ed, false));
		command(ed, "Undo");
		assertEquals("[title, rule, notes, name]", ids(ed, false));
	}

	@Test
	public void selectInAreaTakesOnlyWhatLiesStrictlyInside() {
		Line inside = new Line(11, 6, 29, 14, Color.BLACK, 0.5f);
		Line left = new Line(10, 8, 15, 8, Color.BLACK, 0.5f);
		Line right = new Line(20, 8, 30, 8, Color.BLACK, 0.5f);
		Line top = new Line(12, 5, 12, 10, Color.BLACK, 0.5f);
		Line bottom = new Line(14, 10, 14, 15, Color.BLACK, 0.5f);
		Line across = new Line(25, 8, 35, 8, Color.BLACK, 0.5f);
		across.setSelected(true);
		ArrayList all = new ArrayList(List.of(inside, left, right, top, bottom, across));
		// The area runs from x 10 to 30 and y 5 to 15. Lines that only touch its edges, or that
		// reach past them, are left out, and "across" loses its earlier selection.
		assertEquals(List.of(inside), EticarExporter.selectInArea(new Rectangle2D.Float(10, 5, 20, 10), all));
		assertTrue(inside.isSelected());
		for (Line l : List.of(left, right, top, bottom, across))
			assertFalse(l.isSelected());
		// An empty list gives null, not an empty result.
		assertNull(EticarExporter.selectInArea(new Rectangle2D.Float(10, 5, 20, 10), new ArrayList()));
	}

	@Test
	public void theGroupsMenuResizesAlignsHidesAndUngroups() throws Exception {
		EditorView ed = openExample(Gui.start(false));
		// Clicking on a plain text opens no menu; the group's menu has six entries.
		assertNull("only a group has a menu", rightClick(ed, 5, 5));
		JPopupMenu menu = rightClick(ed, 31, 3);
		assertEquals(6, menu.getComponentCount());
		Gui.run(() -> menu.setVisible(false));
		GraphicObjectsGroup g = (GraphicObjectsGroup) get(ed, "notes");

		// From another thread, plays the user in the resize dialog while choose opens it. The text
		// "3O" is rejected, and its error message is returned; "30" is then accepted.
		FutureTask<String> user = new FutureTask<>(() -> {
			Window resize = showing(ResizeDialog.class, null);
			JTextField width = Gui.find(resize, JTextField.class, null);
			JButton ok = Gui.find(resize, JButton.class, "OK");
			SwingUtilities.invokeAndWait(() -> width.setText("3O"));
			SwingUtilities.invokeLater(ok::doClick);
			Window error = showing(Dialog.class, resize);
			String message = String.valueOf(Gui.find(error, JOptionPane.class, null).getMessage());
			SwingUtilities.invokeAndWait(Gui.find(error, JButton.class, "OK")::doClick);
			SwingUtilities.invokeAndWait(() -> width.setText("30"));
			SwingUtilities.invokeLater(ok::doClick);
			return message;
		});
		new Thread(user).start();
		// Save is off before the resize and on after it.
		assertFalse(saveEnabled(ed));
		choose(ed, Utils.getText("contextMenuResize"));
		assertEquals(Utils.getText("labelDimNoNumError"), user.get(20, TimeUnit.SECONDS));
		assertEquals(30, g.resizeData.getWidth(), 0);
		assertEquals(7, g.resizeData.getHeight(), 0);
		assertTrue("a change from the menu enables Save", saveEnabled(ed));

		choose(ed, GraphicObjectsGroup.modeNames[2]);
		for (Object o : g.getObjects())
			assertEquals(60, ((GraphicObjects) o).getObjectDimension().x, 0.01);
		choose(ed, GraphicObjectsGroup.modeNames[1]);
		for (Object o : g.getObjects()) {
			GraphicObjects m = (GraphicObjects) o;
			// After the second mode, the mean of each member's origin x and dimension x is 45.
			assertEquals(45, (m.getOrigin().x + m.getObjectDimension().x) / 2, 0.01);
		}
		choose(ed, Utils.getText("goContMenuHidden"));
		assertFalse(g.getPrintable());

		choose(ed, Utils.getText("contextMenuUnGroup"));
		// Ungrouping replaces "notes" with its members, "fibre" and "care", at the group's place
		// in the list.
		assertEquals("[title, name, colour, rule, fibre, care]", ids(ed, false));
		for (int i = 0; i < 3; i++)
			command(ed, "Undo");
		// After three undos the group is back, keeping the second mode and the hidden state set
		// from the menu.
		assertEquals("[title, name, colour, rule, notes]", ids(ed, false));
		GraphicObjectsGroup back = (GraphicObjectsGroup) get(ed, "notes");
		assertEquals(1, back.mode);
		assertFalse(back.getPrintable());
	}

	@Test
	public void closingAsksToSaveWhileSaveIsEnabled() throws Exception {
		MainFrame f = Gui.start(false);
		EditorView ed = openExample(f);
		// An unchanged editor closes without asking and clears the frame's editorView.
		Gui.run(ed::doDefaultCloseAction);
		assertTrue("nothing changed, nothing asked", ed.isClosed());
		assertNull(f.editorView);

		EditorView changed = openExample(f);
		((GraphicObjectsGroup) get(changed, "notes")).mode = 2;
		click(changed, 5, 5);
		key(changed, KeyEvent.VK_LEFT);
		// Cancel on the save question keeps the editor open.
		Gui.Answers a = Gui.answer("Cancel");
		Gui.run(changed::doDefaultCloseAction);
		a.await();
		assertEquals(Utils.getText("questionSave"), a.message(0));
		assertFalse(changed.isClosed());

		a = Gui.answer("Yes");
		// Answering "Yes" but choosing no file keeps the editor open with Save still enabled.
		Thread noFile = Gui.chooseFile(null);
		Gui.run(changed::doDefaultCloseAction);
		a.await();
		noFile.join();
		assertFalse("no file was chosen, so the editor stays", changed.isClosed());
		assertTrue(saveEnabled(changed));

		File dir = Files.createTempDirectory("labels").toFile();
		a = Gui.answer("Yes");
		// The name "mylabel" is written as "mylabel.xml", which is the file read back below.
		Gui.chooseFile(new File(dir, "mylabel"));
		Gui.run(changed::doDefaultCloseAction);
		a.await();
		assertTrue(changed.isClosed());
		File saved = new File(dir, "mylabel.xml");
		Label label = LabelFileManager.readLabel(saved.getPath());
		assertEquals(1, ((Text) label.getOggettiVettoriali().get(0)).getX(), 0);
		assertEquals(2, ((GraphicObjectsGroup) label.getOggettiVettoriali().get(4)).mode);

		EditorView other = openExample(f);
		Gui.chooseFile(saved);
		// Opening a label file loads it into the editor and makes it the project's label, with
		// Save disabled.
		command(other, "Open");
		assertEquals(1, ((Text) get(other, "title")).getX(), 0);
		assertEquals(other.content, f.project.getEtichetta());
		assertFalse(saveEnabled(other));
		a = Gui.answer("OK");
		Gui.chooseFile(MainFrameTest.EXAMPLE.getAbsoluteFile());
		// The example job file is not a label, so opening it reports noRead and leaves the loaded
		// label as it was.
		command(other, "Open");
		a.await();
		assertTrue(a.message(0).startsWith(Utils.getText("noRead")));
		assertEquals("the label stays", 1, ((Text) get(other, "title")).getX(), 0);
	}
}

package garrelia;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The label editor, an internal frame over the job's label. Its toolbar commands reach it through
 * ToolBarListener, its keys through KeyReleaseAdapter and its closing through FrameClosingAdapter.
 * Every change goes through the UndoManager.
 */
public final class EditorView extends JInternalFrame {
	/** The toolbar commands, in the order ToolBarListener reads them. */
	static final String[] commands = { "Open", "Save", "Print", "Undo", "Redo", "Cut", "Copy", "Paste" };
	/** Margin around the label in the canvas, in pixels. */
	private static final int MARGIN = 20;

	/** Open, a separator, then Save (component 2) and the other commands. */
	final JToolBar toolBar = new JToolBar();
	final JLabel statusLabel = new JLabel(" ");
	Cursor cursor = Cursor.getDefaultCursor();
	final MainFrame frame;
	/** The label being edited. */
	Label content;
	final Zoom zoom = new Zoom();
	final LabelCanvas canvas = new LabelCanvas();
	UndoManager undoManager;
	private final JButton undoButton;
	private final JButton redoButton;
	/** Copies of the objects last cut or copied. */
	private final ArrayList clipboard = new ArrayList();

	public EditorView(MainFrame frame) {
		super(Utils.getText("title"), true, true, true, true);
		this.frame = frame;
		ToolBarListener listener = new ToolBarListener(this);
		JButton[] buttons = new JButton[commands.length];
		for (int i = 0; i < commands.length; i++) {
			buttons[i] = new JButton(commands[i]);
			buttons[i].setActionCommand(commands[i]);
			buttons[i].addActionListener(listener);
			toolBar.add(buttons[i]);
			if (i == 0)
				toolBar.addSeparator();
		}
		buttons[1].setEnabled(false);
		undoButton = buttons[3];
		redoButton = buttons[4];
		setContent(frame.project.getEtichetta());

		MouseHandler mouse = new MouseHandler();
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.addKeyListener(new KeyReleaseAdapter(this, this));
		canvas.setFocusable(true);
		canvas.setBackground(Color.LIGHT_GRAY);

		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(canvas, BorderLayout.CENTER);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new FrameClosingAdapter(this, this));
		setSize(640, 480);
	}

	/** Edits the label, with a new undo history. */
	private void setContent(Label label) {
		content = label;
		undoManager = new UndoManager(label.getOggettiVettoriali(), undoButton, redoButton);
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
	}

	private ArrayList selection() {
		ArrayList selected = new ArrayList();
		for (Object o : content.getOggettiVettoriali())
			if (((GraphicObjects) o).isSelected())
				selected.add(o);
		return selected;
	}

	private void deselectAll() {
		for (Object o : content.getOggettiVettoriali())
			((GraphicObjects) o).setSelected(false);
	}

	/** Marks the label as changed: Save is enabled. */
	private void changed() {
		toolBar.getComponent(2).setEnabled(true);
		canvas.repaint();
	}

	private JFileChooser labelChooser() {
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("xml");
		filter.setDescription(Utils.getText("labelXml"));
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(filter);
		return chooser;
	}

	/** Opens a label file in place of the job's label. */
	boolean openAction() {
		JFileChooser chooser = labelChooser();
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return false;
		try {
			Label label = LabelFileManager.readLabel(chooser.getSelectedFile().getPath());
			frame.project.setEtichetta(label);
			setContent(label);
			toolBar.getComponent(2).setEnabled(false);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, Utils.getText("noRead") + chooser.getSelectedFile(), Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/** Saves the label to a label file; Save is disabled again once it is written. */
	boolean saveAction() {
		JFileChooser chooser = labelChooser();
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return false;
		File file = chooser.getSelectedFile();
		String path = "xml".equals(Utils.getExtension(file)) ? file.getPath() : file.getPath() + ".xml";
		if (LabelFileManager.saveLabel(content, path))
			toolBar.getComponent(2).setEnabled(false);
		else
			JOptionPane.showMessageDialog(this, Utils.getText("labelXmlExportError") + path, Utils.getText("error"),
					JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/** Prints the job's tapes. */
	boolean printAction() {
		frame.printTapeSimple();
		return false;
	}

	boolean undoAction() {
		return undoManager.undo();
	}

	boolean redoAction() {
		return undoManager.redo();
	}

	/** Moves the selection to the clipboard. */
	boolean cutAction() {
		ArrayList selected = selection();
		copyAction();
		for (Object o : selected) {
			undoManager.recordChange((GraphicObjects) o, 1);
			content.getOggettiVettoriali().remove(o);
		}
		return !selected.isEmpty();
	}

	/** Copies the selection to the clipboard. */
	boolean copyAction() {
		ArrayList selected = selection();
		if (!selected.isEmpty()) {
			clipboard.clear();
			for (Object o : selected)
				clipboard.add(((GraphicObjects) o).clone());
		}
		return false;
	}

	/**
	 * Adds copies of the clipboard, 2 mm lower and to the right of the last ones. A copy keeps its
	 * id while no object of the label has it (after a cut), so a variable field keeps its list
	 * column; otherwise it gets a new one.
	 */
	boolean pasteAction() {
		deselectAll();
		for (Object o : clipboard) {
			GraphicObjects copy = (GraphicObjects) ((GraphicObjects) o).clone();
			((GraphicObjects) o).move(2, 2);
			copy.move(2, 2);
			if (objectWithId(copy.getUniqueId()) != null)
				copy.setUniqueId(GraphicObjects.newId());
			copy.setSelected(true);
			content.getOggettiVettoriali().add(copy);
			undoManager.recordChange(copy, 0);
		}
		return !clipboard.isEmpty();
	}

	/** Arrows move the selection by 1 mm, Delete removes it. */
	void handleKey(KeyEvent e) {
		ArrayList selected = selection();
		if (selected.isEmpty())
			return;
		float dx = 0, dy = 0;
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT -> dx = -1;
		case KeyEvent.VK_RIGHT -> dx = 1;
		case KeyEvent.VK_UP -> dy = -1;
		case KeyEvent.VK_DOWN -> dy = 1;
		case KeyEvent.VK_DELETE -> {
			for (Object o : selected) {
				undoManager.recordChange((GraphicObjects) o, 2);
				content.getOggettiVettoriali().remove(o);
			}
			changed();
			return;
		}
		default -> {
			return;
		}
		}
		for (Object o : selected) {
			undoManager.recordPending((GraphicObjects) o);
			((GraphicObjects) o).move(dx, dy);
		}
		undoManager.commitPending();
		changed();
	}

	/** Asks questionSave while the label has unsaved changes, then closes unless the save was not made. */
	void onClosing() {
		if (toolBar.getComponent(2).isEnabled()) {
			int answer = JOptionPane.showConfirmDialog(this, Utils.getText("questionSave"), Utils.getText("question"),
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (answer != JOptionPane.YES_OPTION && answer != JOptionPane.NO_OPTION)
				return;
			if (answer == JOptionPane.YES_OPTION) {
				saveAction();
				if (toolBar.getComponent(2).isEnabled())
					return;
			}
		}
		dispose();
	}

	void onClosed() {
		frame.editorView = null;
		frame.refresh();
	}

	/** The first object of the label with that id, or null. */
	private GraphicObjects objectWithId(String id) {
		for (Object o : content.getOggettiVettoriali())
			if (((GraphicObjects) o).getUniqueId().equals(id))
				return (GraphicObjects) o;
		return null;
	}

	/** The topmost object at the point, or null. */
	private GraphicObjects objectAt(float x, float y) {
		ArrayList list = content.getOggettiVettoriali();
		for (int i = list.size() - 1; i >= 0; i--)
			if (((GraphicObjects) list.get(i)).contains(x, y))
				return (GraphicObjects) list.get(i);
		return null;
	}

	/**
	 * The menu of a group: its modes, ungroup, resize and hidden, served by ContextMenuListener;
	 * each of them changes the label, so Save is enabled.
	 */
	private void showGroupMenu(GraphicObjectsGroup group, int x, int y) {
		JPopupMenu menu = new JPopupMenu();
		ContextMenuListener listener = new ContextMenuListener(group, this);
		ArrayList texts = new ArrayList(java.util.Arrays.asList(GraphicObjectsGroup.modeNames));
		texts.add(Utils.getText("contextMenuUnGroup"));
		texts.add(Utils.getText("contextMenuResize"));
		texts.add(Utils.getText("goContMenuHidden"));
		for (Object text : texts) {
			JMenuItem item = new JMenuItem((String) text);
			item.addActionListener(listener);
			item.addActionListener(e -> changed());
			menu.add(item);
		}
		menu.show(canvas, x, y);
	}

	/** The scale that fits the label into the canvas. */
	final class Zoom {
		float getScale() {
			LabelDimension d = content.getDimensioneEtichetta();
			float sx = (canvas.getWidth() - 2 * MARGIN) / d.getWidth();
			float sy = (canvas.getHeight() - 2 * MARGIN) / d.getHeight();
			return Math.max(0.1f, Math.min(sx, sy));
		}
	}

	/** Draws the label's objects, the selection and the selecting area. */
	final class LabelCanvas extends JPanel {
		Rectangle2D.Float area;

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g.create();
			g2.translate(MARGIN, MARGIN);
			float scale = zoom.getScale();
			g2.scale(scale, scale);
			LabelDimension d = content.getDimensioneEtichetta();
			g2.setColor(Color.WHITE);
			g2.fill(new Rectangle2D.Float(0, 0, d.getWidth(), d.getHeight()));
			for (Object o : content.getOggettiVettoriali()) {
				GraphicObjects go = (GraphicObjects) o;
				go.draw(g2);
				if (go.isSelected()) {
					LabelPoint p = go.getOrigin();
					LabelPoint q = go.getObjectDimension();
					g2.setColor(Color.BLUE);
					g2.setStroke(new BasicStroke(0.2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] { 1, 1 }, 0));
					g2.draw(new Rectangle2D.Float(p.x, p.y, q.x - p.x, q.y - p.y));
				}
			}
			if (area != null) {
				g2.setColor(Color.RED);
				g2.setStroke(new BasicStroke(0.2f));
				g2.draw(area);
			}
			g2.dispose();
		}
	}

	/** Click selects, drag moves the selection or, from empty ground, selects an area. */
	private final class MouseHandler extends MouseAdapter {
		private float startX, startY, lastX, lastY;
		private boolean moving, moved;

		private float mmX(MouseEvent e) {
			return (e.getX() - MARGIN) / zoom.getScale();
		}

		private float mmY(MouseEvent e) {
			return (e.getY() - MARGIN) / zoom.getScale();
		}

		@Override
		public void mousePressed(MouseEvent e) {
			canvas.requestFocusInWindow();
			float x = mmX(e), y = mmY(e);
			GraphicObjects hit = objectAt(x, y);
			if (SwingUtilities.isRightMouseButton(e)) {
				if (hit instanceof GraphicObjectsGroup)
					showGroupMenu((GraphicObjectsGroup) hit, e.getX(), e.getY());
				return;
			}
			if (hit != null && !hit.isSelected()) {
				deselectAll();
				hit.setSelected(true);
			} else if (hit == null) {
				deselectAll();
			}
			moving = hit != null;
			moved = false;
			startX = lastX = x;
			startY = lastY = y;
			canvas.repaint();
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			float x = mmX(e), y = mmY(e);
			if (moving) {
				ArrayList selected = selection();
				for (Object o : selected) {
					if (!moved)
						undoManager.recordPending((GraphicObjects) o);
					((GraphicObjects) o).move(x - lastX, y - lastY);
				}
				moved = true;
				lastX = x;
				lastY = y;
			} else if (!SwingUtilities.isRightMouseButton(e)) {
				canvas.area = new Rectangle2D.Float(Math.min(startX, x), Math.min(startY, y), Math.abs(x - startX),
						Math.abs(y - startY));
			}
			canvas.repaint();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (moved) {
				undoManager.commitPending();
				changed();
			} else if (canvas.area != null) {
				EticarExporter.selectInArea(canvas.area, content.getOggettiVettoriali());
				canvas.area = null;
			}
			moving = moved = false;
			canvas.repaint();
		}
	}
}

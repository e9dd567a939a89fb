package garrelia;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * Objects kept together in a box: the box starts at (x, y) and is resizeData wide and high, and
 * mode says how the members sit in it (one of modeNames: left, centered or right).
 */
public class GraphicObjectsGroup extends GraphicObjects {
	public static final String[] modeNames = (String[]) Utils.getObject("contextMenuVariableFieldAlignments");

	private ArrayList objects = new ArrayList();
	private float x;
	private float y;
	/** Index of modeNames. */
	public int mode;
	/** The size of the group's box, in mm. */
	public LabelDimension resizeData = new LabelDimension();

	public GraphicObjectsGroup() {
	}

	/** A group of the objects, in a box that just holds them. */
	public GraphicObjectsGroup(ArrayList members) {
		objects = members;
		LabelPoint o = new LabelPoint(Float.MAX_VALUE, Float.MAX_VALUE);
		LabelPoint d = new LabelPoint(-Float.MAX_VALUE, -Float.MAX_VALUE);
		for (int i = 0; i < members.size(); i++) {
			GraphicObjects g = (GraphicObjects) members.get(i);
			o.x = Math.min(o.x, g.getOrigin().x);
			o.y = Math.min(o.y, g.getOrigin().y);
			d.x = Math.max(d.x, g.getObjectDimension().x);
			d.y = Math.max(d.y, g.getObjectDimension().y);
		}
		x = o.x;
		y = o.y;
		resizeData = new LabelDimension(d.x - o.x, d.y - o.y);
	}

	/** Places each member across the box as mode says; the members keep their height. */
	public void update() {
		for (int i = 0; i < objects.size(); i++) {
			GraphicObjects g = (GraphicObjects) objects.get(i);
			float left = g.getOrigin().x;
			float width = g.getObjectDimension().x - left;
			float target = x + mode * (resizeData.getWidth() - width) / 2;
			g.move(target - left, 0);
		}
	}

	/** Ungroups: the members take the group's place in the view's label. */
	public void modifica(EditorView view) {
		ArrayList list = view.content.getOggettiVettoriali();
		int at = list.indexOf(this);
		view.undoManager.recordChange(this, 2);
		list.remove(at);
		for (int i = 0; i < objects.size(); i++) {
			GraphicObjects g = (GraphicObjects) objects.get(i);
			list.add(at + i, g);
			view.undoManager.recordChange(g, 3);
		}
	}

	@Override
	public LabelPoint getOrigin() {
		return new LabelPoint(x, y);
	}

	@Override
	public LabelPoint getObjectDimension() {
		return new LabelPoint(x + resizeData.getWidth(), y + resizeData.getHeight());
	}

	@Override
	public void move(float dx, float dy) {
		x += dx;
		y += dy;
		for (int i = 0; i < objects.size(); i++)
			((GraphicObjects) objects.get(i)).move(dx, dy);
	}

	@Override
	public void draw(Graphics2D g) {
		for (int i = 0; i < objects.size(); i++)
			((GraphicObjects) objects.get(i)).draw(g);
	}

	/** A copy whose members and box are copies too. */
	@Override
	public Object clone() {
		GraphicObjectsGroup copy = (GraphicObjectsGroup) super.clone();
		copy.objects = new ArrayList();
		for (int i = 0; i < objects.size(); i++)
			copy.objects.add(((GraphicObjects) objects.get(i)).clone());
		copy.resizeData = new LabelDimension(resizeData.getWidth(), resizeData.getHeight());
		return copy;
	}

	public ArrayList getObjects() {
		return objects;
	}

	public void setObjects(ArrayList objects) {
		this.objects = objects;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}

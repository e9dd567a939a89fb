package garrelia;

import java.awt.Graphics2D;

/**
 * An object drawn on the label. Positions and sizes are in mm; draw paints in mm, so the caller
 * scales the graphics to its own dots. Each object has an id that stays the same in its undo
 * snapshots and, for a variable field, names the list column that fills it.
 */
public abstract class GraphicObjects implements Cloneable {
	private String uniqueId = newId();
	private boolean selected;
	private boolean printable = true;

	/** A fresh id, different from every other. */
	static String newId() {
		return java.util.UUID.randomUUID().toString();
	}

	/** The top-left corner. */
	public abstract LabelPoint getOrigin();

	/** The far corner, opposite the origin. */
	public abstract LabelPoint getObjectDimension();

	public abstract void move(float dx, float dy);

	public abstract void draw(Graphics2D g);

	/** True when the point lies on the object. */
	public boolean contains(float x, float y) {
		LabelPoint o = getOrigin();
		LabelPoint d = getObjectDimension();
		return x >= o.x && x <= d.x && y >= o.y && y <= d.y;
	}

	/** True for a variable field, whose text comes from the list when printing. */
	public boolean isEditable() {
		return false;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean getPrintable() {
		return printable;
	}

	public void setPrintable(boolean printable) {
		this.printable = printable;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}

/*
 * Draws a straight segment on the label and supports hit tests and moves against it. Its box runs
 * from the smaller to the larger coordinate of the two ends. Moving keeps the length and
 * direction, and drawing sets its own colour and stroke on the graphics.
 */
package garrelia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * A straight line from (x1, y1) to (x2, y2), thickness mm wide.
 */
public class Line extends GraphicObjects {
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	private Color color = Color.BLACK;
	private float thickness = 0.5f;

	public Line() {
	}

	public Line(float x1, float y1, float x2, float y2, Color color, float thickness) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.color = color;
		this.thickness = thickness;
	}

	@Override
	public LabelPoint getOrigin() {
		// For ends (10, 2) and (4, 8) this gives (4, 2), and getObjectDimension gives (10, 8).
		return new LabelPoint(Math.min(x1, x2), Math.min(y1, y2));
	}

	@Override
	public LabelPoint getObjectDimension() {
		return new LabelPoint(Math.max(x1, x2), Math.max(y1, y2));
	}

	/** True within half the thickness, and at least 1 mm, of the line. */
	@Override
	public boolean contains(float x, float y) {
		// With the default thickness of 0.5, half is 0.25, so the 1 mm floor applies and a click
		// within 1 mm of the segment hits it.
		return Line2D.ptSegDist(x1, y1, x2, y2, x, y) <= Math.max(thickness / 2, 1);
	}

	@Override
	public void move(float dx, float dy) {
		// Both ends shift by the same amount, so the segment keeps its length and slope.
		x1 += dx;
		x2 += dx;
		y1 += dy;
		y2 += dy;
	}

	@Override
	public void draw(Graphics2D g) {
		g.setColor(color);
		// The stroke width is in user units, so under a graphics scaled to dots per mm it stays
		// thickness mm wide.
		g.setStroke(new BasicStroke(thickness));
		g.draw(new Line2D.Float(x1, y1, x2, y2));
	}

	public float getX1() {
		return x1;
	}

	public void setX1(float x1) {
		this.x1 = x1;
	}

	public float getY1() {
		return y1;
	}

	public void setY1(float y1) {
		this.y1 = y1;
	}

	public float getX2() {
		return x2;
	}

	public void setX2(float x2) {
		this.x2 = x2;
	}

	public float getY2() {
		return y2;
	}

	public void setY2(float y2) {
		this.y2 = y2;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public float getThickness() {
		return thickness;
	}

	public void setThickness(float thickness) {
		this.thickness = thickness;
	}
}

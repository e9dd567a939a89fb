/*
 * Draws one line of label text in mm. font builds the font at size, and shown prefers the list
 * value set through setVariableText over the typed text. getObjectDimension and draw both use
 * shown, so the bounds follow the printed value. x and y are the top-left corner, and draw moves
 * down by the ascent to reach the baseline.
 */
package garrelia;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

/**
 * A line of text; size is the height of its font in mm. As a variable field, its text is replaced
 * by the list's value while printing.
 */
public class Text extends EditableGraphicObject {
	/**
	 * Shared by all instances: identity transform, with antialiasing and fractional metrics on, so
	 * measurements do not depend on any screen.
	 */
	private static final FontRenderContext frc = new FontRenderContext(null, true, true);
	private String text = "";
	private String fontName = Font.SANS_SERIF;
	private int fontStyle = Font.PLAIN;
	private float size = 5;
	private float x;
	private float y;
	private boolean variable;
	private String variableText;

	public Text() {
	}

	public Text(String text, float x, float y, float size) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.size = size;
	}

	private Font font() {
		// Built at size 1, then derived to the float size, because the Font constructor takes only
		// whole sizes; under the label's mm scaling, a size of 5 draws 5 mm tall.
		return new Font(fontName, fontStyle, 1).deriveFont(size);
	}

	private String shown() {
		// Once setVariableText sets a value, that value is shown until it is set back to null.
		return variableText != null ? variableText : text;
	}

	@Override
	public LabelPoint getOrigin() {
		return new LabelPoint(x, y);
	}

	@Override
	public LabelPoint getObjectDimension() {
		// Returns the far corner, not the width and height: x 10, a text 20 mm wide, y 4 and size
		// 5 give (30, 9).
		return new LabelPoint(x + (float) font().getStringBounds(shown(), frc).getWidth(), y + size);
	}

	@Override
	public void move(float dx, float dy) {
		x += dx;
		y += dy;
	}

	@Override
	public void draw(Graphics2D g) {
		Font f = font();
		g.setColor(Color.BLACK);
		g.setFont(f);
		g.drawString(shown(), x, y + f.getLineMetrics(shown(), frc).getAscent());
	}

	@Override
	public boolean isEditable() {
		// Only texts marked variable take list values.
		return variable;
	}

	@Override
	public void setVariableText(String text) {
		variableText = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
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

	public boolean isVariable() {
		return variable;
	}

	public void setVariable(boolean variable) {
		this.variable = variable;
	}
}

package garrelia;

/**
 * A graphic object that can be a variable field: printing from the list sets its text record by
 * record.
 */
public abstract class EditableGraphicObject extends GraphicObjects {
	public abstract void setVariableText(String text);
}

package garrelia;

/**
 * One entry of the UndoManager: a snapshot of an object and what was done to it. Types 0 and 3
 * add the object (undo removes it), 1 and 2 remove it (undo puts it back); any other type changes
 * it in place (undo swaps the snapshot back in).
 */
final class UndoAction {
	final GraphicObjects object;
	final int type;

	UndoAction(GraphicObjects object, int type) {
		this.object = object;
		this.type = type;
	}
}

/*
 * Records edits to a shared list of graphic objects and reverses or replays them, keeping the undo
 * and redo buttons enabled to match the two stacks. Each step is an UndoAction holding a clone
 * that carries the original's unique id and a type code, and undo and redo find the live object by
 * that id. Types 0 and 3 are undone by removing the object, types 1 and 2 by putting the snapshot
 * back, and any other type by swapping the live object for the snapshot. recordPending collects
 * snapshots that only reach the undo stack when commitPending is called.
 */
package garrelia;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Manages undo/redo functionality for graphic objects.
 * Supports undo/redo stacks and deferred change recording.
 */
public final class UndoManager {
    /**
     * The last element is the next step to undo; redoStack mirrors it for steps already undone.
     */
    private ArrayList undoStack = new ArrayList();
    private ArrayList redoStack = new ArrayList();
    private ArrayList objects;
    private Component undoButton;
    private Component redoButton;
    /**
     * Filled by recordPending and emptied only by commitPending; undo and redo never read it.
     */
    private ArrayList pendingStack = new ArrayList();

    public UndoManager(ArrayList objects, Component undoButton, Component redoButton) {
        this.objects = objects;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
    }

    /**
     * Called before undo and redo, so afterwards at most the restored snapshot is left selected.
     */
    private void deselectAll() {
        int size = objects.size();
        for (int i = 0; i < size; i++) {
            GraphicObjects current = (GraphicObjects) objects.get(i);
            current.setSelected(false);
        }
    }

    /**
     * The unique id is copied onto the clone so undo can match the snapshot to the live object;
     * any new change clears the redo history.
     */
    public final void recordChange(GraphicObjects obj, int type) {
        GraphicObjects clone = (GraphicObjects) obj.clone();
        clone.setUniqueId(obj.getUniqueId());
        undoStack.add(new UndoAction(clone, type));
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
        redoStack.clear();
    }

    public final void recordPending(GraphicObjects obj) {
        GraphicObjects clone = (GraphicObjects) obj.clone();
        clone.setUniqueId(obj.getUniqueId());
        // Type 14 is none of 0 to 3, so undo and redo handle these entries with their swap branch.
        pendingStack.add(new UndoAction(clone, 14));
    }

    /**
     * Entries keep their order, so undo reverses a committed batch one entry per call, last
     * recorded first; an empty pending list leaves the stacks and buttons untouched.
     */
    public final void commitPending() {
        if (!pendingStack.isEmpty()) {
            Iterator iterator = pendingStack.iterator();
            while (iterator.hasNext()) {
                undoStack.add(iterator.next());
            }
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
            redoStack.clear();
            pendingStack.clear();
        }
    }

    public final boolean undo() {
        if (undoStack.isEmpty()) {
            return false;
        }
        UndoAction action = (UndoAction) undoStack.remove(undoStack.size() - 1);
        redoStack.add(action);
        redoButton.setEnabled(true);
        deselectAll();

        switch (action.type) {
            // Only the first object with a matching id is removed; if none matches, the list is
            // unchanged but the action still moves to redo.
            case 0, 3 -> {
                int i = 0;
                while (i < objects.size()) {
                    GraphicObjects current = (GraphicObjects) objects.get(i);
                    if (current.getUniqueId().equals(action.object.getUniqueId())) {
                        objects.remove(i);
                        break;
                    }
                    i++;
                }
            }
            case 1, 2 -> {
                action.object.setSelected(false);
                // The contains check keeps the snapshot from being added twice if it is already in
                // the list.
                if (!objects.contains(action.object)) {
                    objects.add(action.object);
                }
            }
            // Other types: the object with the same id is swapped for the stored snapshot at the
            // same index, and the snapshot is selected; the object it replaces is kept for redo.
            default -> {
                int i = 0;
                while (i < objects.size()) {
                    GraphicObjects current = (GraphicObjects) objects.get(i);
                    if (current.getUniqueId().equals(action.object.getUniqueId())) {
                        objects.remove(i);
                        action.object.setSelected(true);
                        objects.add(i, action.object);
                        redoStack.set(redoStack.size() - 1, new UndoAction(current, action.type));
                        break;
                    }
                    i++;
                }
            }
        }

        if (undoStack.isEmpty()) {
            undoButton.setEnabled(false);
        }
        return true;
    }

    public final boolean redo() {
        if (redoStack.isEmpty()) {
            return false;
        }
        deselectAll();
        UndoAction action = (UndoAction) redoStack.remove(redoStack.size() - 1);
        undoStack.add(action);
        undoButton.setEnabled(true);

        switch (action.type) {
            // Each branch is the inverse of the matching branch in undo: objects that undo removed
            // are added back, and those it restored are removed again.
            case 0, 3 -> {
                action.object.setSelected(false);
                if (!objects.contains(action.object)) {
                    objects.add(action.object);
                }
            }
            case 1, 2 -> {
                int i = 0;
                while (i < objects.size()) {
                    GraphicObjects current = (GraphicObjects) objects.get(i);
                    if (current.getUniqueId().equals(action.object.getUniqueId())) {
                        objects.remove(i);
                        break;
                    }
                    i++;
                }
            }
            default -> {
                int i = 0;
                while (i < objects.size()) {
                    GraphicObjects current = (GraphicObjects) objects.get(i);
                    if (current.getUniqueId().equals(action.object.getUniqueId())) {
                        objects.remove(i);
                        action.object.setSelected(false);
                        objects.add(i, action.object);
                        // The top of the undo stack is swapped for the displaced object, so the
                        // next undo can swap it back: if A was edited to A2, undo puts A in and
                        // keeps A2 for redo, and redo puts A2 back and keeps A for undo.
                        undoStack.set(undoStack.size() - 1, new UndoAction(current, action.type));
                        break;
                    }
                    i++;
                }
            }
        }

        if (redoStack.isEmpty()) {
            redoButton.setEnabled(false);
        }
        return true;
    }
}

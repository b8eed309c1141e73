package com.velriro.lxq.manager.exteranal.draggridview;

/**
 * Told of a drag in a CoolDragAndDropGridView: when it starts, where it was dropped, or that it
 * was dropped outside every item.
 */
public interface DragAndDropListener {
    void onDrag(int position, Object item);

    void onDrop(int oldIndex, int newIndex, Object item);

    void onInvalidDrop();
}

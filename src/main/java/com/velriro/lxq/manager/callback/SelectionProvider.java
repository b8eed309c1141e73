/*
 * Contract for choosing labeled items: select or deselect by index, then read the labels, indexes,
 * count and limit.
 */
package com.velriro.lxq.manager.callback;

public interface SelectionProvider<T> {
    public void select(int idx);
    public <T> void selectItem(T item);
    public void deselect(int idx);
    public String[] getLabels();
    public int[] getIndexes();
    public T getSelected();
    public int getCount();
    public int getMaxCount();
}

/*
 * Base handler whose onSelected receives an index and does nothing unless overridden.
 */
package com.velriro.lxq.manager.fragment.destribution.titles;

public abstract class ItemSelectHandler {
    public void onSelected(int index) {
    }
}

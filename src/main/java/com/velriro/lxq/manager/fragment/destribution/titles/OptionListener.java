/*
 * Callback interface that receives a chosen option as a string.
 */
package com.velriro.lxq.manager.fragment.destribution.titles;

public interface OptionListener {
    void onSelect(String content);
}

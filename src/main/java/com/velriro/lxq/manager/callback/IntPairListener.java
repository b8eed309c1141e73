/*
 * Callback that receives two ints, named top and bottom, together.
 */
package com.velriro.lxq.manager.callback;

public interface IntPairListener {

    void onChanged(int top, int bottom);

}

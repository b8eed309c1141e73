/*
 * Callback that receives a single int index through onIndexChanged.
 */
package com.velriro.lxq.manager.callback;

public interface IndexListener {


    void onIndexChanged(int index);

}

/*
 * Callback that receives a selected position as one int.
 */
package com.velriro.lxq.manager.callback;

public interface IntListener {

    void onSelected(int position);


}

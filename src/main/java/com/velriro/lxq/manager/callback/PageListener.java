/*
 * Callback that receives the new page number through onPageChanged.
 */
package com.velriro.lxq.manager.callback;

public interface PageListener<T> {

    void onPageChanged(int pageNo);

}

/*
 * Contract for a view that toggles loading, shows toast text and can be dismissed.
 */
package com.velriro.lxq.manager.callback;

public interface LoadingView {

    void setLoading(boolean loading);

    void showToast(String hint);

    void dismiss();

}

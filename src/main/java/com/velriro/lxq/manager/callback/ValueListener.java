/*
 * Callback that receives an int value, a String value or a cancel.
 */
package com.velriro.lxq.manager.callback;

public interface ValueListener {

    void onIntValue(int value);

    void onStringValue(String value);

    void onCancel();

}

/*
 * Callback through which a support-library Fragment is handed to its implementer.
 */
package com.velriro.lxq.manager.callback;

import android.support.v4.app.Fragment;

public interface FragmentCallback {


    void attachFragment(Fragment fragment);

}

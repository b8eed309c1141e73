/*
 * Callback interface through which a ready Bitmap is handed back to the code that asked for it.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);
}

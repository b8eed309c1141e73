/*
 * Static constants; the external storage path is read once, when the class is first loaded.
 */
package com.velriro.lxq.manager.constants;

import android.os.Environment;

public final class Constants {
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final Double maxWidth = 320d;
    public static final Double maxHeight = 480d;
}

package com.velriro.lxq.manager.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for sharing: the share payload carries images as PNG bytes.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * PNG bytes of the bitmap; null for a null bitmap.
     */
    public static byte[] toBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

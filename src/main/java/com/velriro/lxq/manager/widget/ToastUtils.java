package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. show and showToast are the same call under the two names the screens use.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}

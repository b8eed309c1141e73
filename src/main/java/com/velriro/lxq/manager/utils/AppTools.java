package com.velriro.lxq.manager.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * App-wide view, input and system helpers. Single-constant enum, so tools is the only instance.
 */
public enum AppTools {
    tools;

    private long lastClickTime;

    /** Drops emoji, then applies any extra filters given. */
    public final InputFilter[] InputFilterEdt(InputFilter... extra) {
        InputFilter[] filters = new InputFilter[extra.length + 1];
        filters[0] = new EmojiInputFilter(this);
        System.arraycopy(extra, 0, filters, 1, extra.length);
        return filters;
    }

    /** Drops emoji and limits the text to maxLength characters. */
    public final InputFilter[] InputFilterEdtMaxLength(int maxLength) {
        return new InputFilter[]{new EmojiInputFilter(this), new InputFilter.LengthFilter(maxLength)};
    }

    /** alpha runs from 0 (clear) to 255 (opaque). */
    @SuppressWarnings("deprecation")
    public final void setAplha(ImageView view, int alpha) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setImageAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /** Prices: at most two decimals, and a leading "." becomes "0.". */
    public final void setPricePoint(EditText editText) {
        editText.addTextChangedListener(new PricePointWatcher(2));
    }

    /** Discounts: at most one decimal. */
    public final void setPricePoint_one(EditText editText) {
        editText.addTextChangedListener(new PricePointWatcher(1));
    }

    public final void setHeadPic(String url, ImageView view) {
        ImageLoaderUtil.displayAvatarWithStyle(url, view, false);
    }

    public final void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public final void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public final String getPackageName(Context context) {
        return context.getPackageName();
    }

    public final String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public final void inputEditText(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 200);
    }

    /** Dialer intent for the number; null when there is no number. */
    public final Intent makePhone(String phone) {
        if (CommonUtils.mUtils.isEmptys(phone)) {
            return null;
        }
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
    }

    /** True for a second press within 500 ms of the last one. */
    public final synchronized boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        long gap = time - lastClickTime;
        if (0 < gap && gap < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** Adds a saved picture to the gallery. */
    public final void ContentResolverPhoto(Context context, String fileName, String path) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** Opens a saved picture in the gallery viewer. */
    public final void toPhoto(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        activity.startActivity(intent);
    }

    /** Strike-through, for old prices. */
    public final void setTxtThru(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** Underline, for link-like text. */
    public final void setTxtThru_bottom(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /** The caller registers the receiver for CONNECTIVITY_ACTION. */
    public final BroadcastReceiver registerNetBroadcast(Context context) {
        return new NetStateReceiver();
    }

    /** True when no activity of this app is in the foreground. */
    public final boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}

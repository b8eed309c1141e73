/*
 * Builds the spinner dialog shown while the version check runs and picks its class by API level.
 * Callers get it back as an AlertDialog and decide themselves whether to show it.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;

public final class LoadingDialog extends ProgressDialog {

    public static AlertDialog createLoadingDialog(Context context, CharSequence message) {
        final AlertDialog dialog;

        // Above API 8 a ProgressDialog spinner is used. From API 14 it is the private subclass
        // with theme 3; otherwise it is a plain ProgressDialog with the inverse background forced.
        if (Build.VERSION.SDK_INT > 8) {
            final ProgressDialog progressDialog;

            if (Build.VERSION.SDK_INT >= 14) {
                progressDialog = new LoadingDialog(context);
                dialog = progressDialog;
            } else {
                progressDialog = new ProgressDialog(context);
                dialog = progressDialog;
                progressDialog.setInverseBackgroundForced(true);
            }

            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else {
            if (Build.VERSION.SDK_INT >= 14) {
                dialog = new LegacyAlertDialog(context);
            } else {
                dialog = new LegacyAlertDialog(context, (byte) 0);
            }
            dialog.setInverseBackgroundForced(true);
            // At API 8 and below the message goes into the tv_loading view of the inflated
            // progress_dialog layout.
            View v = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
            ((TextView) v.findViewById(R.id.tv_loading)).setText(message);
            dialog.setView(v);
        }

        return dialog;
    }

    /**
     * Private, so instances come only from createLoadingDialog.
     */
    private LoadingDialog(Context context) {
        super(context, 3);
    }
}

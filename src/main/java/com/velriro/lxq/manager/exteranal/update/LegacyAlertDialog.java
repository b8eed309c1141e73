/*
 * AlertDialog whose first constructor passes theme 3; the second ignores its byte argument and
 * uses the default theme.
 */
package com.velriro.lxq.manager.exteranal.update;

import android.app.AlertDialog;
import android.content.Context;

public final class LegacyAlertDialog extends AlertDialog {

    LegacyAlertDialog(Context context) {
        super(context, 3);
    }

    LegacyAlertDialog(Context context, byte skipCheck) {
        super(context);
    }
}

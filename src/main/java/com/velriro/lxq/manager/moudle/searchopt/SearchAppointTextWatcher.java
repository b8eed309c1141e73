/*
 * Switches the appointment screen between history and results as the search text changes: empty
 * text shows the history, any other text shows results.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchAppointTextWatcher implements TextWatcher {
    final SearchAppointMentActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty is true for null or zero length, so deleting the last character brings
        // the history back.
        if (TextUtils.isEmpty(editable)) activity.showHistory();
        else activity.showResult();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    SearchAppointTextWatcher(SearchAppointMentActivity searchappointmentactivity) {
        activity = searchappointmentactivity;
    }
}

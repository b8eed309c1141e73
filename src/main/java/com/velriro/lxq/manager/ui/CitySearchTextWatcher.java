/*
 * Switches the city screen between search and index modes as the search text changes. Non-empty
 * text shows cityListView, hides letterListView and runs searchCity on each edit. Empty text
 * brings the letter view back. Only afterTextChanged acts.
 */
package com.velriro.lxq.manager.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velriro.lxq.manager.utils.CommonUtils;

final class CitySearchTextWatcher implements TextWatcher {
    final CitySelActivity activity;

    CitySearchTextWatcher(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1,
                                    int i2) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                        int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is used untrimmed here, unlike the editor-action path, which trims it.
        String text = editable.toString();
        if (!CommonUtils.mUtils.isEmptys(text)) {
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.letterListView.setVisibility(View.GONE);
            activity.searchCity(text);
        } else {
            activity.cityListView.setVisibility(View.GONE);
            activity.letterListView.setVisibility(View.VISIBLE);
        }
    }
}

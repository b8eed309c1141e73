/*
 * Switches the fragment between its two lists as the search box text changes. Non-empty text
 * enables the search button and shows the second list in place of the main one. Clearing the box
 * clears the second list's data, restores the main list and disables the button. The shared
 * selection map is never touched, so picks made in either list survive the switch.
 */
package com.velriro.lxq.manager.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final MemberSelectFragment owner;

    SearchTextWatcher(MemberSelectFragment selectFragment) {
        owner = selectFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 文字变化时，监听调用这个方法
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text counts, so typing one character already hides the main list and its
        // empty view.
        if (!TextUtils.isEmpty(s) && s.toString().length() > 0) {
            owner.searchButton.setEnabled(true);
            owner.selectedListView.setVisibility(View.VISIBLE);
            owner.selectedPager.showEmptyIfNeeded();
            owner.memberPager.hide();
            owner.memberListView.setVisibility(View.GONE);
        } else {
            // Clearing the box discards the second list's data and resets its empty view to a
            // blank message, leaving the main list as it was.
            owner.memberListView.setVisibility(View.VISIBLE);
            owner.selectedListView.setVisibility(View.GONE);
            owner.selectedAdapter.clearData(true);
            owner.searchButton.setEnabled(false);
            owner.selectedPager.hide();
            owner.memberPager.showEmptyIfNeeded();
            owner.selectedPager.showMessage("", 0);
        }
    }
}

/*
 * Switches MemberSelectFragment between its member list and its search results as the search text
 * changes. Only afterTextChanged acts.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final MemberSelectFragment owner;

    SearchTextWatcher(MemberSelectFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Non-empty text enables the search button, shows the search list with its empty tip, and
        // hides the main list and its tip. Clearing the text brings back the main list and its
        // empty tip, drops the old search results, disables the button, and blanks the search tip.
        if (!TextUtils.isEmpty(s) && s.toString().length() > 0) {
            owner.searchButton.setEnabled(true);
            owner.searchList.setVisibility(View.VISIBLE);
            owner.searchTips.showEmptyIfNeeded();
            owner.emptyTips.hide();
            owner.listView.setVisibility(View.GONE);
        } else {

            owner.listView.setVisibility(View.VISIBLE);
            owner.searchList.setVisibility(View.GONE);
            owner.searchAdapter.clearData(true);
            owner.searchButton.setEnabled(false);
            owner.searchTips.hide();
            owner.emptyTips.showEmptyIfNeeded();
            owner.searchTips.showMessage("", 0);
        }
    }
}

/*
 * Runs the member search when the keyboard's search action is pressed, then hides the soft
 * keyboard from the search field.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {
    final MemberSelectFragment owner;

    SearchActionListener(MemberSelectFragment owner){
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isEnter = false;
        // Only the search action is consumed. Any other action returns false so the editor handles
        // it as usual, for example moving focus on a next action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.searchMembers();
            InputMethodManager m = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
            isEnter = true;
        }
        return isEnter;
    }
}

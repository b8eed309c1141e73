/*
 * Clears the selected state of the question text view tied to a popup when that popup is
 * dismissed, including after QuestionItemClickListener closes it on a pick.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.widget.PopupWindow;
import android.widget.TextView;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SafeQuestionFragment fragment;
    final TextView anchorView;

    PopupDismissListener2(SafeQuestionFragment fragment, TextView anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void onDismiss() {
        anchorView.setSelected(false);
    }
}

/*
 * Sends the code typed in the account field to PrizeCheckFragment.queryPrize.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.widget.ToastUtils;

final class SearchPrizeClickListener implements View.OnClickListener {
    final PrizeCheckFragment fragment;

    SearchPrizeClickListener(PrizeCheckFragment paramPrizeCheckFragment) {
        fragment = paramPrizeCheckFragment;
    }

    @Override
    public final void onClick(View paramView) {
        String str = fragment.accountEdit.getText().toString();
        // Empty input gets a prompt toast. With no activity bean the click does nothing and shows
        // no message.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.show(fragment.context, "请输入中奖验证码");
        } else if (fragment.bean != null) {
            fragment.queryPrize(str);
        }
    }
}

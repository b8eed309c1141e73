/*
 * After an exchange reply, disables the exchange button, marks the cached winning record as
 * redeemed and sets the prize screen's state text and toast to the redeemed state.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ExchangeResultCallback extends
        SimpleResultCallback {
    final PrizeCheckFragment fragment;

    ExchangeResultCallback(PrizeCheckFragment paramPrizeCheckFragment) {
        fragment = paramPrizeCheckFragment;
    }

    @Override
    public final void onResult(ResultObj paramResultObj, int paramInt) {
        fragment.cashAwardButton.setText("兑换成功");
        fragment.cashAwardButton.setEnabled(false);
        if (fragment.currentBean != null) {
            // This keeps the cached record in step with the disabled button; a null record is
            // skipped, but the screen is still updated.
            fragment.currentBean.setGotit("1");
        }
        fragment.stateText.setText("已兑奖");
        ToastUtils.show(fragment.context, "兑换成功");
    }
}

/*
 * Shows the shop-switch failure toast when ExchangeCallback.onError posts an empty message to
 * handler11.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.lxq.manager.widget.ToastUtils;

final class ExchangeFailHandlerCallback implements Handler.Callback {
    private final ExchangeShopFragment fragment;

    ExchangeFailHandlerCallback(ExchangeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        ToastUtils.showToast(fragment.context, "餐厅切换失败");
        // Under the Handler.Callback contract, returning false leaves the message marked as not
        // handled.
        return false;
    }
}

/*
 * Sends the exchange request for the winning record that the last prize lookup stored in
 * PrizeCheckFragment.currentBean. ExchangeResultCallback handles the reply.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.view.View;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

final class ExchangeClickListener implements View.OnClickListener {
    final PrizeCheckFragment fragment;

    ExchangeClickListener(PrizeCheckFragment paramPrizeCheckFragment) {
        fragment = paramPrizeCheckFragment;
    }

    @Override
    public final void onClick(View paramView) {
        // currentBean stays null until PrizeQueryCallback has shown a record, so a click before
        // any lookup sends nothing.
        if (fragment.currentBean != null) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("winningRecordId", "" + fragment.currentBean.getRecordId()));
            params.add(new OkHttpUtils.Param("playId", "" + fragment.currentBean.getPlayId()));
            // The record id and play id are sent as strings built with "" + to the
            // exchangeRecordNew request.
            fragment.postRequest("exchangeRecordNew", params, fragment.exchangeCallback, this);
        }
    }
}

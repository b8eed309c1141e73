/*
 * Receives the available sale time slots for LimitTimeAddFragment. A non-empty map is passed to
 * addTimeGroups. An empty or missing map shows a toast saying no time slots exist yet. A null
 * result is ignored.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.TimerBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

final class SaleTimeCallback extends SimpleResultCallback {
    private final LimitTimeAddFragment fragment;

    SaleTimeCallback(LimitTimeAddFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int requestCode) {
        if (result != null) {
            LinkedHashMap<String, List<TimerBean>> timeList = result.getSaleTimeList();
            // LinkedHashMap keeps insertion order, so the groups reach addTimeGroups in the order
            // the response built them.
            if (timeList != null && timeList.size() > 0) {
                fragment.addTimeGroups(timeList);
            } else {
                ToastUtils.show(fragment.context, "暂无限时抢购时间段内容，敬请期待");
            }
        }
    }
}

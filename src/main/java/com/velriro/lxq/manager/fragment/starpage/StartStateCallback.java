/*
 * Runs when the updateStartState reply arrives. It shows a success toast without checking result
 * or code, then sets status 1 on every loaded bean whose template id equals the selected bean's
 * and 0 on the rest, so only that template shows as active. It then sets the selected bean itself
 * to 1 and redraws the button.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.StarPageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StartStateCallback extends SimpleResultCallback {
    private final StarPageFragment2 owner;

    StartStateCallback(StarPageFragment2 fragment2) {
        this.owner = fragment2;
    }

    @Override
    public void onResult(ResultObj result, int code) {
        ToastUtils.show(owner.context, "开启成功");

        if (owner.adapter != null) {
            StarPageFragment2.StarPagerAdapter adapter = owner.adapter;
            for (StarPageBean bean : adapter.pages) {
                if (bean.getTemplatId() == adapter.selectedBean.getTemplatId()) {
                    bean.setShopStartStatus("1");
                } else {
                    bean.setShopStartStatus("0");
                }
            }
            StarPageBean bean = owner.adapter.selectedBean;
            bean.setShopStartStatus("1");
            owner.refreshStatus(bean);
        }
    }
}

/*
 * Marks the template on the pager's current page, and the selected bean, as inactive (status 0),
 * then redraws the button in the red confirm state. The toast is shown without checking result or
 * code. A current index outside the page range skips the page update but still updates
 * selectedBean.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.StarPageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StopStateCallback extends SimpleResultCallback {
    private final StarPageFragment2 owner;

    StopStateCallback(StarPageFragment2 fragment2) {
        this.owner = fragment2;
    }

    @Override
    public void onResult(ResultObj result, int code) {
        ToastUtils.show(owner.context, "关闭成功");

        if (owner.adapter != null) {
            StarPageFragment2.StarPagerAdapter adapter = owner.adapter;
            int position = owner.pager.getCurrentItem();
            if (position >= 0 &&
                    position < adapter.getCount()) {
                adapter.pages.get(position).setShopStartStatus("0");
            }

            StarPageBean bean = owner.adapter.selectedBean;
            bean.setShopStartStatus("0");
            owner.refreshStatus(bean);
        }
    }
}

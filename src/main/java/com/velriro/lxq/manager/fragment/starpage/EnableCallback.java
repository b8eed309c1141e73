/*
 * Reacts to a successful enable request by showing a success toast. If the adapter exists, it sets
 * status 1 on the style whose id matches the selected one and 0 on all others, then re-runs
 * selection for the current page.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class EnableCallback extends SimpleResultCallback {

    final IndustryStyleFragment owner;

    EnableCallback(IndustryStyleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(ResultObj result, int requestCode) {
        ToastUtils.show(owner.context, "开启成功");
        if (owner.pagerAdapter != null) {
            // 本地更新状态：将选中的样式设为开启，其余关闭
            for (ShopCustomStyle s : owner.pagerAdapter.styles) {
                if (s.getId() == owner.pagerAdapter.selected.getId()) {
                    s.setStatus(1);
                    // The selected object may differ from the matching list entry, so it is
                    // updated as well.
                    owner.pagerAdapter.selected.setStatus(1);
                } else {
                    s.setStatus(0);
                }
            }
            owner.pagerAdapter.onPageSelected(owner.pager.getCurrentItem());
        }
    }
}

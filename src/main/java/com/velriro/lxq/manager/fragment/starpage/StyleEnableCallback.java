/*
 * After a success toast shown without checking result or code, marks the style whose id matches
 * StyleBrowserFragment's selected style as used and every other loaded style as unused. It then
 * reruns onPageSelected for the pager's current page, so that page is handled again with the new
 * flags.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StyleEnableCallback extends SimpleResultCallback {
    private final StyleBrowserFragment owner;

    StyleEnableCallback(StyleBrowserFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(ResultObj result, int code) {
        ToastUtils.show(owner.context, "开启成功");

        if (owner.pagerAdapter != null) {
            StyleBrowserFragment.StylePagerAdapter adapter = owner.pagerAdapter;
            for (ShopCustomStyle.ListEntity bean : adapter.styles) {
                if (bean.getId() == adapter.selected.getId()) {
                    bean.setIsUsed(1);
                    adapter.selected.setIsUsed(1);
                } else {
                    bean.setIsUsed(0);
                }
            }

            owner.pagerAdapter.onPageSelected(owner.pager.getCurrentItem());
        }
    }
}

/*
 * Applies the getShopStyle reply to BgChangeFragment: stores the style, marks either its preset
 * code or its custom picture as the current choice, and fills the list. A null reply is ignored,
 * and a style with no rows shows a toast and leaves the choice unset.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.view.View;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class StyleLoadCallback extends SimpleResultCallback {
    final BgChangeFragment fragment;

    StyleLoadCallback(BgChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj data, int hashCode) {
        if (data == null) {
            return;
        }
        fragment.customStyle = data.getShopCustomStyle();
        if (fragment.customStyle != null && fragment.customStyle.getList() != null
                && fragment.customStyle.getList().size() > 0) {
            // isDefault 1 selects a preset through picCode; any other value selects the custom
            // picture and shows it with the header check mark.
            if (fragment.customStyle.getIsDefault() == 1) {// 使用默认背景
                fragment.picCode = fragment.customStyle.getPicCode();
            } else {// 使用自定义背景
                fragment.selView.setVisibility(View.VISIBLE);
                fragment.picUrl = fragment.customStyle.getCustomPic();
                fragment.showPic(CommonUtils.mUtils.getLXQ_H5_CUSTOM_STYLE_PIC(fragment.picUrl));
            }
            fragment.adapter.addData(fragment.customStyle.getList(), false);
        } else {
            ToastUtils.show(fragment.context, "暂无数据");
        }
    }
}

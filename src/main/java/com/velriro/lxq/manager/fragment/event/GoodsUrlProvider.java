/*
 * Turns a stored photo name into its full URL for the goods grid adapter, using the shop ID from
 * the fragment's app context.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;

/**
 * 图片 URL 解析器 —— 由图片名称得到完整 URL
 */
final class GoodsUrlProvider implements GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver {

    final ThematicActivityFragment fragment;

    GoodsUrlProvider(ThematicActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String resolve(String name) {
        // The shop ID is appended to an empty string to pass it as text.
        return CommonUtils.mUtils.getLXQ_SJURL(name, fragment.appContext.getShopId() + "");
    }
}

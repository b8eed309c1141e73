/*
 * Handles taps on the preview's hint view. A style with status 1 opens the background-change
 * screen through the fragment; any other status shows the used-style hint as a toast.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 描述： 预览页面点击事件
 */
final class PreviewClickListener implements View.OnClickListener {
    final StylePreviewFragment fragment;

    PreviewClickListener(StylePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.style.getStatus() == 1) {
            fragment.changeBackground(fragment.style);
        } else ToastUtils.show(fragment.context, fragment.context.getString(R.string.h5_used_hint));
    }
}

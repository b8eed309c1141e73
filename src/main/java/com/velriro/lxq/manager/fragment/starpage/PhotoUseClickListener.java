/*
 * Handles a tap on a preview page's hint text. When the page's industry is in use, it opens
 * H5_IndustryActivity with that industry; when the industry is not in use, it shows the
 * h5_used_hint toast instead.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.content.Intent;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.ui.H5_IndustryActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class PhotoUseClickListener implements View.OnClickListener {

    final IndustryPhotoFragment fragment;

    PhotoUseClickListener(IndustryPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This branch is also taken when no industry has arrived yet; that null case ends in the
        // toast asking the user to restart the app.
        if (fragment.industry == null || fragment.industry.getIsUsing() == 1) {
            Industry bean = fragment.industry;
            if (bean != null) {
                String title = bean.getTitle();
                // When the title is empty, a generic template title is used in its place.
                if (CommonUtils.mUtils.isEmptys(title)) {
                    title = "行业模板";
                }
                Intent intent = new Intent(fragment.activity, H5_IndustryActivity.class);
                // The activity receives the title under "string" and the Industry itself under
                // "bean".
                intent.putExtra("string", title);
                intent.putExtra("bean", bean);
                fragment.startActivity(intent);
            } else {
                ToastUtils.show(fragment.context, "数据异常请重新APP");
            }
        } else {
            ToastUtils.show(fragment.context, fragment.context.getString(R.string.h5_used_hint));
        }
    }
}

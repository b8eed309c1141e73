/*
 * Handles a successful reply to the request that switches the shop's industry template. It shows a
 * success toast, then marks only the adapter's selected industry as in use (isUsing 1) and sets
 * every other loaded industry to 0. Finally it restyles the star button to match the selected
 * industry's new state, using the same text and state mapping as the adapter's onPageSelected.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class EnableIndustryCallback extends SimpleResultCallback {

    final IndustryTemplateFragment fragment;

    EnableIndustryCallback(IndustryTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int count) {
        ToastUtils.show(fragment.context, "开启成功");
        if (fragment.pagerAdapter != null) {
            IndustryTemplateFragment.IndustryPagerAdapter pagerAdapter = fragment.pagerAdapter;
            for (Industry industry : pagerAdapter.industries) {
                // Matching is by id, so the list entry with the selected template's id becomes the
                // one in use.
                if (industry.getId() == pagerAdapter.selectedIndustry.getId()) {
                    industry.setIsUsing(1);
                    pagerAdapter.selectedIndustry.setIsUsing(1);
                } else {
                    industry.setIsUsing(0);
                }
            }
            Industry selectedIndustry = fragment.pagerAdapter.selectedIndustry;
            if (selectedIndustry != null) {
                // Button states map as 1 = yellow "in use", 2 = red "confirm", and -1 = gray when
                // nothing is selected.
                if (selectedIndustry.getIsUsing() == 1) {
                    fragment.starButton.setText("正在\n使用");
                    fragment.setButtonState(1);
                } else {
                    fragment.starButton.setText("确认\n使用");
                    fragment.setButtonState(2);
                }
            } else {
                fragment.starButton.setText("确认\n使用");
                fragment.setButtonState(-1);
            }
        }
    }
}

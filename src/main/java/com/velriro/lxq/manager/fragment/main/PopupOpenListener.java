/*
 * Builds and shows the moments filter popup when the title is tapped, provided the shop id is
 * non-negative and the shop status is OK. The popup's three filter buttons go to
 * AllFilterListener, WithMeFilterListener and MyReleaseFilterListener, which swap tabs and close
 * the popup. The window is stored in MomentsFragment.popupWindow so those listeners can reach it.
 */
package com.velriro.lxq.manager.fragment.main;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.shop.manager.R;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.widget.ToastUtils;

final class PopupOpenListener implements View.OnClickListener {
    final MomentsFragment fragment;

    PopupOpenListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int shopId = fragment.appContext.getShopId();
        // Otherwise the default shop name is shown as a toast and no popup is built.
        if (shopId < 0 || fragment.appContext.listener != ShopStatus.OK) {
            ToastUtils.show(fragment.context, fragment.appContext.defaultShopName);
            return;
        }

        MomentsFragment fragment = this.fragment;
        View contentView = fragment.inflater.inflate(R.layout.moment_pop, null);
        View btnFabu = contentView.findViewById(R.id.linlay_fbht);
        Button btnAll = (Button) contentView.findViewById(R.id.btn_all);
        Button btnWithMe = (Button) contentView.findViewById(R.id.btn_withMe);
        Button btnMyRelease = (Button) contentView.findViewById(R.id.tv_meRelease);

        // The button for the active filter is disabled so it can't be chosen again, and the other
        // two are enabled.
        switch (fragment.filter) {
            case MOMENTS_ALL:// 全部
                btnAll.setEnabled(false);
                btnWithMe.setEnabled(true);
                btnMyRelease.setEnabled(true);
                break;
            case MOMENTS_WITH_ME:// 与我相关
                btnWithMe.setEnabled(false);
                btnAll.setEnabled(true);
                btnMyRelease.setEnabled(true);
                break;
            case MOMENTS_ME_RELEASE:// 我发布的
                btnMyRelease.setEnabled(false);
                btnAll.setEnabled(true);
                btnWithMe.setEnabled(true);
                break;
        }

        btnAll.setOnClickListener(new AllFilterListener(fragment));
        btnWithMe.setOnClickListener(new WithMeFilterListener(fragment));
        btnMyRelease.setOnClickListener(new MyReleaseFilterListener(fragment));

        // The window is full width and height, so its backdrop covers the screen below the title
        // bar.
        fragment.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The window is focusable and allows outside touches. It also gets a translucent black
        // background drawable, which PopupWindow needs on older platforms before outside touches
        // will dismiss it.
        fragment.popupWindow.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(0xb0000000);
        fragment.popupWindow.setBackgroundDrawable(drawable);
        fragment.popupWindow.setOutsideTouchable(true);
        fragment.popupWindow.setAnimationStyle(R.style.Popup_Animation_Alpha);
        fragment.popupWindow.update();
        // Drops down directly under titleBar with no offset.
        fragment.popupWindow.showAsDropDown(fragment.titleBar, 0, 0);
        // Both handlers below are attached after the window is shown, and each receives the
        // fragment.
        contentView.setOnTouchListener(new MenuTouchListener(fragment));
        btnFabu.setOnClickListener(new PushTopicClickListener(fragment));
    }
}

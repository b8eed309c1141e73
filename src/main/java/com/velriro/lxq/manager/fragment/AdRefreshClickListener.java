package com.velriro.lxq.manager.fragment;

import android.view.View;

/**
 * 类名：AdRefreshClickListener
 * 描述：广告页点击监听器类
 */
final class AdRefreshClickListener implements View.OnClickListener {

    final AdFragment owner;

    AdRefreshClickListener(AdFragment _adFragment){
        owner = _adFragment;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the ad opens the help centre.
        AdFragment.showHelp(owner);
    }
}

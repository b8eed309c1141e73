/*
 * Fragment for the about screen that inflates its layout and fills in the app name and installed
 * version; it registers no listeners and loads nothing.
 */
package com.velriro.lxq.manager.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.utils.AppTools;

/**
 * 关于我们: the app name and the installed version (SMA/25, opened from the settings screen).
 */
public final class AboutUsFragment extends BaseFragment2 {

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false returns the inflated view without adding it to container, which is used
        // only for layout parameters.
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    /**
     * The version line is the version_name format string with the version name from AppTools as
     * its argument.
     */
    @Override
    public final void initView() {
        ((TextView) rootView.findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) rootView.findViewById(R.id.tv_version)).setText(
                getString(R.string.version_name, AppTools.tools.getVersionName(appContext)));
    }

    /**
     * Nothing on this screen is clickable, so no listeners are set.
     */
    @Override
    public final void initListener() {
    }

    /**
     * All content is set in initView, so there is nothing to load.
     */
    @Override
    public final void initEvent() {
    }
}

/*
 * Shows the entry screen with register, login and novice-help actions. Login adds a
 * LoginInputFragment on top of the container with slide animations and a back-stack entry, so
 * pressing back returns here. A LoginInputReceiver is registered with the local broadcast manager
 * in initEvent and unregistered in onDestroy.
 */
package com.shop.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.ui.NoviceHelpActivity;
import com.velriro.lxq.manager.ui.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

public final class LoginPreviewFragment extends BaseFragment2 implements View.OnClickListener {

    private Button loginButton;
    /**
     * onDestroy sets this to null after unregistering, so a later destroy call skips the
     * unregister.
     */
    private BroadcastReceiver receiver = new LoginInputReceiver(this);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_preview, container, false);
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {
        rootView.findViewById(R.id.btn_reigster).setOnClickListener(this);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_noviceHelp).setOnClickListener(this);

    }

    @Override
    public final void initEvent() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent in this process through LocalBroadcastManager with this action
        // reach the receiver.
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.login.input");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                openLogin();
                break;
            case R.id.btn_reigster:
                Intent intent = new Intent(context, RegisterActivity.class);
                // Type 1 opens the register screen for sign-up; the input fragment passes type 2
                // for a forgotten password.
                intent.putExtra("type", 1);
                startActivity(intent);
                MobclickAgent.onEvent(context, "LoginUI_RegisterClick");
                break;
            case R.id.tv_noviceHelp:
                Intent noviceIntent = new Intent(getActivity(), NoviceHelpActivity.class);
                noviceIntent.putExtra("type", 1);
                startActivity(noviceIntent);
                break;
        }
    }

    final void openLogin() {
        // getActivity() can be null when the fragment is detached, so the inherited activity field
        // is tried next; nothing happens if both are null.
        FragmentActivity fa = getActivity();
        if (fa == null) {
            fa = activity;
        }
        if (fa != null) {
            FragmentTransaction ft = fa.getSupportFragmentManager().beginTransaction();
            // Uses add instead of replace, so this fragment stays underneath. The four animations
            // cover enter, exit, pop-enter and pop-exit, and commitAllowingStateLoss lets the
            // commit go through even after state has been saved.
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out).add(R.id.container, new LoginInputFragment(), LoginInputFragment.class.getName()).addToBackStack
                    (null).commitAllowingStateLoss();
        }
    }
}

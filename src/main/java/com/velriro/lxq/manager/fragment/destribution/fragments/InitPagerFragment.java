/*
 * Shows the distribution start page with a confirm button, whose click calls requestOpen to send
 * the shop id to the open endpoint. OpenResultCallback answers a successful reply with a dialog
 * that targets this fragment, and the dialog's buttons come back through the ISimpleDialogListener
 * methods. The positive button swaps the activity's container to DistributionMsgFragment. The
 * negative button opens the member edit screen and finishes the host activity.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.DestributionMemberEdtActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

public class InitPagerFragment extends BaseFragment2 implements
        ISimpleDialogListener
{
    public TextView titleView, hintView,okHintView;
    protected Button confirmButton;

    public static Fragment newInstance()
    {
        InitPagerFragment fragment = new InitPagerFragment();
        Bundle bundle = new Bundle();
        // An empty argument bundle is attached, and nothing in this fragment reads it.
        fragment.setArguments(bundle);
        return fragment;
    }

    public InitPagerFragment()
    {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.destribution_initpager, container, false);
    }

    @Override
    public void initView()
    {
        confirmButton = (Button) rootView.findViewById(R.id.btn_ok);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        okHintView = (TextView) rootView.findViewById(R.id.tv_okHint);

    }

    @Override
    public void initListener()
    {
        confirmButton.setOnClickListener(new OpenButtonListener(this));
    }

    @Override
    public void initEvent()
    {
    }

    @Override
    public void onPositiveButtonClicked(int requestCode)
    {
        Fragment fragment = DistributionMsgFragment.newInstance();
        // Replaces whatever sits in R.id.container of the host activity, so that activity's layout
        // must contain that id. This is the button labelled skip in OpenResultCallback.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode)
    {
        // This is the button labelled confirm in OpenResultCallback. Finishing the activity means
        // that going back from the member edit screen does not return to this start page.
        openActivity(DestributionMemberEdtActivity.class);
        activity.finish();

    }

    @Override
    public void onNeutralButtonClicked(int requestCode)
    {
    }

    public void requestOpen()
    {
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        // Tagged with this fragment, and the reply is delivered to callback.
        getModel("open", params, callback, this);
    }

    /**
     * Created when the fields are initialised and bound to this fragment, so the dialog it shows
     * can target this fragment.
     */
    SimpleResultCallback callback = new OpenResultCallback(this);

}

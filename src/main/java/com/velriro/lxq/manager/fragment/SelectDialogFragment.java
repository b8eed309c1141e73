/*
 * Selection dialog whose contents come from a SelectionProvider set on the public data field.
 * onCreateView builds a grid RecyclerView sized from the provider and bound through
 * DialogItemAdapter, which also receives this fragment. It adds a close text that dismisses the
 * dialog. onStart moves the window to the bottom of the screen.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.DialogItemAdapter;
import com.velriro.lxq.manager.callback.SelectionProvider;

public final class SelectDialogFragment<T> extends DialogFragment{

    public static String DIALOG_TAG = "dzq";

    /**
     * Must be set before the dialog is shown, because onCreateView reads it without a null check.
     */
    public SelectionProvider<T> data;

    public static <T> SelectDialogFragment<T> newInstance() {
        return new SelectDialogFragment<>();
    }

    /**
     * A null activity is ignored and no dialog appears; the same fixed tag is used for every
     * instance.
     */
    public final void showDialog(FragmentActivity fragmentActivity) {
        //对象非空验证
        if(null != fragmentActivity)
            show(fragmentActivity.getSupportFragmentManager(),DIALOG_TAG);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialogstyle_animation);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_manager_dialog, container, false);
        RecyclerView mRv = (RecyclerView) view.findViewById(R.id.recycler_view);
        int widthPixels = AppContext.getScreenWidth();
        int heightPixels = data.getCount();
        // The provider's getCount result is used directly as the list height in pixels, with the
        // full screen width.
        mRv.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, heightPixels));

        int size = data.getLabels().length;
        // 未指定列数时最多4列
        int count = data.getMaxCount() <= 0 ? size > 4 ? 4 : size : data.getMaxCount();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), count);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(new DialogItemAdapter(getActivity(),data,SelectDialogFragment.this));
        TextView mTextView = (TextView) view.findViewById(R.id.iv_close);
        mTextView.setOnClickListener(new DismissClickListener(SelectDialogFragment.this));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Only gravity changes; width and the other window attributes keep the dialog style's
        // values.
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

}

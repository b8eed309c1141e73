/*
 * Places a loading and empty-state overlay over a list, or inside any container. The overlay holds
 * a message text and a progress wheel. Both constructors inflate it, add it to the container at
 * full size and begin in the loading state. Callers then switch it to a message with showMessage
 * or showEmptyIfNeeded once data arrives, or hide it.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.progressbar.ProgressWheel;

public final class EmptyViewHelper {

    private Context context;

    private View emptyLayout;

    private ListView listView;

    private LayoutInflater inflater;

    private TextView messageText;

    private ProgressWheel progressWheel;

    private View parentView;

    public EmptyViewHelper(ListView listView, Context context) {

        this.listView = listView;
        this.context = context;
        inflater = LayoutInflater.from(context);
        emptyLayout = inflater.inflate(R.layout.empty, null);
        messageText = (TextView) emptyLayout.findViewById(R.id.tv_empty);
        progressWheel = (ProgressWheel) emptyLayout.findViewById(R.id.bar_empty);
        emptyLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) this.listView.getParent()).addView(emptyLayout, lp);
        this.listView.setEmptyView(emptyLayout);
        showLoading();
    }

    public EmptyViewHelper(View parentView, Context context) {
        this.parentView = parentView;
        this.context = context;
        inflater = LayoutInflater.from(context);
        emptyLayout = inflater.inflate(R.layout.empty, null);
        messageText = (TextView) emptyLayout.findViewById(R.id.tv_empty);
        progressWheel = (ProgressWheel) emptyLayout.findViewById(R.id.bar_empty);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) this.parentView).addView(emptyLayout, lp);
        showLoading();
    }


    public final void setMessageColor(int color) {
        messageText.setTextColor(color);
    }


    public final void setMessage(String str) {
        messageText.setText(str);
    }


    public final void hide() {
        emptyLayout.setVisibility(View.GONE);
    }


    public final void hideProgress() {
        progressWheel.setVisibility(View.GONE);
    }


    /**
     * An icon id of 0 or less falls back to the default empty drawable; the progress wheel is
     * hidden in both cases.
     */
    public final void showMessage(String message, int icon) {
        setMessage(message);
        if (icon > 0) {
            setIcon(icon);
        } else {
            setIcon(R.drawable.empty_icon);
        }
        hideProgress();
    }


    private void setIcon(int resId) {
        // Puts the drawable above the text; id 0 clears it.
        messageText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }


    public final void showLoading() {
        messageText.setText("加载数据中......");
        setIcon(0);
        progressWheel.setVisibility(View.VISIBLE);
    }


    public final void setOnEmptyClickListener(View.OnClickListener listener) {
        messageText.setOnClickListener(listener);
    }


    public final void showEmptyIfNeeded() {
        // The list must already have an adapter, since getCount is read without a null check. An
        // empty adapter shows the overlay with the no-data text and the default icon.
        if (listView != null
                && listView.getAdapter().getCount() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            showMessage("暂无数据", 0);
        }
    }
}

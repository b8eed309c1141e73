// A small stand-in written for this project for the MaterialRefreshLayout library (com.cjj), called members only.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around its first child. Dragging down while the child cannot scroll up
 * shows a progress header; released past the header height it starts a refresh (listener a()).
 * With load-more on, dragging up while the child cannot scroll down starts a load-more (listener
 * b()) with a progress footer. Each stays shown until its finish method is called.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final FrameLayout header;
    private final FrameLayout footer;
    private final int triggerDistance;
    private final int touchSlop;
    private View content;
    private n listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadMoreing;
    private boolean overlay;
    private boolean waveShow;
    private int waveColor;
    private float downY;
    private float pull;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = progressPanel(context, Gravity.TOP);
        footer = progressPanel(context, Gravity.BOTTOM);
    }

    private FrameLayout progressPanel(Context context, int gravity) {
        FrameLayout panel = new FrameLayout(context);
        panel.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, gravity));
        return panel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(header);
        addView(footer);
    }

    public void setMaterialRefreshListener(n listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** The header's background colour while it is shown (see setWaveShow). */
    public void setWaveColor(int color) {
        this.waveColor = color;
        updateHeaderColor();
    }

    /** With false the header has no background colour. */
    public void setWaveShow(boolean show) {
        this.waveShow = show;
        updateHeaderColor();
    }

    /** With true the content stays in place and the header is drawn over it; else the content moves down. */
    public void setIsOverLay(boolean overlay) {
        this.overlay = overlay;
    }

    /** Kept for the callers; this stand-in draws a plain progress wheel, with no arrow. */
    public void setShowArrow(boolean showArrow) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadMoreing() {
        return loadMoreing;
    }

    /** Shows the header and starts a refresh, unless one is running. */
    public void autoRefresh() {
        if (refreshing) return;
        setPanel(header, triggerDistance);
        startRefresh();
    }

    public void finishRefresh() {
        refreshing = false;
        setPanel(header, 0);
    }

    public void finishRefreshLoadMore() {
        loadMoreing = false;
        setPanel(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadMoreing) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canScroll(-1)) return true;
                if (dy < -touchSlop && loadMore && !canScroll(1)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loadMoreing) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(-2 * triggerDistance, Math.min(2 * triggerDistance, (ev.getY() - downY) / 2));
                if (pull > 0) setPanel(header, (int) pull);
                else if (loadMore) setPanel(footer, (int) -pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull >= triggerDistance) {
                    setPanel(header, triggerDistance);
                    startRefresh();
                } else if (loadMore && -pull >= triggerDistance) {
                    setPanel(footer, triggerDistance);
                    loadMoreing = true;
                    if (listener != null) listener.b();
                } else {
                    setPanel(header, 0);
                    setPanel(footer, 0);
                }
                pull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        if (listener != null) listener.a();
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    /** Sizes the header or footer; unless overlaid, the content moves with it. */
    private void setPanel(FrameLayout panel, int height) {
        panel.getLayoutParams().height = height;
        panel.requestLayout();
        if (!overlay && content != null) content.setTranslationY(panel == header ? height : -height);
    }

    private void updateHeaderColor() {
        header.setBackgroundColor(waveShow ? waveColor : 0);
    }
}

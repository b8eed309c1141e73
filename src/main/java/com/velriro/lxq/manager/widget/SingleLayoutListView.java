/*
 * Extends ListView with a hidden header that slides in when the first row is pulled down, and a
 * footer that asks for more rows. onTouchEvent tracks a drag that starts at the top of the list,
 * turns a third of the finger's travel into the header's top padding, and moves the header between
 * the pull, release and refreshing states. onScroll records which rows are visible, so that the
 * drag can test for the top and the automatic load-more can test for the bottom. The header and
 * footer states are shared fields that showHeadState and showEndState turn into text, spinners and
 * padding, and the owner ends each run with onRefreshComplete or onLoadMoreComplete.
 */
package com.velriro.lxq.manager.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh at the top and load-more at the bottom. Pulling the first row
 * down past the header's height and releasing calls RefreshListener.refresh; the footer, tapped or
 * (with auto load-more) reached by scrolling, calls LoadMoreListener.loadMore. The owner ends each
 * with onRefreshComplete or onLoadMoreComplete.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    public interface RefreshListener {
        void refresh();
    }

    public interface LoadMoreListener {
        void loadMore();
    }

    /** Header states. */
    private static final int RELEASE_TO_REFRESH = 0;
    private static final int PULL_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    private static final int DONE = 3;
    /** Footer states. */
    static final int END_LOADING = 1;
    private static final int END_DONE = 2;
    /** The header moves a third of the finger's travel. */
    private static final int RATIO = 3;

    final LinearLayout mHeadRootView;
    private final TextView mHeadTipsTextView;
    private final ProgressBar mHeadProgressBar;
    /**
     * The header's natural height in pixels. Its top padding runs from -mHeadHeight, which hides
     * it, to 0, which shows all of it, and a pull of this many pixels after division by RATIO is
     * the point where releasing starts a refresh.
     */
    private final int mHeadHeight;
    private final LinearLayout mEndRootView;
    private final TextView mEndLoadTipsTextView;
    private final ProgressBar mEndProgressBar;

    /**
     * Starting at DONE means the constructor's showHeadState leaves the header at its hidden
     * padding.
     */
    int mHeadState = DONE;
    int mEndState = END_DONE;
    /**
     * Both flags start false, so pulls are ignored and the footer shows nothing until the owner
     * turns them on.
     */
    boolean mCanRefresh;
    boolean mCanLoadMore;
    private boolean mAutoLoadMore;
    private RefreshListener mRefreshListener;
    private LoadMoreListener mLoadMoreListener;
    /**
     * True while a drag that began, or arrived, with the header row first on screen is being
     * measured; mStartY is the y where that measuring began.
     */
    private boolean mRecording;
    private int mStartY;
    /**
     * Adapter positions that include the header and footer, so 0 is the header row and getCount()
     * - 1 is the footer.
     */
    private int mFirstItemIndex;
    private int mLastItemIndex;

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The padding is 12dp in pixels; at density 2 it is 24px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        mHeadRootView = new LinearLayout(context);
        mHeadRootView.setGravity(Gravity.CENTER);
        mHeadProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeadTipsTextView = new TextView(context);
        mHeadTipsTextView.setPadding(pad, pad, pad, pad);
        mHeadRootView.addView(mHeadProgressBar);
        mHeadRootView.addView(mHeadTipsTextView);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the header reports its natural height
        // before any layout pass.
        mHeadRootView.measure(0, 0);
        mHeadHeight = mHeadRootView.getMeasuredHeight();
        // A negative top padding equal to the header's height pushes its content out of sight.
        mHeadRootView.setPadding(0, -mHeadHeight, 0, 0);
        addHeaderView(mHeadRootView, null, false);

        mEndRootView = new LinearLayout(context);
        mEndRootView.setGravity(Gravity.CENTER);
        mEndProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mEndLoadTipsTextView = new TextView(context);
        mEndLoadTipsTextView.setPadding(pad, pad, pad, pad);
        mEndRootView.addView(mEndProgressBar);
        mEndRootView.addView(mEndLoadTipsTextView);
        mEndRootView.setOnClickListener(new LoadMoreClickListener(this));
        addFooterView(mEndRootView, null, false);

        // Brings the header and footer texts and visibility in line with the starting states.
        showHeadState();
        showEndState();
        // ListView keeps a single scroll listener, so a caller that sets its own replaces this
        // one, and onScroll then stops updating the visible positions.
        setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    /**
     * The footer's visibility depends on this flag, so the footer is redrawn at once.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        showEndState();
    }

    /**
     * The footer's prompt depends on this flag, so the footer is redrawn at once.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        showEndState();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The footer's text, where callers may put a message such as why nothing more loads. */
    public TextView getmEndLoadTipsTextView() {
        return mEndLoadTipsTextView;
    }

    /**
     * DONE makes showHeadState animate the padding back to -mHeadHeight.
     */
    public void onRefreshComplete() {
        mHeadState = DONE;
        showHeadState();
    }

    public void onLoadMoreComplete() {
        mEndState = END_DONE;
        showEndState();
    }

    /** Shows the refreshing header and starts a refresh, as if the list had been pulled. */
    public void pull2RefreshManually() {
        // The state is set before showHeadState so that its REFRESHING branch shows the spinner
        // and opens the header; setSelection(0) scrolls the header into view.
        mHeadState = REFRESHING;
        setSelection(0);
        showHeadState();
        onRefresh();
    }

    /**
     * Shows whatever mEndState the caller set; the scroll path sets END_LOADING first, so the
     * spinner shows before the listener runs. Without a listener the footer stays in that state
     * until onLoadMoreComplete.
     */
    void onLoadMore() {
        showEndState();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.loadMore();
        }
    }

    /**
     * Without a listener the header stays in the refreshing state until onRefreshComplete.
     */
    private void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.refresh();
        }
    }

    /**
     * Only REFRESHING and the default branch move the header; the pull and release states leave
     * the padding where the drag put it.
     */
    private void showHeadState() {
        switch (mHeadState) {
            case RELEASE_TO_REFRESH:
                mHeadProgressBar.setVisibility(GONE);
                mHeadTipsTextView.setText("松开刷新");
                break;
            case PULL_TO_REFRESH:
                mHeadProgressBar.setVisibility(GONE);
                mHeadTipsTextView.setText("下拉刷新");
                break;
            case REFRESHING:
                mHeadProgressBar.setVisibility(VISIBLE);
                mHeadTipsTextView.setText("正在刷新...");
                animateHeadPadding(0);
                break;
            default:
                mHeadProgressBar.setVisibility(GONE);
                mHeadTipsTextView.setText("下拉刷新");
                animateHeadPadding(-mHeadHeight);
                break;
        }
    }

    /**
     * Animates the top padding from its current value to the target over 200ms; for example,
     * released at padding 30 in REFRESHING, it runs from 30 to 0, and each frame goes through
     * HeadPaddingUpdateListener.
     */
    private void animateHeadPadding(int to) {
        ValueAnimator animator = ValueAnimator.ofInt(mHeadRootView.getPaddingTop(), to);
        animator.setDuration(200);
        animator.addUpdateListener(new HeadPaddingUpdateListener(this));
        animator.start();
    }

    private void showEndState() {
        // The footer text shows only with load-more on, and the spinner needs END_LOADING as well.
        boolean visible = mCanLoadMore;
        mEndProgressBar.setVisibility(visible && mEndState == END_LOADING ? VISIBLE : GONE);
        mEndLoadTipsTextView.setVisibility(visible ? VISIBLE : GONE);
        // The text is set even while hidden, so it is already right when the footer becomes
        // visible.
        if (mEndState == END_LOADING) {
            mEndLoadTipsTextView.setText("加载中...");
        } else {
            mEndLoadTipsTextView.setText(mAutoLoadMore ? "更多" : "点击加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With refresh off, touches behave as in a plain ListView.
        if (!mCanRefresh) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mFirstItemIndex == 0) {
                    mRecording = true;
                    mStartY = y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began further down the list starts measuring once the list reaches
                // the top, taking the current y as its start, so the header opens from zero.
                if (!mRecording && mFirstItemIndex == 0) {
                    mRecording = true;
                    mStartY = y;
                }
                // No pulling while a refresh or a load-more is running.
                if (mRecording && mHeadState != REFRESHING && mEndState != END_LOADING) {
                    // Example: with the finger 150px below the start, the offset is 150 / 3 = 50;
                    // with mHeadHeight 48 that gives RELEASE_TO_REFRESH and a top padding of 2.
                    int offset = (y - mStartY) / RATIO;
                    // Moving back above the start hides the header at once, without animation, and
                    // the break skips setSelection so the list scrolls normally.
                    if (offset <= 0) {
                        mHeadState = DONE;
                        mHeadRootView.setPadding(0, -mHeadHeight, 0, 0);
                        break;
                    }
                    int state = offset >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    // The text and spinner change only when the state crosses the threshold, not
                    // on every move.
                    if (state != mHeadState) {
                        mHeadState = state;
                        mHeadProgressBar.setVisibility(GONE);
                        mHeadTipsTextView.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                    }
                    // Keeps the header pinned at the top while its padding grows.
                    setSelection(0);
                    mHeadRootView.setPadding(0, offset - mHeadHeight, 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP. A release past the threshold starts a refresh, a
                // short pull closes the header, and DONE or REFRESHING stay as they are.
                if (mHeadState == RELEASE_TO_REFRESH) {
                    mHeadState = REFRESHING;
                    showHeadState();
                    onRefresh();
                } else if (mHeadState == PULL_TO_REFRESH) {
                    mHeadState = DONE;
                    showHeadState();
                }
                // The next drag has to qualify again at the top.
                mRecording = false;
                break;
        }
        // The event always reaches ListView too, so scrolling and clicks still work during a pull.
        return super.onTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstItemIndex = firstVisibleItem;
        // Example: with first position 10 and 3 rows visible, the last visible position is 12.
        mLastItemIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reaching the footer starts a load when load-more is automatic and nothing else is running.
        if (mCanLoadMore && mAutoLoadMore && scrollState == SCROLL_STATE_IDLE
                && mLastItemIndex == getCount() - 1 && mEndState != END_LOADING && mHeadState != REFRESHING) {
            // Setting END_LOADING before onLoadMore makes the footer show its spinner, and it
            // blocks a second idle at the bottom from starting another load.
            mEndState = END_LOADING;
            onLoadMore();
        }
    }
}

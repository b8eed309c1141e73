/*
 * Shows text cut to five lines under a tap label that folds or unfolds it, and keeps the fold
 * state of each list position in a SparseBooleanArray owned by the caller. setText and onClick
 * only record the state and raise the relayout flag. onMeasure then does the work: it measures the
 * full text once to learn its line count, and then either keeps the label hidden or applies the
 * line limit, shows the label and measures again. Each toggle is written back to the same array,
 * so a recycled row given that array and its position comes back in its saved state.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most five lines while collapsed, with a toggle below it to expand or
 * collapse. The toggle appears only when the text is longer. In a list the collapsed state of each
 * position is kept in the array given to setText (missing means collapsed).
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 5;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean collapsed = true;
    private boolean relayout;
    /**
     * setText reads this array without a null check, so callers must pass one; onClick checks for
     * null because a click could come before setText.
     */
    private SparseBooleanArray collapsedStates;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setTextColor(0xFF4A6FA5);
        toggleView.setOnClickListener(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStates, int position) {
        this.collapsedStates = collapsedStates;
        this.position = position;
        // Positions with no entry default to collapsed.
        collapsed = collapsedStates.get(position, true);
        // The expand label shows while collapsed and the collapse label shows while expanded;
        // onClick sets the same pair.
        toggleView.setText(collapsed ? "全文" : "收起");
        relayout = true;
        contentView.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        toggleView.setText(collapsed ? "全文" : "收起");
        if (collapsedStates != null) {
            collapsedStates.put(position, collapsed);
        }
        relayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without the flag an ordinary measure skips the line check, so the line count is only
        // rechecked after setText or a toggle.
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(GONE);
        // The limit is lifted first so getLineCount reports the text's full length and not the
        // clipped count left by an earlier collapse.
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of five lines or fewer keeps the label hidden and the first measure stands, e.g.
        // three lines shows no toggle whatever the stored state.
        if (contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            contentView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggleView.setVisibility(VISIBLE);
        // A second pass is needed because the line limit and the label's visibility changed after
        // the first measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

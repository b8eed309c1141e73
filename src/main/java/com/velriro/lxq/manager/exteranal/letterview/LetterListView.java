package com.velriro.lxq.manager.exteranal.letterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velriro.lxq.manager.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A list grouped by initial letter. On the right a bar lists the groups; touching a letter jumps
 * to the first row of its group and shows the letter large in the middle. At the top the group
 * of the first visible row stays pinned, pushed up by the next group's letter row.
 */
public class LetterListView extends FrameLayout implements AbsListView.OnScrollListener {

    /** Tapping a row; position counts the list's header rows too. */
    public interface LetterSelectListener {
        void onLetterSelected(int position);
    }

    private final MyListView listView;
    private final LetterBar letterBar;
    private final TextView overlay;
    private final TextView pinned;
    /** The group key of each row, in row order. */
    private List<String> sections = new ArrayList<String>();
    /** Id of the view in a row that shows its group letter when the row starts a group. */
    private int alphaId;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new MyListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pinned = new TextView(context);
        pinned.setBackgroundColor(0xFFEEEEEE);
        pinned.setTextColor(Color.GRAY);
        pinned.setPadding(DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 4), 0,
                DensityUtils.dpToPx(context, 4));
        pinned.setVisibility(GONE);
        listView.setOnScrollListener(this);
        addView(pinned, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        letterBar = new LetterBar(context);
        addView(letterBar, new LayoutParams(DensityUtils.dpToPx(context, 24), LayoutParams.MATCH_PARENT,
                Gravity.RIGHT));

        int size = DensityUtils.dpToPx(context, 80);
        overlay = new TextView(context);
        overlay.setBackgroundColor(0x99000000);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(36);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Sets the group key of every row (in row order) and the ids of the group letter view in the
     * rows and of the letter shown in the middle.
     */
    public void setLetter(int alphaId, int overlayId, ArrayList<String> sections) {
        this.alphaId = alphaId;
        overlay.setId(overlayId);
        this.sections = sections;
        letterBar.letters = new ArrayList<String>(new LinkedHashSet<String>(sections));
        letterBar.invalidate();
    }

    public MyListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(final LetterSelectListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onLetterSelected(position);
            }
        });
    }

    /** Jumps to the first row of the group and shows its letter in the middle. */
    void selectLetter(String letter) {
        int index = sections.indexOf(letter);
        if (index >= 0) {
            listView.setSelection(index + listView.getHeaderViewsCount());
        }
        overlay.setText(letter);
        overlay.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int index = firstVisibleItem - listView.getHeaderViewsCount();
        int rows = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (index < 0 || index >= rows || index >= sections.size()) {
            pinned.setVisibility(GONE);
            return;
        }
        pinned.setText(sections.get(index));
        pinned.setVisibility(VISIBLE);
        // The next row starts a group when its letter view shows: the pinned letter moves up with it.
        View next = view.getChildAt(1);
        View nextAlpha = next == null ? null : next.findViewById(alphaId);
        int offset = 0;
        if (nextAlpha != null && nextAlpha.getVisibility() == VISIBLE) {
            offset = Math.min(0, next.getTop() - pinned.getHeight());
        }
        pinned.setTranslationY(offset);
    }

    /** The column of group letters; a touch selects the letter under the finger. */
    private final class LetterBar extends View {
        List<String> letters = new ArrayList<String>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int touched = -1;

        LetterBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(DensityUtils.dpToPx(context, 12));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (letters.isEmpty()) {
                return;
            }
            float slot = (float) getHeight() / letters.size();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touched = -1;
                overlay.setVisibility(GONE);
                return true;
            }
            int index = (int) (event.getY() / getHeight() * letters.size());
            index = Math.max(0, Math.min(letters.size() - 1, index));
            if (index != touched) {
                touched = index;
                selectLetter(letters.get(index));
            }
            return true;
        }
    }
}

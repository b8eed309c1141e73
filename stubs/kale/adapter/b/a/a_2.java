// A small stand-in written for this project for the kale CommonAdapter library (kale.adapter), called members only;
// the class keeps the short names its callers use.
package kale.adapter.b.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Reports a tap on a RecyclerView row to an AdapterView.OnItemClickListener (with a null parent),
 * giving the row view, its adapter position and item id. Touches still reach the rows.
 */
public class a_2 implements RecyclerView.OnItemTouchListener {
    private final AdapterView.OnItemClickListener listener;
    private final GestureDetector tapDetector;

    public a_2(Context context, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (tapDetector.onTouchEvent(e) && child != null) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(null, child, position, rv.getChildItemId(child));
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

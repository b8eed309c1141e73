/*
 * Binds each stored appointment search keyword to a text row of the history list, giving the final
 * row the highlight colour and keeping the keyword rows gray. It reads the row count through the
 * activity's adapter field, so that field must be set before any row is drawn.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.SearchAppointMentHistory;
import com.velriro.lxq.manager.utils.ViewHolder;

final class SearchAppointHistoryAdapter extends AbsCommonAdapter {

    final SearchAppointMentActivity activity;

    @Override
    public final void convert(ViewHolder viewholder, Object obj, int i) {
        SearchAppointMentHistory searchappointmenthistory = (SearchAppointMentHistory) obj;
        // The row's TextView is looked up by R.id.tv_item, and every row, the last included, shows
        // getTxt of its item.
        TextView textview = (TextView) viewholder.getView(R.id.tv_item, null);
        // the last row is the "clear history" entry: centered (17), others left/center-vertical (19)
        if (i == activity.adapter.getCount() - 1) {
            textview.setGravity(17);
            textview.setTextColor(mContext.getResources().getColor(R.color.bar_color_bg));
        } else {
            textview.setGravity(19);
            textview.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        textview.setText(searchappointmenthistory.getTxt());
    }

    SearchAppointHistoryAdapter(SearchAppointMentActivity searchappointmentactivity, Context context) {
        // Each row is inflated from lay_histtory_textview_item.
        super(context, R.layout.lay_histtory_textview_item);
        activity = searchappointmentactivity;
    }
}

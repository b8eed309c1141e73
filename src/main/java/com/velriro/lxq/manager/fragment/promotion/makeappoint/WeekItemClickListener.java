/*
 * Flips the selection of the tapped weekday on its WeekBean, so several days can be chosen despite
 * the single-choice row layout.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velriro.lxq.manager.bean.WeekBean;

final class WeekItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentDetailFragment fragment;
    final ListView listView;
    WeekItemClickListener(final AppointmentDetailFragment fragment2, final ListView listView2) {
        fragment = fragment2;
        listView = listView2;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final WeekBean data = (WeekBean) listView.getAdapter().getItem(position);
        // Changes the shared object itself, then redraws every row so the check marks follow the
        // new state.
        data.setSelect(!data.isSelect());
        ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
    }
}

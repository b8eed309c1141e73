/*
 * Draws each weekday entry as a styled check row whose check mark mirrors WeekBean.isSelect.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.WeekBean;

import java.util.List;

final class WeekAdapter extends ArrayAdapter<WeekBean> {
    final AppointmentDetailFragment fragment;

    WeekAdapter(final AppointmentDetailFragment fragment2, final Context context, final List objects) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, objects);
        fragment = fragment2;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // Inflates a fresh row for every position and ignores convertView; uses the fragment's
        // inflater, which addItemRow assigns when it is null.
        final CheckedTextView view = (CheckedTextView) fragment.inflater.inflate(android.R.layout
                .simple_list_item_single_choice, parent, false);
        view.setCheckMarkDrawable(R.drawable.cbox_photo_edt_sel);
        view.setSingleLine(true);
        // Non-clickable so taps reach the ListView's item click listener, which toggles the entry.
        view.setClickable(false);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(fragment.resources.getColor(R.color.black));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final WeekBean data = getItem(position);
        if (data != null) {
            view.setText(data.getName());
        }
        view.setChecked(data.isSelect());
        return view;
    }
}

/*
 * Adapter for plain city list rows, using the same platform single-text layout as the grid adapter
 * but without a fixed cell size or padding. convert sets 14sp black text, the selector background
 * and the city name.
 */
package com.velriro.lxq.manager.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CityListAdapter extends AbsCommonAdapter {
    final CitySelActivity activity;

    CityListAdapter(CitySelActivity activity, Context context) {
        super(context, android.R.layout.simple_list_item_1);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object object, int position) {
        CityBean bean = (CityBean) object;
        // Null is passed for the layout params here, where the grid adapter passes a fixed cell
        // size.
        TextView text1 = (TextView) holder.getView(android.R.id.text1, null);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text1.setTextColor(activity.resources.getColor(R.color.black));
        text1.setBackgroundResource(R.drawable.list_item_sel);
        text1.setText(bean.getCityname());
    }
}

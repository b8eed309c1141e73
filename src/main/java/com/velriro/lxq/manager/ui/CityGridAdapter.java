/*
 * Adapter for city cells in a grid. Each row reuses the platform single-text layout. convert
 * styles that text view with the fixed width, height and padding given at construction, the
 * activity's black colour and the selector background. The activity supplies resources, the
 * ViewHolder supplies the reused view, and each CityBean supplies only its city name.
 */
package com.velriro.lxq.manager.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CityGridAdapter extends AbsCommonAdapter {
    final CitySelActivity activity;
    final int itemWidth;
    final int itemHeight;
    final int paddingHorizontal;
    final int paddingVertical;

    CityGridAdapter(CitySelActivity activity, Context context, int itemWidth,
                    int itemHeight, int paddingHorizontal, int paddingVertical) {
        super(context, android.R.layout.simple_list_item_1);
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
    }

    @Override
    public final void convert(ViewHolder holder, Object object,
                              int position) {
        CityBean bean = (CityBean) object;
        // The layout params give every cell the same width and height, so the reused text view is
        // sized as a grid cell rather than a list row.
        TextView text1 = (TextView) holder.getView(android.R.id.text1,
                new AbsListView.LayoutParams(itemWidth,
                        itemHeight));
        text1.setGravity(17);
        // Horizontal padding is the same on both sides, and vertical padding the same top and
        // bottom.
        text1.setPadding(paddingHorizontal,
                paddingVertical, paddingHorizontal,
                paddingVertical);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text1.setTextColor(activity.resources.getColor(R.color.black));
        text1.setBackgroundResource(R.drawable.list_item_sel);
        text1.setText(bean.getCityname());
    }
}

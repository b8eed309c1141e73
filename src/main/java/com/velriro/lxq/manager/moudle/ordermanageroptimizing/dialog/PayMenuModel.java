/*
 * Fixed two-entry menu model for an order. Labels, icons and height never change; select reports
 * the index stored by deselect together with the chosen index.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class PayMenuModel implements SelectionProvider {

    private OrderGoodsBean order;
    private String[] labels = null;
    private int[] icons = null;
    /**
     * Stays -1 until deselect is called, and that -1 is what select passes on.
     */
    private int selectedIndex = -1;
    private Context context;
    private IntPairListener listener;

    @Override
    public final Object getSelected() {
        return order;
    }

    public PayMenuModel(Context context, IntPairListener intPairListener) {
        // Labels and icons line up by index, two of each.
        labels = new String[]{"确认收款", "收款"};
        icons = new int[]{R.drawable.ic_dialog_confirmpay, R.drawable.ic_dialog_pay};
        this.context = context;
        listener = intPairListener;
    }

    @Override
    public final String[] getLabels() {
        return labels;
    }

    @Override
    public final int[] getIndexes() {
        return icons;
    }

    @Override
    public final void select(int index) {
        // For example, after deselect(4), select(1) calls onChanged(4, 1).
        listener.onChanged(selectedIndex, index);
    }

    @Override
    public final void deselect(int index) {
        this.selectedIndex = index;
    }

    @Override
    public final void selectItem(Object order) {
        this.order = (OrderGoodsBean) order;
    }

    @Override
    public final int getCount() {
        // Always 100dp converted to pixels for the current display density.
        return DensityUtils.dpToPx(context, 100);
    }

    @Override
    public final int getMaxCount() {
        return 3;
    }
}

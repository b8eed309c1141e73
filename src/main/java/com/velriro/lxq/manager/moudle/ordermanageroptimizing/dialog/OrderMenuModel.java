/*
 * Menu model for an order. The type passed to deselect picks between two sets of labels and icons,
 * and also sets the menu height. select reports that type together with the chosen index to the
 * listener.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class OrderMenuModel implements SelectionProvider {

    private OrderGoodsBean order;
    private String[] paidLabels = null;
    private String[] unpaidLabels = null;
    private String[] currentLabels = null;
    private int[] currentIcons = null;
    private int[] paidIcons = null;
    private int[] unpaidIcons = null;
    /**
     * Stays -1 until deselect is called; -1 and every value other than 1 choose the unpaid arrays.
     */
    private int selectedType = -1;
    private Context context;
    private IntPairListener listener;

    @Override
    public final Object getSelected() {
        return order;
    }

    public OrderMenuModel(Context context, IntPairListener intPairListener) {
        // Each label array is parallel to the icon array of the same name: five entries for paid
        // and three for unpaid.
        paidLabels = new String[]{"确认收款", "收款", "取消订单", "联系TA", "打印订单"};
        unpaidLabels = new String[]{"验证订单", "联系TA", "打印订单"};
        paidIcons = new int[]{R.drawable.ic_dialog_confirmpay, R.drawable.ic_dialog_pay, R.drawable.ic_dialog_closelimitime,
                R.drawable.ic_dialog_contact, R.drawable.ic_dialog_printer};
        unpaidIcons = new int[]{R.drawable.ic_dialog_confirmpay, R.drawable.ic_dialog_contact,
                R.drawable.ic_dialog_printer};
        this.context = context;
        listener = intPairListener;
    }

    @Override
    public final String[] getLabels() {
        // For example, after deselect(1) this returns the five paid labels, and after deselect(2)
        // it returns the three unpaid labels.
        if (selectedType == 1)
            currentLabels = paidLabels;
        else
            currentLabels = unpaidLabels;
        return currentLabels;
    }

    @Override
    public final int[] getIndexes() {
        if (selectedType == 1)
            currentIcons = paidIcons;
        else
            currentIcons = unpaidIcons;
        return currentIcons;
    }

    @Override
    public final void select(int index) {
        // Passes the type set by deselect as the first value, so after deselect(1), select(3)
        // calls onChanged(1, 3).
        listener.onChanged(selectedType, index);
    }

    @Override
    public final void deselect(int index) {
        // Despite its name, this method records the type that chooses the arrays and the height.
        this.selectedType = index;
    }

    @Override
    public final void selectItem(Object order) {
        this.order = (OrderGoodsBean) order;
    }

    @Override
    public final int getCount() {
        // The height is converted from dp to pixels: 190dp for type 1 and 100dp for any other
        // type.
        if (selectedType == 1)
            return DensityUtils.dpToPx(context, 190);
        else if (selectedType == 2)
            return DensityUtils.dpToPx(context, 100);
        return DensityUtils.dpToPx(context, 100);
    }

    @Override
    public final int getMaxCount() {
        return 3;
    }
}

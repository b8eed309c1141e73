/*
 * Supplies menu labels and icons for one sale time slot. It returns the three-entry set when
 * status is 1 and the two-entry set otherwise, and keeps the LimitimeBean it acts on. select
 * passes the current status and the chosen index to the IntPairListener. Labels, icons and that
 * callback all read status, which only deselect changes, so deselect has to run before them for a
 * given slot.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class LimitDialogMenu implements SelectionProvider {
    private String[] activeMenuTitles = null;
    private String[] inactiveMenuTitles = null;
    private String[] currentTitles = null;
    private int[] activeMenuIcons = null;
    private int[] inactiveMenuIcons = null;
    private int[] currentIcons = null;
    private Context context;
    private IntPairListener listener;
    /**
     * Starts at -1, so until deselect sets it, the two-entry inactive set is used.
     */
    int status = -1;
    LimitimeBean selectedItem;

    public LimitDialogMenu(Context context, IntPairListener listener) {
        // Titles and icons are parallel arrays of equal length in each set (three and three, two
        // and two), so label i matches icon i. The first entry uses the same icon in both sets.
        activeMenuTitles = new String[]{"结束抢购", "抢购名单", "分享"};
        inactiveMenuTitles = new String[]{"开始抢购", "抢购名单"};
        activeMenuIcons = new int[]{R.drawable.ic_dialog_closelimitime, R.drawable.ic_dialog_rewards, R.drawable.ic_dialog_share};
        inactiveMenuIcons = new int[]{R.drawable.ic_dialog_closelimitime, R.drawable.ic_dialog_rewards};
        this.context = context;
        this.listener = listener;
    }

    @Override
    public String[] getLabels() {
        if (status == 1) {
            currentTitles = activeMenuTitles;
        } else {
            currentTitles = inactiveMenuTitles;
        }
        return currentTitles;
    }

    @Override
    public int[] getIndexes() {
        if (status == 1) {
            currentIcons = activeMenuIcons;
        } else {
            currentIcons = inactiveMenuIcons;
        }
        return currentIcons;
    }

    @Override
    public void select(int index) {
        // The listener gets the pair (status, index); for example, status 1 and index 2 picks the
        // third active entry.
        listener.onChanged(status, index);
    }

    @Override
    public void deselect(int prev) {
        status = prev;
    }

    @Override
    public int getMaxCount() {
        return -1;
    }

    @Override
    public void selectItem(Object obj) {
        // Any object passed in is cast to LimitimeBean, so callers must pass that type or null.
        selectedItem = (LimitimeBean) obj;
    }

    @Override
    public Object getSelected() {
        return selectedItem;
    }

    @Override
    public int getCount() {
        return DensityUtils.dpToPx(context, 100);
    }

}

/*
 * Supplies the item menu for ActivityListFragment by holding the clicked event and a menu type,
 * returning the matching title and icon arrays, and forwarding the chosen index with the type to
 * the IntPairListener. The caller must call deselect and selectItem before the menu is shown,
 * because getLabels, getIndexes, select and getSelected read that state.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class ActivityMenuProvider implements SelectionProvider {
    private int[] offlineIcons = null;
    private String[] offlineTitles = null;
    private int[] onlineIcons = null;
    private String[] onlineTitles = null;
    private String[] selectedTitles = null;
    private int[] selectedIcons = null;
    private Context context;
    private ActivityBean item;
    private IntPairListener listener;
    /**
     * Menu type set through deselect; 1 picks the arrays that start with take down, and any other
     * value picks the ones that start with put up.
     */
    private int type = -1;

    @Override
    public final Object getSelected() {
        return this.item;
    }

    public ActivityMenuProvider(Context context, IntPairListener IntPairListener) {
        // Parallel arrays: the title and icon at the same index describe one menu entry, and that
        // index is what onChanged receives.
        this.offlineTitles = new String[]{"下架", "编辑", "置顶", "二维码", "复制链接", "预览", "分享"};
        this.onlineTitles = new String[]{"上架", "编辑", "二维码", "复制链接", "预览", "分享", "删除"};
        this.offlineIcons = new int[]{R.drawable.ic_dialog_down, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_top, R.drawable.ic_dialog_code, R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview, R.drawable.ic_dialog_share};
        this.onlineIcons = new int[]{R.drawable.ic_dialog_up, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_code, R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview, R.drawable.ic_dialog_share, R.drawable.ic_dialog_delete};
        this.context = context;
        this.listener = IntPairListener;
    }

    @Override
    public final String[] getLabels() {
        if (this.type == 1) {
            this.selectedTitles = this.offlineTitles;
        } else {
            this.selectedTitles = this.onlineTitles;
        }
        return this.selectedTitles;
    }

    @Override
    public final int[] getIndexes() {
        if (this.type == 1) {
            this.selectedIcons = this.offlineIcons;
        } else {
            this.selectedIcons = this.onlineIcons;
        }
        return this.selectedIcons;
    }

    @Override
    public final void select(int i) {
        // Passes the type first and the entry index second, matching onChanged(i, i2).
        this.listener.onChanged(this.type, i);
    }

    @Override
    public final void deselect(int i) {
        this.type = i;
    }

    @Override
    public final void selectItem(Object obj) {
        this.item = (ActivityBean) obj;
    }

    @Override
    public final int getCount() {
        // Returns 190dp converted to pixels for the current display density.
        return DensityUtils.dpToPx(this.context, 190.0f);
    }

    @Override
    public final int getMaxCount() {
        return -1;
    }
}

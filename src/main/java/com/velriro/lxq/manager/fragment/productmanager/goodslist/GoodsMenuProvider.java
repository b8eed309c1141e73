/*
 * Supplies the action menu for one tapped goods item. It holds that item and a mode, returns the
 * titles and icons for the mode, and forwards a chosen index together with the mode to the
 * IntPairListener. Callers set the mode with deselect and the item with selectItem before the menu
 * reads the labels.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class GoodsMenuProvider implements SelectionProvider {
    private Commonbean item;
    private Context context;
    private IntPairListener listener;
    /**
     * -1 until deselect is called. A value of 1 selects the listed-goods menu; any other value
     * selects the unlisted one.
     */
    private int mode;

    private String[] upMenuTitles=null;
    private String[] downMenuTitles=null;
    private String[] currentTitles=null;

    private int[] downMenuIcons=null;
    private int[] upMenuIcons=null;
    private int[] currentIcons=null;

    public GoodsMenuProvider(Context context, IntPairListener listener) {
        mode = -1;
        {
            // Titles and icons are parallel arrays of seven entries each. The listener's onChanged
            // relies on this index order.
            upMenuTitles=new String[]{"下架","编辑", "置顶", "二维码", "复制链接", "预览",
                    "分享"};
            downMenuTitles=new String[]{"上架","编辑","二维码","复制链接", "预览","分享","删除"};
            downMenuIcons=new int[]{R.drawable.ic_dialog_down,R.drawable.ic_dialog_edit, R.drawable.ic_dialog_top, R.drawable.ic_dialog_code,
                    R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview,R.drawable.ic_dialog_share};

            upMenuIcons=new int[]{R.drawable.ic_dialog_up,R.drawable.ic_dialog_edit,R.drawable.ic_dialog_code,
                    R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview,R.drawable.ic_dialog_share,R.drawable.ic_dialog_delete};
        }

        this.context = context;
        this.listener = listener;
    }

    @Override
    public final Object getSelected() {
        return this.item;
    }

    @Override
    public final String[] getLabels() {

        {

            // Mode 1 gets the titles that start with unlist and pin. Every other mode, including
            // the initial -1, gets the titles that start with list and end with delete.
            if(mode==1){
                currentTitles = upMenuTitles;
            }else{
                currentTitles = downMenuTitles;
            }
            return currentTitles;
        }
    }

    @Override
    public final int[] getIndexes() {
        {
            // Mode 1 is paired with downMenuIcons, whose order (down, edit, top, code, link,
            // preview, share) matches upMenuTitles. Other modes get upMenuIcons, which match
            // downMenuTitles.
            if(mode==1){
                currentIcons = downMenuIcons;
            }else{
                currentIcons = upMenuIcons;
            }
            return currentIcons;
        }
    }

    @Override
    public final void select(int index) {
        // The current mode is passed along so the listener reads the index against the same title
        // list the menu showed.
        listener.onChanged(mode, index);
    }

    @Override
    public final void deselect(int mode) {
        // Only records the menu mode. The item click listener passes 1 for listed goods and 2 for
        // the rest.
        this.mode = mode;
    }

    @Override
    public final void selectItem(Object item) {
        this.item = (Commonbean) item;
    }

    @Override
    public final int getCount() {
        // Returns 190dp converted to pixels for the current device.
        return DensityUtils.dpToPx(context, 190.0F);
    }

    @Override
    public final int getMaxCount() {
        return -1;
    }
}

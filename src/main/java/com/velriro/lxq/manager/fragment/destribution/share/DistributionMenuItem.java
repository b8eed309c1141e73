/*
 * Supplies a popup menu with labels, icons and a selected member, choosing among three label and
 * icon sets by mode. Callers set the member with selectItem and the mode with deselect before
 * reading getLabels and getIndexes, and select reports the mode and the chosen index to the
 * listener.
 */
package com.velriro.lxq.manager.fragment.destribution.share;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class DistributionMenuItem implements SelectionProvider {
    public DestributioMemberBean member;
    private String[] defaultTexts = null;
    private String[] stateTwoTexts = null;
    private String[] stateOneTexts = null;
    private String[] currentTexts = null;
    private int[] currentIcons = null;
    private int[] defaultIcons = null;
    private int[] stateOneIcons = null;
    private int[] stateTwoIcons = null;
    /**
     * Modes 1 and 2 each pick their own set; any other value, including the initial -1, uses the
     * four-entry default set.
     */
    public int mode = -1;
    private Context context;
    private IntPairListener listener;

    public DistributionMenuItem(Context context, IntPairListener listener) {
        // Each text array lines up by index with the icon array of the same state, so their
        // lengths must stay equal.
        stateOneTexts = new String[]{"\u7f16\u8f91", "\u9080\u8bf7\u7801", "\u5220\u9664"};
        stateTwoTexts = new String[]{"\u7f16\u8f91", "\u8d44\u4ea7\u660e\u7ec6", "\u89e3\u96c7"};
        defaultTexts = new String[]{"\u7f16\u8f91", "\u8d44\u4ea7\u660e\u7ec6", "\u91cd\u65b0\u96c7\u4f63", "\u5220\u9664"};
        stateOneIcons = new int[]{R.drawable.ic_dialog_edit,
                R.drawable.ic_dialog_code, R.drawable.ic_dialog_delete};
        stateTwoIcons = new int[]{R.drawable.ic_dialog_edit,
                R.drawable.ic_dialog_bill, R.drawable.ic_dialog_cancel};
        defaultIcons = new int[]{R.drawable.ic_dialog_edit,
                R.drawable.ic_dialog_bill, R.drawable.ic_dialog_determine, R.drawable.ic_dialog_delete};
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object getSelected() {
        return member;
    }

    @Override
    public String[] getLabels() {
        if (mode == 1) {
            currentTexts = stateOneTexts;
        } else if (mode == 2) {
            currentTexts = stateTwoTexts;
        } else currentTexts = defaultTexts;
        return currentTexts;
    }

    @Override
    public int[] getIndexes() {
        if (mode == 1) {
            currentIcons = stateOneIcons;
        } else if (mode == 2) {
            currentIcons = stateTwoIcons;
        } else currentIcons = defaultIcons;
        return currentIcons;
    }

    @Override
    public int getMaxCount() {
        // 100 dp converted to pixels for this device.
        return DensityUtils.dpToPx(context, 100.0F);
    }

    @Override
    public int getCount() {
        return -1;
    }

    @Override
    public void select(int which) {
        // Sends the mode along with the index, so mode 2 with index 2 means the third entry of the
        // state-two set.
        listener.onChanged(mode, which);
    }

    @Override
    public void deselect(int mode) {
        // Despite its name, this stores the mode that getLabels and getIndexes read next.
        this.mode = mode;
    }

    @Override
    public void selectItem(Object item) {
        // The cast is unchecked, so an item that is not a DestributioMemberBean throws
        // ClassCastException.
        member = (DestributioMemberBean) item;
    }
}

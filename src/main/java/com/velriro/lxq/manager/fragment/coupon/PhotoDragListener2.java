/*
 * Reorders photoList while a grid cell is dragged and refreshes the adapter, and keeps the add
 * cell from being dragged.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView.DragListener;

/**
 * 拖拽图片监听器
 */
final class PhotoDragListener2 implements DragListener {
    final /* synthetic */ CouponEditFragment owner;

    PhotoDragListener2(CouponEditFragment couponEditFragment) {
        this.owner = couponEditFragment;
    }

    @Override
    public final void onMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // The removal shifts later items, so toPosition indexes the shortened list: moving 0
            // to 2 in [A,B,C,D] gives [B,C,A,D].
            this.owner.photoList.add(toPosition, this.owner.photoList.remove(fromPosition));
            this.owner.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean canDrag(int position) {
        // The add cell returns false, so it always stays where it is.
        return !((PhotoBean) this.owner.photoAdapter.getItem(position)).isAddBtn();
    }
}

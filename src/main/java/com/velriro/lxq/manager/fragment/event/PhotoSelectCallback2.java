/*
 * Handles a photo chosen for deletion, by its index in EventInputFragment's photos list. A local
 * photo is deleted through deletePic by its name, while a server photo has its fotoId queued in
 * deletedIndexes. Entries with no photo name are ignored.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;

final class PhotoSelectCallback2 implements IntListener {
    final EventInputFragment fragment;

    PhotoSelectCallback2(EventInputFragment paramEventInputFragment) {
        this.fragment = paramEventInputFragment;
    }

    @Override
    public final void onSelected(int paramInt) {
        Object localObject = (PhotoBean) this.fragment.photos.get(paramInt);
        if ((localObject != null) && (!CommonUtils.mUtils.isEmptys(((PhotoBean) localObject).getPhotoName()))) {
            if (((PhotoBean) localObject).isLocal())
                this.fragment.deletePic(((PhotoBean) localObject).getPhotoName());
            else {
                // The list is created lazily, so null means no server photo has been queued yet.
                if (this.fragment.deletedIndexes == null) {
                    this.fragment.deletedIndexes = new ArrayList<>();
                }
                this.fragment.deletedIndexes.add(((PhotoBean) localObject).getFotoId());
            }
        }
    }
}

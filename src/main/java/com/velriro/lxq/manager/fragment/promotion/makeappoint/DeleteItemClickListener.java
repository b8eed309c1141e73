/*
 * Removes an item row when its delete icon is tapped, taking the icon's position in
 * itemDeleteViews and removing the container child at that index. For a row loaded from the
 * server, the entity in the icon's tag supplies an id that is appended to deletedIds with a
 * trailing "&&" so the next save can send it.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.View;
import android.widget.ImageView;

import com.velriro.lxq.manager.bean.AppointMentBean;

import java.util.Iterator;

final class DeleteItemClickListener implements View.OnClickListener {

    final AppointmentDetailFragment fragment;

    DeleteItemClickListener(final AppointmentDetailFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(final View v) {
        if (v != null) {
            int index = 0;
            View t;
            // Compares by identity; the count reached is the icon's position, which matches its
            // row's child index while both lists stay aligned.
            for (final Iterator<ImageView> it = fragment.itemDeleteViews.iterator(); it.hasNext(); ) {
                t = it.next();
                if (t == v) {
                    break;
                }
                index++;
            }
            if (index >= 0) {
                if (v.getTag() != null) {
                    if (fragment.deletedIds == null) {
                        fragment.deletedIds = new StringBuilder();
                    }
                    final AppointMentBean.AppointInfoListEntity d = (AppointMentBean.AppointInfoListEntity) v.getTag();
                    if (d != null) {
                        fragment.deletedIds.append(d.getId());
                        fragment.deletedIds.append("&&");
                    }
                }
                fragment.itemDeleteViews.remove(index);
                fragment.itemContainer.removeViewAt(index);
            }
        }

    }

}

/*
 * Counts this album's recent uploads from the local database on a background executor and posts a
 * summary to the fragment's handler24. The handler then updates or hides the upload progress
 * popup. The new UpLoadFileBean in the message only carries three values.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.os.Message;

import com.velriro.lxq.manager.bean.UpLoadFileBean;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Iterator;
import java.util.List;

final class CountUploadTask implements Runnable {
    CountUploadTask(PictureManagerFragment fragment) {
        this.owner = fragment;
    }

    final PictureManagerFragment owner;

    @Override
    public void run() {
        // uploads of this album started within the last 30 minutes
        Selector selector = Selector.from(UpLoadFileBean.class).where("fotoId", "=", "" + owner.cate.getId()).and("data", ">", Long.valueOf(System.currentTimeMillis() - 1800000L));
        try {
            List list = owner.appContext.dbUtils.findAll(selector);
            if (list != null && !list.isEmpty()) {
                Iterator iterator = list.iterator();

                int pendingCount = 0;
                int successCount = 0;
                while (iterator.hasNext()) {
                    UpLoadFileBean item = (UpLoadFileBean) iterator.next();
                    // Rows not yet uploaded count as pending, and of the rest only rows marked
                    // successful count toward progress. For example, 5 rows with 2 pending and 2
                    // succeeded give progress 2 of 5, still uploading.
                    if (item.getIsUpLoad() == 0) {
                        ++pendingCount;
                    } else if (item.isUpLSuccess() == 1) {
                        ++successCount;
                    }
                }

                UpLoadFileBean one = new UpLoadFileBean();
                one.setUpSuccessNum(successCount);
                one.setUpMaxNum(list.size());
                // 1 means nothing is pending, which UploadProgressCallback treats as finished and
                // hides the popup.
                one.setIsUpLoad(pendingCount == 0 ? 1 : 0);
                Message msg = Message.obtain();
                msg.obj = one;
                msg.what = PictureManagerFragment.UPDATE_PROGRESS;
                owner.handler24.sendMessage(msg);
            } else {
                owner.handler24.sendEmptyMessage(PictureManagerFragment.HIDE_POPUP);
            }
        } catch (DbException e) {
            // A database error is only logged, so no message is sent and the popup keeps its last
            // state.
            e.printStackTrace();
        }

    }
}

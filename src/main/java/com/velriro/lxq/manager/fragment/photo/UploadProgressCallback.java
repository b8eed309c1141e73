/*
 * Applies CountUploadTask's counts to the upload popup. While uploads are pending, it sets the
 * progress bar and a styled success-over-total hint and shows the popup. Once nothing is pending,
 * or there are no recent uploads, it hides the popup.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velriro.lxq.manager.bean.UpLoadFileBean;
import com.velriro.lxq.manager.utils.TextStyler;

final class UploadProgressCallback implements Handler.Callback {
    UploadProgressCallback(PictureManagerFragment fragment) {
        this.owner = fragment;
    }

    final PictureManagerFragment owner;

    @Override
    public boolean handleMessage(Message msgs) {
        if (msgs.what == PictureManagerFragment.UPDATE_PROGRESS) {
            UpLoadFileBean totalHint = (UpLoadFileBean) msgs.obj;
            // style holds the total and sps the success count. For example, 2 of 5 gives a bar max
            // of 5, progress of 2, and a hint filled from progressFormat with 2 and 5.
            int style = totalHint.getUpMaxNum();
            int sps = totalHint.getUpSuccessNum();
            boolean hp = totalHint.getIsUpLoad() == 1;
            if (!hp) {
                owner.progressBar.setMax(style);
                owner.progressBar.setProgress(sps);
                String totalHint1 = String.format(owner.progressFormat, new Object[]{Integer.valueOf(sps), Integer.valueOf(style)});
                TextStyler ts = TextStyler.from((CharSequence) totalHint1).markBetween("{}");
                ts.highlightColor = -2621440;
                ts.textColor = -16777216;
                CharSequence str = ts.build();
                owner.uploadHint.setText(str);
                // Only a GONE popup is made visible, so repeated progress messages leave an
                // already visible popup as it is.
                if(owner.uploadPopLayout.getVisibility() == View.GONE) {
                    owner.uploadPopLayout.setVisibility(View.VISIBLE);
                }
            } else {
                owner.uploadPopLayout.setVisibility(View.GONE);
            }
        } else if (msgs.what == PictureManagerFragment.HIDE_POPUP) {
            owner.uploadPopLayout.setVisibility(View.GONE);
        }

        return false;
    }
}

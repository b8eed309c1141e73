/*
 * Shows the share popup from the lay_destribution_share layout and wires its WeChat, QQ, SMS and
 * cancel views to one ShareClickListener. show has to run first, because it stores the context and
 * creates the dialog whose view bindViews fills.
 */
package com.velriro.lxq.manager.fragment.destribution.share;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;

public final class ShareDialog extends SharePopup {
    @Override
    public void show(Context context) {
        this.context = context;
        popupDialog = createPopupDialog(context, R.layout.lay_destribution_share);
        // The views are bound before the dialog is shown, so the click handlers are in place when
        // it appears.
        bindViews(popupDialog.view);
        popupDialog.show();
    }

    @Override
    public void bindViews(View contentView) {
        TextView iv_wechat = (TextView) contentView.findViewById(R.id.iv_wechat);
        TextView iv_qq = (TextView) contentView.findViewById(R.id.iv_qq);
        TextView iv_sms = (TextView) contentView.findViewById(R.id.iv_SMS);
        ShareClickListener listener = new ShareClickListener();
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(listener);
        iv_wechat.setOnClickListener(listener);
        iv_qq.setOnClickListener(listener);
        iv_sms.setOnClickListener(listener);
    }
}

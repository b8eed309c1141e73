/*
 * Binds each school message to a row with a title, content text and an optional cover picture. The
 * picture view receives the LayoutParams computed by SchoolMessageFragment, so every image has the
 * same size. The cover path is turned into a full URL before loading.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.SystemMessageBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class SchoolMessageAdapter extends AbsCommonAdapter<SystemMessageBean> {
    final SchoolMessageFragment fragment;
    final LinearLayout.LayoutParams itemParams;

    SchoolMessageAdapter(SchoolMessageFragment schoolMessageFragment, Context context, LinearLayout.LayoutParams itemParams) {
        super(context, R.layout.message_school_item);
        this.fragment = schoolMessageFragment;
        this.itemParams = itemParams;
    }

    @Override
    public final void convert(ViewHolder helper, SystemMessageBean item, int position) {
        // Only the image view is given itemParams, which applies the fragment's width and
        // half-width height; the text views get null.
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic, itemParams);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title, null);
        TextView tv_desc = (TextView) helper.getView(R.id.tv_desc, null);
        tv_title.setText(item.getTitle());
        tv_desc.setText(item.getContent());
        String coverFoto = item.getCoverFoto();
        // Both branches set visibility, so the picture state depends only on this item's cover.
        // Without a cover, the view is hidden and reset to the default drawable.
        if (!CommonUtils.mUtils.isEmptys(coverFoto)) {
            iv_pic.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_MESSAGE_SCHOOL_PIC(coverFoto), iv_pic);
        } else {
            iv_pic.setVisibility(View.GONE);
            iv_pic.setImageResource(R.drawable.default_big);
        }
    }
}

/*
 * Binds ThematicCategoryFragment's ActivityBean items into the ztevent_add card layout. The
 * picture is loaded into the image view from a URL that CommonUtils builds from the bean's pic
 * value, and the title fills the text view.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ThematicCategoryAdapter extends AbsCommonAdapter {
    final ThematicCategoryFragment fragment;
    /**
     * A single LayoutParams built in the fragment's createAdapter and shared by all cards, so
     * every card image gets the same width and height.
     */
    final RelativeLayout.LayoutParams params;

    ThematicCategoryAdapter(ThematicCategoryFragment paramThematicCategoryFragment, Context paramContext, RelativeLayout.LayoutParams paramLayoutParams) {
        super(paramContext, R.layout.ztevent_add);
        this.fragment = paramThematicCategoryFragment;
        this.params = paramLayoutParams;
    }

    @Override
    public final void convert(ViewHolder paramViewHolder, Object paramObject, int paramInt) {
        ActivityBean localActivityBean = (ActivityBean) paramObject;
        // Passing params here sizes the image view; the title view is fetched without params.
        ImageView localImageView = (ImageView) paramViewHolder.getView(R.id.iv_pic, this.params);
        TextView localTextView = (TextView) paramViewHolder.getView(R.id.tv_title, null);
        paramViewHolder.getView(R.id.btn_add, null);
        ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_ZTHD_URL(localActivityBean.getPic()), localImageView);
        localTextView.setText(localActivityBean.getTitle());
    }
}

/*
 * Binds each shop card row in the card picker the way the template picker does, except that the
 * image comes from the card's own template. Rows read the fragment's itemParams and selectedId at
 * bind time.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class VipCardAdapter2 extends AbsCommonAdapter {
    final VipCardSelectFragment fragment;

    VipCardAdapter2(VipCardSelectFragment f, Context context, AppContext appContext) {
        super(context, R.layout.vip_modle_select_item, appContext);
        fragment = f;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        VipCard card = (VipCard) item;
        ImageView pic = (ImageView) holder.getView(R.id.iv_pic, fragment.itemParams);
        ImageView check = (ImageView) holder.getView(R.id.iv_select, null);
        TextView name = (TextView) holder.getView(R.id.tv_modle_name, null);

        name.setText(card.getName());
        // Each card must carry a non-null template, since the image path is read through it.
        ImageLoaderUtil.displayRounded(CommonUtils.mUtils.getLXQ_VIPCard(card.getCardTemplate().getImage()), pic);
        // Only the row whose id equals selectedId shows the check.
        check.setVisibility(card.getId() == fragment.selectedId ? View.VISIBLE : View.GONE);
    }
}

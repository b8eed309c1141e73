/*
 * Binds each card template row in the template picker: the template name, a rounded card image
 * sized by the fragment's shared itemParams, and a check mark. The adapter keeps no selection of
 * its own and reads the fragment's selectedId each time a row is bound.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CardTemplate;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CardTemplateAdapter extends AbsCommonAdapter {
    final CardTemplateSelectFragment fragment;

    CardTemplateAdapter(CardTemplateSelectFragment f, Context context, AppContext appContext) {
        super(context, R.layout.vip_modle_select_item, appContext);
        fragment = f;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        CardTemplate cardTemplate = (CardTemplate) item;
        ImageView pic = (ImageView) holder.getView(R.id.iv_pic, fragment.itemParams);
        ImageView check = (ImageView) holder.getView(R.id.iv_select, null);
        TextView name = (TextView) holder.getView(R.id.tv_modle_name, null);

        name.setText(cardTemplate.getName());
        ImageLoaderUtil.displayRounded(CommonUtils.mUtils.getLXQ_VIPCard(cardTemplate.getImage()), pic);
        // The check shows only when the template id equals selectedId, so after a tap changes
        // selectedId, notifyDataSetChanged rebinds the rows and the mark moves.
        check.setVisibility(cardTemplate.getId() == fragment.selectedId ? View.VISIBLE : View.GONE);
    }
}

/*
 * Binds each goods item of the selection list to its row: the picture sized by the fragment's
 * shared picParams, the name, the price formatted through home_txt_yuan, and a selected or
 * unselected icon. The icon comes from comparing model ids with the fragment's selectedGoods. A
 * new selection therefore shows only after the adapter is notified, which GoodsItemClickListener
 * does.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class GoodsSelectAdapter extends AbsCommonAdapter {
    final GoodsSelectFragment fragment;

    GoodsSelectAdapter(GoodsSelectFragment fragment, Context context) {
        super(context, R.layout.menu_category_add_goods_sel_item);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
        Commonbean mCommonBean = (Commonbean) obj;
        // picParams is built in the fragment's initViews before this adapter is created, so it is
        // already set when rows are bound.
        ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic, fragment.picParams);
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select, null);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name, null);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price, null);
        holder.getOldPriceView();
        // The image URL is built from the goods picture and its own shop id, then loaded with
        // displayBig into the 76dp picture view.
        String imgPath = CommonUtils.mUtils.getLXQ_YHJURL(mCommonBean.getPic(), mCommonBean.getShopId());
        ImageLoaderUtil.displayBig(imgPath, iv_pic);
        tv_name.setText(mCommonBean.getName());
        tv_price.setText(fragment.getString(R.string.home_txt_yuan, mCommonBean.getModelPrice()));
        // Matching by model id rather than by reference lets a bean passed in through the fragment
        // arguments mark the row of the equal item in the loaded list, even though they are
        // different instances.
        if (fragment.selectedGoods != null && fragment.selectedGoods.getModelId() == mCommonBean.getModelId()) {
            iv_select.setImageResource(R.drawable.ic_item_pre);
        } else {
            iv_select.setImageResource(R.drawable.ic_item_nor);
        }
    }
}

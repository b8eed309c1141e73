/*
 * Binds each limited-time sale to its list row: the goods picture, name, original and sale prices,
 * stock text, the first batch of time slots in the fixed area and the other batches in the
 * expandable area. It uses LimitAllFragment for its helper methods and as the click listener. It
 * tags the menu icon and the goods area with the row position, which the fragment's onClick reads
 * back. Rows are recycled, so each branch resets the views it touches, clearing containers and
 * texts when data is missing.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.FlowLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LimitSaleAdapter extends AbsCommonAdapter {
    final LimitAllFragment fragment;
    /**
     * Picture params from the fragment: a 76dp square with an 8dp top margin, shared by every row.
     */
    final RelativeLayout.LayoutParams picParams;
    LimitSaleAdapter(LimitAllFragment fragment, Context context, RelativeLayout.LayoutParams picParams) {
        super(context, R.layout.limitime_item_modle_show_timeinterval_list);
        this.fragment = fragment;
        this.picParams = picParams;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
        DiscountSale mBeanD = (DiscountSale) obj;
        ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic, picParams);
        ImageView iv_open = (ImageView) holder.getView(R.id.iv_open, null);
        ImageView open = (ImageView) holder.getView(R.id.ic_menu, null);
        // Tags and listeners are set on every bind so a recycled view carries the current
        // position, not one from an earlier bind.
        open.setTag(position);
        open.setOnClickListener(fragment);

        // The goods area is the picture's parent RelativeLayout. The fragment's onClick opens the
        // editor only when the clicked view's id is incd_goodMsg, so that parent must have that
        // id.
        RelativeLayout item_goodInfo = (RelativeLayout) iv_pic.getParent();
        item_goodInfo.setTag(position);
        item_goodInfo.setOnClickListener(fragment);
        iv_open.setVisibility(View.GONE);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name, null);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price, null);
        TextView tv_oldprice = (TextView) holder.getOldPriceView();
        TextView tv_stockNum = (TextView) holder.getView(R.id.tv_stockNum, null);
        // Puts the "more" drawable at the right end of the stock text.
        tv_stockNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more, 0);

        {
            TextView timeA = (TextView) holder.getView(R.id.tv_title_one, null);
            FlowLayout container = (FlowLayout) holder.getView(R.id.linLay_times, null);
            LinkedHashMap<String, List<LimitimeBean>> saleTimeMap = mBeanD.getSaleBatchMap();
            // Only the first map entry is used: the loop breaks after one pass. It fills
            // tv_title_one with the date and weekday and linLay_times with that batch's time
            // items. The container is cleared first because addTimeItems only appends.
            if (saleTimeMap != null && saleTimeMap.size() > 0) {
                container.removeAllViews();
                for (Map.Entry<String, List<LimitimeBean>> entry : saleTimeMap.entrySet()) {
                    String batchTime = entry.getKey();
                    String weekStr = LimitAllFragment.formatBatchTitle(batchTime);
                    timeA.setText(weekStr);
                    fragment.addTimeItems(container, entry.getValue());
                    break;
                }
            } else {
                // With no batches, the fixed title and items are cleared so a recycled row shows
                // nothing stale.
                timeA.setText("");
                container.removeAllViews();
            }
        }

        FlowLayout container = (FlowLayout) holder.getView(R.id.linLay_times_more, null);
        // The expandable area is rebuilt on every bind according to the sale's current open state.
        fragment.fillSaleBatches(container, mBeanD);
        Commonbean mBean = mBeanD.getGoods();
        if (mBean != null) {
            String imgPath = CommonUtils.mUtils.getLXQ_YHJURL(mBean.getPic(), mBeanD.getShopId());
            ImageLoaderUtil.displayBig(imgPath, iv_pic);

            tv_name.setText(mBean.getName());
            // The original price comes from the goods model price and the current price from the
            // sale; both get the same unit suffix.
            tv_oldprice.setText(mBean.getModelPrice() + "元");
            //现价
            tv_price.setText(mBeanD.getPrice() + "元");
            String stocknum = mBeanD.getAllNum();
            // An empty stock value is shown as "0" in the limit_stocknum text, the same as a real
            // zero.
            if (CommonUtils.mUtils.isEmptys(stocknum)) {
                stocknum = "0";
            }
            String total = fragment.getString(R.string.limit_stocknum, stocknum);
            tv_stockNum.setText(total);
        } else {
            // Without goods, the texts are blanked, stock shows 0, and the picture is loaded from
            // a URL built with an empty picture name, which replaces the recycled row's image.
            tv_name.setText("");
            tv_price.setText("");
            tv_oldprice.setText("");
            String total = fragment.getString(R.string.limit_stocknum, "0");
            tv_stockNum.setText(total);
            ImageLoaderUtil.displayBig(CommonUtils.
                            mUtils.getLXQ_YHJURL("", mBeanD.getShopId()),
                    iv_pic);
        }
    }
}

/*
 * Binds each goods row of the list: stock text, an on/off-shelf tag, the picture, the name, the
 * price text and the buyer and collector counts. The owning fragment supplies the list type, which
 * decides whether the tag is shown. It also supplies its string resources and the 76dp square
 * layout params for the picture.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.callback.MenuAction;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class GoodsListAdapter extends AbsCommonAdapter {
    final GoodsListFragment owner;
    /**
     * Layout params shared by every row's picture view. The fragment builds them once in
     * initViews.
     */
    final RelativeLayout.LayoutParams params;

    GoodsListAdapter(GoodsListFragment fragment, Context context, RelativeLayout.LayoutParams params) {
        super(context, R.layout.shop_detail_goods_list_item);
        owner = fragment;
        this.params = params;
    }

    @Override
    public final void convert(ViewHolder mViewHolder, Object mBean, int index) {
        // The price and status logic below reads only this bean, so a row redrawn after its status
        // changes picks up the new tag.
        Commonbean bean = (Commonbean) mBean;
        ImageView image = (ImageView) mViewHolder.getView(R.id.iv_pic, this.params);
        TextView mTitle = (TextView) mViewHolder.getView(R.id.tv_name, null);
        TextView mPrice = (TextView) mViewHolder.getView(R.id.tv_price, null);
        mViewHolder.getOldPriceView();
        TextView mBuyerCount = (TextView) mViewHolder.getView(R.id.tv_joinNum, null);
        TextView mStockNum = (TextView) mViewHolder.getView(R.id.tv_stockNum, null);
        mViewHolder.getView(R.id.iv_open, null);
        TextView mTag = (TextView) mViewHolder.getView(R.id.tv_tag, null);
        // A negative stock count shows as unlimited stock. Otherwise the text shows the remaining
        // count, e.g. 8 gives 剩余8件.
        if (bean.getStockNum() < 0) {
            mStockNum.setText("库存不限");
        } else {
            mStockNum.setText(String.format("剩余%1$d件", bean.getStockNum()));
        }

        // Only list type 303 shows the tag, whose text and background follow the item's status.
        // Every other list type hides it.
        if (owner.listType == 303) {
            mTag.setVisibility(View.VISIBLE);
            if (bean.getStatus() == MenuAction.UP.getStatusCode()) {
                mTag.setBackgroundResource(R.drawable.bg_flag_pre);
                mTag.setText("已上架");
            } else {
                mTag.setBackgroundResource(R.drawable.bg_flag_nor);
                mTag.setText("已下架");
            }
        } else {
            mTag.setVisibility(View.GONE);
        }

        ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(bean.getPic(), bean.getShopId()), image);
        mTitle.setText(bean.getName());
        String mMin = bean.getSmallestPrice();
        String mMax = bean.getBiggestPrice();
        // Price text is chosen in order. If either bound is empty, it shows 未知. If either bound
        // parses to zero, it shows 时价. If the two strings are equal, e.g. "12" and "12", it shows
        // one price. Otherwise, e.g. "10" and "25", it shows a range. The equality test compares
        // strings, so "12" and "12.0" still show a range.
        if (!CommonUtils.mUtils.isEmptys(mMin) && !CommonUtils.mUtils.isEmptys(mMax)) {
            if (Double.parseDouble(mMin) != 0.0D && Double.parseDouble(mMax) != 0.0D) {
                if (mMin.equals(mMax)) {
                    mPrice.setText(owner.getString(R.string.txt_price, mMin));
                } else {
                    mPrice.setText(owner.getString(R.string.txt_price_extent, bean.getSmallestPrice() + "", bean.getBiggestPrice() + ""));
                }
            } else {
                mPrice.setText("时价");
            }
        } else {
            mPrice.setText("未知");
        }

        mBuyerCount.setText(String.format("%1$s人已购买 | %2$s人已收藏", bean.getBuyNum(), bean.getCollectCounts() + ""));
    }
}

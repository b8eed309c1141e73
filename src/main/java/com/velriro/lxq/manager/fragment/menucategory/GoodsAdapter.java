/*
 * Binds one Commonbean to each row of the fragment's goods list, filling in picture, name, price,
 * stock and buy/collect counts. Each row shows either a selection tick or the stock, counts and
 * open arrow, depending on the owning fragment's selectionMode flag. The tick is lit when the
 * item's id is in the fragment's selectedGoods map, so both must be updated before
 * notifyDataSetChanged.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class GoodsAdapter extends AbsCommonAdapter {
    final MenuCategoryGoodsFragment owner;
    final RelativeLayout.LayoutParams layoutParams;

    /**
     * The params are passed with the picture lookup on every row, so all rows share the image size
     * the fragment built.
     */
    GoodsAdapter(MenuCategoryGoodsFragment fragment, Context context, RelativeLayout.LayoutParams params) {
        super(context, R.layout.menu_category_goods_item);
        owner = fragment;
        layoutParams = params;
    }

    @Override
    public void convert(ViewHolder holder,Object o1, int pos) {
        Commonbean bean;
        ImageView iv_pic,iv_select,iv_open;
        TextView tv_name,tv_price,tv_joinNum,tv_stockNum;

        bean = (Commonbean) o1;
         iv_pic = (ImageView) holder.getView(R.id.iv_pic,layoutParams);
         iv_select = (ImageView) holder.getView(R.id.iv_select,null);
         tv_name = (TextView) holder.getView(R.id.tv_name,null);
         tv_price = (TextView) holder.getView(R.id.tv_price,null);
         holder.getOldPriceView();
         tv_joinNum = (TextView) holder.getView(R.id.tv_joinNum,null);
         tv_stockNum = (TextView) holder.getView(R.id.tv_stockNum,null);
         iv_open = (ImageView) holder.getView(R.id.iv_open,null);
        String info_1,info_2;
        // A negative stock means unlimited; otherwise the count is formatted, e.g. 5 gives "剩余5件"
        // and 0 gives "剩余0件".
        if(bean.getStockNum()<0){
            info_1 = "库存不限";
        }else{
            info_1 = String.format("剩余%1$d件", bean.getStockNum());
        }
        tv_stockNum.setText(info_1);
        ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(bean.getPic(), bean.getShopId()), iv_pic);
        tv_name.setText(bean.getName());
        // 价格区间
        String smallest_price = bean.getSmallestPrice();
        String biggest_price = bean.getBiggestPrice();
        // If either price is missing, the unknown label is shown; otherwise both strings must
        // parse as numbers. A smallest price of 0 (such as "0.00") shows the market-price label.
        // Equal strings show one price, and differing strings such as "8" and "12" fill the range
        // format.
        if (CommonUtils.mUtils.isEmptys(smallest_price) || CommonUtils.mUtils.isEmptys(biggest_price)) {
            tv_price.setText("未知");
        }else {
            if(Double.parseDouble(smallest_price)==0||Double.parseDouble(smallest_price)==0){
                tv_price.setText("时价");
            }else {
                if (smallest_price.equals(biggest_price)) {
                    tv_price.setText(owner.getString(
                            R.string.txt_price, smallest_price));
                } else {
                    tv_price.setText(owner.getString(
                            R.string.txt_price_extent,
                            bean.getSmallestPrice() + "", bean.getBiggestPrice() + ""));
                }
            }
        }
        // Both counts are formatted as strings, e.g. 3 buyers and 7 collects give "3人已购买 | 7人已收藏".
        info_2 = String.format("%1$s人已购买 | %2$s人已收藏",bean.getBuyNum(),bean.getCollectCounts()+"");
        tv_joinNum.setText(info_2);

        // Selection mode hides the stock, the counts and the open arrow and shows the tick, which
        // is lit only when selectedGoods holds this bean's id.
        if (owner.selectionMode) {
            if (owner.selectedGoods.get(bean.getId()) != null) {
                iv_select.setImageResource(R.drawable.ic_item_pre);
            } else {
                iv_select.setImageResource(R.drawable.ic_item_nor);
            }
            iv_select.setVisibility(View.VISIBLE);
            tv_stockNum.setVisibility(View.GONE);
            tv_joinNum.setVisibility(View.GONE);
            iv_open.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.GONE);
            tv_stockNum.setVisibility(View.VISIBLE);
            tv_joinNum.setVisibility(View.VISIBLE);
            iv_open.setVisibility(View.VISIBLE);
        }
    }
}

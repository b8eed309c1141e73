/*
 * List adapter for the goods-selection screen. Each row shows a picture, a name, a price label and
 * a selected or unselected marker. The marker depends on whether the goods id is in
 * GoodsSelectFragment.selectedGoods. GoodsItemClickListener2 toggles that map and then asks this
 * adapter to redraw.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class GoodsAdapter2 extends AbsCommonAdapter {
   final GoodsSelectFragment fragment;
   /**
    * Layout params for the picture view. GoodsSelectFragment.createAdapter builds them as a 76dp
    * square with an 8dp top margin.
    */
   final RelativeLayout.LayoutParams params;

   GoodsAdapter2(GoodsSelectFragment fragment, Context context, RelativeLayout.LayoutParams params) {
      super(context, R.layout.menu_category_add_goods_sel_item);
      this.fragment = fragment;
      this.params = params;
   }

   @Override
   public final void convert(ViewHolder holder, Object item, int position) {
      Commonbean goods = (Commonbean)item;
      ImageView picView = (ImageView)holder.getView(R.id.iv_pic, this.params);
      ImageView selectView = (ImageView)holder.getView(R.id.iv_select, null);
      TextView nameView = (TextView)holder.getView(R.id.tv_name, null);
      TextView priceView = (TextView)holder.getView(R.id.tv_price, null);
      holder.getOldPriceView();
      ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(goods.getPic(), goods.getShopId()), picView);
      nameView.setText(goods.getName());
      String smallestPrice = goods.getSmallestPrice();
      String biggestPrice = goods.getBiggestPrice();
      // The price label has three cases. If either price string is empty, the label is the unknown
      // text. If the smallest price parses to zero, the label is the market-price text. Otherwise
      // the label is one price or a range. A non-numeric string makes parseDouble throw.
      if(!CommonUtils.mUtils.isEmptys(smallestPrice) && !CommonUtils.mUtils.isEmptys(biggestPrice)) {
         if(Double.parseDouble(smallestPrice) != 0.0D && Double.parseDouble(smallestPrice) != 0.0D) {
            // The raw strings are compared, so "12" and "12" give txt_price with 12, while "12"
            // and "12.0" count as different and show a range.
            if(smallestPrice.equals(biggestPrice)) {
               priceView.setText(this.fragment.getString(R.string.txt_price, new Object[]{smallestPrice}));
            } else {
               priceView.setText(this.fragment.getString(R.string.txt_price_extent, new Object[]{goods.getSmallestPrice() + "", goods.getBiggestPrice() + ""}));
            }
         } else {
            priceView.setText("时价");
         }
      } else {
         priceView.setText("未知");
      }

      // get returns null for ids that are not in the map, so only selected goods get the pressed
      // icon.
      if(this.fragment.selectedGoods.get(goods.getId()) != null) {
         selectView.setImageResource(R.drawable.ic_item_pre);
      } else {
         selectView.setImageResource(R.drawable.ic_item_nor);
      }

   }
}

/*
 * Binds each LimitimeBean to one row of the limited-time sale list. Each row gets the sale window
 * built from the bean's open and close times, a status label, a styled buy count, and the goods
 * image, name, prices and stock. LimitimeListFragment supplies the image layout params shared by
 * all rows and resolves the row's string resources, so row text depends on that fragment.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.bean.TimerBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.TextStyler;
import com.velriro.lxq.manager.utils.ViewHolder;

final class LimitimeAdapter extends AbsCommonAdapter<LimitimeBean> {
    private final LimitimeListFragment fragment;
    private final RelativeLayout.LayoutParams imageParams;

    LimitimeAdapter(LimitimeListFragment fragment, Context context, RelativeLayout.LayoutParams imageParams) {
        super(context, R.layout.limitime_item_modle_show_time);
        this.fragment = fragment;
        this.imageParams = imageParams;
    }

    @Override
    public final void convert(ViewHolder holder, LimitimeBean item, int position) {
        LimitimeBean bean = item;
        // Only the image view gets the shared layout params; every other view is looked up with
        // null.
        ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic, imageParams);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name, null);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price, null);
        TextView tv_oldprice = (TextView) holder.getOldPriceView();
        TextView tv_stocknum = (TextView) holder.getView(R.id.tv_stockNum, null);
        TextView tv_timeInterval = (TextView) holder.getView(R.id.tv_timeInterval, null);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state, null);
        TextView tv_getnumber = (TextView) holder.getView(R.id.tv_getNumber, null);
        // The open time feeds both the day label and the start hour. For example, a window from
        // 10:00 to 12:00 shows the formatted day, then the weekday, then "10:00 - 12:00".
        if (bean != null && tv_timeInterval != null) {
            TimerBean saleTime = bean.getSaleTime();
            String start_time = saleTime.getOpenTime();
            String beginDay = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater2, start_time) + " " + CommonUtils.mUtils.getWeek(start_time);
            String start_time2 = saleTime.getOpenTime();
            String end_time = saleTime.getCloseTime();
            String beginHour = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, start_time2);
            String stopHour = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, end_time);
            String dotime = String.format("%1$s - %2$s", beginHour, stopHour);
            tv_timeInterval.setText(beginDay + " " + dotime);
        }
        // Status 1 shows the time remaining until close. Status 0 shows ended, and any other value
        // shows not started. The close time is parsed with Long.parseLong, so it must be a numeric
        // string, and it is compared with System.currentTimeMillis().
        int status = bean.getStatus();
        if (status == 1) {
            String underwayTxt = CommonUtils.mUtils.dateDiff(System.currentTimeMillis(), Long.parseLong(bean.getSaleTime().getCloseTime()), "hourAndmin");
            tv_state.setText(fragment.getString(R.string.limit_underway_txt, underwayTxt));
        } else if (status == 0) {
            tv_state.setText("已结束");
        } else {
            tv_state.setText("未开始");
        }
        // The formatted buy-count string goes through TextStyler with a highlight colour and a
        // black text colour, both set before build().
        TextStyler s = TextStyler.from((CharSequence) fragment.getString(R.string.limit_buynumber_txt, bean.getBuyNum())).markBetween("{}");
        s.highlightColor = 0xffeb6065;
        s.textColor = 0xff000000;
        tv_getnumber.setText(s.build());
        DiscountSale sale = bean.getDiscountSale();
        Commonbean goods = sale.getGoods();
        // Without goods, every text is cleared and the image gets an empty URL, so a reused row
        // view does not keep the previous item's content.
        if (goods != null) {
            ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(goods.getPic(), goods.getShopId()), iv_pic);
            tv_name.setText(goods.getName());
            tv_oldprice.setText(goods.getModelPrice() + "元");
            tv_price.setText(sale.getPrice() + "元");
            String allnum = bean.getAllNum();
            // A blank total count falls back to "0", so the stock line never shows an empty value.
            if (CommonUtils.mUtils.isEmptys(allnum)) {
                allnum = "0";
            }
            tv_stocknum.setText(fragment.getString(R.string.limit_stocknum, allnum));
        } else {
            tv_name.setText("");
            tv_price.setText("");
            tv_oldprice.setText("");
            tv_stocknum.setText(fragment.getString(R.string.limit_stocknum, "0"));
            ImageLoaderUtil.displayBig("", iv_pic);
        }
    }
}

/*
 * Binds each LimitimeBean row of the limited-sale list: sale date and weekday with the open–close
 * time range, a status label, a highlighted purchase count, and the discounted goods' picture,
 * name, old and new price and stock. The owning fragment supplies the string resources and the
 * shared layout params that size every row's picture.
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

final class LimitimeAdapter2 extends AbsCommonAdapter
{

	/**
	 * A single LayoutParams instance from the fragment, applied to the picture view of every row.
	 */
	final RelativeLayout.LayoutParams imageParams;
	final LimitimeListFragment2 owner;

	LimitimeAdapter2(LimitimeListFragment2 limitimelistfragment2, Context context, RelativeLayout.LayoutParams layoutparams)
	{
		super(context, R.layout.limitime_item_modle_show_time);
		owner = limitimelistfragment2;
		imageParams = layoutparams;
	}

	@Override
	public final void convert(ViewHolder viewholder, Object obj, int i)
	{
		LimitimeBean limitimebean = (LimitimeBean)obj;

		ImageView imageView = (ImageView) viewholder.getView(R.id.iv_pic, imageParams);
		TextView tv_name = (TextView) viewholder.getView(R.id.tv_name, null);
		TextView tv_price = (TextView) viewholder.getView(R.id.tv_price, null);
		TextView tv_oldPrice = (TextView) viewholder.getOldPriceView();
		TextView tv_stockNum = (TextView) viewholder.getView(R.id.tv_stockNum, null);
		TextView tv_timeInterval = (TextView) viewholder.getView(R.id.tv_timeInterval, null);
		TextView tv_state = (TextView) viewholder.getView(R.id.tv_state, null);
		TextView getNumber = (TextView) viewholder.getView(R.id.tv_getNumber, null);

		// The time line is built only when both the bean and the view exist. It is the open date
		// in dateFormater2 plus its weekday, then the open and close times in mDateFormat_Hm
		// joined by " - ".
		if (limitimebean != null && tv_timeInterval != null)
		{
			TimerBean timerbean = limitimebean.getSaleTime();
			String s = timerbean.getOpenTime();
			String s1 = (new StringBuilder()).append(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater2, s)).append(" ").append(CommonUtils.mUtils.getWeek(s)).toString();
			String s2 = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, timerbean.getOpenTime());
			String s3 = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, timerbean.getCloseTime());
			tv_timeInterval.setText((new StringBuilder()).append(s1).append(" ").append(String.format("%1$s - %2$s", new Object[] {s2, s3})).toString());
		}

		// Status 1 fills limit_underway_txt with the hour count from now until the parsed close
		// time. Status 0 and any other value get fixed labels.
		switch(limitimebean.getStatus())
		{
			case 1:
				tv_state.setText(owner.getString(R.string.limit_underway_txt, new Object[] {
							Integer.valueOf(CommonUtils.mUtils.getHourCount(System.currentTimeMillis(), Long.parseLong(limitimebean.getSaleTime().getCloseTime())))
						}));
				break;
			case 0:
				tv_state.setText("已结束");
				break;
			default:
				tv_state.setText("未开始");
				break;
		}

		// limit_buynumber_txt is filled with the buy count and marked with "{}". It is then given
		// the two colours below before build() produces the displayed text.
		TextStyler styler = TextStyler.from((CharSequence) owner.getString(R.string.limit_buynumber_txt, new Object[] {
						limitimebean.getBuyNum()
					})).markBetween("{}");
		styler.highlightColor = -1351579;
		styler.textColor = -16777216;
		getNumber.setText(styler.build());

		// The discount sale must be non-null; only its goods are checked.
		DiscountSale discountsale = limitimebean.getDiscountSale();
		Commonbean commonbean = discountsale.getGoods();
		if (commonbean != null)
		{
			ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(commonbean.getPic(), commonbean.getShopId()), imageView);
			tv_name.setText(commonbean.getName());
			tv_oldPrice.setText((new StringBuilder()).append(commonbean.getModelPrice()).append("元").toString());
			tv_price.setText((new StringBuilder()).append(discountsale.getPrice()).append("元").toString());
			String s4 = limitimebean.getAllNum();
			// An empty total count, as judged by isEmptys, is shown as 0 stock.
			if (CommonUtils.mUtils.isEmptys(s4))
				s4 = "0";
			tv_stockNum.setText(owner.getString(R.string.limit_stocknum, new Object[] {
						s4
					}));
		} else
		{
			// Without goods, each field is blanked and the stock shows 0, so a reused row view
			// keeps none of an earlier item's text or picture.
			tv_name.setText("");
			tv_price.setText("");
			tv_oldPrice.setText("");
			tv_stockNum.setText(owner.getString(R.string.limit_stocknum, new Object[] {
						"0"
					}));
			ImageLoaderUtil.displayBig("", imageView);
		}
	}
}

/*
 * Supplies the coupon-specific parts of the generic ShareHelper flow: preview and share URLs,
 * image and QR parameters filled by ShareManager, request parameters for the ticketInfo call, and
 * binding of that call's reply into title and price views. Every method that takes a BaseBean
 * casts it to CouponBean first. reset opens the add-coupon screen, handleItem opens a web preview,
 * and convertBean wraps the coupon as a push message for the target activity returned by
 * getTargetClass.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.PushBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Coupon_Activity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class CouponShareProvider implements ShareHelper<CouponBean> {
	private Context context;
	public CouponShareProvider(Context context){
		this.context=context;
	}
	@Override
	public void reset() {
		BundleBean bundleBean=new BundleBean();
		bundleBean.setType(92);
		bundleBean.setTitle("添加优惠券");
		bundleBean.setOther_type(1);
		Intent intent=new Intent(context,ShopManagerActivity.class);
		intent.putExtra("bean",bundleBean);
		context.startActivity(intent);
	}

	@Override
	public void handleItem(BaseBean product) {
		CouponBean couponBean=castCoupon(product);
		if(couponBean!=null){
			BundleBean bean=new BundleBean();
			bean.setTitle("优惠券预览");
			// The preview URL pairs the names ticketId and shopId with the coupon's id and shop id
			// under the ticketdetail page.
			bean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("ticketdetail", new String[]{"ticketId","shopId"},couponBean.getCouponid()+"",couponBean.getShopid()+""));
			bean.setType(9);
			Intent intent=new Intent(context,StringWebActivity.class);
			intent.putExtra("bean",bean);
			context.startActivity(intent);
		}
	}

	@Override
	public String getShareText(BaseBean product) {
		CouponBean couponBean=castCoupon(product);
		String shareUrl=null;
		if(couponBean!=null){
			shareUrl=CommonUtils.mUtils.getHTTP_LXQ_Share_yhq(couponBean.getCouponid(), couponBean.getShopid());
		}
		// Null when product is null.
		return shareUrl;
	}

	@Override
	public InfoItem createShareListener(BaseBean product,InfoItem infoItem) {
		CouponBean couponBean=castCoupon(product);
		// A null product leaves infoItem as passed in.
		if(couponBean!=null) infoItem=ShareManager.getInstance().fillCouponImageParams(context,couponBean,infoItem);
		return infoItem;
	}

	@Override
	public String getTitle2() {
		return "优惠券";
	}
	/**
	 * Null stays null; a BaseBean of any other type throws ClassCastException.
	 */
	private static CouponBean castCoupon(BaseBean baseBean){
		return baseBean!=null ? (CouponBean)baseBean:null;
	}
	@Override
	public String getImageUrl(BaseBean product) {
		CouponBean couponBean=castCoupon(product);
		// Builds a file name, not a URL: the "优惠券_" prefix, the subject, a code derived from the
		// current time and "_code.jpg".
		return "优惠券_"+couponBean.getSubject()+"_"+ CommonUtils.mUtils.getCodeName(System.currentTimeMillis())+"_code.jpg";
	}
	@Override
	public InfoItem createCancelListener(BaseBean product,InfoItem infoItem) {
		CouponBean couponBean=castCoupon(product);
		if(couponBean!=null) infoItem=ShareManager.getInstance().fillCouponQrParams(context,couponBean,infoItem);
		return infoItem;
	}	
	@Override
	public List<OkHttpUtils.Param> buildParams(final BaseBean item){
		CouponBean couponBean=castCoupon(item);
		int couponId=couponBean.getCouponid();
		List<OkHttpUtils.Param> param=new ArrayList<OkHttpUtils.Param>();
		// Only the coupon id is sent, under the same ticketId key used by the preview URL.
		param.add(new OkHttpUtils.Param("ticketId", String.valueOf(couponId)));
		return param;
	}
	@Override
	public void bindResult(final ResultObj resultObj,TextView titleView,TextView priceView) {
		CouponBean bean=resultObj.getJsonTicket();
		if(bean!=null){
			titleView.setText(bean.getSubject());
			// saleBar 2, 4 or 5 show a price, 3 shows the invite count, and any other value leaves
			// priceView unchanged. A price of "0.00" or an empty price shows 免费.
			if (bean.getSaleBar() == 2 || bean.getSaleBar() == 4 || bean.getSaleBar() == 5) {
				String price=bean.getPrice();
				if(!CommonUtils.mUtils.isEmptys(price) && Double.parseDouble(price)>0d){
					priceView.setText(String.format("￥%1$s", price));
				}else{
					priceView.setText("免费");
				}
			}else if (bean.getSaleBar() == 3){
				priceView.setText(String.format("邀请：%1$s人", bean.getPeopleSum()));
			}
		}
	}
	@Override
	public String getUrl() {
		// Name of the call whose reply bindResult reads.
		return "ticketInfo";
	}
	@Override
	public BaseBean convertBean(BaseBean item) {
		CouponBean couponBean=castCoupon(item);
		PushBean bean=null;
		if(couponBean!=null){
			bean=new PushBean();
			// Message type "2" with the coupon id as target.
			bean.setMsgType("2");
			bean.setTargetId(couponBean.getCouponid()+"");
		}
		return bean;
	}
	@Override
	public Class<?> getTargetClass() {
		return Produce_Coupon_Activity.class;
	}
}

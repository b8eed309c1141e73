/*
 * Configures a coupon list holder to show the goods picture as a square cover 110 dp wide. It
 * builds the image address from the coupon's goods picture and the current shop id.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;

/**
 * 优惠券，图片封面配置
 *
 */
public final class CouponImageItem extends CouponListHolder {

    /**
     * 设置适配器和图片尺寸
     *
     * @param adapter 适配器
     */
    public CouponImageItem(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // 110 dp is turned into pixels for the screen density, and that one value is used for both
        // width and height.
        int picSize = DensityUtils.dpToPx(AppContext.getInstance(), 110F);
        layoutParams = new RelativeLayout.LayoutParams(
                picSize, picSize);
    }

    @Override
    protected final String buildPicUrl(OrderCouponBean data) {
        return CommonUtils.mUtils.getLXQ_YHJURL(data.getGoodsPic(), "" + AppContext.getInstance().getCurrentShopId());
    }
}

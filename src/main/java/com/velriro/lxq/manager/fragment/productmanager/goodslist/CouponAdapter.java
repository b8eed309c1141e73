/*
 * Binds one coupon to each list row: its picture, title, a price or invitation line chosen by the
 * sale bar value, the audience range, and a line of counts. It reads the owning fragment's status
 * to decide whether rows carry an up or down tag, and it reads the fragment's resources for
 * formatted strings. Both must be set before the list draws rows.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CouponAdapter extends AbsCommonAdapter<CouponBean> {
    /**
     * One size object shared by every row; the fragment builds it once from dp values.
     */
    final RelativeLayout.LayoutParams params;
    private final CouponListFragment owner;

    CouponAdapter(CouponListFragment couponListFragment, Context context, RelativeLayout.LayoutParams params) {
        super(context, R.layout.shop_detail_coupon_list_item);
        this.owner = couponListFragment;
        this.params = params;
    }

    @Override
    public final void convert(ViewHolder holder, CouponBean data, int position) {
        // Passes the shared params, so every preview uses the size built in the fragment.
        ImageView img_preview = (ImageView) holder.getView(R.id.iv_pic, params);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title, null);
        TextView tvType = (TextView) holder.getView(R.id.tv_state, null);
        TextView tvRange = (TextView) holder.getView(R.id.tv_range, null);
        TextView tvJoin = (TextView) holder.getView(R.id.tv_joinNum, null);
        //状态图片
        final TextView tagView = (TextView) holder.getView(R.id.tv_tag, null);

        // Only the list with status 303 shows the tag. That list asks for coupons without a status
        // filter, so its rows can be in either state.
        if (owner.status == 303) {
            tagView.setVisibility(View.VISIBLE);
            if (data.getStatus() == 1) {
                tagView.setBackgroundResource(R.drawable.bg_flag_pre);
                tagView.setText("已上架");
            } else {
                tagView.setBackgroundResource(R.drawable.bg_flag_nor);
                tagView.setText("已下架");
            }
        } else {
            tagView.setVisibility(View.GONE);
        }

        final CommonUtils utils = CommonUtils.mUtils;

        ImageLoaderUtil.displayBig(utils.getLXQ_SJURL(data.getPicture(), data.getShopid()), img_preview);

        tvTitle.setText(data.getSubject());

        // Sale bars 2, 4 and 5 show a price. A missing price, or one of 0 or less, shows 免费
        // instead; for example "0.00" parses to 0 and gives 免费. Sale bar 3 shows the invited
        // people count.
        if (data.getSaleBar() == 2
                || data.getSaleBar() == 4
                || data.getSaleBar() == 5) {
            String price = data.getPrice();
            if (!utils.isEmptys(price) && Double.parseDouble(price) > 0) {
                tvType.setText(owner.resources.getString(R.string.txt_price_2, price));
            } else {
                tvType.setText("免费");
            }
        } else if (data.getSaleBar() == 3) {
            tvType.setText(owner.resources.getString(R.string.txt_order_invite_number,
                    data.getPeopleSum()));
        }

        // An object type of 0 shows 全部; every other value shows the followers text.
        if (data.getObjectType() == 0) {
            tvRange.setText("全部");
        } else {
            tvRange.setText("关注我的会员");
        }

        tvJoin.setText(String.format("%1$s人已获取 | %2$s人已收藏",
                data.getBuyNum(),
                data.getCollectCounts() + ""));
    }
}

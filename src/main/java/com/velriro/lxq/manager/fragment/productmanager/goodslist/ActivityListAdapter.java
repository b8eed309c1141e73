/*
 * Binds each event row of ActivityListFragment: poster image, title, a status tag, a price or
 * invitation line, the remaining places, and the signup and favourite counts. It reads the owner's
 * listType and resources, so it works only with that fragment, and it sizes the image with the
 * layout params the fragment builds.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.callback.ListingAction;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ActivityListAdapter extends AbsCommonAdapter<ActivityBean> {
    final ActivityListFragment owner;
    /**
     * Square image size and top margin chosen by the fragment, applied to iv_pic on every bind.
     */
    final RelativeLayout.LayoutParams itemLayoutParams;

    ActivityListAdapter(ActivityListFragment tcActivityFragment, Context context, RelativeLayout.LayoutParams layoutParams) {
        super(context, R.layout.shop_detail_tcevent_list_item);
        owner = tcActivityFragment;
        itemLayoutParams = layoutParams;
    }

    @Override
    public final void convert(ViewHolder viewHolder, ActivityBean activityBean, int i) {
        ActivityBean activityBean2 = activityBean;
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_pic, this.itemLayoutParams);
        TextView textView = (TextView) viewHolder.getView(R.id.tv_name, null);
        TextView textView2 = (TextView) viewHolder.getView(R.id.tv_joinNum, null);
        TextView textView3 = (TextView) viewHolder.getView(R.id.tv_state, null);
        TextView textView4 = (TextView) viewHolder.getView(R.id.tv_range, null);
        String lxq_YHJURL = CommonUtils.mUtils.getLXQ_YHJURL(activityBean2.getPoster(), activityBean2.getShopId());
        TextView textView5 = (TextView) viewHolder.getView(R.id.tv_tag, null);
        // The tag appears only when listType is 303 and is hidden in every other list; its text
        // and background follow whether the status equals the UP status code.
        if (owner.listType == 303) {
            textView5.setVisibility(View.VISIBLE);
            if (activityBean2.getStatus() == ListingAction.UP.getStatusCode()) {
                textView5.setBackgroundResource(R.drawable.bg_flag_pre);
                textView5.setText("已上架");
            } else {
                textView5.setBackgroundResource(R.drawable.bg_flag_nor);
                textView5.setText("已下架");
            }
        } else {
            textView5.setVisibility(View.GONE);
        }
        ImageLoaderUtil.displayBig(lxq_YHJURL, imageView);
        textView.setText(activityBean2.getTitle());
        // getType picks the third line: 0 shows free, 2 shows the invite-count string with
        // peopleSum, and 1 shows the fee only when it is non-empty and above zero, otherwise free.
        if (activityBean2.getGetType() == 0) {
            textView3.setText("免费");
        } else if (activityBean2.getGetType() == 2) {
            textView3.setText(owner.resources.getString(R.string.txt_order_invite_number, activityBean2.getPeopleSum()));
        } else if (activityBean2.getGetType() == 1) {
            String fee = activityBean2.getFee();
            // The emptiness check runs first, so parseDouble is reached only for non-empty fee
            // text.
            if (!CommonUtils.mUtils.isEmptys(fee) && Double.parseDouble(fee) > 0.0d) {
                textView3.setText(owner.resources.getString(R.string.txt_price_2, fee));
            } else {
                textView3.setText("免费");
            }
        }
        String upperLimit = activityBean2.getUpperLimit();
        if (CommonUtils.mUtils.isEmptys(upperLimit)) {
            upperLimit = "0";
        }
        String peopleNum = activityBean2.getPeopleNum();
        if (CommonUtils.mUtils.isEmptys(peopleNum)) {
            peopleNum = "0";
        }
        // Empty limits and counts fall back to 0 before subtracting; for example upperLimit 50 and
        // peopleNum 12 leave 38, while an empty limit with 3 people gives -3 and prints 0 places
        // left.
        int parseInt = Integer.parseInt(upperLimit) - Integer.parseInt(peopleNum);
        if (parseInt <= 0) {
            textView4.setText("剩余0个名额");
        } else {
            textView4.setText(String.format("剩余%1$d个名额", new Object[]{Integer.valueOf(parseInt)}));
        }
        textView2.setText(String.format("%1$s人已报名 | %2$s人已收藏", new Object[]{activityBean2.getJoins(), activityBean2.getInterests()}));
    }
}

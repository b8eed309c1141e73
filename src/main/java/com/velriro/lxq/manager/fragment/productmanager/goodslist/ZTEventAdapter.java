/*
 * Binds each ActivityBean to a row of the activity list: picture, title, introduction and member
 * count on every row, plus a status tag only in lists of type 303. It reads the owning fragment's
 * type on every bind. The image view receives the single LayoutParams built in
 * ZTEventListFragment.initViews, a 76dp square with an 8dp top margin, shared by all rows.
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
import com.velriro.lxq.manager.callback.AuditAction;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ZTEventAdapter extends AbsCommonAdapter<ActivityBean> {
    final RelativeLayout.LayoutParams itemParams;
    final ZTEventListFragment fragment;

    ZTEventAdapter(ZTEventListFragment fragment, Context context, RelativeLayout.LayoutParams itemParams) {
        super(context, R.layout.shop_detail_ztecent_list_item);
        this.fragment = fragment;
        this.itemParams = itemParams;
    }

    @Override
    public void convert(ViewHolder holder, ActivityBean bean, int position) {
        ImageView iv_pic = holder.getView(R.id.iv_pic, itemParams);
        TextView tv_name = holder.getView(R.id.tv_name, null);
        TextView tc_desc = holder.getView(R.id.tc_desc, null);
        TextView tv_joinNum = holder.getView(R.id.tv_joinNum, null);
        holder.getView(R.id.iv_open, null);
        TextView tv_tag = holder.getView(R.id.tv_tag, null);
        // Type 303 is the list that loadPage requests without a status filter, so its rows can
        // hold mixed statuses. The UP and DOWN labels and backgrounds chosen here match the ones
        // ShelveResultCallback writes through updateStatusTag.
        if (fragment.type == 303) {
            tv_tag.setVisibility(View.VISIBLE);
            int current_status = bean.getStatus();
            if (current_status == AuditAction.UP.getStatusCode()) {
                tv_tag.setBackgroundResource(R.drawable.bg_flag_pre);
                tv_tag.setText("已上架");
            } else if (current_status == AuditAction.PENDING.getStatusCode()) {
                tv_tag.setBackgroundResource(R.drawable.bg_flag_nor);
                tv_tag.setText("待审核");
            } else if (current_status == AuditAction.FAILED.getStatusCode()) {
                tv_tag.setBackgroundResource(R.drawable.bg_flag_nor);
                tv_tag.setText("审核失败");
            } else if (current_status == AuditAction.DOWN.getStatusCode()) {
                tv_tag.setBackgroundResource(R.drawable.bg_flag_nor);
                tv_tag.setText("已下架");
            }
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        // The picture URL is built from the bean's pic and shopId by
        // CommonUtils.mUtils.getLXQ_SJURL, then loaded into the image view with
        // ImageLoaderUtil.displayBig.
        ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(bean.getPic(),
                bean.getShopId()), iv_pic);
        tv_name.setText(bean.getTitle());
        tc_desc.setText(bean.getIntroduction());
        // The member count fills the %1$s slot ahead of the fixed participant suffix, so a count
        // of 12 is shown as 12 followed by that suffix.
        tv_joinNum.setText(String.format("%1$s人参与", bean.getMembers()));
    }
}

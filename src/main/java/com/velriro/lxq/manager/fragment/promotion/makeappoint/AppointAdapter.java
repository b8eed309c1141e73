/*
 * Binds each AppointMentItemBean to a row of the all-appointments list. The first line shows the
 * booking name and the member's phone. The second line fills a format resource with head count,
 * appointment item name, formatted time and remark.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

/**
 * 预约列表Adapter
 *
 */
final class AppointAdapter extends AbsCommonAdapter {
    final AllAppointListFragment fragment;

    AppointAdapter(AllAppointListFragment paramFragment, Context paramContext) {
        super(paramContext, R.layout.make_appointment_detai_item);
        this.fragment = paramFragment;
    }

    @Override
    public final void convert (ViewHolder viewHolder, Object paramObject, int paramInt)
    {
        AppointMentItemBean localMemAppointListBean = (AppointMentItemBean)paramObject;

        TextView tvName_phone = (TextView) viewHolder.getView(R.id.tv_name_phone, null);
        TextView tvDetailMsg = (TextView) viewHolder.getView(R.id.tv_detailMsg, null);

        // When isEmptys reports the phone as empty it becomes an empty string, so the line shows
        // the name followed by a single space.
        String phone = localMemAppointListBean.getMember().getPhone();
        if (CommonUtils.mUtils.isEmptys(phone))
        {
            phone = "";
        }
        tvName_phone.setText(localMemAppointListBean.getAppointName() + " " + phone);
        String hintStr = this.mContext.getString(R.string.appointment_item_msg_hint);

        String remark = localMemAppointListBean.getRemark();
        // An empty remark is replaced by a fixed placeholder, so the last slot of the format
        // string always holds visible text.
        if (CommonUtils.mUtils.isEmptys(remark))
        {
            remark = "无";
        }
        // Arguments fill the format resource in this order: people count, name from the shop
        // appointment info, time formatted with dateFormater5, then remark, so the resource's
        // placeholders must keep that order and count.
        tvDetailMsg.setText(String.format(hintStr, localMemAppointListBean.getPeopleNum(), localMemAppointListBean
                .getShopAppointInfo().getName(), CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5,
                localMemAppointListBean.getAppointDatetime()), remark));
    }
}

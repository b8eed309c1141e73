/*
 * Binds appointment rows for Make_Appointment_SearchResult. Each row gets the booking name and
 * phone on one line, and the format-resource detail line with head count, item name, time and
 * remark on the other. It has no date grouping.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class SearchResultAdapter extends AbsCommonAdapter {
    final Make_Appointment_SearchResult activity;

    SearchResultAdapter(Make_Appointment_SearchResult activity, Context paramContext) {
        super(paramContext, R.layout.make_appointment_detai_item);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        AppointMentItemBean appointMentItemBean = (AppointMentItemBean) item;
        TextView tvName_phone = (TextView) holder.getView(R.id.tv_name_phone, null);
        TextView tvDetailMsg = (TextView) holder.getView(R.id.tv_detailMsg, null);

        // An empty phone as judged by isEmptys becomes an empty string, leaving only the name and
        // a trailing space.
        String phone = appointMentItemBean.getMember().getPhone();
        if (CommonUtils.mUtils.isEmptys(phone)) {
            phone = "";
        }
        tvName_phone.setText(appointMentItemBean.getAppointName() + " " + phone);

        String hintStr = mContext.getString(R.string.appointment_item_msg_hint);
        String remark = appointMentItemBean.getRemark();
        // Empty remarks get a fixed placeholder, so the detail line never ends with an empty slot.
        if (CommonUtils.mUtils.isEmptys(remark)) {
            remark = "无";
        }

        // The order of these four arguments must match the placeholders in the format resource:
        // people count, item name, time from dateFormater5, remark.
        tvDetailMsg.setText(String.format(hintStr,
                appointMentItemBean.getPeopleNum(),
                appointMentItemBean.getShopAppointInfo().getName(),
                CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, appointMentItemBean.getAppointDatetime()), remark
        ));

    }
}

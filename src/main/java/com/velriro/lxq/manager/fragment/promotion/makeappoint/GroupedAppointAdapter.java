/*
 * Renders the date-grouped appointment rows of MakeAppointListFragment. Each row has the same name
 * line and detail line as the plain list, plus a group label on top. The label shows the date only
 * when it differs from the previous row's date. Grouping compares only neighbouring rows, so rows
 * of one date share a single header only when the data keeps them next to each other. The three
 * padding values are pixel sizes supplied by the fragment.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class GroupedAppointAdapter extends AbsCommonAdapter {
    final MakeAppointListFragment fragment;
    /**
     * Left and right padding of the group label, used in both the header and the continuation
     * state.
     */
    final int horizontalPadding;
    /**
     * Vertical padding of the label when its text is cleared because the row continues the
     * previous date.
     */
    final int itemTopPadding;
    /**
     * Vertical padding of the label when it shows a new date heading.
     */
    final int headerTopPadding;

    GroupedAppointAdapter(MakeAppointListFragment fragment, Context paramContext, int horizontalPadding, int itemTopPadding, int headerTopPadding) {
        super(paramContext, R.layout.make_appointment_detai_group_item);
        this.fragment = fragment;
        this.horizontalPadding = horizontalPadding;
        this.itemTopPadding = itemTopPadding;
        this.headerTopPadding = headerTopPadding;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Object paramObject, int position) {
        AppointMentItemBean appointMentItemBean = (AppointMentItemBean) paramObject;
        TextView tvGroup = (TextView) viewHolder.getView(R.id.tv_group, null);
        TextView tvNamePhone = (TextView) viewHolder.getView(R.id.tv_name_phone, null);
        TextView tvDetailMsg = (TextView) viewHolder.getView(R.id.tv_detailMsg, null);

        String phone = appointMentItemBean.getMember().getPhone();
        if (CommonUtils.mUtils.isEmptys(phone)) {
            phone = "";
        }
        tvNamePhone.setText(appointMentItemBean.getAppointName() + " " + phone);

        String hintStr = mContext.getString(R.string.appointment_item_msg_hint);
        String remark = appointMentItemBean.getRemark();
        if (CommonUtils.mUtils.isEmptys(remark)) {
            remark = "无";
        }

        tvDetailMsg.setText(String.format(hintStr,
                appointMentItemBean.getPeopleNum(),
                appointMentItemBean.getShopAppointInfo().getName(),
                CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, appointMentItemBean.getAppointDatetime()), remark
        ));

        // dateFormater2 produces the grouping key, while the detail line above uses dateFormater5,
        // so grouping follows only the parts of the time that dateFormater2 keeps.
        String dateStr = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater2, appointMentItemBean.getAppointDatetime());

        String prevDateStr;
        // Row 0 compares against an empty string, so it always gets a header unless its own
        // formatted date is empty.
        if (position <= 0) {
            prevDateStr = "";
        } else {
            AppointMentItemBean previousBean = (AppointMentItemBean) this.getItem(position - 1);
            prevDateStr = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater2, previousBean.getAppointDatetime());
        }

        // 与上一条日期相同时不显示分组标题
        if (dateStr.equalsIgnoreCase(prevDateStr)) {
            // Both branches set text and padding because ListView reuses row views, and a reused
            // view would otherwise keep the previous row's header. For example, with dates A, A,
            // B, position 1 clears its label and position 2 shows B.
            tvGroup.setText("");
            tvGroup.setPadding(horizontalPadding, itemTopPadding, horizontalPadding, itemTopPadding);
        } else {
            tvGroup.setText(dateStr);
            tvGroup.setPadding(horizontalPadding, headerTopPadding, horizontalPadding, headerTopPadding);
        }
    }
}

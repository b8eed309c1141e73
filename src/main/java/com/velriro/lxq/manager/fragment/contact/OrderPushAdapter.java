/*
 * Fills each row of the order-push list, picking the description text and the button label by
 * message type. Type 1 builds an order summary, type 2 a cash-out summary and type 3 an
 * appointment summary; any other type gets placeholder text. While binding, the adapter borrows
 * the owning fragment's shared detailBuilder, string resources and context.
 * OrderPushItemClickListener branches on the same msgType values to decide where a tapped row
 * leads, so the two classes must change together.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.bean.OrderPushBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

import java.util.List;

final class OrderPushAdapter extends AbsCommonAdapter<OrderPushBean> {

    /**
     * Owning fragment; it supplies the reusable StringBuilder, getString and context used while
     * binding rows.
     */
    final OrderPushFragment owner;

    OrderPushAdapter(OrderPushFragment owner, Context context) {
        super(context, R.layout.message_systempush_item);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder holder, OrderPushBean o, int position) {
        OrderPushBean bean = o;
        TextView tv_hint = (TextView) holder.getView(R.id.tv_title_hint, null);
        TextView tv_desc = (TextView) holder.getView(R.id.tv_desc, null);
        TextView tv_push_hint = (TextView) holder.getView(R.id.tv_push_hint, null);
        int msgType = bean.getMsgType();
        if (msgType == 1) {//订单
            OrderBean orderBean = bean.getOrder();
            if (orderBean != null) {
                List<OrderBean> goodsDetillist = orderBean.getOrderDetailList();
                // The builder is stored on the fragment and created lazily on first use. It is
                // then cleared with setLength(0) on every bind, so one buffer is reused across
                // rows.
                if (owner.detailBuilder == null) {
                    owner.detailBuilder = new StringBuilder();
                }
                owner.detailBuilder.setLength(0);
                // Goods names are joined with "、"; for example, details named A and B give "A、B",
                // and null entries add no name.
                if (goodsDetillist != null && goodsDetillist.size() > 0) {
                    int goodSize = goodsDetillist.size();
                    for (int i = 0; i < goodSize; i++) {
                        OrderBean goodsBean = goodsDetillist.get(i);
                        if (goodsBean != null) {
                            if (i != 0) {
                                owner.detailBuilder.append("、");
                            }
                            owner.detailBuilder.append(goodsBean.getGoodName());
                        }
                    }
                }
                String orderDescStr = owner.detailBuilder.toString();
                // If there is no detail list, an empty list, or no usable names, a fixed
                // no-goods-name text fills the slot, so the format never gets an empty string.
                if (orderDescStr.length() <= 0) {
                    orderDescStr = "暂无商品名称";
                }
                // The format takes four arguments in order: order number, joined goods names,
                // total with "元" appended, and apply time formatted with mDateFormat_yMd_Hms.
                String desc = String.format(owner.getString(R.string.system_order_news), orderBean.getOrderNumber(), orderDescStr, orderBean.getOrderTotal() + "元", CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_yMd_Hms, orderBean.getApplyTime()));
                tv_desc.setText(desc);

            } else {
                tv_desc.setText("暂无描述");
            }
            tv_push_hint.setText("查看订单");
        } else if (msgType == 2) {//提现
            AccountBean accountBean = bean.getShopCashout();
            if (accountBean != null) {
                String desc = null;
                if (accountBean != null) {
                    String startTime = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_yMd_Hms, accountBean.getAddTime());
                    String endTime = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_yMd_Hms, accountBean.getTransferTime());
                    // There are five arguments: added time, trade amount, fee with "-" prefixed,
                    // subsidy with "+" prefixed, and transfer time; for example, a fee of 2 and a
                    // subsidy of 1 print as "-2" and "+1".
                    desc = String.format(owner.getString(R.string.system_order_cash), startTime, accountBean.getTrade(), "-" + accountBean.getTradeFee(), "+" + accountBean.getFeeSubsidy(), endTime);
                }
                tv_desc.setText(desc);
            } else {
                tv_desc.setText("暂无描述");
            }
            tv_push_hint.setText("查看详情");
        } else if (msgType == 3) {//预约
            // The label is set before the null check, so it is updated even when memAppoint is
            // missing.
            tv_push_hint.setText("查看预约");
            AppointMentItemBean bookBean = bean.getMemAppoint();
            if (bookBean != null) {
                String desc = null;
                if (bookBean != null) {
                    String descFormat = owner.context.getString(R.string.system_order_appointment);
                    String leaveMessage = bookBean.getRemark();
                    // An empty remark becomes the literal "无", so the leave-message slot is never
                    // blank.
                    if (CommonUtils.mUtils.isEmptys(leaveMessage)) {
                        leaveMessage = "无";
                    }
                    // The arguments are people count, appointment-info name, appointment time
                    // formatted with dateFormater5, remark, booker name and phone.
                    desc = String.format(descFormat, bookBean.getPeopleNum(), bookBean.getShopAppointInfo().getName(), CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, bookBean.getAppointDatetime()), leaveMessage, bookBean.getAppointName(), bookBean.getTel());
                }
                tv_desc.setText(desc);
            } else {
                tv_desc.setText("暂无描述");
            }
        } else {
            // Unknown msgType values fall through to placeholder text and the generic details
            // label.
            tv_desc.setText("暂无描述");
            tv_push_hint.setText("查看详情");
        }


        // The title always comes from the message content, whatever the type.
        tv_hint.setText(bean.getContent());
    }
}

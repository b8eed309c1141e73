/*
 * Binds one order row in a RecyclerView list: bindViews looks up the widgets, setViews attaches
 * this object as click listener, and handleData fills them from an OrderGoodsBean.
 * OrderStateMapper turns the bean's order state code into an action code. That code picks the
 * status text and visible buttons, and on a deal-button click it picks which presenter call to
 * make. Each bean carries its own open flag and position, so tapping the title toggles the flag
 * and asks the adapter to redraw that row expanded or collapsed. Expanded rows show delivery or
 * refund text, contact details, one inflated row per goods entry, and fee lines.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.bean.OrderRefundBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.BasePresenter;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderGoodsPresenter;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.TextStyler;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kale.adapter.item.AdapterItem;

/**
 * 默认的订单Item
 *
 */
public final class OrderGoodsItem implements View.OnClickListener, AdapterItem<OrderGoodsBean> {

    /**
     * 日期格式
     */
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    /**
     * 商家配送描述格式
     */
    public static String sendDescFormat = "商家配送 %1$s[%2$s]送达，%3$s";
    /**
     * Per-instance day-of-month pattern used for the title date, while monthDayFormat is static
     * and shared by all items.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd号", Locale.getDefault());
    /**
     * 操作按钮区域，标题操作，配送信息
     */
    private TextView tvDate;
    private TextView tvState;
    private TextView tvCompleteTime;
    private TextView tvDesc;
    private LinearLayout msgLayout;
    /**
     * 顾客信息
     */
    private TextView tvMsg;
    private LinearLayout goodsLayout;
    /**
     * 配送费用，会员卡/优惠券优惠，总计
     */
    private TextView tvPackFee;
    private TextView tvVipCardFee;
    private TextView tvTotalPrice;
    private RelativeLayout sendFeeLayout;
    private RelativeLayout vipFeeLayout;
    private TextView tvVipHint;
    private View grayLine;
    /**
     * 订单操作区域
     */
    private TextView tvDeal;
    private TextView tvToTa;
    private Space spaceDeal;
    /**
     * Used only to redraw a single row after its open flag flips. While null, a tap still flips
     * the flag but the view stays as it is until the row is bound again.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Filled by setPresenter. While it is null, both the deal button and the contact button ignore
     * clicks.
     */
    private OrderGoodsPresenter presenter;
    /**
     * 订单item 设置一个RecyclerView.Adapter
     *
     * @param adapter RecyclerView.Adapter
     */
    public OrderGoodsItem(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置orderpresenter
     *
     * @param basePresenter basePresenter
     */
    public final void setPresenter(BasePresenter basePresenter) {
        // The cast requires an OrderGoodsPresenter; any other BasePresenter subtype throws
        // ClassCastException here.
        presenter = (OrderGoodsPresenter) basePresenter;
    }

    /**
     * 设置itemView
     *
     * @return layoutId
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.ordermanager_goodlist_item;
    }

    /**
     * 设置绑定控件
     *
     * @param view contentView
     */
    @Override
    public final void bindViews(View view) {
        //订单的标题
        tvDate = (TextView) view.findViewById(R.id.tv_data);
        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvCompleteTime = (TextView) view.findViewById(R.id.tv_complData);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        //顾客信息区域
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        goodsLayout = (LinearLayout) view.findViewById(R.id.linLay_goods);
        msgLayout = (LinearLayout) view.findViewById(R.id.linLay_msg);
        //配送费用，优惠，总计
        sendFeeLayout = (RelativeLayout) view.findViewById(R.id.relay_sendFee);
        vipFeeLayout = (RelativeLayout) view.findViewById(R.id.relay_vipFee);
        tvVipHint = (TextView) view.findViewById(R.id.tv_vipCard_hint);
        tvPackFee = (TextView) view.findViewById(R.id.tv_packfee);
        tvVipCardFee = (TextView) view.findViewById(R.id.tv_vipCardFee);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_Allprice);
        //订单操作区域
        tvDeal = (TextView) view.findViewById(R.id.tv_deal);
        spaceDeal = (Space) view.findViewById(R.id.spcae);
        tvToTa = (TextView) view.findViewById(R.id.tv_toTa);
        grayLine = view.findViewById(R.id.view_grayLine3);
    }

    /**
     * 设置控件监听
     */
    @Override
    public final void setViews() {
        // Only the three title widgets and the two buttons react to clicks. These calls use the
        // fields found in bindViews, so bindViews has to run first.
        tvState.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvCompleteTime.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
        tvToTa.setOnClickListener(this);
    }

    /**
     * 设置数据
     *
     * @param data     订单对象
     * @param position index
     */
    @Override
    public final void handleData(OrderGoodsBean data, int position) {
        //设置订单index，方便点击订单
        data.setPosition(position);

        //订单标题和操作,需要点击状态的设置，绑定订单到view
        tvDate.setTag(data);
        // Every clickable widget carries the bean as its tag, so onClick reads the order back from
        // the view instead of from a field. A recycled holder gets fresh tags on each bind.
        tvCompleteTime.setTag(data);
        tvState.setTag(data);
        tvDeal.setTag(data);
        tvToTa.setTag(data);
        // The title shows only the day of the apply time through dayFormat. The complete-time line
        // formats the same apply time with dateFormater5.
        tvDate.setText(CommonUtils.mUtils.getData(dayFormat, data.getApplyTime()));
        tvCompleteTime.setText("下单时间：" + CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, data.getApplyTime()));
        //按照订单状态设置操作状态
        setOrderStatus(OrderStateMapper.getActionCode(data));
        //设置是否展开订单信息
        if (data.isOpen()) {
            // In the expanded branch the arrow icon is swapped and the detail block is shown. The
            // collapsed branch at the end only hides it, so nothing below is filled for closed
            // rows.
            setExpandIcon(R.drawable.destribubtion_sort_nor, View.VISIBLE);
            // Only state codes 2, 4 and 7 give a refund code here (7, 6 and 5). Every other code
            // gives -1 and takes the delivery branch.
            int actionCode = OrderStateMapper.getFallbackActionCode(data);
            // descBuilder is an instance field reused across binds, so it is cleared before each
            // description is built.
            descBuilder.setLength(0);
            if (actionCode == -1) {
                //设置配送信息，依据配送方式，如需配送，则显示配送时间，否则提供自取
                int sendType = data.getSendType();
                String date = CommonUtils.mUtils.getData(monthDayFormat, data.getSendDate());
                // Send type 0 is written as shop delivery with date and time slot. Any other value
                // is written as pick-up with only the date; in both cases a non-empty remark is
                // appended after a comma.
                if (sendType == 0)
                    descBuilder.append("商家配送 ").append(date).append("【").append(data.getSendTime()).append("】送达");
                else
                    descBuilder.append("到店自取 ").append(date);
                String remark = data.getRemark();
                if (!CommonUtils.mUtils.isEmptys(remark))
                    descBuilder.append(",").append(remark);
            } else {
                //退款相关状态，显示退款时间、金额和原因
                OrderRefundBean orderRefundReq = data.getOrderRefundReq();
                // For a refund state without a refund record, the description stays empty.
                if (orderRefundReq != null) {
                    String reason = orderRefundReq.getRemark();//退款原因
                    // An empty reason becomes 无, so refundMsgFormat always receives a reason text
                    // along with the refund time and fee.
                    if (CommonUtils.mUtils.isEmptys(reason)) reason = "无";
                    String addTime = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, orderRefundReq.getAddTime());
                    descBuilder.append(String.format(refundMsgFormat, addTime, orderRefundReq.getFee(), reason));
                }
            }
            String desc = descBuilder.toString();
            tvDesc.setText(desc);


            //设置联系信息
            //订单号(orderNum)
            String orderNumber = data.getOrderNumber();
            // Each missing contact field is replaced by -- before being passed into the string
            // resource template.
            if (CommonUtils.mUtils.isEmptys(orderNumber)) orderNumber = "--";
            String userMobile = data.getPhone();
            if (CommonUtils.mUtils.isEmptys(userMobile)) userMobile = "--";
            //地址
            String address = data.getAddress();
            if (CommonUtils.mUtils.isEmptys(address)) address = "--";
            //顾客昵称
            String realName = data.getRealName();
            if (CommonUtils.mUtils.isEmptys(realName)) realName = "--";
            //编辑好的联系人信息
            TextStyler styler = TextStyler.from((CharSequence) AppContext.getInstance().getString(R.string.ordermanager_goodslist_msg, orderNumber, realName, userMobile, address))//
                    .markBetween("[]");
            // The styled text uses grey for normal text and black as the highlight colour for the
            // parts selected by markBetween("[]"). build then produces the CharSequence set on
            // tvMsg.
            styler.textColor = 0xFF7D7D7D;
            styler.highlightColor = 0xFF000000;
            CharSequence goodsMsg = styler.build();
            //设置联系人信息
            tvMsg.setText(goodsMsg);
            // Goods rows are rebuilt on every expanded bind; see addGoodsViews.
            addGoodsViews(data.getOrderDetailList(), goodsLayout);


            //设置订单费用相关信息
            //先设置配送费
            String sendFee = data.getSendFee();
            // An empty send fee is printed as ￥0 but its row is hidden. A non-empty value must
            // parse as a float, and only a value above zero shows the row, e.g. "0.00" hides it
            // while "3.5" shows it.
            if (CommonUtils.mUtils.isEmptys(sendFee)) {
                sendFee = "0";
                sendFeeLayout.setVisibility(View.GONE);
            } else {
                if (Float.parseFloat(sendFee) > 0)
                    sendFeeLayout.setVisibility(View.VISIBLE);
                else
                    sendFeeLayout.setVisibility(View.GONE);
            }
            //设置配送费
            tvPackFee.setText("￥" + sendFee);

            //再设置优惠
            String discountFee = data.getDiscountFee();
            String voucherFee = data.getVoucherFee();
            boolean discountIsEmpty = CommonUtils.mUtils.isEmptys(discountFee);
            // If both fees are empty the discount row is hidden. If only the member-card discount
            // is empty, the voucher fee is shown under the label 优惠券. Otherwise the member-card
            // discount is used, even when a voucher fee is also present. In the last two cases the
            // row shows only for a value above zero.
            if (CommonUtils.mUtils.isEmptys(voucherFee) && discountIsEmpty) {
                vipFeeLayout.setVisibility(View.GONE);
            } else {
                if (discountIsEmpty) {
                    //优惠券 判断
                    if (Float.parseFloat(voucherFee) > 0)
                        vipFeeLayout.setVisibility(View.VISIBLE);
                    else
                        vipFeeLayout.setVisibility(View.GONE);
                    //优惠券显示
                    tvVipHint.setText("优惠券");
                    // Reassigned so that the shared fee line below prints the voucher amount.
                    discountFee = voucherFee;
                } else {
                    //会员卡优惠 判断
                    if (Float.parseFloat(discountFee) > 0)
                        vipFeeLayout.setVisibility(View.VISIBLE);
                    else
                        vipFeeLayout.setVisibility(View.GONE);
                    tvVipHint.setText("会员卡");
                }
            }
            // Printed even when the discount row is hidden; the text only becomes visible through
            // vipFeeLayout.
            tvVipCardFee.setText("-￥" + discountFee);
            //再设置统计显示
            if (sendFeeLayout.getVisibility() != vipFeeLayout.getVisibility() || sendFeeLayout.getVisibility() != View.GONE)
                grayLine.setVisibility(View.VISIBLE);
            else
                grayLine.setVisibility(View.GONE);
            // The total is printed as the bean gives it; it is not recomputed from the item prices
            // or fees above.
            tvTotalPrice.setText("￥" + data.getOrderTotal());

        } else
            setExpandIcon(R.drawable.destribution_sort_rotate_nor_180, View.GONE);
    }
    /**
     * These instance fields are initialised when the item is constructed. So the refund format is
     * read from resources once per item, and AppContext must already exist at that point.
     */
    StringBuilder descBuilder = new StringBuilder();
    String refundMsgFormat = AppContext.getInstance().getString(R.string.order_goods_item_refund_msg);

    /**
     * 设置订单展开图标
     *
     * @param resId      图标ICON
     * @param visibility 可见性
     */
    private void setExpandIcon(int resId, int visibility) {
        // Puts the icon at the right of the state text and clears the other compound drawables.
        // The same visibility value shows or collapses the whole msgLayout.
        tvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        msgLayout.setVisibility(visibility);
    }

    /**
     * item的点击事件
     *
     * @param v view
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_state:
            case R.id.tv_data:
            case R.id.tv_complData://点击订单item展开
                // Flips the bean's open flag and redraws the row at the position stored by
                // handleData. The rebind then chooses the expanded or collapsed layout from the
                // new flag.
                OrderGoodsBean listBean = (OrderGoodsBean) v.getTag();
                //这是订单展开和收起
                listBean.setOpen(!listBean.isOpen());
                if (null != adapter)
                    adapter.notifyItemChanged(listBean.getPosition());
                break;

            case R.id.tv_deal:
                //处理订单，不同状态不同的操作
                OrderGoodsBean bean = (OrderGoodsBean) v.getTag();
                // The action code is worked out again from the bean's current state code, not from
                // the button's label.
                int action = OrderStateMapper.getActionCode(bean);
                if (null != presenter) {
                    if (bean != null)
                        presenter.goods = bean;

                    // Action codes 1 and 2 both open the selection dialog. Each first calls
                    // deselect with the other code (2 for action 1, 1 for action 2), then selects
                    // this order in the list model.
                    if (action == 1) {//已付款
                        if (presenter.getListModel() != null)
                            presenter.listModel.deselect(2);
                        presenter.listModel.selectItem(bean);
                        if (null != presenter.view)
                            presenter.view.showSelectDialog(presenter.listModel);
                    } else if (action == 2) { //未收款
                        if (presenter.getListModel() != null)
                            presenter.listModel.deselect(1);
                        presenter.listModel.selectItem(bean);
                        if (null != presenter.view)
                            presenter.view.showSelectDialog(presenter.listModel);
                    } else if (action == 6) { //处理退款申请
                        if (null != presenter.view)
                            presenter.view.isModified();
                    } else if (action == 3) {  //取消订单
                        presenter.onRefresh();
                    } else if (action == 4 || action == 8 || action == 9 || action == 10 || action == 7) { //删除订单
                        if (null != presenter.view)
                            presenter.view.confirmDelete();
                    }
                }
                break;

            case R.id.tv_toTa:
                if (null != presenter) {
                    // The order is passed to the presenter through its goods field, as with the
                    // deal button, because onLoadMore takes no argument.
                    presenter.goods = (OrderGoodsBean) v.getTag();
                    presenter.onLoadMore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置订单商品信息
     *
     * @param orderDetailList 订单商品信息
     * @param goodsLayout     添加界面
     */
    private static void addGoodsViews(List<OrderGoodsBean.OrderDetailListEntity> orderDetailList, LinearLayout goodsLayout) {
        // Previous goods rows are removed first because the container belongs to a reused holder.
        // A null or empty list leaves it empty.
        goodsLayout.removeAllViews();
        if (null != orderDetailList && orderDetailList.size() > 0) {
            for (OrderGoodsBean.OrderDetailListEntity entity : orderDetailList) {
                View contentView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.ordermanage_gooditem, goodsLayout, false);
                TextView tvName = (TextView) contentView.findViewById(R.id.tv_goodsName);
                TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_goodsNum);
                TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_goodsPrice);
                TextView tvModle = (TextView) contentView.findViewById(R.id.tv_goodsModle);
                // A null entry still has its inflated row added, showing only the layout's default
                // text.
                if (null != entity) {
                    tvName.setText(entity.getGoodName());
                    tvNumber.setText("X" + entity.getNum());
                    String goodPrice = entity.getGoodPrice();//订单单价
                    if (CommonUtils.mUtils.isEmptys(goodPrice))
                        goodPrice = "0";
                    // The line price is the product of count and unit price computed by mul. A
                    // missing unit price counts as 0, so that line shows the product with 0.
                    tvPrice.setText("￥" + CommonUtils.mUtils.mul(entity.getNum(), goodPrice));
                    String model = entity.getModel();
                    // The spec line is shown only when the model text is present.
                    if (CommonUtils.mUtils.isEmptys(model))
                        tvModle.setVisibility(View.GONE);
                    else {
                        tvModle.setVisibility(View.VISIBLE);
                        tvModle.setText(model);
                    }
                }
                if (null != contentView)
                    goodsLayout.addView(contentView);
            }
        }
    }

    //1.已付款 2.未收款 3.未付款 4.已使用 5.退款中 6.退款申请中 7.已退款 8.退款失败 9.已取消 10.已收款 其它.已无效

    /**
     * 按操作状态码设置状态文字和操作按钮
     *
     * @param orderStateCode 操作状态码
     */
    public final void setOrderStatus(int orderStateCode) {
        // Codes 1 and 2 show only the 操作 button. Code 3 (取消订单) and code 6 (处理) show a labelled
        // button with spacer and contact button, while code 5 shows only the contact button. Codes
        // 4, 7, 8, 9 and 10 show 删除订单. Any other value, including -1, hides all three and shows
        // 已无效.
        switch (orderStateCode) {

            case 1: //已付款
                tvState.setText("已付款");
                showOperateButton();
                break;

            case 2://未收款
                tvState.setText("未收款");
                showOperateButton();
                break;

            case 3://未付款，待操作取消
                tvState.setText("未付款");
                tvDeal.setText("取消订单");
                tvDeal.setVisibility(View.VISIBLE);
                spaceDeal.setVisibility(View.VISIBLE);
                tvToTa.setVisibility(View.VISIBLE);
                break;

            case 4: //已使用
                tvState.setText("已使用");
                showDeleteButton();
                break;

            case 5://退款中
                tvState.setText("退款中");
                tvDeal.setText("");
                tvDeal.setVisibility(View.GONE);
                spaceDeal.setVisibility(View.GONE);
                tvToTa.setVisibility(View.VISIBLE);
                break;

            case 6: //退款申请中
                tvState.setText("退款申请中");
                tvDeal.setText("处理");
                tvDeal.setVisibility(View.VISIBLE);
                spaceDeal.setVisibility(View.VISIBLE);
                tvToTa.setVisibility(View.VISIBLE);
                break;

            case 7://已退款，提供删除操作
                tvState.setText("已退款");
                showDeleteButton();
                break;

            case 8: //退款失败
                tvState.setText("退款失败");
                showDeleteButton();
                break;

            case 9://已取消
                tvState.setText("已取消");
                showDeleteButton();
                break;

            case 10://已收款
                tvState.setText("已收款");
                showDeleteButton();
                break;
            default: //非法数据
                tvState.setText("已无效");
                tvDeal.setText("");
                tvDeal.setVisibility(View.GONE);
                spaceDeal.setVisibility(View.GONE);
                tvToTa.setVisibility(View.GONE);

        }
    }

    /**
     * 显示操作订单按钮  订单状态为：已付款  未收款
     */
    private void showOperateButton() {
        // Hides the spacer and the contact button, leaving the deal button alone on the row.
        tvDeal.setText("操作");
        tvDeal.setVisibility(View.VISIBLE);
        spaceDeal.setVisibility(View.GONE);
        tvToTa.setVisibility(View.GONE);
    }

    /**
     * 显示删除订单按钮
     */
    private void showDeleteButton() {
        // Unlike showOperateButton, this also shows the spacer and the contact button next to the
        // delete button.
        tvDeal.setText("删除订单");
        tvDeal.setVisibility(View.VISIBLE);
        spaceDeal.setVisibility(View.VISIBLE);
        tvToTa.setVisibility(View.VISIBLE);
    }

    /**
     * 订单状态码到操作状态码的转换
     */
    public static final class OrderStateMapper {

        /**
         * 按订单状态码返回操作状态码
         *
         * @return 操作状态码，无对应时返回-1
         */
        public static int getActionCode(OrderGoodsBean bean) {
            // Maps state code to action code in stages: 1 gives 1, 9 gives 2, 3 or 8 gives 3, 5
            // gives 4 and 11 gives 10. Next come the refund codes from getFallbackActionCode (2
            // gives 7, 4 gives 6, 7 gives 5), and last 6 gives 9. Any other state code returns -1.
            int actionCode = -1;
            int orderStateCode = bean.getOrderStateCode();

            switch (orderStateCode) {
                case 1:
                    actionCode = 1;
                    break;
                case 9:
                    actionCode = 2;
                    break;
            }
            if (actionCode == -1) {
                int actionCodeTemp = -1;
                switch (bean.getOrderStateCode()) {
                    case 3:
                    case 8:
                        actionCodeTemp = 3;
                        break;
                }
                // actionCodeTemp only marks a match on state 3 or 8; in either case the result is
                // 3.
                if (actionCodeTemp != -1)
                    actionCode = 3;
                else {
                    switch (bean.getOrderStateCode()) {
                        case 5:
                            actionCode = 4;
                            break;
                        case 11:
                            actionCode = 10;
                            break;
                    }
                    //退款相关状态码
                    if (actionCode == -1) {
                        actionCodeTemp = OrderStateMapper.getFallbackActionCode(bean);
                        if (actionCodeTemp != -1)
                            actionCode = actionCodeTemp;
                        else {
                            if (bean.getOrderStateCode() == 6)
                                actionCode = 9;
                        }
                    }
                }
            }
            return actionCode;
        }

        /**
         * 退款相关状态码
         *
         * @return 如果有的话返回非-1，否则返回-1
         */
        protected static int getFallbackActionCode(OrderGoodsBean bean) {
            // Only state codes 2, 4 and 7 give a value (7, 6 and 5). handleData uses a result
            // other than -1 to show refund text instead of delivery text.
            int fallbackActionCode = -1;
            switch (bean.getOrderStateCode()) {
                case 2:
                    fallbackActionCode = 7;
                    break;
                case 4:
                    fallbackActionCode = 6;
                    break;
                case 7:
                    fallbackActionCode = 5;
                    break;
            }
            return fallbackActionCode;
        }
    }
}

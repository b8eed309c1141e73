/*
 * Binds one coupon order to a list row. It supplies the row layout, looks up and caches the row's
 * views in a(View), then fills them in a(Object, int) with the buyer, a state label, the formatted
 * apply time, the order number, the picture, the goods name and count, and a price line chosen by
 * get type. a(View) must run before binding, because binding writes to the fields it fills.
 * CouponStateMapper converts the bean's raw order state code into the label index used for the
 * state text.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

import kale.adapter.a.a_2;

/**
 * 类描述：抵用券列表元素ViewHolder
 */
public class CouponListHolder implements a_2 {
    /**
     * 买家昵称
     */
    private TextView buyerNameView;
    /**
     * 状态
     */
    private TextView stateView;
    /**
     * 时间
     */
    private TextView dateView;
    /**
     * 订单号
     */
    private TextView orderNumberView;
    /**
     * 物品名称
     */
    private TextView goodsNameView;
    /**
     * 物品数量
     */
    private TextView goodsNumView;
    /**
     * 物品金额
     */
    private TextView goodsPriceView;
    /**
     * 订单金额
     */
    private TextView orderMsgView;
    /**
     * 商品图片
     */
    private ImageView picView;
    /**
     * 适配器
     */
    protected RecyclerView.Adapter adapter;

    /**
     * 图片布局参数
     */
    protected RelativeLayout.LayoutParams layoutParams;

    /**
     * Sizes the picture once per holder: the width is 140dp converted to pixels, and the height is
     * 0.47 of that, truncated to int. For example, if dpToPx returns 280, the height is 131 (280 ×
     * 0.47 = 131.6).
     */
    public CouponListHolder(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        int width = DensityUtils.
                dpToPx(AppContext.getInstance(), 140.0F);
        this.layoutParams = new RelativeLayout.
                LayoutParams(width, (int) (width * 0.47));
    }

    /**
     * Leaves adapter and layoutParams null.
     */
    public CouponListHolder() {

    }

    @Override
    public final int a() {
        // The row views looked up in a(View) come from this layout, so its ids must match those
        // lookups.
        return R.layout.ordermanager_couponlist_item;
    }

    @Override
    public final void a(View rootView) {
        // Looks up each view once per row so binding does not search the view tree for every item.
        buyerNameView = (TextView) rootView.findViewById(R.id.tv_memberName);
        stateView = (TextView) rootView.findViewById(R.id.tv_state);
        dateView = (TextView) rootView.findViewById(R.id.tv_data);
        orderNumberView = (TextView) rootView.findViewById(R.id.tv_orderNumber);
        goodsNameView = (TextView) rootView.findViewById(R.id.tv_goodsName);
        goodsNumView = (TextView) rootView.findViewById(R.id.tv_goodsNum);
        goodsPriceView = (TextView) rootView.findViewById(R.id.tv_goodsPrice);
        orderMsgView = (TextView) rootView.findViewById(R.id.tv_orderMsg);
        picView = (ImageView) rootView.findViewById(R.id.iv_pic);

    }

    @Override
    public final void a(Object object, int position) {
        OrderCouponBean couponBean = ((OrderCouponBean) object);
        // Stores the bound position on the bean itself, overwriting any earlier value when the row
        // is bound again.
        couponBean.setPosition(position);
        picView.setLayoutParams(layoutParams);
        buyerNameView.setText(couponBean.getBuyerNickname());
        // The mapped index, not the raw order code, picks the text. For example, raw code 8 maps
        // to 3 and shows the unpaid label, and codes the mapper does not recognise return -1 and
        // fall through to the unknown label.
        int stateCode = CouponStateMapper.getStateCode(couponBean);
        switch (stateCode) {
            case 1:
                stateView.setText("未使用");
                break;
            case 2:
                stateView.setText("待邀请");
                break;
            case 3:
                stateView.setText("未付款");
                break;
            case 4:
                stateView.setText("已使用");
                break;
            case 5:
                stateView.setText("退款中");
                break;
            case 6:
                stateView.setText("退款申请中");
                break;
            case 7:
                stateView.setText("已退款");
                break;
            case 8:
                stateView.setText("退款失败");
                break;
            case 9:
                stateView.setText("已取消");
                break;
            case 10:
                stateView.setText("已过期");
                break;
            default:
                stateView.setText("未知");
                break;
        }
        String date = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5,
                couponBean.getApplyTime());
        dateView.setText(date);
        orderNumberView.setText(couponBean.getOrderNumber());
        // The picture URL is built from the goods picture and the current shop id; see
        // buildPicUrl.
        ImageLoaderUtil.
                displayDefault(buildPicUrl(couponBean), picView);

        goodsNameView.setText(couponBean.getGoodName());
        goodsNumView.setText("X" + couponBean.getNum());
        // Get type picks both price texts: 0 shows free, 1 shows the unit price and the order
        // total, and 2 shows the invite target and the invites made so far. For example, type 1
        // with num 3 and total 30 gives "共3张，合计：￥30". Any other type leaves both views with the
        // text from the previous bind.
        if (couponBean.getGetType() == 0) {
            goodsPriceView.setText("免费");
            orderMsgView.setText(
                    String.format("共%1$d张，合计：%2$s",
                            couponBean.getNum(), "免费"));
        } else if (couponBean.getGetType() == 1) {
            goodsPriceView.setText("￥" + couponBean.getGoodPrice());
            orderMsgView.setText(String.format("共%1$d张，合计：%2$s",
                    couponBean.getNum(), "￥" + couponBean.getOrderTotal()));
        } else if (couponBean.getGetType() == 2) {
            // %1$s formats the invite count by its string form, whatever its type.
            goodsPriceView.setText(
                    String.format("邀请%1$s人", couponBean.getInviteNum()));
            int num = couponBean.getNum();
            int hadInvitedNum = couponBean.getHadInvitedNum();
            // The total line counts invites already made, not the target shown in the price view.
            orderMsgView.setText("共" + num + "张，合计：邀请" + hadInvitedNum + "人");
        }
    }

    @Override
    public final void b() {

    }

    /**
     * 构建图片地址
     */
    protected String buildPicUrl(OrderCouponBean couponBean) {
        // Appending an empty string turns the shop id into the String argument for getLXQ_SJURL.
        return CommonUtils.mUtils.getLXQ_SJURL(couponBean.getGoodsPic(),
                AppContext.getInstance().getCurrentShopId() + "");
    }

    /**
     * 订单状态码转换为显示状态
     */
    public static final class CouponStateMapper {
        /**
         * Tests the raw code in stages, and each stage runs only while TAG_STATE is still -1: 1→1,
         * 10→2, 8 or 3→3, 5→4, 7→5, 4→6, 2→7, 6→9, 21→10. Every other code returns -1. For
         * example, code 4 passes the checks for 1, then 10/8/3, then 5, and then maps to 6.
         */
        public static int getStateCode(OrderCouponBean couponBean) {
            int TAG_STATE = -1;
            int code = couponBean.getOrderStateCode();
            if (TAG_STATE == -1) {
                //未使用
                TAG_STATE = code == 1 ? 1 : -1;
                if (TAG_STATE == -1) {
                    //待邀请
                    //未付款
                    switch (code) {
                        //待邀请
                        case 10:
                            TAG_STATE = 2;
                            break;
                        //未付款
                        case 8:
                        case 3:
                            TAG_STATE = 3;
                            break;
                        default:
                            TAG_STATE = -1;
                            break;
                    }
                    if (TAG_STATE == -1) {
                        //已使用
                        TAG_STATE = code == 5 ? 4 : -1;
                        if (TAG_STATE == -1) {
                            switch (code) {
                                //退款中
                                case 7:
                                    TAG_STATE = 5;
                                    break;
                                //退款申请中
                                case 4:
                                    TAG_STATE = 6;
                                    break;
                                //已退款
                                case 2:
                                    TAG_STATE = 7;
                                    break;
                                default:
                                    TAG_STATE = -1;
                                    break;
                            }

                            if (TAG_STATE == -1) {
                                switch (code) {
                                    //已取消
                                    case 6:
                                        TAG_STATE = 9;
                                        break;
                                    //已过期
                                    case 21:
                                        TAG_STATE = 10;
                                        break;
                                    default:
                                        TAG_STATE = -1;
                                        break;
                                }
                            }
                        }
                    }
                }
            }
            return TAG_STATE;
        }
    }
}

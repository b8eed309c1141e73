/*
 * Order-verification screen: a code typed in the field, returned by the scanner in
 * onActivityResult, or passed as a "result" extra on the host activity's intent always ends in
 * verifyCode. The radio group sets goodType (1, 2 or 3), which is sent with the code and decides
 * both the response class and the callback: couponCallback for 1 and 3, goodsCallback for 2. Those
 * callbacks call back into handleCoupon, showFailDialog and startActivity here. initListener and
 * initEvent use views found in initView, so they must run after it.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.bean.OrderCouponResult;
import com.velriro.lxq.manager.bean.OrderGoodCheckResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.CouponListHolder;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 订单验证的Fragment
 */
public final class OrderCheckFragment extends BaseFragment2 {
    /**
     * The bean is stored in the arguments, but onCreate here reads only the type.
     */
    public static BaseFragment2 newInstance(int type, BaseBean activityBean) {
        OrderCheckFragment fragment = new OrderCheckFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("type", type);
        if (activityBean != null) {
            localBundle.putSerializable("bean", activityBean);
        }
        fragment.setArguments(localBundle);
        return fragment;
    }

    /**
     * Starts at 2 and changes only through RadioCheckedListener: 1 for the coupon button, 2 for
     * goods, 3 for the event button.
     */
    int goodType = 2;
    private Button checkButton;
    EditText inputEdit;
    RadioGroup radioGroup;
    /**
     * Both callbacks are built with the fragment itself and reach back into its fields and methods
     * when replies arrive.
     */
    SimpleResultCallback goodsCallback = new GoodsQueryCallback(this);
    SimpleResultCallback couponCallback = new CouponQueryCallback(this);

    private int type;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which matches no case in initEvent.
            type = bundle.getInt("type");
        }
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.orders_check, parent, false);
    }

    @Override
    public final void beforeInit() {
    }

    @Override
    public final void initView() {
        inputEdit = (EditText) rootView.findViewById(R.id.edt_input);
        checkButton = (Button) rootView.findViewById(R.id.btn_check);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rdo_state);
        Button scanButton = (Button) rootView.findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(new ScanClickListener(this));
    }

    @Override
    public final void initListener() {
        checkButton.setOnClickListener(new TxtVerifyClickListener(this));
        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
    }

    @Override
    public final void initEvent() {
        // Type 1 checks the coupon button, 3 the event button and 4 the goods button. Each check
        // goes through RadioCheckedListener, so for example type 4 leaves goodType at 2. Any other
        // type keeps the selection the layout was inflated with.
        switch (type) {
            case 1:
                radioGroup.check(R.id.rdo_coupon);
                break;
            case 3:
                radioGroup.check(R.id.rdo_tcEvent);
                break;
            case 4:
                radioGroup.check(R.id.rdo_goods);
                break;
            default:
                break;
        }
        // A code scanned from Home (CaptureActivity type 3) comes with the screen and is checked at once.
        String scanned = activity.getIntent().getStringExtra("result");
        if (scanned != null) {
            verifyCode(scanned);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:
                // Request 888 is the scan started by ScanClickListener. Only result code 11 is
                // read for the scanned text in the "result" extra; any other result is dropped.
                if (resultCode == 11) {
                    String result = data.getStringExtra("result");
                    // As with the typed-code path in TxtVerifyClickListener, a scanned code is
                    // checked only while logged in.
                    if (appContext.isLogin) {
                        verifyCode(result);
                    }
                }
                break;

            default:
                break;
        }
    }


    /***
     * 验证订单
     *
     * @param condition 验证码
     */
    final void verifyCode(String condition) {
        // The checks run in order: empty code, code shorter than 5 characters, then a missing or
        // empty shop list or a null first shop. Each failure shows only a toast; for example
        // "1234" fails the length check and sends no request.
        if (CommonUtils.mUtils.isEmptys(condition)) {
            ToastUtils.show(context, "请输入验证码！");
        } else if (condition.length() < 5) {
            ToastUtils.show(context, "验证码格式不正确！");
        } else if (appContext.userInfo.getShopList() == null
                || appContext.userInfo
                .getShopList().size() == 0) {
            ToastUtils.show(context, "还未选择或创建餐厅");
        } else if (appContext.userInfo
                .getShopList().get(0) == null) {
            ToastUtils.show(context, "还未选择或创建餐厅");
        } else {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
            params.add(new OkHttpUtils.Param("goodType", "" + goodType));
            params.add(new OkHttpUtils.Param("identifyCode", condition));
            // Both branches hit the same searchOrderByCode URL. Only the class the reply is parsed
            // into and the callback differ, and the callback casts rely on that pairing.
            if (goodType == 1 || goodType == 3) {
                getModelOfType(OkHttpUtils.JoinLXQOrderURl("shop/searchOrderByCode"),
                        OrderCouponResult.class, params, couponCallback, this);
            } else {
                getModelOfType(
                        OkHttpUtils.JoinLXQOrderURl("shop/searchOrderByCode"),
                        OrderGoodCheckResult.class, params, goodsCallback, this);
            }
            // The loading message is shown after the request has been handed off, with the query
            // still pending.
            showLoading("查询数据...");
        }
    }

    /***
     * 处理优惠券
     */
    void handleCoupon(OrderCouponBean couponOrder) {
        // Only state code 1 opens the coupon result screen, passing the order number. Codes 2 to
        // 10 get specific failure messages, and any other code reports the order as invalid. For
        // example, code 7 falls in 5 to 8 and shows the refund message.
        if (couponOrder != null) {
            int code = CouponListHolder.CouponStateMapper.getStateCode(couponOrder);
            if (code == 1) {
                Intent intent = new Intent(context, OrderCheck_CouponResultActivity.class);
                if (couponOrder != null) {
                    intent.putExtra("orderNumber", couponOrder.getOrderNumber());
                }
                startActivity(intent);
            } else {
                if (code == 2) {
                    showFailDialog("该订单邀请人数不足，不可进行验证");
                } else if (code == 3) {
                    showFailDialog("该订单未付款，不可进行验证");
                } else if (code == 4) {
                    showFailDialog("该订单已经验证过了");
                } else if (code == 9 || code == 10) {
                    showFailDialog("该订单已取消");
                } else if (code == 5 || code == 6 || code == 7 || code == 8) {
                    showFailDialog("该订单为退款订单，不可进行验证");
                } else {
                    showFailDialog("该订单已无效");
                }
            }
        }
    }


    /***
     * 验证失败
     */
    final void showFailDialog(String message) {
        // The dialog uses the child fragment manager and request code 0, and its only button
        // closes it.
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                .setTitle("订单验证失败").setMessage(message)
                .setPositiveButtonText("关闭").setRequestCode(0).show();
    }


}

/*
 * Shows the result of a coupon order check on top of the shared coupon detail screen. It shows the
 * deal button and hides the contact button. Each time details are updated, it maps the order to a
 * state code and fills a coloured hint banner. The banner sits in a ViewStub that is inflated on
 * the first update. Verification is confirmed through a dialog with request code 1, whose positive
 * answer asks the presenter's model to update the use state.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderCouponAndEventDetail_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.CouponListHolder;

public class OrderCheck_CouponResultActivity extends OrderCouponAndEventDetail_Activity {
    /**
     * Found in initListeners; the banner is only inflated when this stub is present.
     */
    private ViewStub hintStub;
    private LinearLayout stateLayout;
    private TextView stateText;

    @Override
    public final void initListeners() {
        super.initListeners();
        hintStub = (ViewStub) findViewById(R.id.vs_hint);
        dealButton.setVisibility(View.VISIBLE);
        contactButton.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public final String getTitleText() {
        return "验证结果";
    }

    @Override
    public final void updateDetail(OrderCouponBean orderBean) {
        super.updateDetail(orderBean);
        int code = CouponListHolder.CouponStateMapper.getStateCode(orderBean);
        // Inflates once: after the first pass stateLayout is non-null, so later updates reuse the
        // same views, since a ViewStub cannot be inflated twice.
        if (hintStub != null && stateLayout == null) {
            hintStub.inflate();
            stateLayout = (LinearLayout) findViewById(R.id.linLay_state);
            stateText = (TextView) findViewById(R.id.tv_state);
        }
        // Codes 1 to 10 each get their own message; only 4 (already used) gets a green background,
        // and any other value falls to the unknown-state hint.
        switch (code) {
            case 1: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单还未进行验证");
                break;
            }
            case 2: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单邀请人数不足");
                break;
            }
            case 3: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单还未付款");
                break;
            }
            case 4: {
                setStateHint(R.color.green, "该订单已使用");
                break;
            }
            case 5: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单退款中");
                break;
            }
            case 6: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单退款申请中");
                break;
            }
            case 7: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单已退款");
                break;
            }
            case 8: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单退款失败");
                break;
            }
            case 9: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单已取消");
                break;
            }
            case 10: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单已过期");
                break;
            }
            default: {
                setStateHint(R.color.custom_bar_right_txt_color, "该订单未知状态");
                break;
            }
        }
    }

    /**
     * Expects the banner views to have been inflated by updateDetail; color is a resource id
     * applied as the background.
     */
    private void setStateHint(int color, String content) {
        stateLayout.setBackgroundResource(color);
        stateText.setText(content);
    }

    @Override
    public final void openCheckManager(int orderType) {
        // The orderType argument is ignored; request code 1 links the dialog's answer to
        // onPositiveButtonClicked.
        showConfirmDialog("是否确认验证订单", 1);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Parent handling runs first, then request 1 starts the use-state update, passing what
        // presenter.view.getDialogDimess returns.
        super.onPositiveButtonClicked(requestCode);
        if (requestCode == 1) {
            presenter.model.updateUseState(presenter.view.getDialogDimess());
        }
    }

    @Override
    public final void onOrderLoadFailed(OrderCouponBean bean) {
        // A failed load renders the returned bean through the same path as a successful update, so
        // the banner still reflects its state.
        updateDetail(bean);
    }
}

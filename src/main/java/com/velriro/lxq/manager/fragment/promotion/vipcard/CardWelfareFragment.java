/*
 * Edits a VIP card's welfare settings: a switch with an online discount, and a free-text offline
 * rule. onCreate takes any existing CardDiscount from the arguments, and initEvent fills the form
 * from it. DiscountCheckListener shows or hides the discount block when the switch changes.
 * getData2 checks the form, builds a new CardDiscount, and hands it to the calling activity as the
 * "bean" extra with result code 103 before finishing that activity.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CardDiscount;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

public final class CardWelfareFragment extends BaseFragment2 {
    RelativeLayout discountLayout;
    private int type;
    private CheckBox discountSwitch;
    private EditText offlineDiscountEdit, onlineDiscountEdit;

    private CardDiscount discount;

    public static Fragment newInstance(int cardType, BaseBean card){
        final CardWelfareFragment fragment = new CardWelfareFragment();
        Bundle args = new Bundle();
        args.putInt("type", cardType);
        if (null != card)
            args.putSerializable("bean", card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            // The "bean" argument is cast to CardDiscount, so newInstance must be given that type
            // or null.
            type = args.getInt("type", -1);
            discount = (CardDiscount)args.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.vip_card_welfare, parent, false);
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void initView() {
        onlineDiscountEdit = (EditText) rootView.findViewById(R.id.edt_discount);
        // The pairing is crossed by name: offlineDiscountEdit is the edt_rule field and gets the
        // filters from AppTools.InputFilterEdt. onlineDiscountEdit is edt_discount and gets the
        // price-point limit.
        offlineDiscountEdit = (EditText) rootView.findViewById(R.id.edt_rule);
        offlineDiscountEdit.setFilters(AppTools.tools.InputFilterEdt());
        AppTools.tools.setPricePoint_one(onlineDiscountEdit);     // 折扣只保留一位小数点

        discountSwitch = (CheckBox) rootView.findViewById(R.id.cbox_state);
        discountLayout = (RelativeLayout) rootView.findViewById(R.id.relay_discount);
    }

    @Override
    public final void initListener() {
        discountSwitch.setOnCheckedChangeListener(new DiscountCheckListener(this));
    }

    @Override
    public final void initEvent() {
        // With an existing discount, the switch shows whether isDiscount equals 1. Without one,
        // the block is hidden here directly, because setChecked(false) on a box that is already
        // unchecked does not fire the listener.
        if (discount != null) {
            discountSwitch.setChecked((discount.getIsDiscount() == 1));
            onlineDiscountEdit.setText(discount.getOnlineDiscount());
            offlineDiscountEdit.setText(discount.getOfflineDisp());
        } else {
            discountSwitch.setChecked(false);
            discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null after a toast when the form fails the checks. Otherwise it sends the result,
     * finishes the activity and returns the base value. At least one welfare must be present: a
     * checked switch with a non-blank online discount, or a non-blank offline rule.
     */
    @Override
    public final Object getData2() {
        final CardDiscount dc = new CardDiscount();

        boolean hasOrig = false;

        final boolean onlineChecked = discountSwitch.isChecked();
        if (onlineChecked) {
            String discountValue = onlineDiscountEdit.getText().toString();
            // A checked switch with a blank discount fails at once, even if an offline rule was
            // typed.
            if (CommonUtils.mUtils.isEmptys(discountValue)) {
                ToastUtils.show(context, "请填写线上折扣");

                return null;
            } else {
                dc.setIsDiscount(1);
                // A two-character value ending in "." gets a trailing "0", so "8." becomes "8.0".
                if (discountValue.length() == 2 && discountValue.endsWith("."))
                    discountValue += "0";
                dc.setOnlineDiscount(discountValue);
                hasOrig = true;
            }
        }

        // The offline rule is read whether or not the switch is on. For example, switch off with a
        // non-blank rule passes, and setIsDiscount is never called.
        String offlineRule = offlineDiscountEdit.getText().toString();
        if (!CommonUtils.mUtils.isEmptys(offlineRule)) {
            dc.setOfflineDisp(offlineRule);
            hasOrig = true;
        }
        if (!hasOrig) {
            ToastUtils.show(context, "至少填写一个福利");
            return null;
        } else {
            // The new object holds only what is entered now. Fields of the discount passed in are
            // not carried over.
            Intent intent = new Intent();
            intent.putExtra("bean", dc);
            activity.setResult(103, intent);
            activity.finish();

            return super.getData2();
        }
    }
}

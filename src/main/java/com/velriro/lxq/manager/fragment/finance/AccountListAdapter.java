/*
 * Binds each AccountBean row of the bound-account list. Rows with a positive state are add-account
 * placeholders that show only an image chosen by state. Other rows show a background and label
 * picked by account type, plus the holder name and account name.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.utils.ViewHolder;

final class AccountListAdapter extends AbsCommonAdapter {
    final BindAccountFragment fragment;
    /**
     * Shared size for every row's background image, built by BindAccountFragment.createAdapter as
     * the usable screen width by a quarter of that width.
     */
    final RelativeLayout.LayoutParams layoutParams;

    AccountListAdapter(BindAccountFragment bindAccountFragment,
                       Context context, RelativeLayout.LayoutParams layoutParams) {
        super(context, R.layout.bind_account_item);
        this.fragment = bindAccountFragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void convert(ViewHolder holder, Object object, int position) {
        AccountBean item = (AccountBean) object;
        TextView payTypeView = (TextView) holder.getView(R.id.tv_pay_type, null);
        TextView payNameView = (TextView) holder.getView(R.id.tv_pay_name, null);
        TextView accountView = (TextView) holder.getView(R.id.tv_account, null);
        // Only the background image gets the layout params, so every card has the same 4:1
        // width-to-height ratio.
        ImageView bgImageView = (ImageView) holder.getView(R.id.iv_bg, this.layoutParams);

        if (item.getState() > 0) {
            payTypeView.setVisibility(View.GONE);
            payNameView.setVisibility(View.GONE);
            accountView.setVisibility(View.GONE);
            // State 2 is the Alipay placeholder that BindAccountFragment appends; state 3 picks
            // the WeChat add image.
            if (item.getState() == 2) {
                bgImageView.setImageResource(R.drawable.ic_add_alipay);
            } else if (item.getState() == 3) {
                bgImageView.setImageResource(R.drawable.ic_add_wxpay);
            }
        } else {
            payTypeView.setVisibility(View.VISIBLE);
            payNameView.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.VISIBLE);
            // Any account type other than 1 is drawn as a WeChat wallet.
            if (item.getAccountType() == 1) {
                bgImageView.setImageResource(R.drawable.alipay_bg);
                payTypeView.setText("支付宝");
            } else {
                bgImageView.setImageResource(R.drawable.wxchat_bg);
                payTypeView.setText("微信钱包");
            }
            payNameView.setText(item.getName());
            accountView.setText(item.getAccountName());
        }
    }
}

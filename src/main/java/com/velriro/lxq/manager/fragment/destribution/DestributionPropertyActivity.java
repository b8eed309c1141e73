/*
 * Shows the asset details of one member. buildArguments copies the "id" extra into a Bundle under
 * the same key, and showPropertyFragment hands that Bundle to a CashPayListFragment2. The only
 * control is the back button. DestributionCashPayDetailActivity.openMemberProperty opens this
 * screen with that extra.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.fragment.destribution.fragments.CashPayListFragment2;

public class DestributionPropertyActivity extends BaseActivity3 implements View.OnClickListener {

    @Override
    public final void beforeInit() {
        setContentView(R.layout.commom_framelayout_menu_one);
    }

    @Override
    public final void initView() {
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setText("资产明细");
        ImageButton back = (ImageButton) findViewById(R.id.common_left_one);
        back.setOnClickListener(this);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void afterInit() {
        showPropertyFragment();
    }

    public void showPropertyFragment() {
        // The arguments are built when afterInit runs, from the intent this activity was started
        // with.
        switchFragment(CashPayListFragment2.newInstance(buildArguments()), null);
    }

    @NonNull
    public final Bundle buildArguments() {
        // Can be null if the extra is absent; a Bundle is still created and returned, which keeps
        // the @NonNull contract.
        String id = getIntent().getStringExtra("id");
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
        }
    }
}

/*
 * Hosts one of two screens in a single container: the first-time commission setup form or the
 * commission edit form. The "type" intent extra decides which. initView reads that extra and sets
 * the title to match. afterInit then swaps in the matching fragment and, for the edit form, passes
 * along the current "wage" extra. onSelect lets child screens replace the title text.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.fragment.destribution.titles.OptionListener;
import com.velriro.lxq.manager.fragment.memberExpand.intro.BrokerageSetFragment;
import com.velriro.lxq.manager.fragment.memberExpand.intro.WageEditFragment;

public class MemberBrokerageActivity extends BaseActivity3 implements OptionListener {
    private FrameLayout container;
    protected ImageButton leftButton;
    protected TextView titleView;
    private int type;

    @Override
    public final void beforeInit() {
        setContentView(R.layout.commom_framelayout_menu_one);
    }

    @Override
    public final void initView() {
        // A missing extra defaults to 1, which is the setup case; MemberExpandFragment sends 2
        // together with the current wage.
        this.type = getIntent().getIntExtra("type", 1);
        this.titleView = (TextView) findViewById(R.id.common_title);
        this.titleView.setText(this.type == 1 ? "设置佣金" : "修改佣金");
        this.leftButton = (ImageButton) findViewById(R.id.common_left_one);
        this.leftButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final void initListener() {
        this.container = (FrameLayout) findViewById(R.id.container);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void afterInit() {
        // Type 1 shows BrokerageSetFragment with no arguments and returns early. Any other type
        // builds a Bundle holding the wage for WageEditFragment.
        if (this.type == 1) {
            showFragment(BrokerageSetFragment.newInstance());
            return;
        }
        String wage = getIntent().getStringExtra("wage");
        Bundle args = new Bundle();
        args.putString("wage", wage);
        showFragment(WageEditFragment.newInstance(args));
    }

    @Override
    public final void onSelect(String s) {
        if (titleView != null) {
            titleView.setText(s);
        }
    }

    private void showFragment(Fragment f) {
        // The transaction replaces rather than adds, so only one of the two fragments lives in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commit();
    }
}

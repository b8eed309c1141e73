/*
 * Lists distribution members in a DestributionMemberFragment and adds an "添加" button to the title
 * bar that opens DestributionMemberEdtActivity. Back finishes this screen. Add does not, so this
 * list stays underneath the editor.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.fragment.destribution.fragments.DestributionMemberFragment;

public class DestributionManagerActivity extends BaseActivity3 implements View.OnClickListener {

    @Override
    public final void beforeInit() {
        setContentView(R.layout.commom_framelayout_menu_two_txt);
    }

    @Override
    public final void initView() {
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setText("分销会员");
        ImageButton back = (ImageButton) findViewById(R.id.common_left_one);
        TextView add = (TextView) findViewById(R.id.common_two_right_one);
        add.setText("添加");
        back.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initData() {


    }

    @Override
    public final void afterInit() {
        // The member list is placed only after setup is done, with null as the second argument.
        switchFragment(DestributionMemberFragment.newInstance(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
            case R.id.common_two_right_one:
                // openActivity gets only the class here. DestributionMemberEdtActivity treats a
                // missing "type" as 1, which is add mode.
                openActivity(DestributionMemberEdtActivity.class);
                break;
        }
    }
}

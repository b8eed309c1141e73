/*
 * Hosts adding or editing a distribution member. The "type" extra, default 1, picks the title and
 * the fragment. Type 1 shows AddMemberFragment; any other value shows BranchMemberEditFragment
 * with the "id" extra copied into its arguments. As an OptionListener, it lets a fragment replace
 * the title through onSelect.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.fragment.destribution.fragments.AddMemberFragment;
import com.velriro.lxq.manager.fragment.destribution.fragments.BranchMemberEditFragment;
import com.velriro.lxq.manager.fragment.destribution.titles.OptionListener;

public class DestributionMemberEdtActivity extends BaseActivity3 implements OptionListener {

    protected TextView title;
    protected ImageButton backButton;
    private FrameLayout container;
    private int type;

    @Override
    public final void beforeInit() {
        setContentView(R.layout.commom_framelayout_menu_one);
    }

    @Override
    public final void initView() {
        type = getIntent().getIntExtra("type", 1);
        title = (TextView) findViewById(R.id.common_title);
        title.setText(type == 1 ? "添加分销会员" : "编辑分销会员");
        backButton = (ImageButton) findViewById(R.id.common_left_one);
        backButton.setOnClickListener(new MemberEdtCloseListener(this));
    }

    @Override
    public final void initListener() {
        container = (FrameLayout) findViewById(R.id.container);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void afterInit() {
        // Any value other than 1 means edit mode, for example 2.
        if (type == 1) {
            showFragment(AddMemberFragment.newInstance());
        } else {
            String id = getIntent().getStringExtra("id");
            // The id is copied as it is and can be null if the extra was not supplied.
            Bundle b = new Bundle();
            b.putString("id", id);
            showFragment(BranchMemberEditFragment.newInstance(b));
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public final void onSelect(String text) {
        // Checked because onSelect could come in before initView has assigned the title.
        if (title != null) {
            title.setText(text);
        }
    }


}

/*
 * Shows the list of cash-out requests in a CashPayListFragment and puts a filter menu on the title
 * bar's right button. The filter popup is built on the first tap and reused after that. Its item
 * clicks go to PayTypeItemClickListener, which gets this activity, the window, a
 * CashPayTypeListener and the four filter labels. currentFragment and filterIndex are visible to
 * the other classes in this package.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.fragment.destribution.fragments.CashPayListFragment;

public class DestributionCashPayActivity extends BaseActivity3 implements View.OnClickListener {

    public Fragment currentFragment;
    protected ListPopupWindow popupWindow = null;
    protected int filterIndex = 0;
    private TextView filterButton;

    @Override
    public final void beforeInit() {
        setContentView(R.layout.commom_framelayout_menu_two_txt);
    }

    @Override
    public final void initView() {

        TextView title = (TextView) findViewById(R.id.common_title);
        title.setText("提现申请");
        ImageButton back = (ImageButton) findViewById(R.id.common_left_one);
        filterButton = (TextView) findViewById(R.id.common_two_right_one);
        filterButton.setText("筛选");
        back.setOnClickListener(this);
        filterButton.setOnClickListener(this);

    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void afterInit() {
        showStatusFragment();
    }

    public void showStatusFragment() {

        // A new list fragment is created on each call and kept in currentFragment so other code
        // can reach the one now on screen.
        currentFragment = CashPayListFragment.newInstance();
        switchFragment(currentFragment, null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
            case R.id.common_two_right_one:
                // The popup is built only once. Later taps reuse it, so a change to this setup
                // only affects a newly created activity.
                if (popupWindow == null) {
                    // The same array goes to the adapter and to the item listener, so both see the
                    // labels in the same order.
                    final String[] filters = {"全部", "申请中", "转账中", "已提现"};
                    BaseActivity3 context = this.self;
                    CashPayTypeListener typeListener = new CashPayTypeListener(this);
                    ListPopupWindow window = new ListPopupWindow(context);
                    window.setModal(true);
                    window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_aa));
                    window.setAdapter(new ArrayAdapter(context, R.layout.double_one_item, filters));
                    window.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
                    window.setDropDownAlwaysVisible(true);
                    // -1 is MATCH_PARENT, so the popup spans the full width and height.
                    window.setWidth(-1);
                    window.setHeight(-1);
                    window.setVerticalOffset(1);
                    // Moves the popup left by the status bar height.
                    window.setHorizontalOffset(-AppContext.getStatusBarHeight());
                    window.setAdapter(new PayTypeAdapter(this, context, filters, filters));
                    window.setOnItemClickListener(new PayTypeItemClickListener(this, window, typeListener, filters));
                    popupWindow = window;
                }
                // The anchor is set again on every show, to the view that was tapped.
                popupWindow.setAnchorView(v);
                popupWindow.show();
                // The popup's list view exists only after show(), so the divider and height
                // changes have to come after it.
                popupWindow.getListView().setDivider(resources.getDrawable(R.drawable.divider));
                popupWindow.getListView().setDividerHeight(1);
                // The list is limited to 30% of the screen; on a screen 1920 px high that is 576
                // px.
                popupWindow.getListView().getLayoutParams().height = (int) (AppContext.getScreenHeight() * 0.3);
                break;
        }
    }
}

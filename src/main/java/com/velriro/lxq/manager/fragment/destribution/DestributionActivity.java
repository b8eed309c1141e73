/*
 * Runs the distribution home screen: a title bar with back and help buttons sits over a fragment
 * container. Once setup is done, afterInit sends checkBranchShopExists for the current shop and
 * hands the reply to the ShopStatusCallback held in callback. showListFragment and
 * showMemberFragment both go through showFragment, which needs container and loadingHelper from
 * initListener to be set. Requests that carry this activity are cancelled in onDestroy.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.fragments.DistributionMsgFragment;
import com.velriro.lxq.manager.fragment.destribution.fragments.InitPagerFragment;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;

import java.util.ArrayList;
import java.util.List;

public class DestributionActivity extends BaseActivity3 {

    public TextView title;
    protected ImageButton backButton;
    protected ImageButton helpButton;
    protected FrameLayout container;
    protected EmptyViewHelper2 loadingHelper;
    /**
     * Built when the activity is constructed, so afterInit can pass this same instance to
     * checkShopExists without making a new one.
     */
    SimpleResultCallback callback = new ShopStatusCallback(this);


    @Override
    public final void beforeInit() {
        setContentView(R.layout.commom_framelayout_menu_two);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.common_title);
        title.setText(resources.getString(R.string.tuiguang_distribubtion));
        backButton = (ImageButton) findViewById(R.id.common_left_one);
        helpButton = (ImageButton) findViewById(R.id.common_two_right_one);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setImageResource(R.drawable.ic_help);

        backButton.setOnClickListener(new FinishClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
    }

    @Override
    public final void initListener() {

        container = (FrameLayout) findViewById(R.id.container);
        // The helper wraps the container, so it can only be created here, after the container view
        // has been looked up.
        loadingHelper = new EmptyViewHelper2(container, self);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void afterInit() {
        checkShopExists(callback);
    }

    protected final void showListFragment() {

        showFragment(DistributionMsgFragment.newInstance());
    }

    protected final void showMemberFragment() {
        showFragment(InitPagerFragment.newInstance());
    }

    public final void showFragment(Fragment fragment) {
        // Clears the helper's empty or loading view before the replace, so the new fragment is
        // what the container shows.
        loadingHelper.hideEmptyView();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }


    public void checkShopExists(ResultCallback resultCallback) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // The shop id is sent as text; appending "" turns a number such as 42 into "42".
        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
        // This activity is the last argument, the same object onDestroy passes to
        // OkHttpUtils.cancelTag.
        getModel("checkBranchShopExists", params, resultCallback, this);
    }


    public void showHelp() {

        BundleBean bean = new BundleBean();
        bean.setTitle("帮助");
        // The help page address is built from the "sellHelp" key. The bean carries it, with its
        // title and type 10, to StringWebActivity in the "bean" extra.
        bean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("sellHelp"));
        bean.setType(10);
        Intent intent = new Intent(self, StringWebActivity.class);
        intent.putExtra("bean", bean);
        self.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancels requests tied to this activity before the base class tears down.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

}

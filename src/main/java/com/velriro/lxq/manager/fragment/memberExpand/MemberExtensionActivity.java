/*
 * Entry screen for member promotion, built on DestributionActivity. In afterInit it asks the
 * server whether the shop's promotion setup exists. ExtensionResultCallback reads the answer and
 * calls showInitPage or showExpandPage, which place either the opening fragment or the dashboard
 * fragment. showHelp opens the member help page in a web activity.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import android.content.Intent;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.destribution.DestributionActivity;
import com.velriro.lxq.manager.fragment.memberExpand.intro.ExtensionInitFragment;
import com.velriro.lxq.manager.fragment.memberExpand.intro.MemberExpandFragment;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberExtensionActivity extends DestributionActivity {
    /**
     * A single callback instance is created with the activity and reused for each status check.
     */
    private SimpleResultCallback statusCallback = new ExtensionResultCallback(this);

    // lets the status callback reach the inherited protected showFragment
    void showInitPage() {
        showFragment(ExtensionInitFragment.newInstance2());
    }

    void showExpandPage() {
        showFragment(MemberExpandFragment.newInstance3());
    }

    @Override
    public final void initView() {
        super.initView();
        this.title.setText("会员推广");
    }

    @Override
    public final void afterInit() {
        // The status check decides which fragment appears; this class shows no fragment until its
        // reply arrives.
        checkShopExists(this.statusCallback);
    }

    @Override
    public final void checkShopExists(ResultCallback callback) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // The shop id comes from the app context and is turned into a string by concatenating it
        // with an empty string.
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        getModel("checkIntroShopSetExists", params, callback, this);
    }

    @Override
    public final void showHelp() {
        BundleBean bean = new BundleBean();
        bean.setTitle("帮助");
        bean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("memberHelp"));
        bean.setType(10);
        Intent intent = new Intent(this.self, StringWebActivity.class);
        intent.putExtra("bean", bean);
        this.self.startActivity(intent);
    }
}

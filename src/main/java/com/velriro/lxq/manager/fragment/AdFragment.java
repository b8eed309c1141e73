/*
 * Fragment that shows one advertising image sized to the screen width, and requests an ad list for
 * the default area code through OkHttpHelper with request code 201. The reply goes to
 * AdListCallback, and a tap on the image goes to AdRefreshClickListener. showHelp opens the help
 * center in StringWebActivity. initView must run before initListener and loadData, since both use
 * adImage.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFragment extends BaseFragment {


    /**
     * Replaced with a new empty list on every loadData call.
     */
    List<String> adList;

    ImageView adImage;
    FrameLayout.LayoutParams layoutParams;

    /**
     * Created when the fragment is constructed and holds a reference to this fragment.
     */
    SimpleResultCallback requestCallback = new AdListCallback(this);

    // 打开帮助中心页面
    static void showHelp(AdFragment fragment) {
        // Builds a BundleBean with the help URL for the key "shopexplainFood", the title and type
        // 10, and passes it as the "bean" extra.
        BundleBean bean = new BundleBean();
        bean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("shopexplainFood"));
        bean.setTitle("帮助中心");
        bean.setType(10);
        Intent intent = new Intent(fragment.context, StringWebActivity.class);
        intent.putExtra("bean", bean);
        fragment.startActivity(intent);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ad, container, false);
    }

    @Override
    public final void initView() {
        adImage = (ImageView) rootView.findViewById(R.id.iv_ad);
    }

    @Override
    public final void initListener() {
        adImage.setOnClickListener(new AdRefreshClickListener(this));
    }

    @Override
    public final void loadData() {
        // Height is 0.57 of the screen width, truncated: a 1080 px width gives 615 px.
        layoutParams = new FrameLayout.LayoutParams(AppContext.getScreenWidth(), (int) (AppContext.getScreenWidth() * 0.57));
        adImage.setLayoutParams(layoutParams);
        adList = new ArrayList<>();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("cityCode", app.defaultAreaCode));
        params.add(new OkHttpUtils.Param("code", "AND0017"));
        params.add(new OkHttpUtils.Param("clientType", "android"));
        // Request code 201 is handed back to requestCallback together with the response.
        OkHttpHelper.getInstance().requestGetModel(OkHttpUtils.JoinLXQURl("adList"), GetResult.class, params, requestCallback,
                this, this, this, this, 201);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

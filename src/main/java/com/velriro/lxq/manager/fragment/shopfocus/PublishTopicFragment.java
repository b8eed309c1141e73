/*
 * Form for publishing a new topic with a title and content. newInstance packs a type and an
 * optional bean into the arguments, and onCreate reads the type back. initView binds the two edit
 * fields and applies the shared input filters. getData2 validates both fields and posts them with
 * the current shop id to "saveConversation". The result goes to the PublishResultCallback created
 * in the constructor.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class PublishTopicFragment extends BaseFragment2
        implements ViewBinder
{

    /**
     * Its onResult ignores the request code, so every post made through it ends the same way.
     */
    SimpleResultCallback callback;
    private int type;
    private ClearEditText titleEdit;
    private ClearEditText contentEdit;

    public PublishTopicFragment()
    {
        callback = new PublishResultCallback(this);
    }

    public static PublishTopicFragment newInstance(int type, BaseBean baseBean)
    {
        PublishTopicFragment fragment = new PublishTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The bean is optional and is left out of the bundle when null.
        if(baseBean != null)
            bundle.putSerializable("bean", baseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getInt("type");
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.moments_fbht_edt, container, false);
    }

    @Override
    public final void beforeInit()
    {
    }

    @Override
    public final void initView()
    {
        // Runs in initView, so rootView must already have been inflated by createView.
        titleEdit = (ClearEditText)rootView.findViewById(R.id.edt_title);
        contentEdit = (ClearEditText)rootView.findViewById(R.id.edt_content);
        contentEdit.setFilters(AppTools.tools.InputFilterEdt());
        titleEdit.setFilters(AppTools.tools.InputFilterEdt());
    }

    @Override
    public final void initListener()
    {
    }

    @Override
    public final void initEvent()
    {
    }

    @Override
    public final Object getData2()
    {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The title is checked first: if both fields are blank, only the title toast appears and
        // nothing is sent.
        if(CommonUtils.mUtils.isEmptys(title))
            ToastUtils.show(context, "\u8BF7\u8F93\u5165\u6807\u9898");
        else
        if(CommonUtils.mUtils.isEmptys(content))
        {
            ToastUtils.show(context, "\u8BF7\u8F93\u5165\u5185\u5BB9");
        } else
        {
            List data = new ArrayList();
            data.add(new OkHttpUtils.Param("content", content));
            data.add(new OkHttpUtils.Param("title", title));
            data.add(new OkHttpUtils.Param("shopId", (new StringBuilder()).append(appContext.getCurrentShopId()).toString()));
            // This fragment is passed as the binder along with the callback; the analytics event
            // and the loading message follow only on this valid path.
            postRequest("saveConversation", data, callback, this);
            MobclickAgent.onEvent(context, "TopicUI_CommitClick");
            showLoading("\u63D0\u4EA4\u6570\u636E......");
        }
        // Always returns null; the outcome is reported through toasts or the callback.
        return null;
    }
}

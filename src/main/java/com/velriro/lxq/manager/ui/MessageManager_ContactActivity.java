/*
 * Shows contacts in two tabs, members with type 1 and shops with type 2, under a title bar whose
 * right button goes to ContactTabClickListener. A static helper asks the server for the contact
 * count of the current shop and hands the parsed GetResult to ContactCountCallback. The request is
 * issued with the activity as its last argument, and onDestroy passes the same activity to
 * OkHttpUtils.cancelTag.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.fragment.contact.MemberContactFragment;
import com.velriro.lxq.manager.fragment.contact.ShopContactFragment;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class MessageManager_ContactActivity extends BaseActivity {
    /** 查询联系人数量 */
    static void requestContactsNumber(MessageManager_ContactActivity activity) {
        // Static and taking the activity as an argument, so the listener and callback classes that
        // hold the activity can call it. It sends shopId to the contactsNumber endpoint, and the
        // reply is parsed as GetResult.
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // Concatenating with an empty string gives the shop id in string form, whatever numeric
        // type getShopId returns.
        params.add(new OkHttpUtils.Param("shopId", "" + activity.app.getShopId()));
        // The activity is the last argument, the same object onDestroy hands to
        // OkHttpUtils.cancelTag.
        OkHttpUtils.getAsynPineUrl("contactsNumber", new ContactCountCallback(activity), params, GetResult.class, activity);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.abs_tab_viewpager_menu_two);
    }

    @Override
    public void initView() {
        inflateView(R.layout.common_title_two);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setText("联系人");
        ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
        ImageButton common_two_right_one = (ImageButton) findViewById(R.id.common_two_right_one);
        common_left_one.setOnClickListener(new ContactFinishListener(this));
        common_two_right_one.setOnClickListener(new ContactTabClickListener(this));

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        handler.postDelayed(new ContactPageSelectTask(this), 100);
    }

    @Override
    public void initAdapter(TabPagerAdapter adapter) {
        String[] titles = {"会员", "商家"};
        int[] types = {1, 2};
        Class[] classes = {MemberContactFragment.class, ShopContactFragment.class};
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            args.putInt("type", types[i]);
            adapter.addPage(titles[i], titles[i], classes[i], args);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels OkHttpUtils requests registered under this
        // activity, such as the contact-count request.
        OkHttpUtils.cancelTag(this);
    }
}

/*
 * Runs a member name search when the search button is tapped. It requests up to 100 members whose
 * nickname matches the box text, from page 0 with type "1", for the current shop, and delivers
 * them to the fragment's searchCallback. An empty box only shows a toast.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class SearchClickListener implements View.OnClickListener {
    final MemberSelectFragment owner;

    SearchClickListener(MemberSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String nickname = owner.searchEdit.getText().toString();
        // Empty input is caught here even though SearchTextWatcher disables the button for an
        // empty box.
        if (CommonUtils.mUtils.isEmptys(nickname)) {
            ToastUtils.show(owner.context, "请输入搜索内容");
        } else {
            //获取会员发送列表
            List<OkHttpUtils.Param> params;
            params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", owner.appContext.getCurrentShopId() + ""));
            params.add(new OkHttpUtils.Param("nickname", nickname.toString()));
            params.add(new OkHttpUtils.Param("type", "1"));
            // One page of 100 results from page 0; a search does not page further.
            params.add(new OkHttpUtils.Param("pageSize", "100"));
            params.add(new OkHttpUtils.Param("pageNo", "0"));
            params.add(new OkHttpUtils.Param("order", "0,0"));
            String url = OkHttpUtils.JoinLXQURl("memberList");

            owner.getListModel(url, GetResult.class, params, owner.searchCallback, owner);
        }
    }
}

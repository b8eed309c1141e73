/*
 * Runs the same member search as SearchClickListener when the keyboard's search action is pressed.
 * It sends the same nickname query for 100 members, page 0, type "1", to the fragment's
 * searchCallback. It then hides the keyboard and consumes the event.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MemberSelectFragment owner;

    SearchEditorActionListener(MemberSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, final int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is handled; other actions return false and keep their default
        // behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = owner.searchEdit.getText().toString();
            // An empty box shows a toast and sends nothing, but the keyboard is still hidden.
            if (CommonUtils.mUtils.isEmptys(content)) {
                ToastUtils.show(owner.context, "请输入搜索内容");
            } else {
                //获取会员发送列表
                List<OkHttpUtils.Param> params;
                params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("shopId", owner.appContext.getCurrentShopId() + ""));
                params.add(new OkHttpUtils.Param("nickname", content.toString()));
                params.add(new OkHttpUtils.Param("type", "1"));
                params.add(new OkHttpUtils.Param("pageSize", "100"));
                params.add(new OkHttpUtils.Param("pageNo", "0"));
                params.add(new OkHttpUtils.Param("order", "0,0"));
                String url = OkHttpUtils.JoinLXQURl("memberList");
                owner.getListModel(url, GetResult.class, params, owner.searchCallback, owner);
            }
            ((InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(owner.searchEdit.getWindowToken(), 0);
            // Returning true consumes the action, so the default editor handling does not also
            // run.
            handled = true;
        }
        return handled;
    }
}

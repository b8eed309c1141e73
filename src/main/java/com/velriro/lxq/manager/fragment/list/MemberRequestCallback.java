/*
 * Turns the allCustomers response into list updates for MemberListFragment2. onSuccess walks
 * GetResult, its result code, ResultObj and the member list. A non-empty list goes to the adapter.
 * An empty one either clears the list and shows an empty message or raises a toast, depending on
 * the request code what. Network failures and parse errors are reported through the fragment's
 * empty-view helper after the parent class handles them.
 */
package com.velriro.lxq.manager.fragment.list;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class MemberRequestCallback extends SimpleResultCallback {
    final MemberListFragment2 fragment;
    MemberRequestCallback(MemberListFragment2 fragment){ this.fragment=fragment;}

    @Override
    public final void onSuccess(Object response, int what) {
        if (response == null) {
            return;
        }
        GetResult result = (GetResult) response;
        // A result code other than 1 shows the server's message as a toast. A missing ResultObj
        // under code 1 leaves the list untouched.
        if (result != null && result.getResultCode() == 1) {
            ResultObj resultObj = result.getResultObj();
            if ((resultObj != null)) {
                List<Member> list = resultObj.getList();
                if (list == null || list.isEmpty()) {
                    // Only 201 and 202 are handled for an empty list, and any other code leaves
                    // the screen as it is.
                    if (what == 201) {
                        fragment.memberAdapter.clearData(true);
                        fragment.refresher.showMessage(fragment.resources.getString(
                                R.string.empty_null), 0);
                    } else if (what == 202) {
                        ToastUtils.showToast(fragment.context, fragment.resources.getString(
                                R.string.request_null));
                    }
                } else {
                    fragment.memberAdapter.addData(list, what != 201);
                    fragment.isLoadMore(fragment.memberAdapter.getCount());
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, result.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object response, int what) {
        super.onFailure(response, what);
        fragment.refresher.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object response, int what) {
        super.onError(response, what);
        fragment.refresher.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}

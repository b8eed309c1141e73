/*
 * Handles member-list replies for MemberSelectFragment with the same branching as
 * MemberListCallback. A null reply is ignored, and result code 1 is the only success. With code
 * 201, an empty list or a failure goes to the pager; with other codes it goes to a toast. An empty
 * list with codes other than 201 or 202 shows nothing.
 */
package com.velriro.lxq.manager.fragment;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

/**
 * Same flow as MemberListCallback, but every result goes to selectedAdapter and selectedPager.
 */
final class MoreMemberListCallback extends SimpleResultCallback {
    final MemberSelectFragment fragment;

    MoreMemberListCallback(MemberSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object responseObj, int requestCode) {
        GetResult getResult = (GetResult) responseObj;
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                ResultObj obj = getResult.getResultObj();
                List<Member> memberList = null;
                if (obj != null) {
                    memberList = obj.getMemberList();
                }
                if (memberList != null && !memberList.isEmpty()) {
                    // addData's second argument is false only for 201. isLoadMore then gets this
                    // adapter's total count, not the member adapter's count.
                    fragment.selectedAdapter.addData(memberList, requestCode != 201);
                    fragment.isLoadMore(fragment.selectedAdapter.getCount());
                } else {
                    if (requestCode == 201) {
                        // A missing or empty list with 201 clears the selected adapter before the
                        // empty message is shown.
                        fragment.selectedAdapter.clearData(true);
                        fragment.selectedPager.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                    } else if (requestCode == 202) {
                        ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_null));
                    }
                }
            } else {
                ToastUtils.show(fragment.context, getResult.getResultMsg());
            }
        }
    }

    @Override
    public final void onFailure(Object responseObj, int requestCode) {
        // The base handling runs first; the network-failure text then goes to the pager for 201
        // and to a toast otherwise.
        super.onFailure(responseObj, requestCode);
        if (requestCode == 201) {
            fragment.selectedPager.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
        } else {
            ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onError(Object responseObj, int requestCode) {
        // Parse errors are routed like network failures, with the JSON-failure text.
        super.onError(responseObj, requestCode);
        if (requestCode == 201) {
            fragment.selectedPager.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
        } else {
            ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_json_fail));
        }
    }
}

/*
 * Handles member-list replies for MemberSelectFragment, writing into its memberAdapter and
 * memberPager. Request code 201 is handled apart from the others throughout. For 201, an empty
 * list or a network or parse failure is shown as a message in the pager. For other codes it is
 * shown as a toast, except that an empty list with codes other than 202 shows nothing.
 */
package com.velriro.lxq.manager.fragment;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class MemberListCallback extends SimpleResultCallback {
    final MemberSelectFragment fragment;

    MemberListCallback(MemberSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object responseObj, int requestCode) {
        GetResult getResult = (GetResult) responseObj;
        // A null reply is ignored. Result code 1 is the only success value; any other code shows
        // the server's message as a toast.
        if (getResult != null) {
            if (getResult.getResultCode() == 1) {
                ResultObj obj = getResult.getResultObj();
                List<Member> memberList = null;
                if (obj != null) {
                    memberList = obj.getMemberList();
                }
                if (memberList != null && !memberList.isEmpty()) {
                    // addData's second argument is false only for 201. isLoadMore then gets the
                    // adapter's total count.
                    fragment.memberAdapter.addData(memberList, requestCode != 201);
                    fragment.isLoadMore(fragment.memberAdapter.getCount());
                } else {
                    // A missing or empty list with 201 clears the adapter before the empty message
                    // is shown.
                    if (requestCode == 201) {
                        fragment.memberAdapter.clearData(true);
                        fragment.memberPager.showMessage(fragment.resources.getString(R.string.empty_null), 0);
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
        // The base handling runs first; the message is then shown in the pager for 201 and as a
        // toast otherwise.
        super.onFailure(responseObj, requestCode);
        if (requestCode == 201) {
            fragment.memberPager.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);

        } else {
            ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onError(Object responseObj, int requestCode) {
        // Parse errors follow the same routing as network failures, with the JSON-failure text.
        super.onError(responseObj, requestCode);
        if (requestCode == 201) {
            fragment.memberPager.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);

        } else {
            ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_json_fail));
        }
    }
}

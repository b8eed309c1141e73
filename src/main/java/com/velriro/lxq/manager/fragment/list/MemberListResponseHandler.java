/*
 * Applies customerManager responses to MemberListFragment. With result code 1 and a ResultObj, the
 * memberList rows go into the adapter. Any other code toasts the server's message. Network
 * failures and parse errors each show their own message in refreshHelper's empty view.
 */
package com.velriro.lxq.manager.fragment.list;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class MemberListResponseHandler extends SimpleResultCallback{

	final MemberListFragment fragment;

	 MemberListResponseHandler(MemberListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t, int pageNo) {
		GetResult result = (GetResult) t;
		if (null != t && null != result) {
			if(result.getResultCode() == 1){
			ResultObj obj = result.getResultObj();
			if (obj != null) {
				// This reads memberList, whereas the comment screen reads memCommentList from the
				// same endpoint's result.
				List<Member> mList = obj.getMemberList();
				if ((null != mList) && (!mList.isEmpty())) {
					// The flag is false only for pageNo 201, and isLoadMore then receives the
					// adapter's new count.
					fragment.adapter.addData(mList, pageNo != 201);
					fragment.isLoadMore(fragment.adapter.getCount());
				} else {
					// For an empty list, 201 clears the rows and shows empty_null, 202 only
					// toasts, and any other pageNo changes nothing.
					if (201 == pageNo) {
						fragment.adapter.clearData(true);
						fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.empty_null), 0);
					} else if (202 == pageNo) {
						ToastUtils.showToast(fragment.context, fragment.resources.getString(R.string.request_null));
					}
				}
			}
			}else{
				ToastUtils.showToast(fragment.context, result.getResultMsg());
			}
		}
	}

	@Override
	public void onFailure(Object t, int pageNo) {
		super.onFailure(t, pageNo);
		// Runs after the base callback, so this message is what the empty view shows.
		fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
	}

	@Override
	public void onError(Object t, int pageNo) {
		super.onError(t, pageNo);
		fragment.refreshHelper.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
	}

}

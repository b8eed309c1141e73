/*
 * Applies memComeShopLogs responses to MemberDetailFragment. With result code 1 and a ResultObj,
 * it stores the returned member, refreshes the header and adds the memlogList rows to the adapter.
 * Any other code shows the server's message as a toast. Failure and error run only the base
 * callback, because this screen has no empty-view helper.
 */
package com.velriro.lxq.manager.fragment.list;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class MemberDetailResponseHandler extends SimpleResultCallback {

	final MemberDetailFragment fragment;

	MemberDetailResponseHandler(MemberDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t, int pageNo) {
		GetResult result = (GetResult) t;
		if (null != t && null != result) {
			if(result.getResultCode() == 1){
			ResultObj obj = result.getResultObj();
			if (obj != null) {
				// member is overwritten on every successful response, even with null, and
				// showMemberInfo skips a null member.
				fragment.member = obj.getMember();
				fragment.showMemberInfo(fragment.member);
				List<Member> mList = obj.getMemlogList();
				if ((null != mList) && (!mList.isEmpty())) {
					// addData receives false only when pageNo is 201, and true for any other page.
					fragment.adapter.addData(mList, pageNo != 201);
					fragment.isLoadMore(fragment.adapter.getCount());
				} else {
					// An empty log on 201 only clears the rows, while 202 toasts and keeps the
					// existing rows.
					if (201 == pageNo)
						fragment.adapter.clearData(true);
					else if (202 == pageNo) {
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
	}

	@Override
	public void onError(Object t, int pageNo) {
		super.onError(t, pageNo);
	}

}

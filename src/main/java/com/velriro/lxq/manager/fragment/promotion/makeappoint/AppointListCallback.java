/*
 * Handles responses for MakeAppointListFragment's appointment request and updates that fragment's
 * grouped adapter and empty-state helper. Success with rows appends them and reports the new count
 * back to the fragment. Success with no rows clears the list only for request code 201. Server
 * errors become toasts, and network or parse failures become empty-state messages.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class AppointListCallback extends SimpleResultCallback {
    final MakeAppointListFragment fragment;

    AppointListCallback(MakeAppointListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object paramObject, int requestCode) {
        if (paramObject != null) {
            GetResult getResult = (GetResult) paramObject;
            // Any result code other than 1 shows the server message as a toast and leaves the
            // existing rows untouched.
            if (getResult.getResultCode() == 1) {
                List<AppointMentItemBean> localList = getResult.getResultObj().getMemAppointList();
                if ((localList != null) && (localList.size() > 0)) {
                    boolean bool = true;
                    // Code 201 passes false to addData and every other code passes true.
                    if (requestCode == 201) {
                        bool = false;
                    }
                    fragment.adapter.addData(localList, bool);
                    // The count is read after adding, so the fragment sees the total number of
                    // rows and not just this page's rows.
                    fragment.isLoadMore(fragment.adapter.getCount());
                } else {
                    // An empty list under code 202 only shows a toast and keeps the current rows,
                    // while 201 clears them and shows the empty-list text.
                    if (requestCode != 201) {
                        if (requestCode == 202) {
                            ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_null));
                        }
                        return;
                    }
                    fragment.adapter.clearData(true);
                    fragment.stateHelper.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                }
            } else
                ToastUtils.show(fragment.context, getResult.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object paramObject, int paramInt) {
        super.onFailure(paramObject, paramInt);
        fragment.stateHelper.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object paramObject, int paramInt) {
        super.onError(paramObject, paramInt);
        // Runs when the response cannot be parsed, after the base handling, and shows the
        // JSON-failure message.
        fragment.stateHelper.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}

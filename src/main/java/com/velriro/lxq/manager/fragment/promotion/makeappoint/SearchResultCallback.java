/*
 * Applies responses of Make_Appointment_SearchResult's search request to that activity's adapter
 * and refresher. Rows from a successful result are appended without any load-more check. An empty
 * result clears the list and shows the empty message only for request code 201. Server errors
 * become toasts, and network or parse failures are shown through the refresher.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class SearchResultCallback extends SimpleResultCallback {
    final Make_Appointment_SearchResult activity;

    SearchResultCallback(Make_Appointment_SearchResult paramMake_Appointment_SearchResult) {
        super();
        this.activity = paramMake_Appointment_SearchResult;
    }

    @Override
    public final void onSuccess(Object paramObject, int paramInt) {
        if (paramObject != null) {
            GetResult localGetResult = (GetResult) paramObject;
            if (localGetResult.getResultCode() == 1) {
                List<AppointMentItemBean> localList = localGetResult.getResultObj().getMemAppointList();
                if ((localList != null) && (localList.size() > 0)) {
                    // The activity's adapter field is cast to SearchResultAdapter, so it must hold
                    // that type or this line throws ClassCastException.
                    SearchResultAdapter resultAdapter = (SearchResultAdapter) this.activity.adapter;
                    boolean bool = true;
                    // Code 201 passes false to addData and every other code passes true.
                    if (paramInt == 201) {
                        bool = false;
                    }
                    resultAdapter.addData(localList, bool);
                } else {
                    // Without rows, 202 only toasts and other codes except 201 return with the
                    // list unchanged, while 201 clears it.
                    if (paramInt != 201) {
                        if (paramInt == 202) {
                            ToastUtils.show(this.activity.context, this.activity.resources.getString(R.string.request_null));
                        }
                        return;
                    }
                    this.activity.adapter.clearData(true);
                    this.activity.refresher.showMessage(this.activity.resources.getString(R.string.empty_null), 0);
                }
            } else
                ToastUtils.show(this.activity.context, localGetResult.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object paramObject, int paramInt) {
        super.onFailure(paramObject, paramInt);
        // The failure text goes to the refresher, which takes the place of the fragments'
        // stateHelper here.
        this.activity.refresher.showMessage(this.activity.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object paramObject, int paramInt) {
        super.onError(paramObject, paramInt);
        this.activity.refresher.showMessage(this.activity.resources.getString(R.string.request_json_fail), 0);
    }

}

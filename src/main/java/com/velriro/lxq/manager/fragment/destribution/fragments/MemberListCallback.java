/*
 * Turns a list response into adapter content for DestributionMemberFragment, or into a message in
 * the fragment's empty view. The type argument decides what happens: non-empty data goes to
 * addData with true for any type except 201. An empty result clears the list and shows the empty
 * text for 201, only shows a toast for 202, and does nothing for other types. Network failures and
 * parse errors each show their own message in the empty view after the base handling.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.bean.DestributionBeanResult;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

//微客管理-分店信息-列表数据回调
final class MemberListCallback extends SimpleResultCallback {
    final DestributionMemberFragment fragment;

    MemberListCallback(DestributionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object object, int type) {
        GetResult result = (GetResult) object;
        if (result.getResultCode() == 1) {
            // A null result object leaves the list as it was.
            DestributionBeanResult.LResultObj resultObj = (DestributionBeanResult.LResultObj) result.getResultObj();
            if (resultObj != null) {
                List<DestributioMemberBean> datas = resultObj.getDatas();
                if (datas != null && !datas.isEmpty()) {
                    fragment.adapter.addData(datas, type != 201);
                    // The new adapter count is handed to the fragment's isLoadMore.
                    fragment.isLoadMore(fragment.adapter.getCount());
                } else {
                    if (type == 201) {
                        fragment.adapter.clearData(true);
                        //服务器没有数据,空页面显示空
                        fragment.refresher.showMessage(fragment.resources.getString(R.string.empty_null), 0);
                    } else if (type == 202) {
                        // 服务器没有数据,空页面不处理
                        ToastUtils.show(fragment.context, fragment.resources.getString(R.string.request_null));
                    }
                }
            }
        } else {
            // Codes other than 1 show the server message and leave the list unchanged.
            fragment.showError(result.getResultMsg());
        }
    }

    @Override
    public final void onFailure(Object object, int type) {
        super.onFailure(object, type);
        fragment.refresher.showMessage(fragment.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object object, int type) {
        super.onError(object, type);
        fragment.refresher.showMessage(fragment.resources.getString(R.string.request_json_fail), 0);
    }
}

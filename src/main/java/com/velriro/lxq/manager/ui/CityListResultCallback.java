/*
 * Receives the city list response. A non-empty list is first added to cityAdapter for display and
 * then queued on TaskExecutor as a CityListSaveTask to be stored.
 */
package com.velriro.lxq.manager.ui;

import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.TaskExecutor;

import java.util.List;

final class CityListResultCallback extends SimpleResultCallback {
    final CitySelActivity activity;

    CityListResultCallback(CitySelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultObj resultObj, int t) {
        if (resultObj != null) {
            List<CityBean> list = resultObj.getJsonCityList();
            // A null response or a null or empty list changes nothing: the adapter keeps its data
            // and no save is queued.
            if (list != null && list.size() > 0) {
                activity.cityAdapter.addData(list, false);
                // TaskExecutor.init is called before every execute.
                TaskExecutor.init();
                TaskExecutor.execute(new CityListSaveTask(activity, list));
            }
        }
    }
}

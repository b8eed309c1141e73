/*
 * Turns messages on the single picker's handler into list updates: data messages bind the parent
 * categories and schedule SelectDefaultRunnable after 500 ms, empty or failed loads show a no-data
 * toast, and every path dismisses the loading dialog.
 */
package com.velriro.lxq.manager.fragment.category;

import android.os.Handler;
import android.os.Message;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

 final class CategoryHandlerCallback implements Handler.Callback {
    final CategorySelectFragment owner;

    CategoryHandlerCallback(CategorySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(
            Message msg) {
        switch (msg.what) {
            // Case 16 reads a GetResult from msg.obj, and its area list replaces categories, which
            // later parent clicks index by row position.
            case 16:
                GetResult result = (GetResult) msg.obj;
                ResultObj resultObj = null;
                if (null != result) {
                    resultObj = result.getResultObj();
                }
                if (null != resultObj) {
                    owner.categories.clear();
                    owner.categories = resultObj.getJsonAreaList();
                    if (owner.categories != null && owner.categories.size() > 0) {
                        owner.parentAdapter.addData(owner.categories, false);
                        //延迟选中默认父级
                        owner.handler27.postDelayed(new SelectDefaultRunnable(owner), 500);
                        owner.dismissDialog();
                        // Returning here skips the no-data toast that the null and empty cases
                        // fall through to.
                        return false;
                    }

                }
                ToastUtils.show(owner.context, "暂无数据");
                break;
            // For case 1, initEvent has already filled categories, so only binding and default
            // selection remain.
            case 1:
                owner.parentAdapter.addData(owner.categories, false);
                //延迟选中默认父级
                owner.handler27.postDelayed(new SelectDefaultRunnable(owner), 500);
                break;
            case 2:
                ToastUtils.show(owner.context, "暂无数据");
                break;
        }
        owner.dismissDialog();
        return false;
    }
}

/*
 * Shared base for the order requests that turns network and parse failures into toasts and routes
 * parsed responses to the callback given with each request. postModel passes the request itself
 * twice to OkHttpHelper, since it implements both ResultSuccess and ShowHint, so replies can come
 * back through resultSuccessParse and the show methods.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.model;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.callback.ResultCallback;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.ResultSuccess;
import com.velriro.lxq.manager.okhttp.ShowHint;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

public abstract class OrderBaseRequest<T> implements ResultSuccess, ShowHint {

    @Override
    public void showErrorNet() {
        showError("数据获取失败，请检查您的网络信息");
    }

    @Override
    public void showErrorParse() {
        showError("数据获取失败，请稍后在试");
    }

    @Override
    public void showError(String s) {
        ToastUtils.show(AppContext.getInstance(), s);
    }

    public final <T> void postModel(String url, Class<T> clz, List<OkHttpUtils.Param> params, ResultCallback callback, DialogDimess dialogDimess, Object o) {
        OkHttpHelper.getInstance().requestPostModel(url, clz, params, callback, dialogDimess, this, this, o, 0x000c9);
    }

    @Override
    public void resultSuccessParse(Object result, ResultCallback callback, int refreshType) {
        // A null result or callback is dropped silently, with no toast.
        if (result == null || callback == null) return;
        try {
            callback.onSuccess(result, refreshType);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            showErrorParse();
            e.printStackTrace();
        }
    }

}

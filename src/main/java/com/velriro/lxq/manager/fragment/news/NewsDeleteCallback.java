/*
 * Handles the server's reply to a notice delete sent by ShopNewsFragment. On a result it removes
 * the selected row, clears the selection, shows a toast and switches to the empty view when the
 * list is now empty. onSuccess shows the server's message after the base handling.
 */
package com.velriro.lxq.manager.fragment.news;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class NewsDeleteCallback extends SimpleResultCallback {

    final ShopNewsFragment fragment;

    NewsDeleteCallback(ShopNewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj obj, int requestCode) {
        // Removes by the stored index, not by notice id, so selectedPosition must still point at
        // the deleted notice when the reply arrives.
        fragment.adapter.remove(fragment.selectedPosition);
        fragment.selectedPosition = -1;
        ToastUtils.showToast(fragment.context, "删除成功");
        if (fragment.adapter.getCount() == 0) {

            fragment.emptyView.showEmptyWithButton("实时发布,餐厅公告、招聘信息", "发布公告", R.drawable.empty_moments);
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // The result is cast to GetResult; any other type throws ClassCastException.
        GetResult getResult = (GetResult) result;
        ToastUtils.showToast(fragment.context, getResult.getResultMsg());
    }
}

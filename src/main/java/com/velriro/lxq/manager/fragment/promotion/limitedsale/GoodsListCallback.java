/*
 * Handles the goods-list response for GoodsSelectFragment and feeds its goods adapter, its
 * load-more check and its state view. A result code of 1 means success. Any other code shows the
 * server message as a toast, and a null response is ignored.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class GoodsListCallback extends SimpleResultCallback
{
	final GoodsSelectFragment owner;

	GoodsListCallback(GoodsSelectFragment argOwner)
	{
		owner = argOwner;
	}

	@Override
	public final void onSuccess(Object response, int i)
	{
		GetResult result = (GetResult) response;
		if (result != null) {
			if (result.getResultCode() == 1) {
				List<Commonbean> goodsList = result.getResultObj().getGoodsList();
				if (goodsList != null && goodsList.size() > 0) {
					// Request code 201 passes false here and every other code passes true; the
					// adapter's resulting item count then goes to isLoadMore.
					owner.goodsAdapter.addData(goodsList, i == 201 ? false :  true);
					owner.isLoadMore(owner.goodsAdapter.getCount());
				} else if (i == 201) {
					owner.goodsAdapter.clearData(true);
					owner.stateView.showMessage(owner.resources.getString(R.string.empty_null), 0);
				} else if (i == 202) {
					ToastUtils.show(owner.context, owner.resources.getString(R.string.request_null));
				}
			} else {
				ToastUtils.show(owner.context, result.getResultMsg());
			}
		}
	}

	@Override
	public final void onFailure(Object failResponse, int i)
	{
		super.onFailure(failResponse, i);
		owner.stateView.showMessage(owner.resources.getString(R.string.request_net_fail), 0);
	}

	@Override
	public final void onError(Object errorResponse, int i)
	{
		super.onError(errorResponse, i);
		owner.stateView.showMessage(owner.resources.getString(R.string.request_json_fail), 0);
	}
}

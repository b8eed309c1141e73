/*
 * Handler callback for the VIP card list request of VipCardListFragment. It turns message.what
 * into a toast text. On 11 with result code 1, it replaces fragment.cards with the returned shop
 * cards, preceded by the all-cards entry from createAllCard. It dismisses the loading dialog on
 * every call.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class CardListHandler implements android.os.Handler.Callback {

	final VipCardListFragment fragment;

	CardListHandler(VipCardListFragment thissss) {
		super();
		fragment = thissss;
	}

	@Override
	public final boolean handleMessage(Message message) {
		String s = null;
		GetResult result = null;
		// A what of 11 must come with a GetResult in obj, because that case reads the result code
		// from it.
		if(message != null && message.obj != null)
			result = (GetResult)message.obj;
		switch (message.what) {
		case 10:
			s = "可能网络有异常！";
			break;
		case 14:
			s = "解析数据异常！";
			break;
		case 12:
			s = "请求失败数据异常！";
			break;
		case 13:
			s = "尚无数据！";
			break;
		case 11:
			// Any result code other than 1 shows the server's result message as the toast.
			switch(result.getResultCode()){
			default:
				s = result.getResultMsg();
				break;
			case 1:
				ResultObj resultObj = result.getResultObj();
				if (resultObj != null) {
					List<VipCard> cardList = resultObj.getShopCardList();
					if (cardList != null && cardList.size() > 0) {
						// The all-cards entry goes in at index 0 before copying, so a non-empty
						// fragment.cards always starts with it.
						cardList.add(0, VipCardListFragment.createAllCard());
						if(fragment.cards == null){
							fragment.cards = new ArrayList<VipCard>();
						}
						if(fragment.cards != null){
							fragment.cards.clear();
						}
						fragment.cards.addAll(cardList);
					} else {
						if(fragment.cards != null){
							fragment.cards.clear();
						}
					}
				}
				break;
			}
			break;
		}
		fragment.dismissLoadingDialog();
		// Success with code 1 leaves s null, so only error cases and non-1 codes show a toast.
		if(!TextUtils.isEmpty(s)){
			ToastUtils.showToast(fragment.context, s);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}

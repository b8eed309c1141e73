/*
 * Turns an OkHttp reply into an owner.onUploadResult call tagged with the request code and page
 * index fixed at construction. Success with retVal is reported only for a GetResult with result
 * code 1 and a non-null ResultObj; any other non-null reply reports failure with null. Network and
 * parse errors also report failure, and a parse error is logged through the owner's toastUtil
 * first.
 */
package com.velriro.lxq.manager.fragment.coupon;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class UploadResultCallback extends OkHttpUtils.ResultCallback {
	final CouponAddAndEditFragment owner;
	final int requestCode;
	final int pageIndex;
	UploadResultCallback(CouponAddAndEditFragment owner,int requestCode,int pageIndex){
		this.owner=owner;
		this.requestCode=requestCode;
		this.pageIndex=pageIndex;
	}
	@Override
	public void onError(Request request, Exception e) {
		owner.onUploadResult(this.requestCode, this.pageIndex, false, null);
	}
	@Override
	public void onResponse(Object response) {
		try {
			GetResult result=(GetResult)response;
			// A null response produces no callback at all.
			if(result!=null){
				if(result.getResultCode()==1){
					ResultObj resultObj=result.getResultObj();
					// A null ResultObj is reported as a failure with a null value.
					if(resultObj!=null){
						owner.onUploadResult(this.requestCode, this.pageIndex, true, resultObj.getRetVal());
					}else{
						owner.onUploadResult(this.requestCode, this.pageIndex, false, null);
					}
				}else{
					owner.onUploadResult(this.requestCode, this.pageIndex, false, null);
				}
			}
		} catch (Exception e) {
			// Also reached when the response is not a GetResult or onUploadResult itself throws;
			// then no result is reported, only the parse error.
			owner.showErrorParse();
			e.printStackTrace();
		}
	}
	@Override
	public void onParseError(String exception, int responseCode) {
		super.onParseError(exception, responseCode);
		owner.toastUtil.log(("-解析错误"));
		owner.onUploadResult(this.requestCode, this.pageIndex, false, null);
	}
}

/*
 * A singleton that posts phone-verification requests asynchronously through OkHttpUtils and
 * expects GetResult replies.
 */
package com.velriro.lxq.manager.utils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.LinkedList;
import java.util.List;

public final class SmsCodeSender {
	
	private static SmsCodeSender instance =new SmsCodeSender();
	
	public static SmsCodeSender getInstance(){
		return instance;
	}
	
	
	/**
	 * type is sent as its decimal string. Since no callback is passed and the method returns
	 * nothing, the caller never sees the reply.
	 */
	public final void sendSmsCode(String phone,int type){
		List<OkHttpUtils.Param> params=new LinkedList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("phone", phone));
		params.add(new OkHttpUtils.Param("type", String.valueOf(type)));
		OkHttpUtils.postAsyn("sendSms", null, params, GetResult.class, this);
	}

	/**
	 * Only the supplied callback receives the outcome, and this instance is passed as the last
	 * argument, as in sendSmsCode.
	 */
	public final void checkSmsCode(OkHttpUtils.ResultCallback callback,String phone,String code){
		List<OkHttpUtils.Param> params=new LinkedList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("phone", phone));
		params.add(new OkHttpUtils.Param("checkCode", code));
		OkHttpUtils.postAsyn("checkSmsCode", callback, params, GetResult.class, this);
	}
	
}

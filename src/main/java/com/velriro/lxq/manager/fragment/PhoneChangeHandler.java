/*
 * Handler callback that drives ChangePhoneFragment's message-based flow. Message 120 posts the
 * next CountdownTask one second later. Messages 11 (phone change) and 1003 (SMS code check) carry
 * a GetResult in msg.obj, while 10, 12, 13 and 14 only pick an error text. After every message the
 * loading dialog is dismissed and any non-empty prompt is toasted.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 类名：PhoneChangeHandler
 * 描述：手机更改处理类
 */
final class PhoneChangeHandler implements Handler.Callback{

    final ChangePhoneFragment owner;

    PhoneChangeHandler(ChangePhoneFragment _changePhoneFragment){
        owner = _changePhoneFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String promptMsg = null;

        switch (msg.what){
            case 120://倒计时循环
                owner.countdownRunnable = new CountdownTask(owner);
                // A fresh CountdownTask is stored on the fragment each tick, so countdownRunnable
                // always refers to the one most recently posted.
                owner.handler13.postDelayed(owner.countdownRunnable, 1000L);
                break;
            case 14:
                promptMsg = "解析数据异常！";
                break;
            case 11://手机更新成功回调
                GetResult _result = (GetResult)msg.obj;
                // Same success path as PhoneChangeCallback, except this dialog does not set
                // cancelable to false.
                switch (_result.getResultCode()){
                    case 1:
                        owner.okButton.setText("确认");
                        owner.okButton.setEnabled(true);
                        owner.appContext.getCurrentMember().setPhone(owner.phoneNumber);
                        LoginHelper.mHelp.setUserInfo(owner.appContext.userInfo, owner.appContext);
                        LoginHelper.mHelp.saveLoginJson(owner.context, owner.appContext.userInfo);
                        SimpleDialogFragment.createBuilder(owner.activity, owner.getChildFragmentManager())
                            .setTitle("提示")
                            .setMessage("手机号码修改成功！")
                            .setPositiveButtonText("确定")
                            .setTargetFragment(owner, 110)
                            .show();
                        break;
                    default:
                        // The text set here is shown by the shared toast at the end, not directly.
                        promptMsg = _result.getResultMsg();
                        owner.okButton.setText("确认");
                        owner.okButton.setEnabled(true);
                        break;
                }
                break;
            case 12:
                promptMsg = "请求失败数据异常！";
                break;
            case 13:
                promptMsg = "尚无数据！";
                break;
            case 10:
                promptMsg = "可能网络有异常！";
                break;
            case 1003://手机验证成功回调
                GetResult _result2 = (GetResult)msg.obj;
                switch (_result2.getResultCode()){
                    case 1:
                        owner.okButton.setText("上传数据....");
                        owner.okButton.setEnabled(false);
                        // A verified code starts requestChangePhone at once, while the button
                        // stays disabled and shows the upload text.
                        owner.requestChangePhone();
                        break;
                    default:
                        promptMsg =  _result2.getResultMsg();
                        owner.okButton.setText("短信验证");
                        owner.okButton.setEnabled(true);
                        break;
                }
                break;
        }
        // Runs for every message, including each countdown tick 120, so dismissDialog has to cope
        // with no dialog showing.
        owner.dismissDialog();//关闭loading 弹框提示

        if(!TextUtils.isEmpty(promptMsg))
            ToastUtils.show(owner.context, promptMsg);

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}

/*
 * Result callback for ChangePhoneFragment's phone-change request. On code 1 it re-enables the
 * confirm button and writes the new number into the current member. It then saves the user info
 * and the stored login JSON, and shows a success dialog aimed at the fragment with request code
 * 110 that can only be closed by its button. Any other code re-enables the button and toasts the
 * server message.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 类名：PhoneChangeCallback
 * 描述：手机更改结果回调类
 */
final class PhoneChangeCallback extends SimpleResultCallback{

    final ChangePhoneFragment owner;

    PhoneChangeCallback(ChangePhoneFragment _changePhoneFragment){
        owner = _changePhoneFragment;
    }

    @Override
    public final void onSuccess(Object object, int what) {
        // The cast comes before the null check; a null result skips all handling and leaves the
        // button as it was.
        GetResult _result = (GetResult)object;
        if(null != _result){
            switch (_result.getResultCode()){
                case 1:
                    owner.okButton.setText("确认");
                    owner.okButton.setEnabled(true);
                    // owner.phoneNumber is the number accepted earlier by PhoneCodeClickListener.
                    owner.appContext.getCurrentMember().setPhone(owner.phoneNumber);
                    LoginHelper.mHelp.setUserInfo(owner.appContext.userInfo, owner.appContext);
                    LoginHelper.mHelp.saveLoginJson(owner.context, owner.appContext.userInfo);
                    SimpleDialogFragment.createBuilder(owner.activity, owner.getChildFragmentManager())
                        .setTitle("提示")
                        .setMessage("手机号码修改成功！")
                        .setPositiveButtonText("确定")
                        .setTargetFragment(owner, 110)
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .show();
                    break;
                default:
                    owner.okButton.setText("确认");
                    owner.okButton.setEnabled(true);
                    ToastUtils.show(owner.context, _result.getResultMsg());
                    break;
            }
        }
    }

}

/*
 * OkHttp result callback for a ChangePhoneFragment request. A network error goes to showErrorNet.
 * Code 1 disables the confirm button and starts requestChangePhone. Any other code toasts the
 * server message and restores the button to its SMS-verify state.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

final class UploadResultCallback extends OkHttpUtils.ResultCallback<Object>{

    final ChangePhoneFragment owner;

    UploadResultCallback(ChangePhoneFragment changePhoneFragment) {
        owner = changePhoneFragment;
    }

    @Override
    public final void onError(Request request, Exception e) {
        owner.showErrorNet();
    }

    @Override
    public final void onResponse(Object response) {
        // The response is cast to GetResult, so the request must be made with that result type.
        GetResult _result = (GetResult)response;
        switch (_result.getResultCode()){
            case 1:
                owner.okButton.setText("上传数据....");
                owner.okButton.setEnabled(false);
                owner.requestChangePhone();
                break;
            default:
                ToastUtils.show(owner.appContext, _result.getResultMsg());
                owner.okButton.setText("短信验证");
                owner.okButton.setEnabled(true);
                break;
        }
    }

}

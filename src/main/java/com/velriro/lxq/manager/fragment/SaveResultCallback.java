/*
 * Receives SaveQrTask's outcome on the handler's thread. For what 1 it marks the code as saved and
 * shows the path from msg.obj; for what 0 it clears the flag and hides the path line. In both
 * cases the loading dialog is closed.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 类名：SaveResultCallback
 * 描述：保存二维码结果回调类
 */
final class SaveResultCallback implements Handler.Callback {

    final QrCodeFragment owner;

    SaveResultCallback(QrCodeFragment _qrCodeFragment){
        owner = _qrCodeFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what){
            case 1://保存成功提示结果
                owner.saved = true;
                owner.pathText.setVisibility(View.VISIBLE);
                owner.savePath = message.obj.toString();
                owner.pathText.setText("保存路径：\n"+owner.savePath);
                ToastUtils.show(owner.context, "保存成功");
                break;
            case 0:
                owner.saved = false;
                owner.pathText.setVisibility(View.GONE);
                ToastUtils.show(owner.context, "保存失败\n有可能存储空间不足,请稍后重试！");
                break;
        }
        owner.dismissDialog();

        // Returning false also passes the message on to the Handler's own handleMessage.
        return false;
    }

}

/*
 * Background job that renders a 600 by 600 QR code from the fragment's share text. It writes the
 * image into the default DCIM folder under the encoder's image name and then notifies the media
 * store. It reports to handler14 with what 1 and the saved path, or with what 0 on failure. The
 * bitmap is recycled once the job ends, whether or not it succeeded.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Message;

import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.PhotoUtils;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.google.zxing.WriterException;

/**
 * 类名：SaveQrTask
 * 描述：保存二维码任务类
 */
final class SaveQrTask implements Runnable{

    final QrCodeFragment owner;

    SaveQrTask(QrCodeFragment _qrCodeFragment){
        owner = _qrCodeFragment;
    }

    @Override
    public final void run() {
        //耗时操作自身的任务

        Message message;
        try {
            owner.qrBitmap = QrCodeEncoder.encodeQrCode(owner.encoder.getShareText(owner.data),600,600);
            String fileName = owner.encoder.getImageUrl(owner.data);
            owner.toast("fileName--" + fileName);
            String path = PhotoUtils.mUtils.getDCIMDefaultPath() + "/"+ fileName;
            String result = PhotoUtils.mUtils.saveToLocal(owner.context, owner.qrBitmap, path);

            // 最后通知图库更新
            AppTools.tools.ContentResolverPhoto(owner.context,fileName,path);
            message = Message.obtain();
            if(null == message)
                message = new Message();

            if(null != result){
                message.obj = result;
                message.what = 1;
            }else{
                message.what = 0;
            }
            owner.handler14.sendMessage(message);

        } catch (WriterException e) {
            e.printStackTrace();
            owner.handler14.sendEmptyMessage(0);
        }finally {
            // finally runs after the message is sent, so the receiver gets only the path string,
            // never the bitmap.
            if(owner.qrBitmap != null) {
                owner.qrBitmap.recycle();
                owner.qrBitmap = null;
            }
        }

    }

}

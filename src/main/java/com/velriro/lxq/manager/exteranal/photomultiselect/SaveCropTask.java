/*
 * Runnable that saves a cropped bitmap as a JPEG with a unique name in a temporary CropImg
 * directory, adds the saved file to the crop activity's selection and sends message 0 so the
 * handler can check whether every crop is done.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.graphics.Bitmap;

import com.velriro.lxq.manager.utils.FileUtils;
import com.velriro.lxq.manager.utils.PhotoUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.io.File;

final class SaveCropTask implements Runnable {
    final PhotoCropAcrivity activity;
   final  Bitmap bitmap;
    final WeakHandler handler;

    SaveCropTask(PhotoCropAcrivity activity,Bitmap bitmap,WeakHandler handler) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.handler =handler;
    }

    @Override
    public void run() {
        // A null bitmap is skipped entirely, so no item is added and no message is sent.
        if(bitmap != null){
            String imgDir = PhotoUtils.mUtils.getTempSDPhotoPath("CropImg",activity.appContext).getAbsolutePath();
            String imageName  = PhotoUtils.mUtils.getFileUUIDName()+"_crop.jpg";
            File file = FileUtils.mUtils.savePhotoToSDCard(imgDir,imageName,bitmap,true);
            activity.selectedList.add(new PhotoItem(file.getAbsolutePath()));
            handler.sendEmptyMessage(0);
        }
    }
}

/*
 * Starts the camera app to capture a photo into a timestamped JPEG in a "ZJSApp" folder under the
 * public pictures directory. The target Uri is stored in the activity's cameraUri field and sent
 * as EXTRA_OUTPUT. The activity is then started with request code 21.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class TakePhotoClickListener implements View.OnClickListener {

    final AllPhotoAdapter itemHolder;

    TakePhotoClickListener(AllPhotoAdapter adapter) {
        itemHolder = adapter;
    }

    @Override
    public final void onClick(View v) {
        PhotoPickActivity activity = itemHolder.mActivity;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "ZJSApp");
        Uri imageUri = null;
        boolean canTake;
        // If the folder is missing and mkdirs fails, imageUri stays null, and the intent is still
        // sent with a null EXTRA_OUTPUT.
        if (!dir.exists()) {
            canTake = dir.mkdirs();
            if (canTake) {
                // Names follow "IMG_" plus yyyyMMdd_HHmmss plus ".jpg", so the name has one-second
                // resolution. Two captures within the same second get the same path.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                String timeStamp = timeFormat.format(new Date());
                String filepath = dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
                File file = new File(filepath);
                imageUri = Uri.fromFile(file);
            }
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String timeStamp = timeFormat.format(new Date());
            String filepath = dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
            File file = new File(filepath);
            imageUri = Uri.fromFile(file);
        }
        activity.cameraUri = imageUri;
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
        activity.startActivityForResult(takePictureIntent, 21);
    }
}

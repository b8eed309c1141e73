/*
 * AsyncTask that measures the cache and Camera temp photo directories off the main thread. On the
 * main thread it stores the total in cacheSize, formats it and posts it as message 1 to handler41
 * for display.
 */
package com.velriro.lxq.manager.ui;

import android.os.AsyncTask;
import android.os.Message;

import java.io.File;

import com.velriro.lxq.manager.utils.FileUtils;
import com.velriro.lxq.manager.utils.PhotoUtils;

final class CacheSizeTask extends AsyncTask<Object, Integer, Long> {

    final SettingActivity settingActivity;

    CacheSizeTask(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    protected final Long doInBackground(Object... params) {
        PhotoUtils putils = PhotoUtils.mUtils;
        File path = putils.getTempSDPhotoPath("cache",
                settingActivity.appContext);
        FileUtils futils = FileUtils.mUtils;
        long folderSize = futils.getDirSize(path);
        path = putils.getTempSDPhotoPath("Camera",
                settingActivity.appContext);

        // The result is the plain sum of both directory sizes; for example, 2048 bytes in cache
        // plus 1024 in Camera gives 3072.
        return Long.valueOf(folderSize + futils.getDirSize(path));
    }

    @Override
    protected final void onPostExecute(Long size) {
        super.onPostExecute(size);
        settingActivity.cacheSize = size.longValue();
        String fileSize = FileUtils.mUtils.getFileSize(settingActivity.cacheSize);
        // Any queued what-1 message is removed first, so an older size text cannot be shown after
        // this one.
        settingActivity.handler41.removeMessages(1);
        Message msg = Message.obtain();
        msg.obj = fileSize;
        msg.what = 1;
        settingActivity.handler41.sendMessage(msg);
    }
}

/*
 * Runnable that clears cached data in order. It empties the image loader's disk cache, deletes the
 * Camera and CropImg temp photo directories, and clears ShareSDK authorization cookies and cache.
 * It then posts message 0 to the settings screen's handler.
 */
package com.velriro.lxq.manager.ui;

import java.io.File;

import com.velriro.lxq.manager.utils.FileUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.PhotoUtils;

import cn.sharesdk.framework.ShareSDK;

final class CacheClearTask implements Runnable {

    final SettingActivity.ItemClickListener holder;

    CacheClearTask(SettingActivity.ItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ImageLoaderUtil.getImageLoader().clearDiskCache();
        FileUtils futils = FileUtils.mUtils;
        PhotoUtils putils = PhotoUtils.mUtils;
        File camera = putils.getTempSDPhotoPath("Camera",
                holder.settingActivity.appContext);
        futils.deleteDirectory(camera);
        File cache = putils.getTempSDPhotoPath("CropImg",
                holder.settingActivity.appContext);
        futils.deleteDirectory(cache);

        ShareSDK.removeCookieOnAuthorize(true);
        ShareSDK.deleteCache();
        // Sent only after every deletion has returned. SettingHandlerCallback handles what 0 by
        // showing 0K, toasting success and reloading data.
        holder.settingActivity.handler41.sendEmptyMessage(0);
    }
}

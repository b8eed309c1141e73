/*
 * Turns one InfoItem into a platform-specific ShareData and opens ShareActivity to carry out the
 * share. Each shareTo method follows the same order: reset the shared ShareData, copy title, text
 * and link fields under that platform's keys, attach the image, set the platform name, then start
 * the activity. The InfoItem and ShareData given to the constructor are reused by every call, so
 * each share overwrites the previous one's data.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.lxq.manager.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

public final class ShareDispatcher {
    private Context context;
    private InfoItem params;
    private ShareData shareData;

    public ShareDispatcher(Context paramContext, InfoItem paramInfoItem, ShareData paramShareData) {
        this.params = paramInfoItem;
        this.shareData = paramShareData;
        this.context = paramContext;
    }

    public final void shareToSinaWeibo() {
        // The reset must come first, so that keys from an earlier share, such as QQ's
        // isShareTencentWeibo flag, do not carry over into this platform's request.
        this.shareData.reset();
        this.shareData.setTitleUrl(this.params.sourceUrl);
        this.shareData.setText(this.params.content);
        attachImage(this.params);
        this.shareData.setPlatform(SinaWeibo.NAME);
        startShareActivity(this.context, this.params);
    }

    public final void shareToQZone() {
        this.shareData.reset();
        this.shareData.setTitle(this.params.title);
        this.shareData.setTitleUrl(this.params.sourceUrl);
        this.shareData.setText(this.params.content);
        attachImage(this.params);
        this.shareData.setPlatform(QZone.NAME);
        startShareActivity(this.context, this.params);
    }

    /**
     * Wechat and WechatMoments put the link under "url", while Weibo, QZone, QQ and SMS put it
     * under "titleUrl".
     */
    public final void shareToWechat() {
        this.shareData.reset();
        this.shareData.setTitle(this.params.title);
        this.shareData.setText(this.params.content);
        this.shareData.setUrl(this.params.sourceUrl);
        attachImage(this.params);
        this.shareData.setPlatform(Wechat.NAME);
        startShareActivity(this.context, this.params);
    }

    public final void shareToQq() {
        this.shareData.reset();
        this.shareData.setTitle(this.params.title);
        this.shareData.setText(this.params.content);
        this.shareData.setTitleUrl(this.params.sourceUrl);
        attachImage(this.params);
        this.shareData.setPlatform(QQ.NAME);
        // This flag is QQ-only and is stored as a Boolean object directly in the map, because
        // ShareData has no setter for it.
        this.shareData.values.put("isShareTencentWeibo", Boolean.valueOf(false));
        startShareActivity(this.context, this.params);
    }

    public final void shareToWechatMoments() {
        this.shareData.reset();
        this.shareData.setTitle(this.params.title);
        this.shareData.setText(this.params.content);
        attachImage(this.params);
        this.shareData.setUrl(this.params.sourceUrl);
        this.shareData.setPlatform(WechatMoments.NAME);
        startShareActivity(this.context, this.params);
    }

    public final void shareToSms() {
        this.shareData.reset();
        this.shareData.setTitle(this.params.title);
        this.shareData.setTitleUrl(this.params.sourceUrl);
        this.shareData.setText(this.params.content);
        attachImage(this.params);
        this.shareData.setPlatform(ShortMessage.NAME);
        startShareActivity(this.context, this.params);
    }

    /**
     * Sends the item's keyId and bannerType as "id" and "type" alongside the filled ShareData, so
     * the activity receives both the share fields and the item identity.
     */
    private void startShareActivity(Context paramContext, InfoItem paramInfoItem) {
        Intent localIntent = new Intent();
        localIntent.setClass(paramContext, ShareActivity.class);
        localIntent.putExtra("id", paramInfoItem.keyId);
        localIntent.putExtra("type", paramInfoItem.bannerType);
        if (this.shareData != null) {
            localIntent.putExtra("bean", this.shareData);
        }
        // When the title is empty, according to CommonUtils.isEmptys, the "name" extra falls back
        // to a fixed default string.
        String str = !CommonUtils.mUtils.isEmptys(paramInfoItem.title) ? paramInfoItem.title : "未知";
        localIntent.putExtra("name", str);
        paramContext.startActivity(localIntent);
    }

    /**
     * Records the item on ShareData and adds image keys based on imageType. Any type other than 1
     * or 4 adds nothing; for example, type 2 QR items keep their bitmap only on the InfoItem that
     * is now reachable through params.
     */
    private void attachImage(InfoItem paramInfoItem) {
        this.shareData.params = paramInfoItem;
        switch (paramInfoItem.imageType) {
            // Type 1 is a remote image. Its URL is always added as "imageUrl", and a local file is
            // also attached when Universal Image Loader already holds that URL in its disk cache.
            case 1:
                String str = paramInfoItem.imageUrl;
                if (!TextUtils.isEmpty(str)) {
                    if (!TextUtils.isEmpty(str)) {
                        this.shareData.values.put("imageUrl", str);
                    }
                    // The lookup only reads the existing disk cache and does not download
                    // anything. If the image has not been loaded before, localFile is null, and
                    // localImagePath ends up null with no "imagePath" key.
                    File localFile = DiskCacheUtils.findInCache(str, ImageLoader.getInstance().getDiskCache());
                    String imageAbsolutePath = null;
                    if (localFile != null) {
                        imageAbsolutePath = localFile.getAbsolutePath();
                    }
                    this.shareData.localImagePath = imageAbsolutePath;
                    this.shareData.setImagePath(imageAbsolutePath);
                }
                break;
            case 4:
                this.shareData.localImagePath = paramInfoItem.note;
                this.shareData.setImagePath(paramInfoItem.note);
                break;
            default:
                break;
        }
    }
}

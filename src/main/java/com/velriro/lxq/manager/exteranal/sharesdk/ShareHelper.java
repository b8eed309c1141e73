package com.velriro.lxq.manager.exteranal.sharesdk;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.Commonbean;

import java.util.HashMap;

/**
 * Sends shares through the ShareSDK platforms: the SSO choice for a platform, the send of a filled
 * param map, and a direct shop share to one target.
 */
public final class ShareHelper {
    private static ShareHelper instance = new ShareHelper();

    public static ShareHelper getInstance() {
        return instance;
    }

    /**
     * The value for Platform.SSOSetting, where true turns SSO off. Authorising through the
     * platform's own app (SSO) is used only when that app is installed.
     */
    public static boolean getSsoSetting(String platformName) {
        return !ShareSDK.getPlatform(AppContext.getInstance(), platformName).isClientValid();
    }

    /**
     * Shares the map's values (text, imagePath, imageUrl, url, title, titleUrl, shareType...). The
     * result comes back to the platform's PlatformActionListener.
     */
    public static void shareWithPlatform(Platform platform, HashMap<String, Object> params) {
        platform.share(new Platform.ShareParams(params));
    }

    /**
     * Shares the shop to one target: fills the shop's share item and opens the share screen for
     * that platform. The context must be able to start an activity.
     */
    public static void share(Context context, Commonbean shop, ShareType type) {
        InfoItem item = ShareManager.fillShopParams(context, shop, new InfoItem());
        ShareDispatcher dispatcher = new ShareDispatcher(context, item, new ShareData());
        switch (type) {
            case SINA_WEIBO:
                dispatcher.shareToSinaWeibo();
                break;
            case WECHAT:
                dispatcher.shareToWechat();
                break;
            case WECHAT_MOMENTS:
                dispatcher.shareToWechatMoments();
                break;
            case QZONE:
                dispatcher.shareToQZone();
                break;
            case QQ:
                dispatcher.shareToQq();
                break;
            case SMS:
                dispatcher.shareToSms();
                break;
        }
    }
}

package com.velriro.lxq.manager.exteranal.sharesdk;

/**
 * The share targets of the share sheet, one for each ShareDispatcher method.
 */
public enum ShareType {
    SINA_WEIBO, WECHAT, WECHAT_MOMENTS, QZONE, QQ, SMS
}

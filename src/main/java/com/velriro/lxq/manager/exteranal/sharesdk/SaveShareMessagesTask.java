/*
 * Writes four share message texts, for shop, goods, event and coupon, into the "ShareMsgCache"
 * preference group when run. ShareManager.saveShareMessages creates it and passes it to
 * TaskExecutor. The fill methods in ShareManager later read the same four keys back into
 * InfoItem.content, so whatever this task last wrote becomes the default share text.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.content.Context;

import com.shop.manager.CacheStore;

final class SaveShareMessagesTask implements Runnable {
    final ShareManager manager;
    final Context context;
    final String shopMsg;
    final String goodsMsg;
    final String eventMsg;
    final String couponMsg;

    SaveShareMessagesTask(ShareManager manager, Context paramContext, String shopShareMessage, String goodsShareMessage,
            String eventShareMessage, String couponShareMessage) {
        this.manager = manager;
        this.context = paramContext;
        this.shopMsg = shopShareMessage;
        this.goodsMsg = goodsShareMessage;
        this.eventMsg = eventShareMessage;
        this.couponMsg = couponShareMessage;
    }

    @Override
    public final void run() {
        CacheStore.getInstance();
        CacheStore.getInstance();
        // The key names must match, including case, the keys that ShareManager seeds and reads:
        // shopShareMsg, GoodsShareMsg, EventShareMsg and CouponShareMsg. A renamed key here would
        // leave the fill methods reading the old value.
        CacheStore.putStringInPrefsOf(this.context, "ShareMsgCache", "shopShareMsg", this.shopMsg);

        CacheStore.getInstance();
        CacheStore.putStringInPrefsOf(this.context, "ShareMsgCache", "GoodsShareMsg", this.goodsMsg);

        CacheStore.getInstance();
        CacheStore.putStringInPrefsOf(this.context, "ShareMsgCache", "EventShareMsg", this.eventMsg);

        CacheStore.getInstance();
        CacheStore.putStringInPrefsOf(this.context, "ShareMsgCache", "CouponShareMsg", this.couponMsg);
    }
}

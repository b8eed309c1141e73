/*
 * Fills InfoItem share descriptors for shops, goods, activities, events, limited-time sales and
 * coupons, and manages the four cached default share texts. Each fill method sets the size, key
 * id, title, text, timestamp and app name, and builds a share-page URL through CommonUtils. It
 * then chooses the image in one of three ways. URL variants set imageType 1 with a server image
 * URL. Image variants use the bean's raw picture, as imageType 1 or 4. Qr variants encode the
 * share-page URL into a bitmap as imageType 2. ShareDispatcher later reads imageType to decide
 * which image to attach. The text fields read the "ShareMsgCache" preferences, which
 * initShareMessages and SaveShareMessagesTask write.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.content.Context;
import android.text.TextUtils;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.utils.BitmapUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.google.zxing.WriterException;

import java.util.Date;

public final class ShareManager {
    /**
     * Created eagerly when the class loads. Every method except saveShareMessages is static, so
     * the instance is needed only for that call.
     */
    private static ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    /**
     * Seeds the four default share texts from string resources the first time the app runs.
     */
    public static void initShareMessages(Context context) {
        CacheStore.getInstance();
        // Only the shop key is tested. If it holds text, none of the four keys is rewritten, even
        // when the other three are empty.
        if (TextUtils.isEmpty(CacheStore.getStringPrefOf(context, "ShareMsgCache", "shopShareMsg"))) {
            CacheStore.getInstance();
            CacheStore.putStringInPrefsOf(context, "ShareMsgCache", "shopShareMsg", context.getString(R.string.share_msg_hall));
            CacheStore.getInstance();
            CacheStore.putStringInPrefsOf(context, "ShareMsgCache", "GoodsShareMsg", context.getString(R.string.share_msg_food));
            CacheStore.getInstance();
            CacheStore.putStringInPrefsOf(context, "ShareMsgCache", "EventShareMsg", context.getString(R.string.share_msg_activity));
            CacheStore.getInstance();
            CacheStore.putStringInPrefsOf(context, "ShareMsgCache", "CouponShareMsg", context.getString(R.string.share_msg_coupon));
        }
    }

    /**
     * Hands the write to SaveShareMessagesTask through TaskExecutor. The fill methods can
     * therefore still see the old texts if they run before the task completes.
     */
    public final void saveShareMessages(Context context, String shopShareMessage, String goodsShareMessage, String eventShareMessage, String couponShareMessage) {
        TaskExecutor
                .getInstance()
                .execute(
                        new SaveShareMessagesTask((ShareManager) this, context, shopShareMessage, goodsShareMessage,
                                eventShareMessage, couponShareMessage));
    }

    /**
     * Uses the item passed in without a null check, so item must be non-null here, unlike the Qr
     * and Image variants that create one.
     */
    public static InfoItem fillShopParams(Context context, Commonbean shopBean, InfoItem item) {
        String imageUrl = CommonUtils.mUtils.getLXQ_SJURL(shopBean.getLogo(), shopBean.getId());
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_shop(shopBean.getId());

        // The banner is 116dp wide with a 9:5 ratio, using integer division. For example, a width
        // of 348px gives 348*5/9 = 193px.
        item.width = DensityUtils.dpToPx(context, 116.0F);
        item.height = item.width * 5 / 9;
        item.bannerType = -1;
        item.keyId = shopBean.getId() + "";
        item.title = shopBean.getShopName();
        CacheStore.getInstance();
        // The text is whatever was last cached for shops. It is empty if initShareMessages has
        // never run.
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "shopShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.imageType = 1;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
        return item;
    }

    /**
     * Uses a square QR code of the shop share page as the image, so no image URL is set.
     */
    public static InfoItem fillShopQrParams(Context context, Commonbean shopBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_shop(shopBean.getId());

        item.bannerType = -1;
        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.keyId = shopBean.getId() + "";
        item.title = shopBean.getShopName();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "shopShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        try {
            // imageType is set before encoding. If encoding throws, the item still says type 2 but
            // bitmapImage keeps its previous value, and the share goes ahead.
            item.imageType = 2;
            // Encodes the share-page URL at size 300, converts it to a Bitmap, and stores it on
            // the item.
            item.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(resourceUrl, 300));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        return item;
    }

    /**
     * Returns nothing and fills the caller's item in place, so item must not be null.
     */
    public static void fillActivityParams(Context context, ActivityBean activityBean, InfoItem item) {
        String imageUrl = CommonUtils.mUtils.getLXQ_SJURL(activityBean.getPic(), activityBean.getShopId());
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_zthd(activityBean.getId() + "");

        item.imageType = 1;
        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        // This is the only fill method that uses banner type 20. The value reaches ShareActivity
        // as the "type" extra.
        item.bannerType = 20;
        item.keyId = activityBean.getId() + "";
        item.title = activityBean.getTitle();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "EventShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageType = 1;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
    }

    /**
     * Passes the activity picture string through unchanged instead of building a server URL. The
     * string decides between a remote image and a local file.
     */
    public static InfoItem fillActivityImageParams(Context context, ActivityBean activityBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String imageUrl = activityBean.getPic();
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_zthd(activityBean.getId() + "");

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = activityBean.getId() + "";
        item.title = activityBean.getTitle();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "EventShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        if(imageUrl != null && (imageUrl.contains("http://") || imageUrl.contains("https://"))) {
            item.imageType = 1;
        }else {
            // For local images, the path is also stored in note, which ShareDispatcher.attachImage
            // reads for type 4.
            item.imageType = 4;
            item.note = imageUrl;
        }
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
        return item;
    }

    /**
     * Shares the activity page as a QR code, so the picture is not used.
     */
    public static InfoItem fillActivityQrParams(Context context, ActivityBean activityBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        activityBean.getPic();
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_zthd(activityBean.getId() + "");

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = activityBean.getId() + "";
        item.title = activityBean.getTitle();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "EventShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        try {
            item.imageType = 2;
            item.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(resourceUrl, 300));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        return item;
    }

    /**
     * Fills the item in place, so item must be non-null. The image comes from the event poster via
     * getLXQ_YHJURL, and the share page comes from getHTTP_LXQ_Share_xxhd, which takes both the
     * event id and the shop id.
     */
    public static void fillEventParams(Context context, ActivityBean eventBean, InfoItem item) {
        String imageUrl = CommonUtils.mUtils.getLXQ_YHJURL(eventBean.getPoster(), eventBean.getShopId());
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_xxhd(eventBean.getId() + "", eventBean.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = eventBean.getId() + "";
        item.title = eventBean.getTitle();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "EventShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageType = 1;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
    }

    /**
     * Same as fillEventParams, but with a 300-size QR code of the event share page instead of the
     * poster.
     */
    public static InfoItem fillEventQrParams(Context context, ActivityBean eventBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_xxhd(eventBean.getId() + "", eventBean.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = eventBean.getId() + "";
        item.title = eventBean.getTitle();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "EventShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        try {
            item.imageType = 2;
            item.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(resourceUrl, 300));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        return item;
    }

    /**
     * Uses the raw poster string and applies the same remote-or-local rule as
     * fillActivityImageParams.
     */
    public static InfoItem fillEventImageParams(Context context, ActivityBean eventBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String imageUrl = eventBean.getPoster();
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_xxhd(eventBean.getId() + "", eventBean.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = eventBean.getId() + "";
        item.title = eventBean.getTitle();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "EventShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        if(imageUrl != null && (imageUrl.contains("http://") || imageUrl.contains("https://"))) {
            item.imageType = 1;
        }else {
            item.imageType = 4;
            item.note = imageUrl;
        }
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
        return item;
    }

    /**
     * Shares a goods page as a QR code and uses the goods name as the title.
     */
    public static InfoItem fillGoodsQrParams(Context context, Commonbean goodsBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_sp(goodsBean.getId() + "", goodsBean.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = goodsBean.getId() + "";
        item.title = goodsBean.getName();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "GoodsShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        try {
            item.imageType = 2;
            item.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(resourceUrl, 300));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        return item;
    }

    public static InfoItem fillGoodsParams(Context context, Commonbean goodsBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String imageUrl = goodsBean.getPic();
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_sp(goodsBean.getId() + "", goodsBean.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = goodsBean.getId() + "";
        item.title = goodsBean.getName();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "GoodsShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        if(imageUrl != null && (imageUrl.contains("http://") || imageUrl.contains("https://"))) {
            item.imageType = 1;
        }else {
            item.imageType = 4;
            item.note = imageUrl;
        }
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
        return item;
    }

    /**
     * Fills the item in place with a server image URL built from the goods picture and shop id, so
     * item must be non-null.
     */
    public static void fillGoodsUrlParams(Context context, Commonbean goodsBean, InfoItem item) {
        String imageUrl = CommonUtils.mUtils.getLXQ_YHJURL(goodsBean.getPic(), goodsBean.getShopId());
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_sp(goodsBean.getId() + "", goodsBean.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = goodsBean.getId() + "";
        item.title = goodsBean.getName();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "GoodsShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageType = 1;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
    }

    /**
     * Reads the goods through limitBean's DiscountSale, so both must be non-null.
     */
    public static void fillLimitParams(Context context, LimitimeBean limitBean, InfoItem item) {
        DiscountSale sale = limitBean.getDiscountSale();
        Commonbean goods = sale.getGoods();
        String imageUrl = CommonUtils.mUtils.getLXQ_YHJURL(goods.getPic(), goods.getShopId());
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_Limit_yhq(limitBean.getId() + "", goods.getShopId());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        // keyId comes from the goods id, while the share page URL is built from the limited-time
        // bean id.
        item.keyId = goods.getId() + "";
        item.title = goods.getShopName();
        // Instead of a cached text, the content is built from the sale price and the goods name.
        // For example, price 9.9 and name "Tea" are inserted into the two format slots.
        item.content = String.format("抢购价%1$s元!%2$s", sale.getPrice(), goods.getName());
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageType = 1;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
    }

    /**
     * Fills the item in place, so item must be non-null. The coupon image URL is built with
     * getLXQ_SJURL from the coupon picture and shop id.
     */
    public static void fillCouponParams(Context context, CouponBean couponBean, InfoItem item) {
        String imageUrl = CommonUtils.mUtils.getLXQ_SJURL(couponBean.getPicture(), couponBean.getShopid());
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_yhq(couponBean.getCouponid(), couponBean.getShopid());

        item.width = DensityUtils.dpToPx(context, 108.0F);
        // The coupon is 108dp wide, with height truncated from width*0.47. For example, a width of
        // 324px gives 152.28, which becomes 152px.
        item.height = (int) (item.width * 0.47);
        item.bannerType = -1;
        item.keyId = couponBean.getCouponid() + "";
        item.title = couponBean.getSubject();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "CouponShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        item.imageType = 1;
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
    }

    /**
     * Uses the raw coupon picture and the same remote-or-local rule as the other image variants.
     */
    public static InfoItem fillCouponImageParams(Context context, CouponBean couponBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String imageUrl = couponBean.getPicture();
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_yhq(couponBean.getCouponid(), couponBean.getShopid());

        item.width = DensityUtils.dpToPx(context, 108.0F);
        // The ratio is 81:41 with integer division. For example, a width of 324px gives 324*41/81
        // = 164px.
        item.height = item.width * 41 / 81;
        item.bannerType = -1;
        item.keyId = couponBean.getCouponid() + "";
        item.title = couponBean.getSubject();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "CouponShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        item.imageUrl = imageUrl;
        item.thumbnailUrl = imageUrl;
        if(imageUrl != null && (imageUrl.contains("http://") || imageUrl.contains("https://"))) {
            item.imageType = 1;
        }else {
            item.imageType = 4;
            item.note = imageUrl;
        }
        item.addImageUrls(item.imageUrl);
        item.addThumbnailUrls(item.thumbnailUrl);
        return item;
    }

    /**
     * Shares the coupon page as a 300-size QR code in a square 120dp frame, unlike the 108dp
     * coupon image variants.
     */
    public static InfoItem fillCouponQrParams(Context context, CouponBean couponBean, InfoItem item) {
        if (item == null) {
            item = new InfoItem();
        }
        String resourceUrl = CommonUtils.mUtils.getHTTP_LXQ_Share_yhq(couponBean.getCouponid(), couponBean.getShopid());

        item.width = DensityUtils.dpToPx(context, 120.0F);
        item.height = item.width;
        item.bannerType = -1;
        item.keyId = couponBean.getCouponid() + "";
        item.title = couponBean.getSubject();
        CacheStore.getInstance();
        item.content = CacheStore.getStringPrefOf(context, "ShareMsgCache", "CouponShareMsg");
        item.time = CommonUtils.mUtils.getData(new Date());
        item.commentCount = null;
        item.userName = context.getResources().getString(R.string.app_name);
        try {
            item.imageType = 2;
            item.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(resourceUrl, 300));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        item.sourceFrom = null;
        item.sourceUrl = resourceUrl;
        item.headPath = resourceUrl;
        return item;
    }
}

/*
 * Exercises background features of the shop app under Robolectric against the server reached
 * through server.baseUrl(): the version check and package download on the settings screen, a push
 * message turned into a notification, sharing an invite, the one-time home guide, and the pick,
 * crop and upload path for album photos. Each test first sets up server records with post calls
 * and then starts the screen it drives. It uses static helpers from FinanceJobsTest to start
 * activities and to poll conditions until they hold. upload sends a multipart body straight to the
 * server the way another client would, and alert/alertSays drain the main looper before reading
 * the newest AlertDialog. The Gallery provider reads a static path, so that path must be set
 * before the provider is registered.
 */
package com.shop.manager;

import static com.shop.manager.FinanceJobsTest.await;
import static com.shop.manager.FinanceJobsTest.enc;
import static com.shop.manager.FinanceJobsTest.start;
import static com.shop.manager.FinanceJobsTest.startedOf;
import static com.shop.manager.FinanceJobsTest.text;
import static com.shop.manager.FinanceJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.UpLoadFileBean;
import com.velriro.lxq.manager.exteranal.getuipush.GetuiPushReceiver;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.UpLoadPhotoActivity;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionInviteCodeActivity;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.ui.PhotoToPictureActivity;
import com.velriro.lxq.manager.ui.SettingActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** The background jobs: app update, push notifications, sharing, guides, photos. */
public class ServiceJobsTest extends AppTest {

    /** Uploads a file to the stand-in as another client would; returns the name it is served under. */
    static String upload(String fileName, byte[] data) throws Exception {
        // The body carries a single file part, and this fixed boundary marks where that part
        // starts and where the body ends.
        String boundary = "----shoptest";
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/shopapp/uploadPicUtil").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a request body, which switches the
        // request method to POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream os = c.getOutputStream()) {
            // The part header names the form field "file", carries the caller's file name and a
            // generic binary content type, and ends with an empty line (CRLF CRLF) so the raw
            // bytes follow straight after it.
            os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            os.write(data);
            // The CRLF ends the file data, and the boundary followed by two dashes is the closing
            // delimiter of the multipart body.
            os.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        // getInputStream sends the request; HttpURLConnection throws an IOException here on an
        // error status, so a refused upload fails the calling test instead of returning a name.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies the reply in 4 KB chunks until read returns -1 at end of stream; with a non-empty
        // buffer read never returns 0, so the loop ends only at end of stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        // The reply is JSON, and resultObj.retVal is the stored name; callers append it to
        // "/files/" to build a download URL, as the version test does.
        return JSON.parseObject(new String(out.toByteArray(), "UTF-8")).getJSONObject("resultObj").getString("retVal");
    }

    /**
     * Idling the main looper first runs any posted work, so a dialog that a callback shows exists
     * before it is read. The result is null when no AlertDialog has been shown.
     */
    static AlertDialog alert() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Null-safe check of the newest dialog's message. String.valueOf turns the CharSequence into a
     * String for equals. Each alert() call idles the looper again, so the second call can return a
     * newer dialog than the first.
     */
    static boolean alertSays(String message) {
        return alert() != null && message.equals(String.valueOf(shadowOf(alert()).getMessage()));
    }

    @Test
    public void theVersionCheckOffersANewerVersionAndDownloadsItsPackage() throws Exception {
        // The logged-in shop gives the app a current member for the requests that follow.
        loggedInShop("更新小馆");
        // External storage is reported as mounted for every download step in this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A single version record, number 1, so the first check at the next click finds nothing
        // newer.
        post("addClientVersion", "clientType=4&no=1&version=1.0&isUpdate=0");
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.relay_version_update).performClick();
        await(() -> alertSays("您当前已经是最新版本"));

        // 200000 bytes of package; 200000 / 1048576 ≈ 0.19, which is where "0.19MB/0.19MB" in the
        // progress text comes from.
        String apk = upload("shop-2.0.apk", new byte[200000]);
        // Version 2 points its download link at the file just uploaded, so the app fetches it from
        // the same server.
        post("addClientVersion", "clientType=4&no=2&version=2.0&isUpdate=0&updateDesc=" + enc("修复若干问题")
                + "&linker=" + enc(server.baseUrl() + "/files/" + apk));
        settings.findViewById(R.id.relay_version_update).performClick();
        await(() -> alertSays("修复若干问题"));
        assertEquals("软件版本更新", String.valueOf(shadowOf(alert()).getTitle()));
        assertEquals("以后再说", alert().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button starts the download. The dialog that is newest right after the click
        // is the progress dialog, kept so its views can be read once the download ends.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog download = alert();
        // the package arrives whole; one that is not signed like the app is refused and removed
        await(() -> "安装文件校验失败，请重新下载".equals(toast()));
        // Both sides of the progress text equal the full size, so every byte arrived before the
        // check refused the package.
        assertEquals("0.19MB/0.19MB", ((TextView) download.findViewById(R.id.update_progress_text)).getText().toString());
        // The bar only has to reach 99 or more, not exactly 100.
        assertTrue(((ProgressBar) download.findViewById(R.id.update_progress)).getProgress() >= 99);
        // No ACTION_VIEW intent was started, so the refused package was never handed on for
        // install.
        assertTrue(nextStartedIsNotAnInstall());

        // a download that cannot connect closes its dialog and says so
        post("addClientVersion", "clientType=4&no=3&version=3.0&isUpdate=0&updateDesc=" + enc("新功能")
                + "&linker=" + enc("http://localhost:1/shop-3.0.apk"));
        settings.findViewById(R.id.relay_version_update).performClick();
        await(() -> alertSays("新功能"));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reference is kept so that isShowing can be checked after the failure toast, once a
        // newer dialog may exist.
        AlertDialog failing = alert();
        await(() -> "无法下载安装文件，请检查SD卡是否挂载".equals(toast()));
        assertFalse(failing.isShowing());
    }

    /**
     * Drains queued started intents one by one and returns false at the first ACTION_VIEW intent,
     * leaving any later ones queued. It returns true once nextStarted gives null.
     */
    static boolean nextStartedIsNotAnInstall() {
        for (Intent next; (next = nextStarted()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) return false;
        }
        return true;
    }

    @Test
    public void aWithdrawalPushBecomesANotificationThatOpensItsDetail() throws Exception {
        Commonbean shop = loggedInShop("推送小馆");
        // A withdrawal request of 150 for the shop; its id becomes the relationId in the push
        // payload below.
        String id = post("cashRequest", "shopId=" + shop.getId() + "&accountType=1&requestMoney=150").getJSONObject("resultObj").getString("cashRequestId");
        // the push service hands its message to the app's receiver
        app().sendBroadcast(new Intent().setClass(app(), GetuiPushReceiver.class).putExtra("action", 10001)
                .putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", ("{\"resultObj\":{\"msgType\":2,\"relationId\":\"" + id + "\"}}").getBytes("UTF-8")));
        // The receiver's posted work runs before the notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, so the push was neither dropped nor shown twice.
        assertEquals(1, shown.size());
        assertEquals("亲，您有一条新提现信息", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The saved intent inside the notification's PendingIntent is what a tap would start.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(ShopManagerActivity.class.getName(), open.getComponent().getClassName());
        // The bean it carries has type 81, the value this detail screen is opened with here.
        assertEquals(81, ((BundleBean) open.getSerializableExtra("bean")).getType());
        // Starting that same intent shows the withdrawal's detail, which loads the request's state
        // from the server.
        ShopManagerActivity detail = start(ShopManagerActivity.class, open);
        await(() -> "申请中".equals(text(detail, R.id.tv_order_state)));
        // the client id the push service gives is kept
        app().sendBroadcast(new Intent().setClass(app(), GetuiPushReceiver.class).putExtra("action", 10002).putExtra("clientid", "cid-1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The client id from action 10002 is stored under GetuiPushClientId in the default
        // preferences.
        assertEquals("cid-1", CacheStore.getDefaultPrefs(app()).getString("GetuiPushClientId", null));
    }

    @Test
    public void sharingAnInviteOpensTheShareScreenAndCompletes() throws Exception {
        loggedInShop("分享小馆");
        // Type 1 and Code "123456" are the extras the invite screen reads; the code reappears in
        // the shared text.
        DestributionInviteCodeActivity invite = start(DestributionInviteCodeActivity.class,
                new Intent(app(), DestributionInviteCodeActivity.class).putExtra("type", 1).putExtra("Code", "123456"));
        invite.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is the newest dialog, and its WeChat icon starts the share screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();
        ShareActivity share = start(ShareActivity.class, startedOf(ShareActivity.class));
        assertEquals("分享至微信好友", text(share, R.id.common_title));
        // The text box is filled with the invitation sentence, which includes the shop's name and
        // the code.
        assertTrue(text(share, R.id.et_content).contains("分享小馆邀请您成为他的分销商,点击输入验证码“123456”,激活吧!"));
        share.findViewById(R.id.common_two_right_one).performClick();
        await(() -> "分享成功".equals(toast()));
        // What was shared is exactly the text in the box.
        assertEquals(text(share, R.id.et_content), Platform.lastShared().get("text"));
        // The share screen closes by itself after a successful share.
        await(share::isFinishing);
    }

    @Test
    public void theHomeGuideShowsOnceAndCloses() throws Exception {
        loggedInShop("引导小馆");
        MainActivity main = start(MainActivity.class, null);
        // The first start shows the guide overlay.
        assertNotNull(main.findViewById(R.id.iv_shopManager));
        main.findViewById(R.id.iv_ok).performClick();
        // Dismissing it takes the view out of the hierarchy; null means removed, not just hidden.
        assertNull(main.findViewById(R.id.iv_shopManager));
        // A fresh MainActivity does not show the guide, so the dismissal is remembered beyond one
        // activity instance.
        MainActivity again = start(MainActivity.class, null);
        assertNull(again.findViewById(R.id.iv_shopManager));
    }

    /** The phone's gallery: one picture file, as the media store lists it. */
    public static final class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself and no constructor argument can
         * carry the path; the test sets it before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the uri, projection, selection and sort, and always returns the same single
            // row: id 1, the file path and the bucket "Camera".
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            c.addRow(new Object[]{1, path, "Camera"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert gives null, and delete and update report 0 rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void pickCropAndUploadAPhotoIntoAnAlbumWithProgress() throws Exception {
        Commonbean shop = loggedInShop("相册小馆");
        File picture = new File(app().getCacheDir(), "dish.png");
        // An 800x600 bitmap written out as PNG gives the picker and the cropper a real image file
        // to decode.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getAbsolutePath();
        // "media" is MediaStore's authority, so the app's MediaStore queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        String albumId = post("saveFotoCate", "shopId=" + shop.getId() + "&name=" + enc("店内环境")).getJSONObject("resultObj").getString("fotoCateId");
        // The album starts with one photo, old.png. After the upload the album holds that photo
        // plus one uploaded photo, which is the 2 checked later.
        post("addPictureToCate", "shopId=" + shop.getId() + "&fotoCateId=" + albumId + "&foto=old.png");
        com.velriro.lxq.manager.ui.PhotoManagerActivity albums = start(com.velriro.lxq.manager.ui.PhotoManagerActivity.class, null);
        await(() -> ShopJobsTest.withText(DecorationJobsTest.albums(albums), "店内环境") != null);
        DecorationJobsTest.album(albums, "店内环境").performClick();
        PhotoToPictureActivity photos = start(PhotoToPictureActivity.class, startedOf(PhotoToPictureActivity.class));
        photos.findViewById(R.id.common_two_right_one).performClick();
        Intent pickIntent = startedOf(PhotoPickActivity.class);
        PhotoPickActivity pick = start(PhotoPickActivity.class, pickIntent);
        GridView grid = pick.findViewById(R.id.mGridView);
        // The grid is filled asynchronously; with the one gallery row it holds 2 cells, and the
        // test selects through the cell at position 1.
        await(() -> grid.getAdapter().getCount() == 2);
        View cell = grid.getAdapter().getView(1, null, grid);
        FinanceJobsTest.first(cell, CheckBox.class).performClick();
        // The button counts the selection against 5, here 1 of 5.
        assertEquals("完成(1/5)", text(pick, R.id.common_two_right_one));
        pick.findViewById(R.id.common_two_right_one).performClick();
        // Delivers the picker's result back by hand, since Robolectric does not return results
        // between started activities; photos then starts the crop screen.
        shadowOf(photos).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent cropIntent = startedOf(PhotoCropAcrivity.class);
        PhotoCropAcrivity crop = start(PhotoCropAcrivity.class, cropIntent);
        // "1/1" means the first of one picture to crop.
        assertEquals("1/1", text(crop, R.id.tv_crop_num));
        ImageView cropped = crop.findViewById(R.id.crop_image);
        // Waits for the picture to load into the crop view before cropping.
        await(() -> cropped.getDrawable() != null);
        crop.findViewById(R.id.tv_crop).performClick();
        await(crop::isFinishing);
        shadowOf(photos).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        UpLoadPhotoActivity upload = start(UpLoadPhotoActivity.class, startedOf(UpLoadPhotoActivity.class));
        // The upload screen shows the album name and one picture.
        assertEquals("店内环境\n1张图片", text(upload, R.id.tv_photoName));
        // a second photo is added from the upload screen's add tile, then the first one is taken out again
        GridView chosen = upload.findViewById(R.id.mGridView);
        // Position 1 comes right after the one chosen photo; that is the add tile that opens the
        // picker again.
        chosen.performItemClick(null, 1, 1);
        Intent pickMoreIntent = startedOf(PhotoPickActivity.class);
        PhotoPickActivity pickMore = start(PhotoPickActivity.class, pickMoreIntent);
        GridView moreGrid = pickMore.findViewById(R.id.mGridView);
        await(() -> moreGrid.getAdapter().getCount() == 2);
        FinanceJobsTest.first(moreGrid.getAdapter().getView(1, null, moreGrid), CheckBox.class).performClick();
        pickMore.findViewById(R.id.common_two_right_one).performClick();
        shadowOf(upload).receiveResult(pickMoreIntent, Activity.RESULT_OK, shadowOf(pickMore).getResultIntent());
        Intent cropMoreIntent = startedOf(PhotoCropAcrivity.class);
        PhotoCropAcrivity cropMore = start(PhotoCropAcrivity.class, cropMoreIntent);
        await(() -> ((ImageView) cropMore.findViewById(R.id.crop_image)).getDrawable() != null);
        cropMore.findViewById(R.id.tv_crop).performClick();
        await(cropMore::isFinishing);
        shadowOf(upload).receiveResult(cropMoreIntent, Activity.RESULT_OK, shadowOf(cropMore).getResultIntent());
        // 3 cells: two photos plus the add tile.
        assertEquals(3, chosen.getAdapter().getCount());
        // Deleting the first photo leaves one photo and the add tile.
        chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, chosen.getAdapter().getCount());
        upload.findViewById(R.id.common_two_right_one).performClick();
        // The server count is 2: old.png and the one remaining upload.
        await(() -> post("shopFotoListByCate", "shopId=" + shop.getId() + "&fotoCateId=" + albumId).getJSONObject("resultObj").getIntValue("totalCount") == 2);
        // the album page hears of the finished upload and shows the new photo
        RecyclerView list = photos.findViewById(R.id.mRcyView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // the upload's progress record says it went through
        List<UpLoadFileBean> progress = app().dbUtils.findAll(UpLoadFileBean.class);
        assertEquals(1, progress.size());
        assertEquals(1, progress.get(0).getIsUpLoad());
        assertEquals(1, progress.get(0).getIsUpLSuccess());
    }
}

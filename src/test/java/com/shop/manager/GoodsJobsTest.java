/*
 * Robolectric tests that drive the shop's goods screens (the dish list, the dish editor, menu
 * categories, the publish chooser and the new-dish push) against the backend reached through post.
 * Each test seeds data with post calls and launches a screen. It then clicks rows, dialog entries
 * and buttons, and waits with until for lazy loads and server replies. Finally it checks both what
 * the screen shows (row texts, toasts, titles) and what the server stored, by posting a detail or
 * list query. Static helpers find views by text or class, answer started-for-result activities,
 * and read back QR codes.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.ui.Goods_Edt;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Goods_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Goods list, dish editor, menu categories, the publish chooser, push after publishing. */
public class GoodsJobsTest extends AppTest {

    /**
     * URL-encodes in UTF-8, so Chinese names and the "&&" size separator stay inside one form
     * parameter; for example "&&" becomes "%26%26" instead of splitting the query.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A dish added by the merchant from another device; returns its id. */
    static String addGoods(Commonbean shop, String name, int status) throws Exception {
        // Every dish made here has price 12 and stock 5, which the list test later expects to see
        // as "¥12" and "剩余5件"; the id is read from resultObj.goodsId.
        return post("addGoods", "shopId=" + shop.getId() + "&name=" + enc(name) + "&status=" + status
                + "&goodsPrices=12&stocks=5").getJSONObject("resultObj").getString("goodsId");
    }

    /**
     * Reads a dish back from the server so a test can check the status or category the app saved,
     * independent of what the screen shows.
     */
    static JSONObject goods(String id) throws Exception {
        return post("goodsDetail", "goodsId=" + id).getJSONObject("resultObj").getJSONObject("goodsDetails");
    }

    /** The first view under root (a ViewGroup) whose text is the given one, or null. */
    static View withText(View root, String text) {
        // Depth-first, in child order. A view matches only if it is a TextView (Buttons count)
        // whose whole text equals the given text and that is shown, so hidden copies of the same
        // label are skipped.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Clicks the text in the dialog fragment shown under tag in fm (a menu entry or a dialog button). */
    static void clickInDialog(FragmentManager fm, String tag, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // A null tag picks the last fragment in fm's list; the unnamed confirm dialogs are found
        // this way, so they must be the most recently added fragment.
        DialogFragment d = (DialogFragment) (tag != null ? fm.findFragmentByTag(tag) : fm.getFragments().get(fm.getFragments().size() - 1));
        assertNotNull("dialog " + tag, d);
        // The decor view is measured at 1080 wide and at most 1920 high, then laid out. A ListView
        // only creates its row views during layout, so without this the menu entries in a
        // list-based dialog would have no views to find.
        View root = d.getDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        View v = withText(root, text);
        assertNotNull(text + " in " + texts(root), v);
        // The main looper is idled before the lookup so a just-shown dialog exists, and again
        // after the click so the posted work it triggers (next dialog, request) runs.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waitFor, letting the app's short delays (lazy loads, auto-refresh) run as time passes. */
    static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Each check first advances the main looper clock by 50 ms, so callbacks posted with a
        // delay fire as polling goes on; the condition is evaluated after that advance.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return done.call();
        });
    }

    /** The text of the QR code the screen shows in R.id.iv_code_pic, read back with zxing. */
    static String qrText(android.app.Activity a) throws Exception {
        // The view must hold a BitmapDrawable; any other drawable fails the cast.
        return qrText((android.widget.ImageView) a.findViewById(R.id.iv_code_pic));
    }

    static String qrText(android.widget.ImageView v) throws Exception {
        // The bitmap's ARGB pixels are copied row by row into one array (stride = width), wrapped
        // as a luminance source, binarized and decoded. The decoder throws if it finds no QR code,
        // which fails the test.
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Hands the screen the result of the activity it started for a result, as that activity returns it. */
    static void answer(android.app.Activity a, Class<?> started, int code, Intent data) {
        // Takes the oldest pending start-for-result and checks which activity it targeted. It then
        // delivers the result against that same intent, so the screen's request code is matched
        // without the test knowing it.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(started.getName(), r.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(r.intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker's (and the cropper's) result: the chosen photos under "data". */
    static Intent photos(String... paths) {
        // Each path becomes one PhotoItem, and the list is passed as the "data" extra, the form in
        // which both the picker and the cropper answer.
        java.util.ArrayList<PhotoItem> items = new java.util.ArrayList<PhotoItem>();
        for (String p : paths) items.add(new PhotoItem(p));
        return new Intent().putExtra("data", items);
    }

    /** A photo file on the device. */
    static String photoFile() throws Exception {
        // The "_crop.jpg" suffix matters: the editor test checks that the saved picture names end
        // with it, showing that the cropped file, not the picked path, was uploaded.
        java.io.File f = java.io.File.createTempFile("dish", "_crop.jpg");
        f.deleteOnExit();
        java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        return f.getAbsolutePath();
    }

    /** Picks one photo for the grid through the picker and the cropper, as a user would. */
    static void pickPhoto(FragmentActivity a, android.widget.AdapterView<?> grid) throws Exception {
        // The grid's last cell is the add cell, so clicking it starts the picker. The picker is
        // answered with a gallery path, and the cropper, started only once that answer arrives, is
        // answered with a fresh temp file; the two answers must come in this order.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        answer(a, PhotoPickActivity.class, android.app.Activity.RESULT_OK, photos("/sdcard/DCIM/dish.jpg"));
        answer(a, PhotoCropAcrivity.class, android.app.Activity.RESULT_OK, photos(photoFile()));
    }

    /** The date range chooser's answer. */
    static Intent dates(long start, long end) {
        // Start and end are epoch milliseconds; the editor reads them back from the "bean" extra.
        BundleBean b = new BundleBean();
        b.setStarDate(start);
        b.setEndDate(end);
        return new Intent().putExtra("bean", b);
    }

    static void type(View root, int id, String text) {
        ((android.widget.EditText) root.findViewById(id)).setText(text);
    }

    /**
     * The fragment must already have its view; the list is looked up by the shared mListView id.
     */
    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.mListView);
    }

    static String row(ListView list, int i) {
        // Builds a fresh view for position i straight from the adapter and collects its texts.
        // This works even when the ListView was never laid out, and the position counts header
        // views.
        return texts(list.getAdapter().getView(i, null, list));
    }

    @Test
    public void goodsListShelvesUnshelvesPinsAndDeletes() throws Exception {
        // The dish with two sizes is posted with models, prices and stocks joined by "&&" in the
        // same order, so 大 pairs with 58/5 and 小 with 38/3.
        Commonbean shop = loggedInShop("鱼庄");
        // two sizes, each with its price and stock
        String fish = post("addGoods", "shopId=" + shop.getId() + "&name=" + enc("酸菜鱼") + "&status=1&models=" + enc("大&&小")
                + "&goodsPrices=" + enc("58&&38") + "&stocks=" + enc("5&&3") + "&defaultPic=fish.jpg").getJSONObject("resultObj").getString("goodsId");
        // The soup is on the shelf; the old dish has status 0, so it belongs only to the off-shelf
        // tab.
        String soup = addGoods(shop, "鱼头汤", 1);
        String old = addGoods(shop, "旧菜", 0);
        // The activity's first fragment is the on-shelf tab; the off-shelf tab is only added after
        // its tab is clicked.
        FragmentActivity a = launch(Produce_Goods_Activity.class, null);
        Fragment up = a.getSupportFragmentManager().getFragments().get(0);
        final ListView upList = list(up);
        // Only the two on-shelf dishes load; the later dish is shown first, so the soup is row 0
        // and the fish row 1.
        until(() -> upList.getAdapter().getCount() == 2);
        // The "\n" after ¥12 makes the match exact, so a price such as ¥120 would not pass.
        assertTrue(row(upList, 0).contains("鱼头汤") && row(upList, 0).contains("¥12\n"));
        assertTrue(row(upList, 0).contains("剩余5件"));
        // The two-size dish shows its price span low to high, 38~58, and its stock as the sum of
        // both sizes: 5 + 3 = 8.
        assertTrue(row(upList, 1).contains("¥38~58") && row(upList, 1).contains("剩余8件"));
        assertEquals("fish.jpg", ((Commonbean) upList.getAdapter().getItem(1)).getPic());
        assertFalse(texts(upList).contains("旧菜"));

        // pin the older dish to the top
        upList.performItemClick(null, 1, 0);
        // A row click opens the action menu tagged "dzq" on the activity. The confirm dialog for
        // the chosen action lives in the tab fragment's child manager under "goods-tag".
        clickInDialog(a.getSupportFragmentManager(), "dzq", "置顶");
        clickInDialog(up.getChildFragmentManager(), "goods-tag", "确定");
        until(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // After pinning, the fish leads both the screen list and the server's on-shelf list.
        assertTrue(row(upList, 0).contains("酸菜鱼"));
        assertEquals(fish, post("shopGoodsList", "shopId=" + shop.getId() + "&status=1").getJSONObject("resultObj")
                .getJSONArray("goodsList").getJSONObject(0).getString("id"));

        // its QR code names the dish; the preview opens the dish page
        upList.performItemClick(null, 0, 0);
        // The QR entry starts a ShopManagerActivity, which is launched from that intent to read
        // its code.
        clickInDialog(a.getSupportFragmentManager(), "dzq", "二维码");
        String qr = qrText(launch(ShopManagerActivity.class, nextStarted()));
        // The link is encoded twice: "&" → "%26" → "%2526", so the QR text carries goodsId as
        // "%2526goodsId=" rather than as a separate parameter.
        assertTrue(qr, qr.contains("goodsdetail?shopId=" + shop.getId() + "%2526goodsId=" + fish));
        upList.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "预览");
        // Preview starts a page whose bean has type 9 and a goodsdetail URL.
        BundleBean web = (BundleBean) nextStarted().getSerializableExtra("bean");
        assertEquals(9, web.getType());
        assertTrue(web.getUrl().contains("method=goodsdetail"));

        // take it off the shelf
        upList.performItemClick(null, 0, 0);
        // Row 0 is the pinned fish. After the unshelve is confirmed the server status is "0", and
        // the on-shelf list shrinks from 2 to 1.
        clickInDialog(a.getSupportFragmentManager(), "dzq", "下架");
        clickInDialog(up.getChildFragmentManager(), "goods-tag", "确定");
        until(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", goods(fish).getString("status"));
        assertEquals(1, upList.getAdapter().getCount());

        // the off-shelf tab shows it with the older one; put the old one up, delete the other
        a.findViewById(R.id.tv_down).performClick();
        // Idling lets the tab switch create the off-shelf fragment, which becomes the manager's
        // second fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment down = a.getSupportFragmentManager().getFragments().get(1);
        final ListView downList = list(down);
        until(() -> downList.getAdapter().getCount() == 2);
        // The test does not rely on the order of the two off-shelf rows, so it finds the old dish
        // by its text.
        int oldRow = row(downList, 0).contains("旧菜") ? 0 : 1;
        downList.performItemClick(null, oldRow, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "上架");
        clickInDialog(down.getChildFragmentManager(), "goods-tag", "确定");
        until(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Putting the old dish up sets its status to "1", and the on-shelf tab, waited on next,
        // grows back to two rows.
        assertEquals("1", goods(old).getString("status"));
        until(() -> upList.getAdapter().getCount() == 2);

        // Only the fish is left off the shelf, so it is row 0.
        downList.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "删除");
        clickInDialog(down.getChildFragmentManager(), "goods-tag", "确定");
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting marks the dish -1 on the server rather than removing it; the off-shelf list
        // drops to zero rows.
        assertEquals("-1", goods(fish).getString("status"));
        assertEquals(0, downList.getAdapter().getCount());
    }

    /**
     * Builds the dish editor's intent: type and title pick the editor's mode, other_type is always
     * 2 here, and a dish is attached only when one is being edited.
     */
    static Intent editor(int type, String title, Commonbean goods) {
        BundleBean bean = new BundleBean();
        bean.setType(type);
        bean.setTitle(title);
        bean.setOther_type(2);
        if (goods != null) bean.setmBean(goods);
        return new Intent(app(), Goods_Edt.class).putExtra("bean", bean);
    }

    @Test
    public void addDishWithPhotosPriceDatesAndCategoryPutsItOnShelf() throws Exception {
        Commonbean shop = loggedInShop("面馆");
        // The category exists before the editor opens, so the category popup has one entry to
        // load.
        String cate = post("addGoodsCate", "shopId=" + shop.getId() + "&name=" + enc("面食")).getJSONObject("resultObj").getString("goodsCateId");
        FragmentActivity a = launch(Goods_Edt.class, editor(2, "添加菜品", null));
        final View form = a.findViewById(R.id.edt_name).getRootView();
        type(form, R.id.edt_name, "牛肉面");
        type(form, R.id.edt_default_price, "18.5");
        type(form, R.id.edt_default_stock, "30");
        type(form, R.id.edt_detail, "手工拉面");
        // no photo yet
        a.findViewById(R.id.btn_commit).performClick();
        // All text fields are filled, yet commit is refused for the missing show photo, and no
        // request is made.
        assertEquals("请添加菜品展示图", ShadowToast.getTextOfLatestToast());

        // One photo goes to the show grid and one to the other grid; the latter later becomes
        // detailPic1.
        pickPhoto(a, (android.widget.AdapterView<?>) a.findViewById(R.id.drapGView_show));
        pickPhoto(a, (android.widget.AdapterView<?>) a.findViewById(R.id.drapGView_other_show));
        // three more fill the four show photos; the add button goes, and the last photo opens no picker
        android.widget.AdapterView<?> shown = a.findViewById(R.id.drapGView_show);
        // With one photo shown, position 1 is the add cell; three picked and cropped photos make 1
        // + 3 = 4.
        shown.performItemClick(null, 1, 0);
        answer(a, PhotoPickActivity.class, android.app.Activity.RESULT_OK, photos("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"));
        answer(a, PhotoCropAcrivity.class, android.app.Activity.RESULT_OK, photos(photoFile(), photoFile(), photoFile()));
        // Four photos fill the grid, so no add cell remains.
        assertEquals(4, shown.getAdapter().getCount());
        shown.performItemClick(null, 3, 0);
        // Clicking the fourth photo starts nothing for a result, so the pending queue is empty.
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
        // A day is 86,400,000 ms. Integer division truncates now to the start of the current UTC
        // day, and one day is added: now = 1.5 days gives 1 day, then 2 days, which is tomorrow's
        // midnight. The range runs 30 days from there.
        long day = 24L * 3600 * 1000, start = System.currentTimeMillis() / day * day + day;
        a.findViewById(R.id.linLay_date).performClick();
        // 889 is the result code the date chooser answers with; the editor then writes the range
        // joined with "至".
        answer(a, TimesSquareActivity.class, 889, dates(start, start + 30 * day));
        assertTrue(((TextView) a.findViewById(R.id.tv_date)).getText().toString().contains("至"));
        // the category list arrives from the server; choose one in the popup
        until(() -> {
            // The popup is reopened on each poll. If the server's categories have not arrived it
            // is dismissed and the poll fails, so the next poll opens a fresh popup; otherwise the
            // first category is chosen and confirmed.
            a.findViewById(R.id.linLay_menu).performClick();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ListView cates = (ListView) d.findViewById(R.id.mListView);
            if (cates.getAdapter().getCount() == 0) {
                d.dismiss();
                return false;
            }
            cates.performItemClick(null, 0, 0);
            d.findViewById(R.id.tv_ok).performClick();
            return true;
        });
        assertEquals("面食", ((TextView) a.findViewById(R.id.tv_selMenu)).getText().toString());

        // an over-long stock is refused with the range message and nothing is saved
        type(form, R.id.edt_default_stock, "99999999999");
        // An eleven-digit stock is refused with the 0~9999 range message.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("菜品库存范围0~9999", ShadowToast.getTextOfLatestToast());
        // Nothing was saved by either refused commit; the shop still has no dishes.
        assertEquals(0, post("shopGoodsList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("goodsList").size());
        type(form, R.id.edt_default_stock, "30");

        // the photos upload; then put it on the shelf
        until(() -> {
            // The toast is cleared before each click, so a null toast afterwards means the commit
            // raised no message and went through; while uploads are still pending the click keeps
            // getting refused.
            ShadowToast.reset();
            a.findViewById(R.id.btn_commit).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // After a successful save the editor turns into a result page: the title becomes "上架成功"
        // and the container shows the success text.
        until(() -> "上架成功".equals(((TextView) a.findViewById(R.id.common_title)).getText().toString()));
        assertTrue(texts(a.findViewById(R.id.container)).contains("产品上架成功"));
        com.alibaba.fastjson.JSONArray list = post("shopGoodsList", "shopId=" + shop.getId() + "&status=1").getJSONObject("resultObj").getJSONArray("goodsList");
        assertEquals(1, list.size());
        JSONObject g = list.getJSONObject(0);
        assertEquals("牛肉面", g.getString("name"));
        // Each typed field reaches the server unchanged; the price stays "18.5", and the dates go
        // as the millisecond values chosen above.
        assertEquals("18.5", g.getString("goodsPrices"));
        assertEquals("30", g.getString("stocks"));
        assertEquals("手工拉面", g.getString("detail"));
        assertEquals(cate, g.getString("goodsCateId"));
        assertEquals(String.valueOf(start), g.getString("onlineTime"));
        assertEquals(String.valueOf(start + 30 * day), g.getString("offlineTime"));
        // Both the show photo and the detail photo were saved from cropped temp files.
        assertTrue(g.getString("defaultPic").endsWith("_crop.jpg"));
        assertTrue(g.getString("detailPic1").endsWith("_crop.jpg"));
    }

    /**
     * Builds the intent for ShopManagerActivity, whose bean type picks the page; these tests use
     * 86 for category management, 92 for the publish chooser and 93 for the push page. otherType
     * narrows the page further.
     */
    static Intent sma(int type, String title, com.velriro.lxq.manager.bean.BaseBean mBean, int otherType) {
        BundleBean bean = new BundleBean();
        bean.setType(type);
        bean.setTitle(title);
        bean.setOther_type(otherType);
        if (mBean != null) bean.setmBean(mBean);
        return new Intent(app(), ShopManagerActivity.class).putExtra("bean", bean);
    }

    /** Types a name into the category name dialog and confirms it. */
    static void nameDialog(FragmentActivity a, String name) {
        // The name dialog is found by its "Dailog" tag after idling. Its first EditText takes the
        // name, and its "确定" button confirms it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Dailog");
        android.widget.EditText input = (android.widget.EditText) withClass(d.getDialog().getWindow().getDecorView(), android.widget.EditText.class);
        input.setText(name);
        clickInDialog(a.getSupportFragmentManager(), "Dailog", "确定");
    }

    static View withClass(View root, Class<?> cls) {
        // Depth-first, the root itself included; the first view of the class is returned and,
        // unlike withText, visibility is not checked.
        if (cls.isInstance(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withClass(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        return null;
    }

    static com.alibaba.fastjson.JSONArray categories(Commonbean shop) throws Exception {
        // The server's category list in its own order; the tests compare its first entries with
        // the screen.
        return post("getGoodsCateByShop", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("goodsCateList");
    }

    @Test
    public void menuCategoriesAddRenamePinDelete() throws Exception {
        Commonbean shop = loggedInShop("川菜馆");
        // 凉菜 is made first, then 热菜.
        String cold = post("addGoodsCate", "shopId=" + shop.getId() + "&name=" + enc("凉菜")).getJSONObject("resultObj").getString("goodsCateId");
        String hot = post("addGoodsCate", "shopId=" + shop.getId() + "&name=" + enc("热菜")).getJSONObject("resultObj").getString("goodsCateId");
        // on the shelf in each category, and one taken off
        String[][] dishes = {{"拍黄瓜", cold, "1"}, {"皮蛋", cold, "1"}, {"回锅肉", hot, "1"}, {"鱼香肉丝", hot, "0"}};
        // 热菜 gets one dish on the shelf and one off it, while 凉菜 gets two on the shelf.
        for (String[] d : dishes) post("addGoods", "shopId=" + shop.getId() + "&name=" + enc(d[0]) + "&goodsCateId=" + d[1] + "&status=" + d[2]);
        Produce_Goods_Activity goods = launch(Produce_Goods_Activity.class, null);
        // The category button starts ShopManagerActivity, which is launched from that intent.
        goods.findViewById(R.id.tv_category).performClick();
        ShopManagerActivity a = launch(ShopManagerActivity.class, nextStarted());
        final ListView list = (ListView) a.findViewById(R.id.mListView);
        until(() -> list.getAdapter().getCount() == 2);
        // Newer categories come first. The count shows only on-shelf dishes: 热菜 has two dishes but
        // shows "共1件菜品".
        assertTrue(row(list, 0).contains("热菜") && row(list, 0).contains("共1件菜品"));
        assertTrue(row(list, 1).contains("凉菜") && row(list, 1).contains("共2件菜品"));

        a.findViewById(R.id.tv_add).performClick();
        nameDialog(a, "汤");
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("恭喜分类添加成功！", ShadowToast.getTextOfLatestToast());
        // The new category is added at the top, giving 汤, 热菜, 凉菜.
        assertTrue(row(list, 0).contains("汤"));

        // edit mode: each row offers delete, rename and pin
        a.findViewById(R.id.tv_edt).performClick();
        // Row 1 is 热菜; its rename icon exists once edit mode is on.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_menu_edt).performClick();
        nameDialog(a, "下酒菜");
        until(() -> "恭喜分类修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row(list, 1).contains("下酒菜"));
        assertTrue(categories(shop).toString().contains("下酒菜"));

        // Row 2 is 凉菜. The pin confirm is the newest fragment in the page fragment's child
        // manager.
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_menu_top).performClick();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        clickInDialog(f.getChildFragmentManager(), null, "确定");
        until(() -> "恭喜分类置顶成功！".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> row(list, 0).contains("凉菜"));
        // The server order changes too, with 凉菜 first.
        assertEquals("凉菜", categories(shop).getJSONObject(0).getString("name"));
        // the list reloads after pinning; a person looks at it before going on
        settle();

        // 凉菜 is row 0 after the pin; deleting it leaves two rows and removes it from the server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_menu_del).performClick();
        clickInDialog(f.getChildFragmentManager(), null, "确定");
        until(() -> "恭喜分类删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(categories(shop).toString().contains("凉菜"));
    }

    /**
     * The fragment currently shown in the activity's container, whose child manager holds the
     * page's dialogs.
     */
    static Fragment page(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void categoryGoodsAddMoveAndTakeOut() throws Exception {
        Commonbean shop = loggedInShop("饺子馆");
        // 汤类 is made before 主食, so 主食 is listed first, on screen and in the server list.
        post("addGoodsCate", "shopId=" + shop.getId() + "&name=" + enc("汤类"));
        post("addGoodsCate", "shopId=" + shop.getId() + "&name=" + enc("主食"));
        // added without a category: it sits in the default one (0)
        String dumpling = post("addGoods", "shopId=" + shop.getId() + "&name=" + enc("水饺") + "&status=1&goodsCateId=0&goodsPrices=15&stocks=20")
                .getJSONObject("resultObj").getString("goodsId");
        // The category list is opened directly with type 86.
        ShopManagerActivity cats = launch(ShopManagerActivity.class, sma(86, "分类管理", null, 0));
        final ListView catList = (ListView) cats.findViewById(R.id.mListView);
        until(() -> catList.getAdapter().getCount() == 2);
        // Row 0 is 主食, as the opened page's title confirms.
        catList.performItemClick(null, 0, 0);
        ShopManagerActivity staple = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("主食", ((TextView) staple.findViewById(R.id.common_title)).getText().toString());
        final ListView goods = (ListView) staple.findViewById(R.id.mListView);

        // add the dish to the category from the picker
        staple.findViewById(R.id.tv_menu_add).performClick();
        // The add button starts a picker page listing the shop's dishes.
        ShopManagerActivity pick = launch(ShopManagerActivity.class, nextStarted());
        final ListView choices = (ListView) pick.findViewById(R.id.mListView);
        // Header and footer views count as adapter items, so the wait is for at least one real
        // dish row, and the first dish sits right after the headers.
        until(() -> choices.getAdapter().getCount() > choices.getHeaderViewsCount() + choices.getFooterViewsCount());
        choices.performItemClick(null, choices.getHeaderViewsCount(), 0);
        // "完成" opens a confirm dialog in the picker page's child manager, and confirming it closes
        // the picker.
        withText(pick.getWindow().getDecorView(), "完成").performClick();
        until(() -> page(pick).getChildFragmentManager().getFragments().size() > 0);
        clickInDialog(page(pick).getChildFragmentManager(), null, "确定");
        assertTrue(pick.isFinishing());
        // The dish now carries the id of the server's first category, 主食, instead of 0.
        assertEquals(categories(shop).getJSONObject(0).getString("id"), goods(dumpling).getString("goodsCateId"));
        until(() -> row(goods, goods.getHeaderViewsCount()).contains("水饺"));
        assertTrue(row(goods, goods.getHeaderViewsCount()).contains("¥15\n") && row(goods, goods.getHeaderViewsCount()).contains("剩余20件"));

        // move it to the other category
        staple.findViewById(R.id.tv_menu_batch).performClick();
        // Batch mode makes rows selectable; the dish is selected and moved through a plain Dialog
        // listing the categories.
        goods.performItemClick(null, goods.getHeaderViewsCount(), 0);
        staple.findViewById(R.id.tv_menu_moveTo).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((ListView) d.findViewById(R.id.mListView)).performItemClick(null, 1, 0);
        // Entry 1 of the move list was chosen. Success is shown as a dialog fragment in the page
        // rather than as a toast.
        d.findViewById(R.id.tv_ok).performClick();
        until(() -> page(staple).getChildFragmentManager().getFragments().size() > 0);
        assertTrue(texts(((DialogFragment) page(staple).getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView()).contains("恭喜，移到其他分类成功"));
        // The dish's category is now the server's second category, 汤类.
        assertEquals(categories(shop).getJSONObject(1).getString("id"), goods(dumpling).getString("goodsCateId"));

        // take it out of that category
        catList.performItemClick(null, 1, 0);
        // Row 1 of the still-open category list is 汤类, where the dish now sits.
        ShopManagerActivity soup = launch(ShopManagerActivity.class, nextStarted());
        final ListView soups = (ListView) soup.findViewById(R.id.mListView);
        until(() -> row(soups, soups.getHeaderViewsCount()).contains("水饺"));
        soup.findViewById(R.id.tv_menu_batch).performClick();
        soups.performItemClick(null, soups.getHeaderViewsCount(), 0);
        // In batch mode this button takes the selected dish out of the category after
        // confirmation.
        soup.findViewById(R.id.tv_menu_del).performClick();
        clickInDialog(page(soup).getChildFragmentManager(), null, "确定");
        until(() -> "移出分类成功".equals(ShadowToast.getTextOfLatestToast()));
        // A dish taken out of its category falls back to the default category id "0".
        assertEquals("0", goods(dumpling).getString("goodsCateId"));
    }

    @Test
    public void pushNewDishToChosenCustomers() throws Exception {
        Commonbean shop = loggedInShop("烧烤店");
        String lamb = addGoods(shop, "羊肉串", 1);
        String fan = post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc("阿强")).getJSONObject("resultObj").getString("memberId");
        post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc("小丽"));
        // the result page after publishing a dish opens the push page with the dish
        Commonbean dish = new Commonbean();
        // The push page needs only the dish id and its shop id, which the bean stores as a string.
        dish.setId(Integer.parseInt(lamb));
        dish.setShopId(String.valueOf(shop.getId()));
        // Type 93 with otherType 13 opens the push page as it is reached after publishing a dish.
        ShopManagerActivity push = launch(ShopManagerActivity.class, sma(93, null, dish, 13));
        // The page loads the dish and shows its name as the title, with a preset message in the
        // text field.
        until(() -> "羊肉串".equals(((TextView) push.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("本店刚刚发布了新的菜品,欢迎来看", ((TextView) push.findViewById(R.id.edt_detail)).getText().toString());
        withText(push.getWindow().getDecorView(), "推送").performClick();
        // "推送" starts a member chooser listing the shop's two members.
        ShopManagerActivity customers = launch(ShopManagerActivity.class, nextStarted());
        final ListView members = (ListView) customers.findViewById(R.id.mListView);
        until(() -> members.getAdapter().getCount() == 2);
        withText(customers.getWindow().getDecorView(), "确定").performClick();
        // Confirming with nobody selected is refused with a toast.
        assertEquals("请先选择会员", ShadowToast.getTextOfLatestToast());
        // Member order is not relied on; only 阿强 is selected.
        members.performItemClick(null, row(members, 0).contains("阿强") ? 0 : 1, 0);
        withText(customers.getWindow().getDecorView(), "确定").performClick();
        until(() -> page(customers).getChildFragmentManager().getFragments().size() > 0);
        // Confirming shows a dialog in the chooser page; its "确定" sends the push and closes the
        // chooser.
        clickInDialog(page(customers).getChildFragmentManager(), null, "确定");
        assertTrue(customers.isFinishing());
        JSONObject sent = post("pushMessageList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("pushMessageList").getJSONObject(0);
        // The stored message names only the selected member, targets the dish with msgType "1",
        // and keeps the preset text.
        assertEquals(fan, sent.getString("members"));
        assertEquals(lamb, sent.getString("targetId"));
        assertEquals("1", sent.getString("msgType"));
        assertEquals("本店刚刚发布了新的菜品,欢迎来看", sent.getString("content"));
    }

    @Test
    public void publishChooserOpensTheChosenEditor() throws Exception {
        loggedInShop("茶楼");
        // With otherType 1 the chooser lists four coupon kinds. Picking the fourth closes the
        // chooser and opens the coupon editor titled for that kind.
        ShopManagerActivity coupons = launch(ShopManagerActivity.class, sma(92, "添加优惠券", null, 1));
        ListView options = (ListView) coupons.findViewById(R.id.mListView);
        assertEquals(4, options.getAdapter().getCount());
        assertTrue(row(options, 3).contains("折扣券"));
        options.performItemClick(null, 3, 0);
        assertTrue(coupons.isFinishing());
        FragmentActivity editor = launch(com.velriro.lxq.manager.ui.Coupons_Edt.class, nextStarted());
        assertEquals("添加折扣券", ((TextView) editor.findViewById(R.id.common_title)).getText().toString());

        // With otherType 2 it lists two event kinds; the second opens the event editor.
        ShopManagerActivity events = launch(ShopManagerActivity.class, sma(92, "添加活动", null, 2));
        options = (ListView) events.findViewById(R.id.mListView);
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(null, 1, 0);
        editor = launch(com.velriro.lxq.manager.ui.TcEvents_Edt.class, nextStarted());
        assertEquals("添加社交分享活动", ((TextView) editor.findViewById(R.id.common_title)).getText().toString());
    }

    @Test
    public void editDishFromTheListKeepsItsPhotoAndSavesChanges() throws Exception {
        Commonbean shop = loggedInShop("鸡店");
        // The fish is posted as the editor sends sizes: names, prices, stocks and model ids each
        // joined by "&&", with -1 for sizes that have no id yet.
        String cate = post("addGoodsCate", "shopId=" + shop.getId() + "&name=" + enc("热菜")).getJSONObject("resultObj").getString("goodsCateId");
        // a dish in two sizes, sent as the editor's size rows send it
        String fish = post("addGoods", "shopId=" + shop.getId() + "&name=" + enc("酸菜鱼") + "&status=1&models=" + enc("大份&&小份")
                + "&goodsPrices=" + enc("68&&48") + "&stocks=" + enc("10&&20") + "&modelIds=" + enc("-1&&-1") + "&defaultPic=7_fish.jpg")
                .getJSONObject("resultObj").getString("goodsId");
        String chicken = post("addGoods", "shopId=" + shop.getId() + "&name=" + enc("宫保鸡丁") + "&status=1&goodsPrices=20&stocks=10"
                + "&defaultPic=7_dish.jpg&detail=" + enc("微辣") + "&goodsCateId=" + cate).getJSONObject("resultObj").getString("goodsId");
        FragmentActivity list = launch(Produce_Goods_Activity.class, null);
        final ListView rows = list(list.getSupportFragmentManager().getFragments().get(0));
        // The chicken was added last, so it is row 0 and the fish is row 1.
        until(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 0, 0);
        // "编辑" starts the dish editor with the selected dish attached.
        clickInDialog(list.getSupportFragmentManager(), "dzq", "编辑");
        FragmentActivity a = launch(Goods_Edt.class, nextStarted());
        final TextView name = (TextView) a.findViewById(R.id.edt_name);
        // The form is filled after the dish loads, so the test waits for the name before checking
        // the other fields.
        until(() -> "宫保鸡丁".equals(name.getText().toString()));
        assertEquals("编辑菜品", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        assertEquals("热菜", ((TextView) a.findViewById(R.id.tv_selMenu)).getText().toString());
        assertEquals("20", ((TextView) a.findViewById(R.id.edt_default_price)).getText().toString());
        assertEquals("10", ((TextView) a.findViewById(R.id.edt_default_stock)).getText().toString());
        assertEquals("微辣", ((TextView) a.findViewById(R.id.edt_detail)).getText().toString());

        name.setText("宫保鸡丁(大)");
        // 99999999 is above the 9999999.99 ceiling, so the commit is refused with the price range
        // message.
        type(a.getWindow().getDecorView(), R.id.edt_default_price, "99999999");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("菜品价格范围0.01~9999999.99", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.edt_default_price, "26");
        a.findViewById(R.id.btn_commit).performClick();
        // A saved edit turns the title into "修改成功" and shows a success text in the container.
        until(() -> "修改成功".equals(((TextView) a.findViewById(R.id.common_title)).getText().toString()));
        assertTrue(texts(a.findViewById(R.id.container)).contains("修改产品成功"));
        JSONObject g = goods(chicken);
        assertEquals("宫保鸡丁(大)", g.getString("name"));
        assertEquals("26", g.getString("goodsPrices"));
        // No new photo was picked, yet the original picture name is kept, and the dish stays on
        // the shelf.
        assertEquals("7_dish.jpg", g.getString("defaultPic"));
        assertEquals("1", g.getString("status"));
        // the list shows the new name
        until(() -> row(rows, 0).contains("宫保鸡丁(大)"));

        // the dish in sizes opens with both rows; 小份 changed to 52 is saved and opens again as 52
        String[][] sizes = {{"大份", "68", "10"}, {"小份", "48", "20"}};
        // The fish is edited twice. The first pass checks the stored sizes and saves 小份 at 52; the
        // second pass expects 52 and saves it again unchanged.
        for (int edit = 0; edit < 2; edit++) {
            rows.performItemClick(null, 1, 0);
            clickInDialog(list.getSupportFragmentManager(), "dzq", "编辑");
            FragmentActivity b = launch(Goods_Edt.class, nextStarted());
            ViewGroup shown = (ViewGroup) b.findViewById(R.id.linLay_priceType);
            // The size rows are built after the dish loads; each row holds name, price and stock
            // cells, compared with sizes in row order.
            until(() -> shown.getChildCount() == 2);
            int[] cells = {R.id.edt_priceType, R.id.edt_price, R.id.edt_stock};
            for (int i = 0; i < 2; i++)
                for (int j = 0; j < 3; j++) assertEquals(sizes[i][j], ((TextView) shown.getChildAt(i).findViewById(cells[j])).getText().toString());
            // The expectation is updated before the next pass, which checks the value just saved.
            sizes[1][1] = "52";
            ((TextView) shown.getChildAt(1).findViewById(R.id.edt_price)).setText("52");
            b.findViewById(R.id.btn_commit).performClick();
            until(() -> "修改成功".equals(((TextView) b.findViewById(R.id.common_title)).getText().toString()));
        }
        // The sizes are stored in row order and joined with "&&", so the change reads 68&&52, and
        // the list span becomes 52~68.
        assertEquals("68&&52", goods(fish).getString("goodsPrices"));
        until(() -> row(rows, 1).contains("¥52~68"));

        // both sizes deleted with their icons bring back the default row; 58 / 15 saved opens again as that one row
        for (int edit = 0; edit < 2; edit++) {
            // The first pass removes every size row through its delete icon, then saves default
            // price 58 and stock 15. The second pass reopens the dish and stops after its checks.
            rows.performItemClick(null, 1, 0);
            clickInDialog(list.getSupportFragmentManager(), "dzq", "编辑");
            FragmentActivity c = launch(Goods_Edt.class, nextStarted());
            final TextView shownName = (TextView) c.findViewById(R.id.edt_name);
            until(() -> "酸菜鱼".equals(shownName.getText().toString()));
            ViewGroup shown = (ViewGroup) c.findViewById(R.id.linLay_priceType);
            if (edit == 1) {
                // With no sizes left, the editor shows one default row without a delete icon,
                // filled with the saved 58 and 15.
                assertEquals(1, shown.getChildCount());
                assertNull(shown.findViewById(R.id.iv_priceTypeDel));
                assertEquals("58", ((TextView) c.findViewById(R.id.edt_default_price)).getText().toString());
                assertEquals("15", ((TextView) c.findViewById(R.id.edt_default_stock)).getText().toString());
                break;
            }
            while (shown.findViewById(R.id.iv_priceTypeDel) != null) shown.findViewById(R.id.iv_priceTypeDel).performClick();
            type(c.getWindow().getDecorView(), R.id.edt_default_price, "58");
            type(c.getWindow().getDecorView(), R.id.edt_default_stock, "15");
            c.findViewById(R.id.btn_commit).performClick();
            until(() -> "修改成功".equals(((TextView) c.findViewById(R.id.common_title)).getText().toString()));
            until(() -> row(rows, 1).contains("¥58"));
        }
    }
}

/*
 * Drives account set-up, the Home tab, shop set-up and the More tab through Robolectric against
 * the server reached through server.baseUrl(). Static helpers launch screens, type and tap by id
 * or by visible text, and feed results back to a screen that started another one for a result.
 * resultScreen only peeks at a request for a result and leaves it queued, so a later answer or
 * returnTo call on the same activity consumes it. Most tests first create server state with post,
 * then open the screen and poll with waitFor until replies land, and finally read the server back
 * to check what was saved. sma opens ShopManagerActivity on the page chosen by a BundleBean type
 * number.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velriro.lxq.manager.adapter.CategoryAdapter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.bean.UserInfo;
import com.velriro.lxq.manager.exteranal.gprinter.PrinterSetActivity;
import com.velriro.lxq.manager.exteranal.map.TagMapFagmentActivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.exteranal.qrcode.CaptureActivity;
import com.velriro.lxq.manager.exteranal.qrcode.camera.CameraFrameSource;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareActivity;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.fragment.destribution.DestributionActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberExtensionActivity;
import com.velriro.lxq.manager.fragment.novice.ProduceNoviceFragment;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Goods_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrdersManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheck_GoodsResultActivity;
import com.velriro.lxq.manager.moudle.shopsend.ShopManager_Send_Activity;
import com.velriro.lxq.manager.moudle.shopsend.ShopManager_offLinePay_Activity;
import com.velriro.lxq.manager.ui.AddShop_Edt;
import com.velriro.lxq.manager.ui.ChartActivity;
import com.velriro.lxq.manager.ui.CitySelActivity;
import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.ui.Main_Moment_Activity;
import com.velriro.lxq.manager.ui.Make_AppointMent_Manager;
import com.velriro.lxq.manager.ui.MembersManagerActivity;
import com.velriro.lxq.manager.ui.NoviceHelpActivity;
import com.velriro.lxq.manager.ui.PhotoManagerActivity;
import com.velriro.lxq.manager.ui.RegisterActivity;
import com.velriro.lxq.manager.ui.SettingActivity;
import com.velriro.lxq.manager.ui.ShopAuditActivity;
import com.velriro.lxq.manager.ui.ShopDetailActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.ui.Uesr_message_Activity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.utils.PhotoUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Collections;

/** Account set-up, the Home tab, shop set-up and the More tab, against the stand-in server. */
public class ShopJobsTest extends AppTest {

    /** A person takes longer than the 100 ms for which the app's HTTP client answers a repeated GET from its cache. */
    static void pause() throws InterruptedException {
        // Sleeps 150 ms, leaving 50 ms of margin over the 100 ms cache window, so a save right
        // after a load is not answered from the cache.
        Thread.sleep(150);
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly with no key events, so only text watchers see the change.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void toast(String text) throws Exception {
        // showedToast checks every toast shown so far, not only the newest, so a toast replaced by
        // a later one still matches.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** RegisterActivity of the given type (1 register, 2 forgotten password) up to the SMS code step. */
    static FragmentActivity phoneStep(int type, String phone) throws Exception {
        // The type extra makes the same screen run either registration or password reset.
        FragmentActivity a = launch(RegisterActivity.class, new Intent().putExtra("type", type));
        View root = a.findViewById(R.id.container);
        type(root, R.id.edt_account, phone);
        ((CheckBox) root.findViewById(R.id.cbox_sel)).setChecked(true);
        // Pressing next moves on to the SMS code step; the method returns without waiting for it,
        // and callers wait on step two themselves.
        root.findViewById(R.id.btn_next_one).performClick();
        return a;
    }

    /** The main screen on the given tab, as a merchant with the current shop opens it. */
    static MainActivity main(int tab) {
        // tabHost is reachable as a field; RealTabHost lets it run its own tab code, so
        // setCurrentTab fires the listener that attaches the tab's fragment.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        main.tabHost.setCurrentTab(tab);
        // Idling lets the tab's fragment transaction commit before callers look the fragment up.
        idle();
        return main;
    }

    static Fragment tab(MainActivity main) {
        // Tab fragments are found by the current tab's tag, so main must have switched to the tab
        // first.
        return main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
    }

    /** The auditor passes the shop: it opens. */
    static void openShop(Commonbean shop) throws Exception {
        // auditStatus=1 together with status=1 opens the shop;
        // homeOfAPendingShopSendsEveryTileToTheAudit uses status=0 for a paused shop.
        post("updateShop", "shopId=" + shop.getId() + "&auditStatus=1&status=1");
    }

    /** A merchant logged in with no shop yet. */
    static Member merchantWithoutShop() throws Exception {
        String phone = newPhone();
        // Registers the phone with the password "secret".
        register(phone, "secret");
        // Logs in on the server with the password encrypted by EncryptUtils, as the login call
        // expects.
        JSONObject login = post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("secret"));
        UserInfo user = new UserInfo();
        user.setMember(login.getJSONObject("resultObj").getObject("merchants", Member.class));
        // An empty shop list, not null, so the Home tab takes its no-shop branch.
        user.setShopList(new java.util.ArrayList<Commonbean>());
        // The user is both set as current and saved as login JSON, so screens started afterwards
        // see a logged-in merchant.
        LoginHelper.mHelp.setUserInfo(user, app());
        LoginHelper.mHelp.saveLoginJson(app(), user);
        return user.getMember();
    }

    /** The screen the activity started for a result, answered as that screen answers. */
    static void answer(Activity a, Class<?> screen, int resultCode, Intent data) {
        // Takes the request off the queue and checks which screen it targets. The result is then
        // delivered with that same intent, because receiveResult finds the request code by
        // matching the intent.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(r.intent, resultCode, data);
        // Idling runs any work the screen posts while handling the result.
        idle();
    }

    static void clickText(View root, String text) {
        View v = withText(root, text);
        // On failure, lists every text under root so the test output shows what was on screen.
        if (v == null) throw new AssertionError("no " + text + " in\n" + texts(root));
        v.performClick();
        idle();
    }

    /**
     * Depth-first search in child order that returns the first VISIBLE TextView whose whole text
     * equals the given text. A hidden ViewGroup hides its entire subtree, and a partial match
     * never counts.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static View dialog(FragmentManager fm) {
        // Returns the decor view of the first DialogFragment in the manager's list and throws
        // AssertionError when there is none.
        for (Fragment f : fm.getFragments()) if (f instanceof DialogFragment) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no dialog");
    }

    static ShopManagerActivity sma(int type, BaseBean mBean) {
        BundleBean b = new BundleBean();
        b.setType(type);
        b.setmBean(mBean);
        // The BundleBean goes in the "bean" extra, and its type chooses which page
        // ShopManagerActivity shows; mBean, when not null, hands the page an existing record.
        return launch(ShopManagerActivity.class, new Intent(app(), ShopManagerActivity.class).putExtra("bean", b));
    }

    static File logoFile() throws Exception {
        // The same cache file is overwritten on each call; tests later compare its length with the
        // Content-Length of the logo the server serves.
        File f = new File(app().getCacheDir(), "logo.png");
        Bitmap bmp = Bitmap.createBitmap(187, 107, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The screen the activity started for a result, run and answered by its own result. */
    static <T extends Activity> T resultScreen(Activity a, Class<T> screen) {
        // Peeks rather than takes, leaving the request queued so that returnTo can later answer it
        // through answer().
        Intent next = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Launches the screen with the very intent the caller started, so it sees the same extras.
        return launch(screen, next);
    }

    static void returnTo(Activity a, Activity screen) {
        // The screen must already have finished; its own result code and intent then go back to
        // the caller.
        assertTrue(screen.isFinishing());
        answer(a, screen.getClass(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** An area of the platform (kind area: a city's, subArea: one within an area), as another client sets it up; returns its id. */
    static String area(String kind, String where, String name) throws Exception {
        // Builds the endpoint name from the kind; for example "subArea" gives "addSubArea" and the
        // id key "subAreaId", while "area" gives "addArea" and "areaId".
        String add = "add" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
        // The name is URL-encoded because it is Chinese text inside a form body.
        return post(add, where + "&name=" + URLEncoder.encode(name, "UTF-8")).getJSONObject("resultObj").getString(kind + "Id");
    }

    /** Taps the row of a picker's list that shows this text. */
    static void tapRow(ListView list, String text) {
        // Builds each row view from the adapter and clicks the first row whose texts contain the
        // given text as a substring.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                // performItemClick fires the list's item listener with that row's position.
                list.performItemClick(row, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The area picker the form opened: the parent area, then one of its areas, and its answer back to
     * the form; returns the parent areas it offered.
     */
    static String pickArea(Activity form, String parent, String child) throws Exception {
        ShopManagerActivity picker = resultScreen(form, ShopManagerActivity.class);
        ListView parents = (ListView) picker.findViewById(R.id.mList_one);
        // The parent list fills from the server, so it is polled before being read.
        waitFor(() -> parents.getAdapter().getCount() > 0);
        String offered = "";
        // Concatenates the texts of every parent row so callers can check which areas were offered
        // and which were left out.
        for (int i = 0; i < parents.getAdapter().getCount(); i++) offered += texts(parents.getAdapter().getView(i, null, parents));
        tapRow(parents, parent);
        tapRow((ListView) picker.findViewById(R.id.mList_two), child);
        // The picker's confirm button sets its result and finishes it, which returnTo requires.
        picker.findViewById(R.id.common_two_right_one).performClick();
        returnTo(form, picker);
        return offered;
    }

    static JSONObject shopOnServer(Commonbean shop) throws Exception {
        // Reads the shop back from the server to check what a save stored.
        return post("shopDetail", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONObject("shop");
    }

    static JSONArray branchesOnServer(Commonbean shop) throws Exception {
        return post("shopBranchList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("shopBranchList");
    }

    static int rows(ShopManagerActivity list) {
        ListView lv = (ListView) list.findViewById(R.id.mListView);
        // Subtracts header and footer views so only data rows are counted; a list without an
        // adapter yet counts as 0.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static String row(ShopManagerActivity list, int row) {
        ListView lv = (ListView) list.findViewById(R.id.mListView);
        // Row numbers are offset by the header count, so row 0 is the first data row.
        return texts(lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv));
    }

    /** Taps a list row, then an entry of the menu dialog it opens. */
    static void rowMenu(ShopManagerActivity list, int row, String entry) {
        ListView lv = (ListView) list.findViewById(R.id.mListView);
        // The position passed to the click includes the headers, matching the adapter's own
        // numbering.
        int position = row + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
        idle();
        // The menu is the DialogFragment that the row click adds under
        // SelectDialogFragment.DIALOG_TAG.
        DialogFragment menu = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(SelectDialogFragment.DIALOG_TAG);
        RecyclerView items = (RecyclerView) menu.getView().findViewById(R.id.recycler_view);
        // RecyclerView creates its item views only when it is laid out; measure(0, 0) passes
        // UNSPECIFIED specs, and the 1000x1000 layout gives room for the entries so clickText can
        // find them.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        clickText(items, entry);
    }

    static ShopManagerActivity startedSma() {
        // Takes the next plain start, not a start for result, and requires that it targets
        // ShopManagerActivity.
        Intent next = nextStarted();
        assertEquals(ShopManagerActivity.class.getName(), next.getComponent().getClassName());
        return launch(ShopManagerActivity.class, next);
    }

    static View pageWith(ViewPager pager, String text) {
        // Only pages the pager has attached as child views are searched; the first one containing
        // the text is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(text)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page with " + text);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String phone = newPhone();
        FragmentActivity a = phoneStep(1, phone);
        View root = a.findViewById(R.id.container);
        // Waits for both the code step to show and the server to have recorded an SMS code for the
        // phone.
        waitFor(() -> shown(root, R.id.linLay_forget_two) && server.smsCode(phone) != null);
        // The code step mentions the phone, at least its first three digits.
        assertTrue(texts(root).contains(phone.substring(0, 3)));
        type(root, R.id.edt_code, server.smsCode(phone));
        root.findViewById(R.id.btn_next_two).performClick();
        waitFor(() -> shown(root, R.id.linLay_forget_three));
        type(root, R.id.edt_password, "pass123");
        type(root, R.id.edt_repassword, "pass123");
        root.findViewById(R.id.btn_next_three).performClick();
        waitFor(() -> shown(root, R.id.linLay_forget_four));
        assertTrue(texts(root).contains("帐号注册成功"));
        // resultCode 1 means the login with the new password worked; the password is encrypted as
        // in merchantWithoutShop.
        assertEquals(1, post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("pass123")).getIntValue("resultCode"));
        root.findViewById(R.id.btn_ok).performClick();
        // The registered phone is kept under "account" in the default preferences.
        assertEquals(phone, CacheStore.getDefaultPrefs(a).getString("account", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerRefusesAKnownPhoneAWrongCodeAndUnequalPasswords() throws Exception {
        String known = newPhone();
        register(known, "secret");
        View root = phoneStep(1, known).findViewById(R.id.container);
        // A phone already registered is refused by the server, and the screen stays on step one.
        toast("该手机号已注册");
        assertTrue(shown(root, R.id.linLay_forget_one));

        String phone = newPhone();
        View root2 = phoneStep(1, phone).findViewById(R.id.container);
        waitFor(() -> shown(root2, R.id.linLay_forget_two));
        // "x" cannot be the sent code, so the server refuses it.
        type(root2, R.id.edt_code, "x");
        root2.findViewById(R.id.btn_next_two).performClick();
        toast("验证码错误");
        // the user can try again: the button is back
        assertTrue(root2.findViewById(R.id.btn_next_two).isEnabled());
        assertEquals("短信验证", ((Button) root2.findViewById(R.id.btn_next_two)).getText().toString());
        // The real code from the server is accepted on the second try.
        type(root2, R.id.edt_code, server.smsCode(phone));
        root2.findViewById(R.id.btn_next_two).performClick();
        waitFor(() -> shown(root2, R.id.linLay_forget_three));
        type(root2, R.id.edt_password, "pass123");
        type(root2, R.id.edt_repassword, "pass124");
        root2.findViewById(R.id.btn_next_three).performClick();
        // Unequal passwords are caught on the device, so the toast is already the newest one
        // without waiting.
        assertEquals("密码两次输入不一样", ShadowToast.getTextOfLatestToast());
        // resultCode 0: the account was never completed, so logging in fails.
        assertEquals(0, post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("pass123")).getIntValue("resultCode"));
    }

    @Test
    public void phoneStepNeedsAValidNumberAndTheAgreement() throws Exception {
        FragmentActivity a = launch(RegisterActivity.class, new Intent().putExtra("type", 1));
        View root = a.findViewById(R.id.container);
        // "123" is too short to be a phone number and gets the field's hint string as its toast.
        type(root, R.id.edt_account, "123");
        root.findViewById(R.id.btn_next_one).performClick();
        assertEquals(a.getString(R.string.register_account_hint), ShadowToast.getTextOfLatestToast());
        type(root, R.id.edt_account, newPhone());
        root.findViewById(R.id.btn_next_one).performClick();
        // A valid number with the agreement box unticked is still refused.
        assertEquals("请同意示例平台服务协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "old");
        // Type 2 runs the password reset on the same screen.
        View root = phoneStep(2, phone).findViewById(R.id.container);
        waitFor(() -> shown(root, R.id.linLay_forget_two) && server.smsCode(phone) != null);
        type(root, R.id.edt_code, "x");
        root.findViewById(R.id.btn_next_two).performClick();
        toast("验证码错误");
        // the user can try again: the button is back
        assertTrue(root.findViewById(R.id.btn_next_two).isEnabled());
        assertEquals("短信验证", ((Button) root.findViewById(R.id.btn_next_two)).getText().toString());
        type(root, R.id.edt_code, server.smsCode(phone));
        root.findViewById(R.id.btn_next_two).performClick();
        waitFor(() -> shown(root, R.id.linLay_forget_three));
        type(root, R.id.edt_password, "new456");
        type(root, R.id.edt_repassword, "new456");
        root.findViewById(R.id.btn_next_three).performClick();
        waitFor(() -> shown(root, R.id.linLay_forget_four));
        assertEquals(1, post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("new456")).getIntValue("resultCode"));
        // The old password no longer logs in after the reset.
        assertEquals(0, post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("old")).getIntValue("resultCode"));
    }

    @Test
    public void forgottenPasswordOfAnUnknownPhoneShowsTheServersMessage() throws Exception {
        View root = phoneStep(2, newPhone()).findViewById(R.id.container);
        // The server's message for an unknown phone is shown, and the screen stays on step one.
        toast("该手机号未注册");
        assertTrue(shown(root, R.id.linLay_forget_one));
    }

    @Test
    public void noviceHelpPagesThroughShopGuideToProductGuide() throws Exception {
        // The "boolean" extra set to true is how the login screen is opened here.
        AppLoginActivity login = launch(AppLoginActivity.class, new Intent().putExtra("boolean", true));
        login.findViewById(R.id.tv_noviceHelp).performClick();
        Intent help = nextStarted();
        assertEquals(NoviceHelpActivity.class.getName(), help.getComponent().getClassName());
        NoviceHelpActivity a = launch(NoviceHelpActivity.class, help);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The guide has 5 pages.
        assertEquals(5, pager.getAdapter().getCount());
        // Four taps on the "下一步" page's button move from page 0 to page 4, the last one.
        for (int i = 0; i < 4; i++) {
            pageWith(pager, "下一步").findViewById(R.id.tc_return).performClick();
            idle();
        }
        assertEquals(4, pager.getCurrentItem());
        // On the last page the tc_nextTo button moves on to the product guide fragment.
        pageWith(pager, "返回注册").findViewById(R.id.tc_nextTo).performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProduceNoviceFragment && f.isVisible()));
    }

    @Test
    public void homeOfAnOpenShopShowsItAndItsTilesOpenTheirScreens() throws Exception {
        Commonbean shop = loggedInShop("河边茶馆");
        openShop(shop);
        // this week's views, follows and trade up to today, a month's views; the account's entries
        ChartJobsTest.days(shop, 1, 1, 3, 8, 5);
        ChartJobsTest.days(shop, 2, 1, 1, 2);
        ChartJobsTest.days(shop, 5, 1, 100, 260);
        ChartJobsTest.days(shop, 1, 2, 40);
        // Income counts only type 1 entries with result 1: 88.00 + 12.50 = 100.50, shown as
        // "￥100.5". The result 0 entry and the type 2 entry are left out.
        for (String entry : new String[]{"1&result=1&trade=88.00", "1&result=1&trade=12.50", "1&result=0&trade=5.00", "2&result=1&trade=30.00"})
            post("addShopAccountDetail", "shopId=" + shop.getId() + "&tradeType=" + entry);
        View home = tab(main(0)).getView();
        TextView income = (TextView) home.findViewById(R.id.tv_financeNum);
        // The "￥" prefix appears only once the server's figures have loaded.
        waitFor(() -> income.getText().toString().startsWith("￥"));
        assertEquals("￥100.5", income.getText().toString());
        assertTrue(texts(home).contains("河边茶馆"));
        assertEquals("5", ((TextView) home.findViewById(R.id.tv_fwl)).getText().toString());
        assertEquals("260", ((TextView) home.findViewById(R.id.tv_ddl)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_fss)).getText().toString());
        // tiles and screens are parallel arrays; the tile at index i must open the screen at the
        // same index.
        int[] tiles = {R.id.iv_shop_manager, R.id.linLay_product_manager, R.id.linLay_order_manager, R.id.linLay_member_manager,
                R.id.linLay_subscribe, R.id.linLay_statistics, R.id.linLay_destribution, R.id.linLay_memberExpand};
        Class<?>[] screens = {ShopDetailActivity.class, Produce_Goods_Activity.class, OrdersManagerActivity.class, MembersManagerActivity.class,
                Make_AppointMent_Manager.class, ChartActivity.class, DestributionActivity.class, MemberExtensionActivity.class};
        while (nextStarted() != null) ;
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        home.findViewById(R.id.linLay_finance_manager).performClick();
        // Finance and shop level open ShopManagerActivity with bean types 41 and 30.
        assertEquals(41, ((BundleBean) nextStarted().getSerializableExtra("bean")).getType());
        home.findViewById(R.id.linLay_shop_level).performClick();
        assertEquals(30, ((BundleBean) nextStarted().getSerializableExtra("bean")).getType());
    }

    @Test
    public void homeOfAPendingShopSendsEveryTileToTheAudit() throws Exception {
        Commonbean shop = loggedInShop("待审小馆");
        MainActivity first = main(0);
        View home = tab(first).getView();
        TextView income = (TextView) home.findViewById(R.id.tv_financeNum);
        // A shop that is not audited yet shows this status text instead of an income figure.
        waitFor(() -> "您的餐厅待审核中".equals(income.getText().toString()));
        while (nextStarted() != null) ;
        // Any tile of a pending shop opens the audit screen for that shop instead of its own
        // screen.
        home.findViewById(R.id.linLay_product_manager).performClick();
        Intent audit = nextStarted();
        assertEquals(ShopAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The shop id is passed as a String extra.
        assertEquals("" + shop.getId(), audit.getStringExtra("shop_id"));

        settle(); // the first screen's shop reply lands before the shop is paused
        // auditStatus=1 with status=0 pauses the shop.
        post("updateShop", "shopId=" + shop.getId() + "&auditStatus=1&status=0");
        // The first screen is finished and a new one launched, so the Home tab fetches the shop
        // state again.
        first.finish();
        idle();
        Fragment paused = tab(main(0));
        waitFor(() -> "您的餐厅已暂停".equals(((TextView) paused.getView().findViewById(R.id.tv_financeNum)).getText().toString()));
        paused.getView().findViewById(R.id.iv_shop_manager).performClick();
        idle();
        // The paused notice is a dialog in the Home fragment's child fragment manager.
        assertTrue(texts(dialog(paused.getChildFragmentManager())).contains("您的餐厅已被暂停"));
    }

    @Test
    public void homeMenuPreviewsAndSharesTheShopAndOpensTheScanner() throws Exception {
        Commonbean shop = loggedInShop("预览小馆");
        openShop(shop);
        View home = tab(main(0)).getView();
        waitFor(() -> "￥0.0".equals(((TextView) home.findViewById(R.id.tv_financeNum)).getText().toString()));
        home.findViewById(R.id.iv_menu_more).performClick();
        idle();
        // The menu is a popup window, read through the application's shadow.
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        while (nextStarted() != null) ;
        menu.findViewById(R.id.tv_preview).performClick();
        Intent web = nextStarted();
        assertEquals(StringWebActivity.class.getName(), web.getComponent().getClassName());
        BundleBean bean = (BundleBean) web.getSerializableExtra("bean");
        // The preview page is type 8, and its URL names the shop.
        assertEquals(8, bean.getType());
        assertTrue(bean.getUrl(), bean.getUrl().contains("shopId=" + shop.getId()));
        // the preview's right menu: each entry, tapped, opens its screen
        StringWebActivity page = launch(StringWebActivity.class, web);
        // Sharing from the preview shows the share dialog with its WeChat icon.
        tapMenuEntry(page, "分享餐厅");
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat) != null);
        tapMenuEntry(page, "餐厅二维码");
        Intent qr = nextStarted();
        assertEquals(ShopManagerActivity.class.getName(), qr.getComponent().getClassName());
        // The QR code entry opens ShopManagerActivity with type 48.
        assertEquals(48, ((BundleBean) qr.getSerializableExtra("bean")).getType());
        tapMenuEntry(page, "启动页预览");
        Intent welcome = nextStarted();
        assertEquals(StringWebActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome preview is another web page, type 9.
        assertEquals(9, ((BundleBean) welcome.getSerializableExtra("bean")).getType());

        home.findViewById(R.id.iv_menu_more).performClick();
        idle();
        // tv_expends in the Home menu opens the same share dialog.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_expends).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();
        ShareActivity share = launch(ShareActivity.class, nextStarted());
        share.findViewById(R.id.common_two_right_one).performClick();
        toast("分享成功");
        assertEquals("预览小馆", Platform.lastShared().get("title"));
        // The shared link is the shop's share URL built by CommonUtils.
        assertEquals(CommonUtils.mUtils.getHTTP_LXQ_Share_shop(shop.getId()), Platform.lastShared().get("url"));
        // Advances the main looper's clock 50 ms so work delayed after the share runs before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertTrue(share.isFinishing());
        home.findViewById(R.id.iv_menu_more).performClick();
        idle();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_scan).performClick();
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is started with type 3.
        assertEquals(3, scan.getIntExtra("type", 0));
        // a customer's order code, scanned here, is looked up by the order check
        OrderJobsTest.order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G90&identifyCode=770123&goodType=2");
        // The frame is queued before the capture screen launches, so its first frame decodes to
        // the code.
        CameraFrameSource.offer(OrderJobsTest.qrFrame("770123"));
        CaptureActivity capture = launch(CaptureActivity.class, scan);
        waitFor(capture::isFinishing);
        // The scan leads to the order check screen, which looks the code up and starts the goods
        // result with order G90.
        launch(OrderCheckManagerActivity.class, OrderJobsTest.startedNext(OrderCheckManagerActivity.class));
        Intent found = OrderJobsTest.startedNext(OrderCheck_GoodsResultActivity.class);
        assertEquals("G90", ((OrderGoodsBean) found.getSerializableExtra("bean")).getOrderNumber());
    }

    /** Opens the web page's right menu and taps an entry's text as a finger would. */
    static void tapMenuEntry(Activity page, String entry) {
        page.findViewById(R.id.common_two_right_one).performClick();
        idle();
        View text = withText(shadowOf(app()).getLatestPopupWindow().getContentView(), entry);
        // getLocationInWindow gives the view's window position; the centre is the left edge plus
        // half the width, the same for y.
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getWidth() / 2f, y = at[1] + text.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real touch pair, DOWN then UP 50 ms later, sent to the popup's root view, so the tap
        // goes through the popup's touch handling rather than a click call.
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void shopIsCreatedFromHomeWithItsFirstBranch() throws Exception {
        Member merchant = merchantWithoutShop();
        Fragment homeTab = tab(main(0));
        View home = homeTab.getView();
        // A merchant with no shop gets this prompt in place of an income figure.
        assertEquals("暂无餐厅，请先创建", ((TextView) home.findViewById(R.id.tv_financeNum)).getText().toString());
        // Any tile on a shop-less home opens a dialog that offers to add a shop.
        home.findViewById(R.id.linLay_order_manager).performClick();
        idle();
        while (nextStarted() != null) ;
        clickText(dialog(homeTab.getChildFragmentManager()), "添加餐厅");
        Intent add = nextStarted();
        assertEquals(AddShop_Edt.class.getName(), add.getComponent().getClassName());

        // Two areas in city 0592 and one in 0595; the picker must offer only the chosen city's
        // areas.
        String siming = area("area", "cityCode=0592", "思明区"), road = area("subArea", "areaId=" + siming, "中山路");
        area("area", "cityCode=0595", "丰泽区");
        AddShop_Edt a = launch(AddShop_Edt.class, add);
        View form = a.findViewById(R.id.container);
        form.findViewById(R.id.relay_city).performClick();
        // 104 is the result code the city picker answers with.
        answer(a, CitySelActivity.class, 104, new Intent().putExtra("city", "厦门").putExtra("cityCode", "0592"));
        form.findViewById(R.id.relay_category).performClick();
        CategoryAdapter.CategoryItem cate = new CategoryAdapter.CategoryItem();
        // A level 1 item with id 11 is saved as shopCate "1,11".
        cate.level = 1;
        cate.setId(11);
        cate.name = "闽菜";
        // 27 is the code the category page answers with, carrying a list of the chosen items.
        answer(a, ShopManagerActivity.class, 27, new Intent().putExtra("list", new java.util.ArrayList<>(Collections.singletonList(cate))));
        form.findViewById(R.id.linLay_area).performClick();
        // the picker offers the areas of the city chosen
        assertTrue(!pickArea(a, "思明区", "中山路").contains("丰泽区"));
        // The area field shows the parent and the sub-area separated by two spaces.
        assertEquals("思明区  中山路", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
        form.findViewById(R.id.linLay_map).performClick();
        // 224 is the map picker's result code, with the point's latitude and longitude.
        answer(a, TagMapFagmentActivity.class, 224, new Intent().putExtra("latitude", 24.45).putExtra("longitude", 118.08));
        form.findViewById(R.id.iv_logo).performClick();
        String logo = logoFile().getPath();
        // The logo goes through picking and then cropping, each answered with the same file.
        answer(a, PhotoPickActivity.class, Activity.RESULT_OK, new Intent().putExtra("data", new java.util.ArrayList<>(Collections.singletonList(new PhotoItem(logo)))));
        answer(a, PhotoCropAcrivity.class, Activity.RESULT_OK, new Intent().putExtra("data", new java.util.ArrayList<>(Collections.singletonList(new PhotoItem(logo)))));
        type(form, R.id.edt_shop_name, "海边大排档");
        type(form, R.id.edt_desc, "海鲜现做");
        type(form, R.id.edt_phone, "0592-5551234");
        type(form, R.id.edt_address, "中山路1号");
        type(form, R.id.edt_business_licence, "350200123456789");
        form.findViewById(R.id.btn_commit).performClick();
        // The form is replaced by a submitted-for-audit message once the server accepts it.
        waitFor(() -> texts(a.findViewById(R.id.container)).contains("您的餐厅已经提交审核"));

        JSONObject shop = post("merchantsShops", "merchantsId=" + merchant.getId()).getJSONObject("resultObj").getJSONArray("shopList").getJSONObject(0);
        assertEquals("海边大排档", shop.getString("shopName"));
        assertEquals("1,11", shop.getString("shopCate"));
        // The shop stores the sub-area's id, not the parent area's.
        assertEquals(road, shop.getString("subArea"));
        assertEquals("0592", shop.getString("cityCode"));
        // The logo the server serves is as long as the file sent, so the upload arrived whole.
        assertEquals(new File(logo).length(), new java.net.URL(server.baseUrl() + "/files/" + shop.getString("logo")).openConnection().getContentLengthLong());
        // The new shop's first branch takes the shop's name.
        assertEquals("海边大排档", branchesOnServer(shop.toJavaObject(Commonbean.class)).getJSONObject(0).getString("subname"));
    }

    @Test
    public void pendingShopsAuditorIsRemindedOnce() throws Exception {
        Commonbean shop = loggedInShop("待审小馆");
        ShopAuditActivity audit = launch(ShopAuditActivity.class, new Intent().putExtra("shop_id", "" + shop.getId()));
        Button remind = (Button) audit.findViewById(R.id.btn_shop_audit);
        // The remind button's label comes from the server's audit state.
        waitFor(() -> "提醒他".equals(remind.getText().toString()));
        assertEquals(audit.getString(R.string.shop_audit_waiting), ((TextView) audit.findViewById(R.id.tv_shop_status_msg)).getText().toString());
        remind.performClick();
        waitFor(() -> audit.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        // The remind reply is shown in a dialog.
        assertTrue(texts(dialog(audit.getSupportFragmentManager())).contains("审核提醒成功"));
        ShopAuditActivity again = launch(ShopAuditActivity.class, new Intent().putExtra("shop_id", "" + shop.getId()));
        Button later = (Button) again.findViewById(R.id.btn_shop_audit);
        // A second screen for the same shop offers no reminder for 24 hours, shown by the label
        // and the disabled button.
        waitFor(() -> "24小时可进行提醒".equals(later.getText().toString()));
        assertTrue(!later.isEnabled());
    }

    @Test
    public void shopFormNamesTheFirstMissingField() throws Exception {
        merchantWithoutShop();
        AddShop_Edt a = launch(AddShop_Edt.class, new Intent());
        View form = a.findViewById(R.id.container);
        form.findViewById(R.id.linLay_area).performClick();
        // The area picker refuses to open before a city is chosen.
        assertEquals("请先选择所在城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.relay_city).performClick();
        answer(a, CitySelActivity.class, 104, new Intent().putExtra("city", "厦门").putExtra("cityCode", "0592"));
        form.findViewById(R.id.btn_commit).performClick();
        // With the city chosen, the first missing field on commit is the category, named by its
        // own hint.
        assertEquals(((TextView) form.findViewById(R.id.tv_category)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        // No screen was started for a result, so the commit went no further.
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void cityPickerOffersTheLocatedAndHotCitiesAndReturnsThePickedOne() throws Exception {
        // Only 泉州 is marked hot; the other two are plain cities.
        post("addCity", "cityname=" + URLEncoder.encode("泉州", "UTF-8") + "&citycode=0595&isHot=1&status=1");
        post("addCity", "cityname=" + URLEncoder.encode("漳州", "UTF-8") + "&citycode=0596&isHot=0&status=1");
        post("addCity", "cityname=" + URLEncoder.encode("台州", "UTF-8") + "&citycode=318000&isHot=0&status=1");
        CitySelActivity a = launch(CitySelActivity.class, new Intent());
        // the server's cities, stored after the bundled list, replace it: 台州, which the bundled list lacks, is kept and found
        settle();
        // Polled until the server's cities are stored in the app's database, so the search below
        // can find 台州.
        waitFor(() -> AppContext.getInstance().dbUtils.findFirst(Selector.from(CityBean.class).where("cityname", "=", "台州")) != null);
        ((EditText) a.findViewById(R.id.edt_search)).setText("台州");
        ListView found = (ListView) a.findViewById(R.id.mListView);
        // Searching "台州" gives one row, carrying the server's code 318000.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("318000", ((CityBean) found.getAdapter().getItem(0)).getCitycode());
        // Before any location fix the located field shows its placeholder.
        assertEquals("定位中......", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
        AdapterView<?> hot = (AdapterView<?>) a.findViewById(R.id.mAbsGridView);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        // The hot grid holds only the one hot city.
        assertEquals(1, hot.getAdapter().getCount());
        View cell = hot.getAdapter().getView(0, null, hot);
        assertTrue(texts(cell).contains("泉州"));
        hot.performItemClick(cell, 0, 0);
        // Picking a city finishes with result code 104, the city name and its code.
        assertEquals(104, shadowOf(a).getResultCode());
        assertEquals("0595", shadowOf(a).getResultIntent().getStringExtra("cityCode"));
        assertEquals("泉州", shadowOf(a).getResultIntent().getStringExtra("city"));

        // the device's location fix, in 漳州: the picker asks the city's code and offers it
        LocationClient.offer(new BDLocation(BDLocation.TypeNetWorkLocation, 24.51, 117.65, "福建省漳州市", "漳州"));
        CitySelActivity b = launch(CitySelActivity.class, new Intent());
        TextView located = (TextView) b.findViewById(R.id.tv_location);
        waitFor(() -> "漳州".equals(located.getText().toString()));
        located.performClick();
        assertEquals(104, shadowOf(b).getResultCode());
        // The located name is matched to the stored city list, which gives 漳州's code 0596.
        assertEquals("0596", shadowOf(b).getResultIntent().getStringExtra("cityCode"));
        assertEquals("漳州", shadowOf(b).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void mapPickerReturnsTheTappedPoint() throws Exception {
        TagMapFagmentActivity a = launch(TagMapFagmentActivity.class, new Intent());
        TextView done = (TextView) a.findViewById(R.id.common_two_right_one);
        done.performClick();
        // Confirming before tapping the map is refused.
        assertEquals("请标注地图位置", ShadowToast.getTextOfLatestToast());
        MapView map = (MapView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
        map.getMap().performMapClick(new LatLng(24.48, 118.09));
        done.performClick();
        assertEquals(224, shadowOf(a).getResultCode());
        // The tapped point comes back unchanged, checked within 1e-9.
        assertEquals(24.48, shadowOf(a).getResultIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(118.09, shadowOf(a).getResultIntent().getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void shopManagementHubCountsAndOpensEachPart() throws Exception {
        Commonbean shop = loggedInShop("总管小馆");
        post("createArticleNew", "shopId=" + shop.getId() + "&category=1&title=t&content=c");
        ShopDetailActivity hub = launch(ShopDetailActivity.class, new Intent());
        // The news count is shown as the row's hint and becomes "1" after the one article.
        waitFor(() -> "1".equals(((TextView) hub.findViewById(R.id.tv_newsNum)).getHint().toString()));
        // A further 200 ms on the main looper lets the rest of the hub's replies land.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("总管小馆", ((TextView) hub.findViewById(R.id.tv_shop_name)).getText().toString());
        // Delivery, never set up, reads as not opened.
        assertEquals("未开通", ((TextView) hub.findViewById(R.id.tv_sendOpen)).getHint().toString());
        while (nextStarted() != null) ;
        // rows and types are parallel arrays: each row opens ShopManagerActivity with the bean
        // type at the same index.
        int[] rows = {R.id.relay_shopMsg, R.id.relay_shop_level, R.id.relay_shop_news};
        int[] types = {0, 30, 29};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(types[i], ((BundleBean) nextStarted().getSerializableExtra("bean")).getType());
        }
        hub.findViewById(R.id.relay_shop_shopSend).performClick();
        assertEquals(ShopManager_Send_Activity.class.getName(), nextStarted().getComponent().getClassName());
        hub.findViewById(R.id.relay_shop_shopCashDelivery).performClick();
        assertEquals(ShopManager_offLinePay_Activity.class.getName(), nextStarted().getComponent().getClassName());
        hub.findViewById(R.id.relay_shop_photoManager).performClick();
        assertEquals(PhotoManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
        hub.findViewById(R.id.tv_shopLink).performClick();
        // Tapping the link copies it and says so with the copy_txt string.
        assertEquals(hub.getString(R.string.copy_txt), ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) hub.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the shop id.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/" + shop.getId()));
        hub.findViewById(R.id.tv_printerSet).performClick();
        // With Bluetooth off, the printer row first asks to enable it.
        ShadowActivity.IntentForResult enable = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        shadowOf(hub).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        // Declining the request gives the Bluetooth-off toast.
        assertEquals("蓝牙没有开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopInfoIsEditedWithItsCategoriesServicesAndLogo() throws Exception {
        Commonbean shop = loggedInShop("老街茶馆");
        // Sets an intro and equipment "1,3" on the server, which the form shows as two service
        // names.
        post("updateShop", "shopId=" + shop.getId() + "&intro=" + URLEncoder.encode("百年老店", "UTF-8") + "&equipment=1,3");
        ShopManagerActivity a = sma(0, null);
        View form = a.findViewById(R.id.container);
        EditText name = (EditText) form.findViewById(R.id.edt_name);
        waitFor(() -> "老街茶馆".equals(name.getText().toString()));
        assertEquals("百年老店", ((EditText) form.findViewById(R.id.edt_desc)).getText().toString());
        assertEquals("电子券、停车场", ((TextView) form.findViewById(R.id.tv_service)).getText().toString());

        form.findViewById(R.id.relay_service).performClick();
        ShopManagerActivity services = resultScreen(a, ShopManagerActivity.class);
        // The services page starts with the stored equipment ticked.
        assertTrue(((CheckBox) services.findViewById(R.id.cbox_stop)).isChecked());
        ((CheckBox) services.findViewById(R.id.cbox_wifi)).setChecked(true);
        services.findViewById(R.id.common_two_right_one).performClick();
        returnTo(a, services);
        // The added Wi-Fi box is appended to the service names, and the save stores "1,3,4".
        assertEquals("电子券、停车场、免费WIFI", ((TextView) form.findViewById(R.id.tv_service)).getText().toString());

        form.findViewById(R.id.relay_category).performClick();
        ShopManagerActivity cates = resultScreen(a, ShopManagerActivity.class);
        // A full second on the looper lets the category lists load.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ListView children = (ListView) cates.findViewById(R.id.mList_two);
        // Position 1 of the child list is 川菜; choosing it gives shopCate "1,12".
        View sichuan = children.getAdapter().getView(1, null, children);
        assertTrue(texts(sichuan).contains("川菜"));
        children.performItemClick(sichuan, 1, 0);
        cates.findViewById(R.id.common_two_right_one).performClick();
        returnTo(a, cates);
        // The field counts the chosen categories rather than naming them.
        assertEquals("已设置1个", ((TextView) form.findViewById(R.id.tv_category)).getText().toString());

        name.setText("新街茶馆");
        form.findViewById(R.id.btn_commit).performClick();
        toast("更新餐厅信息成功！");
        JSONObject saved = shopOnServer(shop);
        assertEquals("新街茶馆", saved.getString("shopName"));
        assertEquals("1,12", saved.getString("shopCate"));
        assertEquals("1,3,4", saved.getString("equipment"));

        form.findViewById(R.id.iv_logo).performClick();
        String logo = logoFile().getPath();
        answer(a, PhotoPickActivity.class, Activity.RESULT_OK, new Intent().putExtra("data", new java.util.ArrayList<>(Collections.singletonList(new PhotoItem(logo)))));
        answer(a, PhotoCropAcrivity.class, Activity.RESULT_OK, new Intent().putExtra("data", new java.util.ArrayList<>(Collections.singletonList(new PhotoItem(logo)))));
        // The logo upload saves on its own, with its own toast.
        toast("更新头像成功！");
        assertEquals(new File(logo).length(), new java.net.URL(server.baseUrl() + "/files/" + shopOnServer(shop).getString("logo")).openConnection().getContentLengthLong());
    }

    @Test
    public void shopInfoNeedsANameAndCategories() throws Exception {
        loggedInShop("无类小馆");
        ShopManagerActivity a = sma(0, null);
        View form = a.findViewById(R.id.container);
        EditText name = (EditText) form.findViewById(R.id.edt_name);
        waitFor(() -> "无类小馆".equals(name.getText().toString()));
        form.findViewById(R.id.btn_commit).performClick();
        // With the name filled in but no category chosen, the category is reported missing.
        assertEquals("请选择餐厅类别", ShadowToast.getTextOfLatestToast());
        name.setText("");
        form.findViewById(R.id.btn_commit).performClick();
        // Once the name is empty it is reported first, so the name is checked before the
        // categories.
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void branchesAreAddedMadeDefaultAndDeleted() throws Exception {
        Commonbean shop = loggedInShop("连锁面馆");
        // The shop already has one branch; it is renamed on the server so the list shows it.
        String first = branchesOnServer(shop).getJSONObject(0).getString("id");
        post("updateShopBranch", "shopBranchId=" + first + "&name=" + URLEncoder.encode("总店", "UTF-8") + "&phone=05925550000");
        ShopManagerActivity list = sma(5, null);
        waitFor(() -> rows(list) == 1);
        assertTrue(row(list, 0).contains("总店"));

        list.findViewById(R.id.common_two_right_one).performClick();
        ShopManagerActivity edit = resultScreen(list, ShopManagerActivity.class);
        View form = edit.findViewById(R.id.container);
        type(form, R.id.edt_name, "二店");
        type(form, R.id.edt_address, "湖滨路2号");
        type(form, R.id.edt_phone, "05925552222");
        // Areas are created in city 0596 just before the area picker opens, so the picker's load
        // includes them.
        String huli = area("area", "cityCode=0596", "湖里区"), bay = area("subArea", "areaId=" + huli, "五缘湾");
        form.findViewById(R.id.linLay_area).performClick();
        pickArea(edit, "湖里区", "五缘湾");
        form.findViewById(R.id.linLay_map).performClick();
        answer(edit, TagMapFagmentActivity.class, 224, new Intent().putExtra("latitude", 24.47).putExtra("longitude", 118.1));
        // The pause keeps the save from being answered by the cache window of the earlier loads.
        pause();
        edit.findViewById(R.id.common_two_right_one).performClick();
        waitFor(edit::isFinishing);
        waitFor(() -> rows(list) == 2);
        // The new branch is listed first.
        assertTrue(row(list, 0).contains("二店"));
        assertTrue(row(list, 0).contains("05925552222"));
        // reopened, the branch shows its area and saves again
        rowMenu(list, 0, "编辑");
        ShopManagerActivity again = startedSma();
        // Reopened for editing, the branch shows its sub-area name.
        assertEquals("五缘湾", ((TextView) again.findViewById(R.id.tv_area)).getText().toString());
        type(again.findViewById(R.id.container), R.id.edt_phone, "05925553333");
        pause();
        again.findViewById(R.id.common_two_right_one).performClick();
        waitFor(() -> again.isFinishing() && row(list, 0).contains("05925553333"));
        // The saved branch stores the sub-area's id.
        assertEquals(bay, branchesOnServer(shop).getJSONObject(0).getString("areaId"));

        rowMenu(list, 0, "设为默认餐厅");
        toast("设置默认分店成功！");
        // After the default moves to 二店, row 1 is 总店, which can now be deleted.
        rowMenu(list, 1, "删除");
        toast("删除分店成功！");
        assertEquals(1, rows(list));
        JSONArray left = branchesOnServer(shop);
        assertEquals(1, left.size());
        assertEquals("二店", left.getJSONObject(0).getString("subname"));
        // The one branch left is the default.
        assertEquals(1, left.getJSONObject(0).getIntValue("isDefault"));
        rowMenu(list, 0, "删除");
        // The default branch is refused on the device, with no server call.
        assertEquals("默认餐厅无法删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void branchFormNeedsAPhoneOfEightDigits() throws Exception {
        loggedInShop("短号小馆");
        ShopManagerActivity edit = sma(6, null);
        View form = edit.findViewById(R.id.container);
        type(form, R.id.edt_name, "二店");
        type(form, R.id.edt_address, "湖滨路2号");
        // "5552222" has only 7 digits, one short of the 8 the form requires.
        type(form, R.id.edt_phone, "5552222");
        edit.findViewById(R.id.common_two_right_one).performClick();
        assertEquals("分店电话格式错误！", ShadowToast.getTextOfLatestToast());
        // The refused form stays open.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void announcementsAreAddedEditedAndDeleted() throws Exception {
        Commonbean shop = loggedInShop("公告小馆");
        ShopManagerActivity list = sma(29, null);
        // The list page is ready once its "发布公告" text shows.
        waitFor(() -> texts(list.findViewById(R.id.container)).contains("发布公告"));
        while (nextStarted() != null) ;
        list.findViewById(R.id.common_two_right_one).performClick();
        ShopManagerActivity add = startedSma();
        View form = add.findViewById(R.id.container);
        type(form, R.id.edt_news_title, "招聘厨师");
        type(form, R.id.edt_news_content, "月薪面议");
        pause();
        add.findViewById(R.id.common_two_right_one).performClick();
        toast("添加成功");
        // The add page closes itself after the server accepts the announcement.
        assertTrue(add.isFinishing());
        waitFor(() -> rows(list) == 1);
        assertTrue(row(list, 0).contains("招聘厨师"));
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00")); // the shop's time, as the list shows dates
        // The row shows the day the announcement was made.
        assertTrue(row(list, 0).contains(day.format(new java.util.Date())));

        rowMenu(list, 0, "编辑");
        ShopManagerActivity edit = startedSma();
        View form2 = edit.findViewById(R.id.container);
        // The edit page is filled with the stored content.
        assertEquals("月薪面议", ((EditText) form2.findViewById(R.id.edt_news_content)).getText().toString());
        type(form2, R.id.edt_news_title, "招聘大厨");
        pause();
        edit.findViewById(R.id.common_two_right_one).performClick();
        toast("修改成功");
        waitFor(() -> row(list, 0).contains("招聘大厨"));

        rowMenu(list, 0, "删除");
        // Deleting asks for confirmation in a dialog owned by the page fragment's child fragment
        // manager.
        clickText(dialog(list.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()), "确定");
        waitFor(() -> rows(list) == 0);
        // The server holds no announcements afterwards.
        assertEquals(0, post("shopArticle", "shopId=" + shop.getId()).getJSONObject("resultObj").getIntValue("totalCount"));
    }

    @Test
    public void announcementNeedsATitleAndContent() throws Exception {
        loggedInShop("公告小馆");
        BundleBean b = new BundleBean();
        // Built by hand rather than through sma because this page also needs other_type and a
        // title.
        b.setType(31);
        b.setOther_type(1);
        b.setTitle("添加公告");
        ShopManagerActivity add = launch(ShopManagerActivity.class, new Intent(app(), ShopManagerActivity.class).putExtra("bean", b));
        View form = add.findViewById(R.id.container);
        type(form, R.id.edt_news_content, "月薪面议");
        add.findViewById(R.id.common_two_right_one).performClick();
        // The title is checked before the content.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_news_title, "招聘");
        type(form, R.id.edt_news_content, "");
        add.findViewById(R.id.common_two_right_one).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the page.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void serviceLevelIsShownAndAnUnpaidUpgradeChangesNothing() throws Exception {
        Commonbean shop = loggedInShop("升级小馆");
        // A level description with a fee of 199, which the level list shows.
        post("addLevelDesc", "remark=" + URLEncoder.encode("V2银牌", "UTF-8") + "&updateFee=199");
        // The shop is set to level 1, shown as "V1".
        post("addJsonShopLevel", "shopId=" + shop.getId() + "&shopLevel=1&num=0");
        ShopManagerActivity level = sma(30, null);
        View page = level.findViewById(R.id.container);
        waitFor(() -> "V1".equals(((TextView) page.findViewById(R.id.tv_shop_level)).getText().toString()));
        assertEquals("到期时间：暂无", ((TextView) page.findViewById(R.id.tv_endDate)).getText().toString());
        assertTrue(rows(level) >= 1);
        assertTrue(row(level, 0).contains("V2银牌"));
        while (nextStarted() != null) ;
        level.findViewById(R.id.common_two_right_one).performClick();
        Intent help = nextStarted();
        assertEquals(StringWebActivity.class.getName(), help.getComponent().getClassName());
        // The help entry opens web page type 10.
        assertEquals(10, ((BundleBean) help.getSerializableExtra("bean")).getType());

        ShopManagerActivity upgrade = sma(35, null);
        ListView levels = (ListView) upgrade.findViewById(R.id.lv_level);
        waitFor(() -> levels.getAdapter().getCount() >= 1);
        upgrade.findViewById(R.id.btn_pay).performClick();
        // Paying with no level chosen is refused.
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        upgrade.findViewById(R.id.btn_pay).performClick();
        // A payment that does not complete leaves the screen open with this toast.
        assertEquals("支付未完成，等级未变更", ShadowToast.getTextOfLatestToast());
        assertTrue(!upgrade.isFinishing());
        // The server still has the shop at level 1.
        assertEquals(1, post("levelPriceDesc", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONObject("jsonShopLevel").getIntValue("shopLevel"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopQrCodeEncodesTheShopLinkAndIsSaved() throws Exception {
        Commonbean shop = loggedInShop("扫码小馆");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShopDetailActivity hub = launch(ShopDetailActivity.class, new Intent());
        while (nextStarted() != null) ;
        hub.findViewById(R.id.tv_code).performClick();
        ShopManagerActivity qr = startedSma();
        ImageView code = (ImageView) qr.findViewById(R.id.iv_code_pic);
        Bitmap bmp = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels fills the array row by row, with stride equal to the width, in the ARGB layout
        // RGBLuminanceSource reads.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        // The decoded text is the shop's share link.
        assertEquals(CommonUtils.mUtils.getHTTP_LXQ_Share_shop(shop.getId()), text);
        assertTrue(texts(qr.findViewById(R.id.container)).contains("扫码小馆"));
        qr.findViewById(R.id.common_two_right_one).performClick();
        toast("保存成功");
        // The saved path is read from the label after its prefix is removed.
        String path = ((TextView) qr.findViewById(R.id.tv_path)).getText().toString().replace("保存路径：\n", "");
        // The saved image file is not empty.
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void shareTextsAreSavedAndLoadedAgain() throws Exception {
        loggedInShop("分享小馆");
        ShopDetailActivity hub = launch(ShopDetailActivity.class, new Intent());
        hub.findViewById(R.id.tv_shareMsg_set).performClick();
        ShopManagerActivity share = resultScreen(hub, ShopManagerActivity.class);
        View form = share.findViewById(R.id.container);
        type(form, R.id.edt_shopShare, "来尝尝我们的招牌菜");
        type(form, R.id.edt_couponShare, "领券立减十元");
        form.findViewById(R.id.btn_commit).performClick();
        Fragment f = share.getSupportFragmentManager().findFragmentById(R.id.container);
        // The success dialog appears once the server replies.
        waitFor(() -> f.getChildFragmentManager().getFragments().stream().anyMatch(d -> d instanceof DialogFragment));
        View done = dialog(f.getChildFragmentManager());
        assertTrue(texts(done).contains("提交成功"));
        clickText(done, "关闭");
        // Closing the dialog finishes the page.
        assertTrue(share.isFinishing());

        // Page type 89 loads the saved texts back from the server.
        ShopManagerActivity again = sma(89, null);
        EditText coupon = (EditText) again.findViewById(R.id.edt_couponShare);
        waitFor(() -> "领券立减十元".equals(coupon.getText().toString()));
        assertEquals("来尝尝我们的招牌菜", ((EditText) again.findViewById(R.id.edt_shopShare)).getText().toString());
    }

    @Test
    public void deliveryIsOpenedWithItsFeesAndClosedAgain() throws Exception {
        Commonbean shop = loggedInShop("外送小馆");
        ShopManager_Send_Activity a = launch(ShopManager_Send_Activity.class, new Intent());
        CompoundButton open = (CompoundButton) a.findViewById(R.id.sliBtn_open);
        // Idling lets the page apply the stored delivery state, which starts off.
        idle();
        assertTrue(!open.isChecked());
        open.performClick();
        a.findViewById(R.id.btn_ok).performClick();
        // Opening delivery without a minimum order price is refused with that field's hint.
        assertEquals(((EditText) a.findViewById(R.id.edt_starSendPrice)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.edt_starSendPrice, "20");
        type(a.getWindow().getDecorView(), R.id.edt_sendFeePrice, "5");
        a.findViewById(R.id.btn_ok).performClick();
        toast("保存信息成功");
        // The app's cached shop info marks delivery as enabled.
        assertTrue(app().getShopInfo().getIsEnableDispatchSet());

        ShopManager_Send_Activity again = launch(ShopManager_Send_Activity.class, new Intent());
        CompoundButton open2 = (CompoundButton) again.findViewById(R.id.sliBtn_open);
        // A new screen shows the switch on and both saved amounts.
        waitFor(open2::isChecked);
        assertEquals("20", ((EditText) again.findViewById(R.id.edt_starSendPrice)).getText().toString());
        assertEquals("5", ((EditText) again.findViewById(R.id.edt_sendFeePrice)).getText().toString());
        open2.performClick();
        // Switching off saves at once; the server's dispatch setting turns false.
        waitFor(() -> !post("order/shop/getDispatchSet", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONObject("dispatchSet").getBooleanValue("isEnable"));
        assertTrue(!app().getShopInfo().getIsEnableDispatchSet());
    }

    @Test
    public void cashOnDeliveryIsSwitchedOnAndShownOnTheHub() throws Exception {
        Commonbean shop = loggedInShop("到付小馆");
        ShopManager_offLinePay_Activity a = launch(ShopManager_offLinePay_Activity.class, new Intent());
        CompoundButton cash = (CompoundButton) a.findViewById(R.id.sliBtn_open);
        // Cash on delivery starts off.
        assertTrue(!cash.isChecked());
        cash.performClick();
        // Switching it on saves at once; the server returns the flag as the string "true".
        waitFor(() -> "true".equals(shopOnServer(shop).getString("isEnableCash")));
        ShopDetailActivity hub = launch(ShopDetailActivity.class, new Intent());
        // The hub shows the feature as opened.
        assertEquals("已开通", ((TextView) hub.findViewById(R.id.tv_cashDeliveryOpen)).getHint().toString());
        assertTrue(((CompoundButton) launch(ShopManager_offLinePay_Activity.class, new Intent()).findViewById(R.id.sliBtn_open)).isChecked());
    }

    @Test
    public void pairedPrinterConnectsInPrinterSetUpAndIsRemembered() throws Exception {
        loggedInShop("打印小馆");
        pairedPrinter();
        PrinterSetActivity a = launch(PrinterSetActivity.class, new Intent());
        idle();
        ListView list = (ListView) a.findViewById(R.id.mListView);
        View row = list.getAdapter().getView(0, null, list);
        // The paired printer is listed by name, not connected yet.
        assertTrue(texts(row).contains("GP-58"));
        assertTrue(texts(row).contains("未连接"));
        list.performItemClick(row, 0, 0);
        toast("打印机连接成功");
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("已连接"));
        // Connecting keeps the printer's address in the default preferences.
        assertEquals("00:11:22:33:44:55", CacheStore.getDefaultPrefs(app()).getString("shopPrinterAddress", null));
        ListView again = (ListView) launch(PrinterSetActivity.class, new Intent()).findViewById(R.id.mListView);
        // A new screen lists the printer as connected.
        assertTrue(texts(again.getAdapter().getView(0, null, again)).contains("已连接"));
        ((RadioButton) a.findViewById(R.id.radioBtn_three)).setChecked(true);
        // The chosen radio button is kept as 3 under "shopPrinter".
        assertEquals(3, CacheStore.getDefaultPrefs(app()).getInt("shopPrinter", 0));
        // a scan keeps the paired printer listed
        a.findViewById(R.id.btn_scan).performClick();
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        // When discovery finishes, the scan button's label is back to "扫描".
        assertEquals("扫描", ((Button) a.findViewById(R.id.btn_scan)).getText().toString());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("GP-58"));
    }

    @Test
    public void moreTabShowsTheMerchantAndOpensEachEntry() throws Exception {
        loggedInShop("更多小馆");
        String phone = app().getCurrentMember().getPhone();
        // Tab index 4 is the More tab.
        View more = tab(main(4)).getView();
        // The phone number is shown as phonetoHid formats it.
        assertEquals(CommonUtils.mUtils.phonetoHid(phone), ((TextView) more.findViewById(R.id.tv_telephone)).getText().toString());
        while (nextStarted() != null) ;
        more.findViewById(R.id.common_two_right_one).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        more.findViewById(R.id.rl_user).performClick();
        assertEquals(Uesr_message_Activity.class.getName(), nextStarted().getComponent().getClassName());
        more.findViewById(R.id.rl_store).performClick();
        Intent store = nextStarted();
        assertEquals(ExChangeShop_Activity.class.getName(), store.getComponent().getClassName());
        // The store entry opens ExChangeShop_Activity with bean type 32.
        assertEquals(32, ((BundleBean) store.getSerializableExtra("bean")).getType());
        clickText(more, "商户学院");
        // The remaining entries are found by their text, since each one opens a bean type or
        // screen of its own.
        assertEquals(95, ((BundleBean) nextStarted().getSerializableExtra("bean")).getType());
        clickText(more, "商圈");
        assertEquals(Main_Moment_Activity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(more, "帮助中心");
        assertEquals(10, ((BundleBean) nextStarted().getSerializableExtra("bean")).getType());
        clickText(more, "意见反馈");
        assertEquals(26, ((BundleBean) nextStarted().getSerializableExtra("bean")).getType());
        clickText(more, "联系客服");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // Contact service starts an ACTION_VIEW intent with a tel URI.
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void profileIsEditedAndSaved() throws Exception {
        loggedInShop("资料小馆");
        String id = "" + app().getCurrentMember().getId();
        // The contact person is set on the server first and shows once loaded.
        post("updateMerchantsInfo", "merchantsId=" + id + "&people=" + URLEncoder.encode("老王", "UTF-8"));
        Uesr_message_Activity a = launch(Uesr_message_Activity.class, new Intent());
        EditText contact = (EditText) a.findViewById(R.id.edt_contact);
        waitFor(() -> "老王".equals(contact.getText().toString()));
        assertEquals("修改", ((TextView) a.findViewById(R.id.tv_edt)).getText().toString());
        type(a.getWindow().getDecorView(), R.id.edt_account, "王记");
        type(a.getWindow().getDecorView(), R.id.edt_email, "wang@");
        a.findViewById(R.id.btn_commit).performClick();
        // "wang@" fails the e-mail check on the device.
        assertEquals("邮箱格式不正确!", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.edt_email, "wang@example.com");
        a.findViewById(R.id.btn_commit).performClick();
        toast("保存成功");
        JSONObject saved = post("merchantsInfo", "merchantsId=" + id).getJSONObject("resultObj").getJSONObject("merchants");
        assertEquals("王记", saved.getString("name"));
        assertEquals("wang@example.com", saved.getString("email"));
        // The app's current member takes the new name as well.
        assertEquals("王记", app().getCurrentMember().getName());
    }

    @Test
    public void loginPasswordIsChangedFromTheProfile() throws Exception {
        loggedInShop("改密小馆");
        String phone = app().getCurrentMember().getPhone();
        Uesr_message_Activity profile = launch(Uesr_message_Activity.class, new Intent());
        while (nextStarted() != null) ;
        profile.findViewById(R.id.tv_login_password_change).performClick();
        ShopManagerActivity a = startedSma();
        View form = a.findViewById(R.id.container);
        form.findViewById(R.id.btn_commit).performClick();
        // With nothing filled in, the old password is asked for first.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_old_password, "wrong");
        type(form, R.id.edt_new_password, "fresh1");
        type(form, R.id.edt_renew_password, "fresh2");
        form.findViewById(R.id.btn_commit).performClick();
        // Unequal new passwords are caught on the device, before any server call.
        assertEquals("新密码输入两次不一样", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_renew_password, "fresh1");
        form.findViewById(R.id.btn_commit).performClick();
        // A wrong old password is refused by the server.
        toast("原密码错误");
        // "secret" is the old password here, so this try succeeds.
        type(form, R.id.edt_old_password, "secret");
        form.findViewById(R.id.btn_commit).performClick();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.getChildFragmentManager().getFragments().stream().anyMatch(d -> d instanceof DialogFragment));
        View done = dialog(f.getChildFragmentManager());
        assertTrue(texts(done).contains("恭喜，密码修改成功！"));
        clickText(done, "确定");
        assertTrue(a.isFinishing());
        // The new password now logs in.
        assertEquals(1, post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("fresh1")).getIntValue("resultCode"));
    }

    @Test
    public void feedbackIsSentWithAValidContact() throws Exception {
        loggedInShop("反馈小馆");
        ShopManagerActivity a = sma(26, null);
        View form = a.findViewById(R.id.container);
        type(form, R.id.edt_content, "希望增加夜间模式");
        type(form, R.id.edt_contact, "abc");
        form.findViewById(R.id.btn_commit).performClick();
        // "abc" is not an accepted contact.
        assertEquals("联系方式格式错误！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_contact, "13912345678");
        form.findViewById(R.id.btn_commit).performClick();
        toast("感谢您提的意见！");
        // After sending, the content box is cleared.
        assertEquals("", ((EditText) form.findViewById(R.id.edt_content)).getText().toString());
        // The feedback is stored under its contact.
        JSONArray boards = post("boardList", "contact=13912345678").getJSONObject("resultObj").getJSONArray("boardList");
        assertEquals("希望增加夜间模式", boards.getJSONObject(0).getString("content"));
    }

    @Test
    public void settingsKeepTheSwitchesCheckTheVersionAndLogOut() throws Exception {
        loggedInShop("设置小馆");
        // One version record, number 1, so the check reports the app as current.
        post("addClientVersion", "clientType=4&no=1&updateDesc=x");
        // A 2048-byte file in the camera photo folder; 2048 / 1024 = 2.00 gives the "2.00KB" cache
        // size.
        try (FileOutputStream photo = new FileOutputStream(new File(PhotoUtils.mUtils.getTempSDPhotoPath("Camera", app()), "shot.jpg"))) {
            photo.write(new byte[2048]);
        }
        SettingActivity a = launch(SettingActivity.class, new Intent());
        TextView cache = (TextView) a.findViewById(R.id.tv_filesize);
        waitFor(() -> "2.00KB".equals(cache.getText().toString()));
        a.findViewById(R.id.relay_cache).performClick();
        // Clearing brings the size to "0B".
        waitFor(() -> "0B".equals(cache.getText().toString()));
        assertTrue(ShadowToast.showedToast("清理缓存成功！"));
        a.findViewById(R.id.relay_cache).performClick();
        // A second clear finds nothing and says so.
        assertEquals("暂无缓存！", ShadowToast.getTextOfLatestToast());
        CompoundButton push = (CompoundButton) a.findViewById(R.id.sliBtn_xxts);
        // Push messages start switched on.
        assertTrue(push.isChecked());
        push.performClick();
        // Switching off stores pushRunning as false, and a new settings screen shows the switch
        // off.
        assertTrue(!CacheStore.getDefaultPrefs(app()).getBoolean("pushRunning", true));
        assertTrue(!((CompoundButton) launch(SettingActivity.class, new Intent()).findViewById(R.id.sliBtn_xxts)).isChecked());

        a.findViewById(R.id.relay_version_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "您当前已经是最新版本".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        while (nextStarted() != null) ;
        clickText(a.getWindow().getDecorView(), "退出登录");
        Intent login = nextStarted();
        assertEquals(AppLoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out returns to the login screen with the "boolean" extra set to true.
        assertTrue(login.getBooleanExtra("boolean", false));
        assertTrue(!app().isLogin);
        // The stored login JSON is cleared to an empty string.
        assertEquals("", CacheStore.getDefaultPrefs(app()).getString("json", null));
        assertTrue(a.isFinishing());
    }
}

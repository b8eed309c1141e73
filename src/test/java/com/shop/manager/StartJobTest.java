package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.shop.server.ShopServer;
import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.utils.EncryptUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/** The start job: launcher, guide or splash, login, shop switch, main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ShopServer().start(0);
            System.setProperty("shop.server", server.baseUrl());
        }
    }

    @org.junit.Before
    public void likeAndroid() {
        // fastjson builds no ASM deserializers on Android; on the JVM under Robolectric they fail to verify
        com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().setAsmEnable(false);
        com.alibaba.fastjson.serializer.SerializeConfig.getGlobalInstance().setAsmEnable(false);
    }

    /** Posts a form to the stand-in as another client would (the test's own set-up). */
    static String post(String name, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/shopapp/" + name).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes("UTF-8"));
        }
        return new String(readAll(c), "UTF-8");
    }

    static byte[] readAll(HttpURLConnection c) throws Exception {
        java.io.InputStream in = c.getInputStream();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static String register(String phone, String password) throws Exception {
        return post("register", "phone=" + phone + "&password=" + EncryptUtils.encrypt(password));
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; toast=" + ShadowToast.getTextOfLatestToast());
    }

    static Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    static AppLoginActivity openLogin() throws Exception {
        // second start: the splash runs 2.5 s, then, with no saved login, the login screen opens
        AppStarActivity first = launch(AppStarActivity.class, null);
        first.finish();
        launch(AppStarActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent next = nextStarted();
        while (next != null && !AppLoginActivity.class.getName().equals(next.getComponent().getClassName())) next = nextStarted();
        assertNotNull("login screen opened", next);
        AppLoginActivity login = launch(AppLoginActivity.class, next);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    static void typeLogin(Activity login, String phone, String password) {
        View input = login.findViewById(R.id.edt_password);
        ((EditText) login.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) input).setText(password);
        // the input fragment's own login button sits over the preview's
        View root = (View) input.getParent();
        while (root.findViewById(R.id.btn_login) == null) root = (View) root.getParent();
        root.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void firstRunShowsTheWelcomeGuide() {
        AppStarActivity star = launch(AppStarActivity.class, null);
        ViewPager pager = (ViewPager) star.findViewById(R.id.pager);
        assertNotNull(pager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void loginOpensShopSwitchThenMainScreenAndIsRemembered() throws Exception {
        String merchant = register("13900000001", "secret1");
        String merchantsId = com.alibaba.fastjson.JSON.parseObject(merchant).getJSONObject("resultObj").getJSONObject("merchants").getString("id");
        post("createShop", "merchantsId=" + merchantsId + "&name=" + URLEncoder.encode("老街面馆", "UTF-8"));
        Activity login = openLogin();
        typeLogin(login, "13900000001", "secret1");
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(ExChangeShop_Activity.class.getName(), started[0].getComponent().getClassName());

        FragmentActivity shops = launch(ExChangeShop_Activity.class, started[0]);
        final ListView list = (ListView) shops.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("老街面馆"));
        list.performItemClick(row, 0, 0);
        waitFor(() -> (started[0] = nextStarted()) != null && MainActivity.class.getName().equals(started[0].getComponent().getClassName()));
        MainActivity main = launch(MainActivity.class, started[0]);
        assertEquals(0, main.tabHost.getCurrentTab());
        for (int i = 0; i < 5; i++) {
            main.tabHost.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()));
        }
        // the next start, with the login saved, goes through the splash straight to the main screen
        while (nextStarted() != null) ;
        launch(AppStarActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        register("13900000002", "secret2");
        Activity login = openLogin();
        typeLogin(login, "13900000002", "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(nextStarted() == null);
    }

    @Test
    public void emptyFieldShowsTheAppsHint() throws Exception {
        Activity login = openLogin();
        typeLogin(login, "", "x");
        assertEquals("请输入帐号！", ShadowToast.getTextOfLatestToast());
    }
}

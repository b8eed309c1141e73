package com.shop.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gprinter.aidl.GpPrintService;
import com.gprinter.aidl.GpService;
import com.shop.server.ShopServer;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.UserInfo;
import com.velriro.lxq.manager.exteranal.gprinter.GpPrinterManager;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.utils.LoginHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Shared set-up of the app's tests: the stand-in server, the app under Robolectric, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static ShopServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ShopServer().start(0);
            System.setProperty("shop.server", server.baseUrl());
        }
    }

    @Before
    public void likeAndroid() {
        // each Robolectric sandbox (one per graphics mode, say) has its own server: the app talks to this test's
        System.setProperty("shop.server", server.baseUrl());
        // fastjson builds no ASM deserializers on Android; on the JVM under Robolectric they fail to verify
        com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().setAsmEnable(false);
        com.alibaba.fastjson.serializer.SerializeConfig.getGlobalInstance().setAsmEnable(false);
    }

    static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** Posts a form to the stand-in as another client would (a test's own set-up), under api/shopapp/ or a full path. */
    static JSONObject post(String name, String form) throws Exception {
        String path = name.contains("/") ? name : "api/shopapp/" + name;
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes("UTF-8"));
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return JSON.parseObject(new String(out.toByteArray(), "UTF-8"));
    }

    static String newPhone() {
        return "1390000" + String.format("%04d", ++phones);
    }

    static JSONObject register(String phone, String password) throws Exception {
        return post("register", "phone=" + phone + "&password=" + EncryptUtils.encrypt(password));
    }

    /**
     * A merchant with one shop, logged in and on that shop as the app's login and shop switch leave
     * it (LoginHelper), without going through their screens; returns the shop.
     */
    static Commonbean loggedInShop(String shopName) throws Exception {
        String phone = newPhone();
        String merchantsId = register(phone, "secret").getJSONObject("resultObj").getJSONObject("merchants").getString("id");
        post("createShop", "merchantsId=" + merchantsId + "&name=" + java.net.URLEncoder.encode(shopName, "UTF-8"));
        JSONObject login = post("login", "phone=" + phone + "&password=" + EncryptUtils.encrypt("secret"));
        UserInfo user = new UserInfo();
        user.setMember(login.getJSONObject("resultObj").getObject("merchants", Member.class));
        Commonbean shop = login.getJSONObject("resultObj").getJSONArray("shopList").getObject(0, Commonbean.class);
        user.setShopList(new java.util.ArrayList<>(Collections.singletonList(shop)));
        LoginHelper.mHelp.setUserInfo(user, app());
        LoginHelper.mHelp.exchangeShop(app(), shop);
        LoginHelper.mHelp.saveLoginJson(app(), user);
        // as the shop switch does (ExchangeShopFragment), the chat login of an earlier shop ends
        com.velriro.lxq.manager.ease.EaseImManager.InstanceHolder.getInstance().logout2(true, null);
        return shop;
    }

    /**
     * A receipt printer (GP-58) paired over Bluetooth, and the printer service as Android connects it
     * to the app's one binding per process (maybe made by an earlier test); returns the service.
     */
    static GpPrintService pairedPrinter() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-58");
        shadowOf(bt).setBondedDevices(new java.util.HashSet<>(Collections.singletonList(printer)));
        GpPrintService service = Robolectric.setupService(GpPrintService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), GpPrintService.class), service.onBind(null));
        GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService = GpService.Stub.asInterface(service.onBind(null));
        return service;
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Runs the app's delayed refreshes, then waits until none of its requests is under way and their replies are handled. */
    static void settle() throws Exception {
        java.lang.reflect.Field client = com.velriro.lxq.manager.okhttp.OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        com.squareup.okhttp.Dispatcher calls = ((com.squareup.okhttp.OkHttpClient) client.get(com.velriro.lxq.manager.okhttp.OkHttpUtils.getInstance())).getDispatcher();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        waitFor(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Every text shown under a view, one a line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}

/*
 * Runs the whole start path once for a person to look at, printing each screen's texts and saving
 * a picture of it rather than asserting. When registration yields resultCode 1, it first creates a
 * shop and marks it approved. It then walks the guide, splash, login, shop list and main screen,
 * and finally has a customer message delivered. next() launches whatever activity the app started
 * last, so the walk follows the app's own navigation. show() numbers screens through a shared
 * counter.
 */
package com.shop.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velriro.lxq.manager.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, against the stand-in server, and prints what each screen reached
 * shows, with a PNG of its window in target/screens/. Not part of the test run:
 * mvn test -Dtest=StartRunner [-Dphone=... -Dpassword=...]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTest {
    /**
     * Incremented in show before it is used, so the first screen is numbered 1 in both the console
     * heading and the file name.
     */
    private int screen;

    private void show(Activity a) throws Exception {
        // Half a second of idle lets pending layout and posted work finish before texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = a.getWindow().getDecorView();
        System.out.println("== " + (++screen) + " " + a.getClass().getSimpleName() + " ==\n" + texts(root));
        // Math.max keeps both sides at least 1, because createBitmap rejects a zero width or
        // height when the window has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like "3-AppLoginActivity.png", with the number matching the printed
        // heading.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + a.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Activity next() throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        // The class is resolved by name; asSubclass throws ClassCastException if the started
        // component is not an Activity.
        return launch(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
    }

    @Test
    public void run() throws Exception {
        String phone = System.getProperty("phone", "13700000000");
        String password = System.getProperty("password", "secret");
        // Only on resultCode 1 are a shop made and approved. With any other code, the account's
        // existing shops are used as they are.
        if (register(phone, password).getIntValue("resultCode") == 1) {
            // The password goes through EncryptUtils.encrypt before posting, and the reply's
            // merchant id is needed for createShop.
            String id = post("login", "phone=" + phone + "&password=" + com.velriro.lxq.manager.utils.EncryptUtils.encrypt(password))
                    .getJSONObject("resultObj").getJSONObject("merchants").getString("id");
            String shopId = post("createShop", "merchantsId=" + id + "&name=" + java.net.URLEncoder.encode("我的小店", "UTF-8"))
                    .getJSONObject("resultObj").getString("shopId");
            // the platform's audit passes the new shop, so it opens and logs in to chat
            post("updateShop", "shopId=" + shopId + "&auditStatus=1&status=1");
        }
        Activity first = launch(AppStarActivity.class, null);
        show(first);
        // Finishing the first launch makes the next one a repeat start that shows the splash.
        first.finish();
        Activity splash = launch(AppStarActivity.class, null);
        show(splash);
        // Three seconds is past the splash delay, so it moves on to the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity login = next();
        login.findViewById(R.id.btn_login).performClick();
        show(login);
        ((EditText) login.findViewById(R.id.edt_account)).setText(phone);
        EditText pw = (EditText) login.findViewById(R.id.edt_password);
        pw.setText(password);
        // This is the same walk as typeLogin: it climbs to the form's own login button rather than
        // the preview's.
        View root = (View) pw.getParent();
        while (root.findViewById(R.id.btn_login) == null) root = (View) root.getParent();
        root.findViewById(R.id.btn_login).performClick();
        Activity shops = next();
        ListView list = (ListView) shops.findViewById(R.id.mListView);
        // Waits for at least one shop, since a rerun may list more than one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        show(shops);
        // The first row is the one chosen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MainActivity main = (MainActivity) next();
        show(main);
        // a customer writes to the shop, as the chat server delivers it; the messages tab lists the conversation
        waitFor(() -> com.easemob.chat.EMChatManager.getInstance().getCurrentUser() != null);
        com.easemob.chat.EMChatManager.getInstance().deliver("customer1", "你好，今天营业吗？");
        main.tabHost.setCurrentTab(1);
        show(main);
    }
}

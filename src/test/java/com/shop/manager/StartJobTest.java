/*
 * Drives the app's start path under Robolectric: a first launch shows a three-page guide, a later
 * launch runs the splash into the login screen, and a login leads to shop choice and then the main
 * screen. Accounts and shops are made by posting to the server before any screen is touched. The
 * app's navigation is read from started intents and toasts, and the test launches each next
 * activity itself with the intent it got. openLogin has to come before typeLogin, because
 * typeLogin needs the login activity with its input form already revealed.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** The start job: launcher, guide or splash, login, shop switch, main screen, against the stand-in server. */
public class StartJobTest extends AppTest {

    static AppLoginActivity openLogin() throws Exception {
        // second start: the splash runs 2.5 s, then, with no saved login, the login screen opens
        AppStarActivity first = launch(AppStarActivity.class, null);
        // Finishing the first launch makes the second one a repeat start, so it takes the splash
        // path rather than the welcome guide.
        first.finish();
        launch(AppStarActivity.class, null);
        // Three seconds is past the splash delay, so its scheduled move to the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent next = nextStarted();
        while (next != null && !AppLoginActivity.class.getName().equals(next.getComponent().getClassName())) next = nextStarted();
        assertNotNull("login screen opened", next);
        // Robolectric records the start but does not open the activity, so it is launched here
        // with that intent so its extras carry over.
        AppLoginActivity login = launch(AppLoginActivity.class, next);
        // Clicking the preview's login button reveals the input form. The idle lets that change
        // settle before fields are looked up.
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Walks up from the password field to the first ancestor that holds a btn_login. A lookup from
     * the activity could return the preview's button, which has the same id.
     */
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
        // The guide has three pages.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void loginOpensShopSwitchThenMainScreenAndIsRemembered() throws Exception {
        // The merchant id from the registration reply is needed to create a shop owned by that
        // account.
        String merchantsId = register("13800000001", "secret1").getJSONObject("resultObj").getJSONObject("merchants").getString("id");
        post("createShop", "merchantsId=" + merchantsId + "&name=" + URLEncoder.encode("老街面馆", "UTF-8"));
        Activity login = openLogin();
        typeLogin(login, "13800000001", "secret1");
        // A one-element array lets the lambda keep the intent it polled.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(ExChangeShop_Activity.class.getName(), started[0].getComponent().getClassName());

        FragmentActivity shops = launch(ExChangeShop_Activity.class, started[0]);
        final ListView list = (ListView) shops.findViewById(R.id.mListView);
        // Polls until the list holds exactly the one shop created above.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("老街面馆"));
        // the new shop is still in review: its group is headed so
        assertEquals("餐厅审核", ((TextView) row.findViewById(R.id.tv_headName)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Each poll consumes one started intent, so any that come before MainActivity's are passed
        // over.
        waitFor(() -> (started[0] = nextStarted()) != null && MainActivity.class.getName().equals(started[0].getComponent().getClassName()));
        MainActivity main = launch(MainActivity.class, started[0]);
        assertEquals(0, main.tabHost.getCurrentTab());
        // Each of the five tabs must attach a fragment tagged with its tab tag once the looper
        // idles.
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


    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        register("13800000002", "secret2");
        Activity login = openLogin();
        typeLogin(login, "13800000002", "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login starts no screen.
        assertTrue(nextStarted() == null);
    }

    @Test
    public void emptyFieldShowsTheAppsHint() throws Exception {
        Activity login = openLogin();
        // An empty account is rejected before any request is made, so the toast can be checked
        // right away with no waitFor.
        typeLogin(login, "", "x");
        assertEquals("请输入帐号！", ShadowToast.getTextOfLatestToast());
    }
}

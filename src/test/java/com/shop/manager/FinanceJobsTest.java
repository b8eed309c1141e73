/*
 * Holds the finance, withdrawal, account, cash password, phone, distribution and member promotion
 * tests, plus UI helpers that other test classes import. The helpers start activities and idle the
 * main looper, find intents the app started, search view trees by text or by class, read the
 * latest dialog and toast, and URL-encode form values for post. Most finance screens are one
 * ShopManagerActivity whose page is chosen by the type in a BundleBean passed as the "bean" extra.
 * A tap that leads to another page is followed by taking that page's bean from started and running
 * it through open. Distribution and promotion screens are separate activities opened with start
 * and startedOf. Data is seeded with post and dist first, and results are then checked on screen
 * and on the server, polling with waitFor or await because loading is asynchronous.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.destribution.DestributionActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionCashPayActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionCashPayDetailActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionPropertyActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberBrokerageActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberCashPayActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberExtensionActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemberPropertyActivity;
import com.velriro.lxq.manager.fragment.memberExpand.MemmberCashPayDetailActiviy;
import com.velriro.lxq.manager.fragment.destribution.DestributionInviteCodeActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionManagerActivity;
import com.velriro.lxq.manager.fragment.destribution.DestributionMemberEdtActivity;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.EncryptUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Finance, distribution, member promotion and the background jobs, against the stand-in server. */
public class FinanceJobsTest extends AppTest {

    /** The ShopManagerActivity page of a type, as the app's openActivityWithType builds it. */
    static ShopManagerActivity page(int type, String title) {
        BundleBean bean = new BundleBean();
        bean.setType(type);
        bean.setTitle(title);
        return open(bean);
    }

    /** Starts the page a bean names and lets its 100 ms start-up task run. */
    static ShopManagerActivity open(BundleBean bean) {
        // The page reads its BundleBean, including its type and title, from the "bean" extra.
        ShopManagerActivity page = launch(ShopManagerActivity.class, new Intent(app(), ShopManagerActivity.class).putExtra("bean", bean));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return page;
    }

    /**
     * Reads started intents in turn from nextStarted and returns the bean of the first one with
     * the requested type. Intents without a bean, or with another type, are passed over. If
     * nextStarted yields null first, the test fails with an AssertionError naming the type.
     */
    static BundleBean started(int type) {
        Intent next;
        while ((next = nextStarted()) != null) {
            BundleBean bean = (BundleBean) next.getSerializableExtra("bean");
            if (bean != null && bean.getType() == type) return bean;
        }
        throw new AssertionError("page " + type + " not started");
    }

    /**
     * Turns the failure into null, so the method can be polled inside waitFor when a page is
     * started only after an asynchronous reply.
     */
    static BundleBean startedOrNull(int type) {
        try {
            return started(type);
        } catch (AssertionError e) {
            return null;
        }
    }

    /**
     * An EditText is a TextView, so this also reads the content of a form field.
     */
    static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String label) {
        // Searches depth first in child order and matches the whole text only, so a label inside a
        // longer text is not found. Returns null when nothing matches.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        return null;
    }

    static View dialog() {
        // Idling first lets a dialog whose show was posted appear. If no dialog has been shown at
        // all, getLatestDialog is null and this throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The texts of every row a list's adapter makes. */
    static String rows(ListView list) {
        // Each row is built anew with getView and no recycled view, so rows that were never laid
        // out are included. With no adapter the result is an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    static boolean dialogSays(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // The null check lets waitFor poll this while no dialog exists yet, rather than failing
        // inside dialog().
        return ShadowDialog.getLatestDialog() != null && withText(dialog(), text) != null;
    }

    static <T extends View> T first(View root, Class<T> type) {
        // Uses the same depth-first order as withText, and the root itself counts if it has the
        // requested type.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        return null;
    }

    static String toast() {
        // ShadowToast keeps the latest toast until another one replaces it, so this may return a
        // toast from an earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A shop whose withdrawal password (with two security questions) is set, and the platform's cash rules. */
    static Commonbean shopWithCashPassword(String name, String password) throws Exception {
        Commonbean shop = loggedInShop(name);
        // Single withdrawals are allowed from 100 to 2000, with a 0.006 fee rate and a subsidy
        // factor of 1. The withdrawal hint and the range check below come from these values.
        post("addCashRate", "lowestRequest=100&highestRequest=2000&cashRate=0.006&subsidyRate=1");
        post("addSafeQuestion", "code=q1&disp=" + enc("您母亲的姓名？"));
        post("addSafeQuestion", "code=q2&disp=" + enc("您就读的小学？"));
        // The password is sent as EncryptUtils.encrypt in lower case. This is the same form the
        // password setup page hands to the questions page.
        post("setPasswordQuestions", "shopId=" + shop.getId() + "&password=" + EncryptUtils.encrypt(password).toLowerCase()
                + "&problemCode1=q1&answer1=" + enc("李") + "&problemCode2=q2&answer2=" + enc("实验小学"));
        return shop;
    }

    static String enc(String s) throws Exception {
        // UTF-8 URL encoding lets Chinese names and question texts pass through the form body of
        // post.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The finance page, once it has read the shop's password flag, as the withdrawal screens need. */
    static ShopManagerActivity financeRead() throws Exception {
        ShopManagerActivity finance = page(41, "财务管理");
        // A filled tv_cash_number shows the finance page has finished its first load.
        waitFor(() -> !text(finance, R.id.tv_cash_number).isEmpty());
        return finance;
    }

    @Test
    public void withdrawCashAsksThePasswordAndFilesTheRequest() throws Exception {
        Commonbean shop = shopWithCashPassword("提现小馆", "123456");
        // An account of accountType 1 is the one the withdrawal page names as Alipay.
        post("addBundleAccount", "shopId=" + shop.getId() + "&accountType=1&name=" + enc("张三") + "&accountName=zs@example.com");
        financeRead();
        // The shop info's password flag must read 1 before the withdrawal list is used. A shop
        // without a password is sent to password setup instead, as a later test shows.
        waitFor(() -> app().getShopInfo().getSetCashPassord() == 1);
        ShopManagerActivity list = page(44, "提现列表");
        // The list's right button starts the type 45 withdrawal page, which open then launches.
        list.findViewById(R.id.common_two_right_one).performClick();
        final ShopManagerActivity withdraw = open(started(45));
        waitFor(() -> "支付宝".equals(text(withdraw, R.id.tv_pay_type)) && !text(withdraw, R.id.tv_hint).isEmpty());
        // The hint prints the rule values as doubles: 100.0, 2000.0 and the subsidy factor 1 as
        // 1.0.
        assertEquals("单笔提现金额为100.0~2000.0元，手续费率为0.006，系统按手续费的1.0倍给予补助", text(withdraw, R.id.tv_hint));
        ((EditText) withdraw.findViewById(R.id.edt_cash_number)).setText("150");
        // 150 lies within 100 to 2000, so the click opens the password dialog rather than a range
        // toast.
        withdraw.findViewById(R.id.btn_commit).performClick();
        first(dialog(), EditText.class).setText("123456");
        withText(dialog(), "确定").performClick();
        waitFor(() -> "提交成功".equals(toast()));
        JSONObject filed = post("cashRequestList", "shopId=" + shop.getId()).getJSONObject("resultObj");
        assertEquals(1, filed.getIntValue("totalCount"));
        assertEquals("150", filed.getJSONArray("shopCashoutList").getJSONObject(0).getString("requestMoney"));
        // the list the request was made from shows it, still applied for, and opens its detail
        final ListView rows = list.findViewById(R.id.mListView);
        // The request's row is at position 1. Waiting for more than two rows means the list has
        // reloaded with the new request.
        waitFor(() -> rows.getAdapter().getCount() > 2);
        View row = rows.getAdapter().getView(1, null, rows);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The row's texts serve as the failure message. The row must show the pending state, the
        // amount and today's date in yyyy-MM-dd.
        assertTrue(texts(row), texts(row).contains("申请中") && texts(row).contains("提现150元") && texts(row).contains(today));
        rows.performItemClick(row, 1, 0);
        // Tapping the row starts the type 81 detail page.
        BundleBean detail = started(81);
        final ShopManagerActivity order = open(detail);
        waitFor(() -> "申请中".equals(text(order, R.id.tv_order_state)));
        assertEquals("提现到：支付宝账号：zs@example.com", text(order, R.id.tv_cash_account));
        // Worked fee: 150 × 0.006 = 0.9, formatted to two places as "0.90".
        assertEquals("手续费" + String.format("%.2f", 150 * 0.006) + "元", text(order, R.id.tv_poundage_number));
        assertEquals("-150", text(order, R.id.tv_cash_number));
        assertTrue(text(order, R.id.tv_cash_date).startsWith("创建时间：" + today));
    }

    @Test
    public void withdrawalRefusesAnAmountOutOfRangeAWrongPasswordAndAShopWithoutAccount() throws Exception {
        Commonbean shop = shopWithCashPassword("规则小馆", "123456");
        financeRead();
        waitFor(() -> app().getShopInfo().getSetCashPassord() == 1);
        // without a bound account the withdrawal page sends the user to bind one
        page(45, "提现申请");
        // With no account bound yet, opening the withdrawal page shows a toast and then starts the
        // type 42 accounts page, which started takes next.
        waitFor(() -> "请先绑定账户".equals(toast()));
        started(42);
        Thread.sleep(200); // past the app's 100 ms cache of a GET
        // The account is added only after the refused visit, so the next visit finds it.
        post("addBundleAccount", "shopId=" + shop.getId() + "&accountType=1&name=" + enc("张三") + "&accountName=zs@example.com");
        final ShopManagerActivity withdraw = page(45, "提现申请");
        waitFor(() -> "支付宝".equals(text(withdraw, R.id.tv_pay_type)) && !text(withdraw, R.id.tv_hint).isEmpty());
        ((EditText) withdraw.findViewById(R.id.edt_cash_number)).setText("2500");
        // 2500 is above the 2000 ceiling. The range toast is shown during the click itself, so it
        // is asserted without waiting.
        withdraw.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入提现金额在100.0~2000.0元", toast());
        ((EditText) withdraw.findViewById(R.id.edt_cash_number)).setText("300");
        withdraw.findViewById(R.id.btn_commit).performClick();
        // 654321 is not the 123456 set for this shop, so the request is refused and the server
        // records none.
        first(dialog(), EditText.class).setText("654321");
        withText(dialog(), "确定").performClick();
        waitFor(() -> "提现密码错误".equals(toast()));
        assertEquals(0, post("cashRequestList", "shopId=" + shop.getId()).getJSONObject("resultObj").getIntValue("totalCount"));
    }

    @Test
    public void bindAnAlipayAccountWithAnSmsCodeThenEditIt() throws Exception {
        Commonbean shop = shopWithCashPassword("账户小馆", "123456");
        String phone = newPhone();
        shop.setPhone(phone); // the shop's phone, as the login hands it over
        financeRead();
        waitFor(() -> app().getShopInfo().getSetCashPassord() == 1);
        final ShopManagerActivity accounts = page(42, "绑定账户");
        final ListView rows = accounts.findViewById(R.id.mListView);
        // Position 1 opens the type 43 page titled for adding an account.
        waitFor(() -> rows.getAdapter().getCount() > 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        BundleBean add = started(43);
        assertEquals("添加账户", add.getTitle());
        ShopManagerActivity form = open(add);
        assertEquals("支付宝", text(form, R.id.tv_pay_type));
        // getCode requests a code for the shop phone set above. server.smsCode(phone) stays null
        // until that request arrives.
        form.findViewById(R.id.btn_getCode).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) form.findViewById(R.id.edt_account)).setText("zs@example.com");
        ((EditText) form.findViewById(R.id.edt_account_master)).setText("张三");
        ((EditText) form.findViewById(R.id.edt_code)).setText(server.smsCode(phone));
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        JSONObject bound = post("shopBundleAccountList", "shopId=" + shop.getId()).getJSONObject("resultObj")
                .getJSONArray("shopBundleAccountList").getJSONObject(0);
        assertEquals("张三", bound.getString("name"));
        assertEquals("1", bound.getString("accountType"));
        // the list reloads with the account; opening it edits it
        waitFor(() -> texts(rows).contains("zs@example.com"));
        // After the save the same list reloads. Position 1 now opens the type 43 page titled for
        // editing, prefilled with the holder's name.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        BundleBean edit = started(43);
        assertEquals("修改账户", edit.getTitle());
        form = open(edit);
        assertEquals("张三", text(form, R.id.edt_account_master));
        ((EditText) form.findViewById(R.id.edt_account_master)).setText("张四");
        ((EditText) form.findViewById(R.id.edt_code)).setText(server.smsCode(phone));
        // The code requested on the add page is reused; the edit page asks for no new one.
        form.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("张四", post("shopBundleAccountList", "shopId=" + shop.getId()).getJSONObject("resultObj")
                .getJSONArray("shopBundleAccountList").getJSONObject(0).getString("name"));
    }

    @Test
    public void changeTheCashPasswordAfterAnsweringTheSecurityQuestions() throws Exception {
        Commonbean shop = shopWithCashPassword("密码小馆", "123456");
        post("addBundleAccount", "shopId=" + shop.getId() + "&accountType=1&name=" + enc("张三") + "&accountName=zs@example.com");
        financeRead();
        waitFor(() -> app().getShopInfo().getSetCashPassord() == 1);
        final ShopManagerActivity accounts = page(42, "绑定账户");
        final View change = accounts.findViewById(R.id.linLay_setCash_password);
        // The change-password entry is waited for until it is visible, and only then tapped.
        waitFor(() -> change.getVisibility() == View.VISIBLE);
        change.performClick();
        final ShopManagerActivity questions = open(started(79));
        // The page shows the two stored questions, q1 first and then q2.
        waitFor(() -> "您母亲的姓名？".equals(text(questions, R.id.tv_question_one)));
        assertEquals("您就读的小学？", text(questions, R.id.tv_question_two));
        ((EditText) questions.findViewById(R.id.edt_result_one)).setText("王");
        ((EditText) questions.findViewById(R.id.edt_result_two)).setText("实验小学");
        questions.findViewById(R.id.btn_commit).performClick();
        // A wrong first answer alone is enough for the answers to be refused.
        waitFor(() -> "答案错误".equals(toast()));
        ((EditText) questions.findViewById(R.id.edt_result_one)).setText("李");
        questions.findViewById(R.id.btn_commit).performClick();
        final BundleBean[] next = new BundleBean[1];
        // The password page starts only after the answers are accepted, so startedOrNull is
        // polled. The bean is kept in a one-element array that the lambda can write to.
        waitFor(() -> (next[0] = startedOrNull(80)) != null);
        assertEquals("提现密码修改", next[0].getTitle());
        ShopManagerActivity password = open(next[0]);
        ((EditText) password.findViewById(R.id.edt_cash_password)).setText("888888");
        ((EditText) password.findViewById(R.id.edt_recash_password)).setText("888888");
        password.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> dialogSays("恭喜，提现密码修改成功！"));
        String check = "shopId=" + shop.getId() + "&password=";
        // resultCode 1 for the new password and 0 for the old one shows the change replaced the
        // password on the server.
        assertEquals(1, post("checkShopAccountPassword", check + EncryptUtils.encrypt("888888").toLowerCase()).getIntValue("resultCode"));
        assertEquals(0, post("checkShopAccountPassword", check + EncryptUtils.encrypt("123456").toLowerCase()).getIntValue("resultCode"));
    }

    @Test
    public void aShopWithoutCashPasswordIsSentToSetOneAndBothEntriesMustMatch() throws Exception {
        loggedInShop("新店");
        // The flag is not waited for here. The new shop has no password, so the right button shows
        // a toast and starts the type 80 password page.
        financeRead();
        ShopManagerActivity list = page(44, "提现列表");
        list.findViewById(R.id.common_two_right_one).performClick();
        assertEquals("请先设置提现密码", toast());
        ShopManagerActivity password = open(started(80));
        // This button label shows that setting a password continues to the security questions.
        assertEquals("下一步", text(password, R.id.btn_commit));
        ((EditText) password.findViewById(R.id.edt_cash_password)).setText("123456");
        ((EditText) password.findViewById(R.id.edt_recash_password)).setText("123465");
        password.findViewById(R.id.btn_commit).performClick();
        // Mismatched entries, 123456 and 123465, are refused during the click.
        assertEquals("两次输入密码不一样！", toast());
        ((EditText) password.findViewById(R.id.edt_recash_password)).setText("123456");
        password.findViewById(R.id.btn_commit).performClick();
        BundleBean questions = started(79);
        assertEquals("安全问题设置", questions.getTitle());
        // The questions page receives the password already encrypted and in lower case in the
        // bean's result field, the same form shopWithCashPassword sends.
        assertEquals(EncryptUtils.encrypt("123456").toLowerCase(), questions.getReuslt());
        ShopManagerActivity setup = open(questions);
        // Committing without choosing questions is refused with the toast for the first question.
        setup.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择问题01！", toast());
    }

    @Test
    public void bindAPhoneWithAnSmsCode() throws Exception {
        loggedInShop("手机小馆");
        String taken = newPhone();
        // A phone registered through register is refused as already taken.
        register(taken, "secret");
        ShopManagerActivity bind = page(46, "绑定手机");
        ((EditText) bind.findViewById(R.id.edt_phone)).setText(taken);
        bind.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "该手机号已注册".equals(toast()));
        final String phone = newPhone();
        ((EditText) bind.findViewById(R.id.edt_phone)).setText(phone);
        bind.findViewById(R.id.btn_next).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.edt_code)).setText(server.smsCode(phone));
        bind.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> dialogSays("手机号码绑定成功！"));
        // Both the app's merchant and the server's merchant record must now hold the new phone.
        assertEquals(phone, app().getMerchant().getPhone());
        String merchantsId = String.valueOf(app().getMerchant().getId());
        assertEquals(phone, post("merchantsInfo", "merchantsId=" + merchantsId).getJSONObject("resultObj").getJSONObject("merchants").getString("phone"));
    }

    @Test
    public void changeThePhoneToANewOneWithAnSmsCode() throws Exception {
        loggedInShop("换号小馆");
        String old = app().getMerchant().getPhone();
        ShopManagerActivity change = page(52, "手机号修改");
        ((EditText) change.findViewById(R.id.edt_oldphone)).setText(old);
        ((EditText) change.findViewById(R.id.edt_newphone)).setText(old);
        // Giving the old phone as the new one is refused with a toast before any code is
        // requested.
        change.findViewById(R.id.btn_next).performClick();
        assertEquals("以原来手机号一样，请勿重复修改", toast());
        final String phone = newPhone();
        ((EditText) change.findViewById(R.id.edt_newphone)).setText(phone);
        change.findViewById(R.id.btn_next).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) change.findViewById(R.id.edt_code)).setText(server.smsCode(phone));
        // This page confirms with btn_ok, not btn_commit.
        change.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> dialogSays("手机号码修改成功！"));
        String merchantsId = String.valueOf(app().getMerchant().getId());
        assertEquals(phone, post("merchantsInfo", "merchantsId=" + merchantsId).getJSONObject("resultObj").getJSONObject("merchants").getString("phone"));
    }

    /** Like waitFor, but lets the clock run too, for the screens' delayed start-up tasks. */
    static void await(Callable<Boolean> done) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper's clock by 30 ms before checking, so tasks posted
            // with a delay can run while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            return done.call();
        });
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent becomes a plain explicit intent for the class. The 150 ms idle matches
        // open, so start-up tasks have run.
        T a = launch(cls, intent == null ? new Intent(app(), cls) : intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        return a;
    }

    static Intent startedOf(Class<?> cls) {
        Intent next;
        // Intents for other classes are passed over. The first one whose component class name
        // equals cls is returned; otherwise the test fails.
        while ((next = nextStarted()) != null) {
            if (next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** Picks an entry of the action sheet a distributor row opens. */
    static void pickAction(String label) {
        // The sheet's grid is measured and laid out like the album grid, so its items exist before
        // withText searches them.
        RecyclerView grid = first(dialog(), RecyclerView.class);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        View item = withText(grid, label);
        if (item != null) {
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("no action " + label);
    }

    static JSONObject dist(String name, String form) throws Exception {
        // Prefixes the endpoint name with "distribution/".
        return post("distribution/" + name, form);
    }

    @Test
    public void openDistributionThenSwitchItsCommissionOffAndOn() throws Exception {
        Commonbean shop = loggedInShop("分销小馆");
        // two distributors and a deleted one; a request waits, one is paid; two sales' commissions and a withdrawal
        dist("shopBranchmemAdd", "shopId=" + shop.getId() + "&name=" + enc("小王") + "&rate=10");
        dist("shopBranchmemAdd", "shopId=" + shop.getId() + "&name=" + enc("小李") + "&rate=10");
        String gone = dist("shopBranchmemAdd", "shopId=" + shop.getId() + "&name=" + enc("小周") + "&rate=10").getJSONObject("resultObj").getString("branchMemberId");
        // The third distributor is set to state 0, so the overview counts two distributors, not
        // three.
        dist("updateBranchMemState", "id=" + gone + "&state=0");
        // Only the auditType 0 request counts as pending, which gives 1笔. The auditType 3 request
        // is already paid.
        dist("addBranchCashoutRequest", "shopId=" + shop.getId() + "&trade=50.00&auditType=0");
        dist("addBranchCashoutRequest", "shopId=" + shop.getId() + "&trade=20.00&auditType=3");
        // The two type-3 commissions give payNum 8.80 + 1.20 = 10.00 and promotionNum 88.00 +
        // 12.00 = 100.00. The type-4 withdrawal of 20.00 counts in neither.
        dist("addBranchCashout", "shopId=" + shop.getId() + "&memTradeTypeInt=3&trade=8.80&orderTotal=88.00");
        dist("addBranchCashout", "shopId=" + shop.getId() + "&memTradeTypeInt=3&trade=1.20&orderTotal=12.00");
        dist("addBranchCashout", "shopId=" + shop.getId() + "&memTradeTypeInt=4&trade=20.00");
        DestributionActivity entry = start(DestributionActivity.class, null);
        // A shop that has not opened distribution sees btn_ok. Tapping it opens distribution and
        // shows a success dialog, whose skip button leads to the overview.
        await(() -> entry.findViewById(R.id.btn_ok) != null);
        entry.findViewById(R.id.btn_ok).performClick();
        await(() -> dialogSays("成功开启"));
        withText(dialog(), "跳过").performClick();
        await(() -> entry.findViewById(R.id.tv_isClose) != null && "关闭分销提成".equals(text(entry, R.id.tv_isClose)));
        assertEquals("2人", text(entry, R.id.tv_destributionManagerNum));
        assertEquals("1笔", text(entry, R.id.tv_destributionApplayNum));
        assertEquals("10.00", text(entry, R.id.tv_payNum));
        assertEquals("100.00", text(entry, R.id.tv_promotionNum));
        // While commission is on, tv_isOPen is hidden. It shows again once commission is switched
        // off.
        assertEquals(View.GONE, entry.findViewById(R.id.tv_isOPen).getVisibility());
        entry.findViewById(R.id.tv_isClose).performClick();
        assertTrue(dialogSays("您是否确认关闭"));
        withText(dialog(), "确定").performClick();
        await(() -> "开启分销提成".equals(text(entry, R.id.tv_isClose)));
        assertEquals(View.VISIBLE, entry.findViewById(R.id.tv_isOPen).getVisibility());
        // enable 0 on the server confirms the switch-off.
        assertEquals(0, dist("branchShopInfo", "shopId=" + shop.getId()).getJSONObject("resultObj").getIntValue("enable"));
        // once opened, the entry goes straight to the overview
        DestributionActivity again = start(DestributionActivity.class, null);
        await(() -> again.findViewById(R.id.tv_isClose) != null && "开启分销提成".equals(text(again, R.id.tv_isClose)));
        // A second start finds distribution already opened and goes straight to the overview,
        // which has no btn_ok.
        assertTrue(again.findViewById(R.id.btn_ok) == null);
    }

    @Test
    public void addADistributorWhoGetsAnInviteCodeThenEditAndDeleteIt() throws Exception {
        Commonbean shop = loggedInShop("会员小馆");
        // Distribution is opened on the server first, so the member edit screen can be started
        // directly.
        dist("open", "shopId=" + shop.getId());
        DestributionMemberEdtActivity add = start(DestributionMemberEdtActivity.class, null);
        ((EditText) add.findViewById(R.id.edt_name)).setText("小王");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("12345");
        add.findViewById(R.id.btn_ok).performClick();
        // 12345 fails the phone check. The next click, with a valid phone, then fails because no
        // rate is set. Both toasts appear during the click.
        assertEquals("您的手机号输入不规范，请查看后重新输入", toast());
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13912345678");
        add.findViewById(R.id.btn_ok).performClick();
        assertEquals("您未设置佣金比", toast());
        add.findViewById(R.id.tv_rateSet).performClick();
        ListView rates = first(dialog(), ListView.class);
        // Position 9 of the rate list is shown as 10% in the field and stored as "10" on the
        // server.
        rates.performItemClick(rates.getAdapter().getView(9, null, rates), 9, 9);
        assertEquals("10%", text(add, R.id.tv_rateSet));
        add.findViewById(R.id.btn_ok).performClick();
        Intent[] next = new Intent[1];
        // The intent started after saving is polled with nextStarted and then used to start the
        // invite code screen.
        await(() -> (next[0] = nextStarted()) != null);
        JSONObject member = dist("shopBranchmemList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("datas").getJSONObject(0);
        assertEquals("小王", member.getString("name"));
        assertEquals("10", member.getString("rate"));
        DestributionInviteCodeActivity invite = start(DestributionInviteCodeActivity.class, next[0]);
        assertEquals("添加成功", text(invite, R.id.common_title));
        // The invite code shown must be the one the server gave the new member.
        assertEquals("邀请码 " + member.getString("inviteCode"), text(invite, R.id.tv_invite_code));

        DestributionManagerActivity manager = start(DestributionManagerActivity.class, null);
        final ListView list = manager.findViewById(R.id.mListView);
        await(() -> rows(list).contains("小王"));
        // A member that has not activated the invite is listed with the inactive label and its
        // rate.
        assertTrue(rows(list).contains("未激活"));
        assertTrue(rows(list).contains("10%"));
        // its invite code again, from the row's actions
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The row tapped just before opens an action sheet, and pickAction taps its invite code
        // entry.
        pickAction("邀请码");
        DestributionInviteCodeActivity code = start(DestributionInviteCodeActivity.class, startedOf(DestributionInviteCodeActivity.class));
        await(() -> ("邀请码 " + member.getString("inviteCode")).equals(text(code, R.id.tv_invite_code)));
        // edit
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pickAction("编辑");
        DestributionMemberEdtActivity edit = start(DestributionMemberEdtActivity.class, startedOf(DestributionMemberEdtActivity.class));
        await(() -> "小王".equals(text(edit, R.id.edt_name)));
        assertEquals("10%", text(edit, R.id.tv_rateSet));
        ((EditText) edit.findViewById(R.id.edt_name)).setText("王师傅");
        edit.findViewById(R.id.btn_ok).performClick();
        await(() -> "修改成功".equals(toast()));
        await(() -> rows(list).contains("王师傅"));
        // delete
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pickAction("删除");
        withText(dialog(), "确定").performClick();
        await(() -> list.getAdapter().getCount() == 0);
        // Deleting removes the member from the list but keeps the record on the server with state
        // "0".
        assertEquals("0", dist("branchMemberInfo", "id=" + member.getString("id")).getJSONObject("resultObj").getJSONObject("branchMember").getString("state"));
    }

    @Test
    public void fireAndRehireAnActiveDistributor() throws Exception {
        Commonbean shop = loggedInShop("雇佣小馆");
        String id = dist("shopBranchmemAdd", "shopId=" + shop.getId() + "&name=" + enc("小李") + "&rate=5").getJSONObject("resultObj").getString("branchMemberId");
        // the distributor activates the invite
        dist("updateBranchMemState", "id=" + id + "&state=2");
        // State 2, set just above, is shown in the list as activated.
        DestributionManagerActivity manager = start(DestributionManagerActivity.class, null);
        final ListView list = manager.findViewById(R.id.mListView);
        await(() -> rows(list).contains("已激活"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pickAction("解雇");
        assertTrue(dialogSays("是否确定解除雇佣"));
        withText(dialog(), "确定").performClick();
        await(() -> rows(list).contains("已解除"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        pickAction("重新雇佣");
        withText(dialog(), "确定").performClick();
        await(() -> rows(list).contains("已激活"));
        // After rehiring, the server state is back to "2".
        assertEquals("2", dist("branchMemberInfo", "id=" + id).getJSONObject("resultObj").getJSONObject("branchMember").getString("state"));
    }

    @Test
    public void approveThenPayADistributorsCashOutAndSeeTheirAssets() throws Exception {
        Commonbean shop = loggedInShop("提现审核小馆");
        // The member's branchLeft of 12.50 is what the assets screen shows as the commission
        // balance.
        String memberId = post("addMember", "nickname=" + enc("小张") + "&branchLeft=12.50").getJSONObject("resultObj").getString("memberId");
        dist("addBranchCashoutRequest", "shopId=" + shop.getId() + "&memberId=" + memberId + "&nickname=" + enc("小张")
                + "&trade=80.00&auditType=0&addTime=" + System.currentTimeMillis());
        dist("addBranchCashout", "shopId=" + shop.getId() + "&memberId=" + memberId + "&memTradeTypeInt=3&trade=8.80&goodsName=" + enc("招牌面"));
        DestributionCashPayActivity requests = start(DestributionCashPayActivity.class, null);
        final ListView list = requests.findViewById(R.id.mListView);
        await(() -> rows(list).contains("小张"));
        assertTrue(rows(list).contains("80.00\n"));
        assertTrue(rows(list).contains("申请中"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DestributionCashPayDetailActivity detail = start(DestributionCashPayDetailActivity.class, startedOf(DestributionCashPayDetailActivity.class));
        await(() -> "申请中".equals(text(detail, R.id.tv_cashpayState)));
        detail.findViewById(R.id.btn_changeState).performClick();
        assertTrue(dialogSays("是否确定通过"));
        withText(dialog(), "确定").performClick();
        // Approval moves the request from pending to in transfer, and the button becomes the
        // transfer confirmation.
        await(() -> "转账中".equals(text(detail, R.id.tv_cashpayState)));
        assertEquals("确认转账", text(detail, R.id.btn_changeState));
        detail.findViewById(R.id.btn_changeState).performClick();
        withText(dialog(), "确定").performClick();
        await(() -> "已提现".equals(text(detail, R.id.tv_cashpayState)));
        // Once paid, the request shows as withdrawn, the button is hidden, and the server
        // auditType is "3".
        assertEquals(View.GONE, detail.findViewById(R.id.btn_changeState).getVisibility());
        JSONObject request = dist("branchCashoutRequestList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("branchCashoutList").getJSONObject(0);
        assertEquals("3", request.getString("auditType"));
        // the list and the detail opened again say so too
        await(() -> rows(list).contains("已提现"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DestributionCashPayDetailActivity again = start(DestributionCashPayDetailActivity.class, startedOf(DestributionCashPayDetailActivity.class));
        await(() -> "已提现".equals(text(again, R.id.tv_cashpayState)));
        // the member's assets
        detail.findViewById(R.id.tv_toCashPayMsg).performClick();
        // tv_toCashPayMsg on the detail screen opens the member's assets and passes the member id
        // in the "id" extra.
        Intent assets = startedOf(DestributionPropertyActivity.class);
        assertEquals(memberId, assets.getStringExtra("id"));
        DestributionPropertyActivity property = start(DestributionPropertyActivity.class, assets);
        final ListView entries = property.findViewById(R.id.mListView);
        // The seeded type-3 commission is listed as +8.80 together with its goods name.
        await(() -> rows(entries).contains("+8.80"));
        assertTrue(rows(entries).contains("招牌面"));
        await(() -> "12.50".equals(text(property, R.id.tv_brokerageNum)));
    }

    @Test
    public void openMemberPromotionWithACommissionThenEditItAndSwitchItOff() throws Exception {
        Commonbean shop = loggedInShop("推广小馆");
        // a request waits, one is being transferred; two members' invitation rewards and a withdrawal
        dist("addIntroCashoutRequest", "shopId=" + shop.getId() + "&trade=20.00&auditType=0");
        // Only the auditType 0 request counts as pending, which gives 1笔. The auditType 1 request
        // is already in transfer.
        dist("addIntroCashoutRequest", "shopId=" + shop.getId() + "&trade=10.00&auditType=1");
        // The two type-5 rewards of 2.50 give promotionNum "2" and payNum 2.50 + 2.50 = 5.00. The
        // type-6 withdrawal of 4.00 counts in neither.
        dist("addIntroCashout", "shopId=" + shop.getId() + "&memTradeTypeInt=5&trade=2.50");
        dist("addIntroCashout", "shopId=" + shop.getId() + "&memTradeTypeInt=5&trade=2.50");
        dist("addIntroCashout", "shopId=" + shop.getId() + "&memTradeTypeInt=6&trade=4.00");
        MemberExtensionActivity entry = start(MemberExtensionActivity.class, null);
        await(() -> entry.findViewById(R.id.btn_ok) != null);
        assertEquals("开通会员推广", text(entry, R.id.tv_title));
        entry.findViewById(R.id.btn_ok).performClick();
        MemberBrokerageActivity set = start(MemberBrokerageActivity.class, startedOf(MemberBrokerageActivity.class));
        assertEquals("设置佣金", text(set, R.id.common_title));
        ((EditText) set.findViewById(R.id.edt_brokerage)).setText("12");
        set.findViewById(R.id.btn_ok).performClick();
        // 12 is refused as a commission, while 2.5 is accepted on the next try.
        assertEquals("您的佣金设置信息错误，请查看后重新设置", toast());
        ((EditText) set.findViewById(R.id.edt_brokerage)).setText("2.5");
        set.findViewById(R.id.btn_ok).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        // After saving, the app starts the overview again as a new activity, and that intent is
        // used to start it.
        assertEquals(MemberExtensionActivity.class.getName(), next[0].getComponent().getClassName());
        MemberExtensionActivity overview = start(MemberExtensionActivity.class, next[0]);
        await(() -> overview.findViewById(R.id.tv_destributionManagerNum) != null
                && "2.5元/人".equals(text(overview, R.id.tv_destributionManagerNum)));
        assertEquals("关闭会员推广", text(overview, R.id.tv_isClose));
        assertEquals("1笔", text(overview, R.id.tv_destributionApplayNum));
        assertEquals("2", text(overview, R.id.tv_promotionNum));
        assertEquals("5.00", text(overview, R.id.tv_payNum));
        // edit the commission
        overview.findViewById(R.id.tv_destributionManagerNum).performClick();
        MemberBrokerageActivity edit = start(MemberBrokerageActivity.class, startedOf(MemberBrokerageActivity.class));
        assertEquals("修改佣金", text(edit, R.id.common_title));
        // The edit screen is prefilled with the current commission, 2.5.
        assertEquals("2.5", text(edit, R.id.edt_brokerage));
        ((EditText) edit.findViewById(R.id.edt_brokerage)).setText("3");
        edit.findViewById(R.id.btn_ok).performClick();
        await(() -> "修改成功".equals(toast()));
        // The overview started earlier updates to the new commission without being restarted.
        await(() -> "3元/人".equals(text(overview, R.id.tv_destributionManagerNum)));
        // switch it off
        overview.findViewById(R.id.tv_isClose).performClick();
        assertTrue(dialogSays("您是否确认关闭"));
        withText(dialog(), "确定").performClick();
        await(() -> "开启会员推广".equals(text(overview, R.id.tv_isClose)));
        JSONObject set2 = dist("introShopSetDetail", "shopId=" + shop.getId()).getJSONObject("resultObj");
        // After the switch-off the server keeps wage 3 and sets enable to 0.
        assertEquals("3", set2.getString("wage"));
        assertEquals(0, set2.getIntValue("enable"));
    }

    @Test
    public void approveAPromotionCashOutAndSeeTheMembersRewards() throws Exception {
        Commonbean shop = loggedInShop("推广提现小馆");
        // The member's introLeftMoney of 6.00 is what the rewards screen shows as the balance.
        String memberId = post("addMember", "nickname=" + enc("小赵") + "&introLeftMoney=6.00").getJSONObject("resultObj").getString("memberId");
        dist("addIntroCashoutRequest", "shopId=" + shop.getId() + "&memberId=" + memberId + "&nickname=" + enc("小赵")
                + "&trade=20.00&auditType=0&addTime=" + System.currentTimeMillis());
        dist("addIntroCashout", "shopId=" + shop.getId() + "&memberId=" + memberId + "&memTradeTypeInt=5&trade=2.00&goodsName=" + enc("邀请奖励"));
        MemberCashPayActivity requests = start(MemberCashPayActivity.class, null);
        final ListView list = requests.findViewById(R.id.mListView);
        await(() -> rows(list).contains("小赵"));
        assertTrue(rows(list).contains("申请中"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MemmberCashPayDetailActiviy detail = start(MemmberCashPayDetailActiviy.class, startedOf(MemmberCashPayDetailActiviy.class));
        await(() -> "申请中".equals(text(detail, R.id.tv_cashpayState)));
        detail.findViewById(R.id.btn_changeState).performClick();
        withText(dialog(), "确定").performClick();
        await(() -> "转账中".equals(text(detail, R.id.tv_cashpayState)));
        // For a promotion request, the in-transfer state is stored on the server as auditType "1".
        assertEquals("1", dist("introShopSetRequestList", "shopId=" + shop.getId()).getJSONObject("resultObj")
                .getJSONArray("introCashoutList").getJSONObject(0).getString("auditType"));
        await(() -> rows(list).contains("转账中"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MemmberCashPayDetailActiviy again = start(MemmberCashPayDetailActiviy.class, startedOf(MemmberCashPayDetailActiviy.class));
        await(() -> "转账中".equals(text(again, R.id.tv_cashpayState)));
        // The first detail screen is still the one used to open the member's rewards.
        detail.findViewById(R.id.tv_toCashPayMsg).performClick();
        MemberPropertyActivity property = start(MemberPropertyActivity.class, startedOf(MemberPropertyActivity.class));
        final ListView entries = property.findViewById(R.id.mListView);
        await(() -> rows(entries).contains("+2.00"));
        assertTrue(rows(entries).contains("邀请奖励"));
        await(() -> "6.00".equals(text(property, R.id.tv_brokerageNum)));
    }

    @Test
    public void financeOverviewShowsTheShopAccountAndLeadsOn() throws Exception {
        Commonbean shop = loggedInShop("财务小馆");
        // the platform credits the shop's account
        post("updateShop", "shopId=" + shop.getId() + "&balance=520.5&avaBalance=500&shopAccounts=1&requestingBalance=20&requestedBalance=100");
        // The page shows avaBalance 500 as "500.0", while the requesting and requested amounts are
        // formatted to two places.
        final ShopManagerActivity finance = page(41, "财务管理");
        // Waiting for 1个 shows the shop's account data has loaded.
        waitFor(() -> text(finance, R.id.tv_bind_account_number).equals("1个"));
        assertEquals("500.0", text(finance, R.id.tv_cash_number));
        assertEquals("20.00", text(finance, R.id.tv_cashIngNum));
        assertEquals("100.00", text(finance, R.id.tv_cashEdNum));
        finance.findViewById(R.id.tv_balance_cash).performClick();
        // tv_balance_cash and the linLat_cash block both start the type 44 withdrawal list, and
        // started takes one bean for each tap.
        assertEquals("提现列表", started(44).getTitle());
        // the withdrawable block leads there too
        finance.findViewById(R.id.linLat_cash).performClick();
        assertEquals("提现列表", started(44).getTitle());
        // linLat_bind_account starts the type 42 accounts page.
        finance.findViewById(R.id.linLat_bind_account).performClick();
        started(42);
        // the bill lists the account's entries
        post("addShopAccountDetail", "shopId=" + shop.getId() + "&tradeType=1&trade=88.00&result=1&remark=" + enc("订单收入")
                + "&addTime=" + System.currentTimeMillis());
        // The entry is posted before tv_asset is tapped, so the type 47 bill page finds it on its
        // first load.
        finance.findViewById(R.id.tv_asset).performClick();
        final ShopManagerActivity bill = open(started(47));
        final ListView entries = bill.findViewById(R.id.mListView);
        // An income entry of tradeType 1 is listed as "+ 88.00元", with its remark and the success
        // state.
        waitFor(() -> rows(entries).contains("+ 88.00元"));
        assertTrue(rows(entries).contains("订单收入\n"));
        assertTrue(rows(entries).contains("交易成功"));
    }
}

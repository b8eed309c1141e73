/*
 * Robolectric UI tests for the shop app's customer, contact, message, chat, merchant-circle and
 * address-book screens, driving each screen against a server reached through post. Most tests seed
 * data with post before launching, because the screens load on start. Each test then advances the
 * main looper's clock until the expected rows appear. It clicks rows or buttons and checks toasts,
 * the next started intent, and what post reads back from the server. The static helpers keep no
 * state of their own: they find pager pages by fragment tag and read lists by binding every
 * adapter row afresh.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TabPagerActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.velriro.lxq.manager.moudle.searchopt.SearchMemberHistoryActivity;
import com.velriro.lxq.manager.moudle.searchopt.SearchMemberResulActivity_Viewpager;
import com.velriro.lxq.manager.exteranal.letterview.LetterListView;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.ui.MembersManagerActivity;
import com.velriro.lxq.manager.ui.MessageManager_ContactActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity_Btn;
import com.velriro.lxq.manager.ui.StringWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Members, contacts, messages and chat, the merchant circle and the merchant address book,
 * against the stand-in server.
 */
public class MemberJobsTest extends AppTest {

    /**
     * Nicknames, Chinese text and JSON are sent inside query strings built by concatenation, so
     * every value passes through here as UTF-8 form encoding; spaces become '+'.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A customer of the shop, as the customer's app makes it; returns its id. */
    static String member(Commonbean shop, String nickname, String more) throws Exception {
        // more is appended unencoded, so callers pass it already starting with '&' and with values
        // encoded; an empty string adds no parameters.
        return post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc(nickname) + more)
                .getJSONObject("resultObj").getString("memberId");
    }

    /** The view of page i of a screen's pager. */
    static View page(FragmentActivity a, int i) {
        // The tag has the form FragmentPagerAdapter gives the fragments it adds,
        // "android:switcher:<pager id>:<index>", so a page the pager has not yet created is not
        // found and f.getView() throws.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
        return f.getView();
    }

    static String listed(final ListView list) {
        StringBuilder sb = new StringBuilder();
        // A missing list or adapter gives an empty string, so a waitRunning condition stays false
        // instead of throwing while a screen is still binding.
        if (list == null || list.getAdapter() == null) return "";
        // Each position is bound again with no convertView, so the result reflects the adapter's
        // current data, header and footer views included, with the rows' texts joined in order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** Like waitFor, with the main looper's clock running, for the screens' delayed first loads. */
    static void waitRunning(Callable<Boolean> done) throws Exception {
        // Every poll first moves the paused main looper forward by 50 ms, which runs postDelayed
        // work; polling alone would never let a delayed first load start.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    static ListView waitForRows(View root, int id, final String text) throws Exception {
        // The ListView is looked up once, so the same instance must stay in the layout while
        // waiting for a row containing text.
        final ListView list = (ListView) root.findViewById(id);
        waitRunning(() -> listed(list).contains(text));
        return list;
    }

    @Test
    public void customerManagementShowsFansCommentsOrdersAndAllCustomers() throws Exception {
        Commonbean shop = loggedInShop("会员面馆");
        String id = member(shop, "小美", "");
        // The comment and order are posted before launch so the comments and orders pages have one
        // row each when they first load.
        post("addComment", "shopId=" + shop.getId() + "&memberId=" + id + "&nickname=" + enc("小美") + "&content=" + enc("汤很鲜"));
        post("addGoodsOrder", "shopId=" + shop.getId() + "&memberId=" + id + "&memberName=" + enc("小美")
                + "&goodsName=" + enc("牛肉面") + "&orderTotal=18");
        BaseActivity a = launch(MembersManagerActivity.class, null);
        ListView fans = waitForRows(page(a, 0), R.id.mListView, "小美");
        // Page i must show expected[i]; index 0 is only a placeholder, since the fans page is
        // already checked on the line above.
        String[] expected = {"小美", "汤很鲜", "牛肉面", "浏览了餐厅"};
        for (int i = 1; i < 4; i++) {
            // Selecting the page first lets the pager create its fragment, so page(a, i) can find
            // it by tag.
            a.viewPager.setCurrentItem(i);
            waitForRows(page(a, i), R.id.mListView, expected[i]);
        }
        // The fans list has no header here, so position 0 is the member just added; its click must
        // open the customer detail, a bean of type 91 with the member id in arg1.
        fans.performItemClick(fans.getAdapter().getView(0, null, fans), 0, 0);
        Intent next = nextStarted();
        assertEquals(ShopManagerActivity.class.getName(), next.getComponent().getClassName());
        BundleBean bean = (BundleBean) next.getSerializableExtra("bean");
        assertEquals(91, bean.getType());
        assertEquals(id, bean.getArg1());
    }

    static Intent bean(int type, String arg1) {
        // Builds the intent that opens ShopManagerActivity on a given screen: type picks the
        // content, and in these tests 91 is customer detail, 22 topic publishing, 95 academy and
        // 96 system messages. arg1 may be null.
        BundleBean bean = new BundleBean();
        bean.setType(type);
        bean.setArg1(arg1);
        return new Intent(app(), ShopManagerActivity.class).putExtra("bean", bean);
    }

    @Test
    public void customerDetailShowsProfileAndVisitsAndOpensChat() throws Exception {
        Commonbean shop = loggedInShop("详情面馆");
        // The member's phone, city, sex f, score 30 and chat account m_ahua must show on the
        // profile, the score as 30个积分 and sex f as 女.
        String id = member(shop, "阿花", "&phone=13911112222&cityName=" + enc("杭州") + "&sex=f&score=30&imUserName=m_ahua");
        // happenTime is epoch milliseconds; the action text is what the visits list must show.
        post("addMemlog", "shopId=" + shop.getId() + "&memberId=" + id + "&actionDesc=" + enc("到店签到") + "&happenTime=1500000000000");
        FragmentActivity a = launch(ShopManagerActivity.class, bean(91, id));
        View root = a.findViewById(android.R.id.content);
        waitForRows(root, R.id.mListView, "到店签到");
        String shown = texts(root);
        // Every field is checked against all text under the content view; the failure message
        // carries the whole shown text.
        for (String s : new String[]{"阿花", "30个积分", "13911112222", "杭州", "女"}) assertTrue(s + " in " + shown, shown.contains(s));
        a.findViewById(R.id.btn_sendTA).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is opened with the member's imUserName as its userId extra.
        assertEquals("m_ahua", chat.getStringExtra("userId"));
    }

    @Test
    public void customerWithoutChatAccountCannotBeMessaged() throws Exception {
        Commonbean shop = loggedInShop("无聊天面馆");
        String id = member(shop, "阿草", "");
        FragmentActivity a = launch(ShopManagerActivity.class, bean(91, id));
        final View root = a.findViewById(android.R.id.content);
        waitRunning(() -> texts(root).contains("阿草"));
        // With no profile fields posted, the detail shows 无 for what is absent.
        assertTrue(texts(root).contains("无"));
        a.findViewById(R.id.btn_sendTA).performClick();
        // A member without imUserName gets a toast and no activity is started.
        assertEquals("该用户尚未开通聊天，暂时无法发起会话", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void memberSearchFindsFansAndCommentsAndDeletesThem() throws Exception {
        Commonbean shop = loggedInShop("搜索面馆");
        // Only 小雨 contains the keyword 小, so 老王 must stay out of the results; the comment carries
        // 小雨's chat account.
        String id = member(shop, "小雨", "&phone=13922223333");
        member(shop, "老王", "");
        post("addComment", "shopId=" + shop.getId() + "&memberId=" + id + "&nickname=" + enc("小雨") + "&content=" + enc("服务好") + "&imUserName=m_xiaoyu");
        FragmentActivity history = launch(SearchMemberHistoryActivity.class, null);
        ((EditText) history.findViewById(R.id.edt_input)).setText("小"); // part of a nickname
        // The right title button starts the result screen; the same intent is launched next, so it
        // carries whatever the history screen put into it.
        history.findViewById(R.id.common_two_right_one).performClick();
        Intent next = nextStarted();
        assertEquals(SearchMemberResulActivity_Viewpager.class.getName(), next.getComponent().getClassName());

        TabPagerActivity a = launch(SearchMemberResulActivity_Viewpager.class, next);
        // Page 1 of the result pager holds comments; header count is added to positions because
        // the adapter counts header views.
        ListView comments = waitForRows(page(a, 1), R.id.mListView, "服务好");
        // a comment opens a chat with the member who wrote it
        int first = comments.getHeaderViewsCount();
        comments.performItemClick(comments.getAdapter().getView(first, null, comments), first, 0);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m_xiaoyu", chat.getStringExtra("userId"));
        // The delete button of a freshly bound row is clicked, so this relies on the adapter
        // wiring its listener while binding in getView.
        comments.getAdapter().getView(comments.getHeaderViewsCount(), null, comments).findViewById(R.id.linLay_delete).performClick();
        waitRunning(() -> "删除评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Data rows are the adapter count less headers and footers, so 0 means the deleted comment
        // left the list.
        assertEquals(0, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());
        // type=2 reads the shop's comments from the server, confirming the delete reached it.
        assertEquals(0, post("customerManager", "shopId=" + shop.getId() + "&type=2").getJSONObject("resultObj").getJSONArray("memCommentList").size());

        a.viewPager.setCurrentItem(0);
        // The fans page shows the matching member by phone number.
        ListView fans = waitForRows(page(a, 0), R.id.mListView, "13922223333");
        assertFalse(listed(fans).contains("老王"));
        fans.getAdapter().getView(fans.getHeaderViewsCount(), null, fans).findViewById(R.id.linLay_delete).performClick();
        waitRunning(() -> "删除粉丝成功！".equals(ShadowToast.getTextOfLatestToast()));
        // type=1 reads the remaining members: only the one outside the search results is left.
        JSONObject left = post("customerManager", "shopId=" + shop.getId() + "&type=1").getJSONObject("resultObj");
        assertEquals(1, left.getJSONArray("memberList").size());
        assertEquals("老王", left.getJSONArray("memberList").getJSONObject(0).getString("nickname"));
    }

    @Test
    public void deletingAFanAlreadyGoneShowsTheServersMessageAndKeepsTheRow() throws Exception {
        Commonbean shop = loggedInShop("旧数据面馆");
        String id = member(shop, "小风", "");
        // The result screen is launched directly, with the keyword in the "string" extra rather
        // than through the history screen.
        Intent search = new Intent(app(), SearchMemberResulActivity_Viewpager.class).putExtra("string", "小风");
        TabPagerActivity a = launch(SearchMemberResulActivity_Viewpager.class, search);
        // Running 200 ms of delayed work before switching pages lets the first loads finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        a.viewPager.setCurrentItem(0);
        ListView fans = waitForRows(page(a, 0), R.id.mListView, "小风");
        // The fan is deleted on the server first, so the app's delete finds no record; the
        // server's message is toasted and the row is kept.
        post("deleteFans", "shopId=" + shop.getId() + "&type=1&memberId=" + id);
        fans.getAdapter().getView(fans.getHeaderViewsCount(), null, fans).findViewById(R.id.linLay_delete).performClick();
        waitRunning(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(listed(fans).contains("小风"));
    }

    @Test
    public void customerListsOfANewShopShowTheEmptyMessage() throws Exception {
        // A new shop has no customers, so each list shows its empty message instead of rows.
        loggedInShop("新开面馆");
        BaseActivity a = launch(MembersManagerActivity.class, null);
        final View fans = page(a, 0);
        waitRunning(() -> texts(fans).contains("暂无数据，点击刷新"));
    }

    /** Another merchant's shop, made through the API; returns its id. */
    static String otherShop(String name) throws Exception {
        // A second merchant is registered with a fresh phone number, then a shop is created for
        // it, giving the shop id.
        String merchantsId = register(newPhone(), "secret").getJSONObject("resultObj").getJSONObject("merchants").getString("id");
        return post("createShop", "merchantsId=" + merchantsId + "&name=" + enc(name)).getJSONObject("resultObj").getString("shopId");
    }

    @Test
    public void contactsListMembersAndMerchantsByLetterWithCounts() throws Exception {
        Commonbean shop = loggedInShop("通讯录面馆");
        // Chinese and Latin names test letter grouping; each member gets a chat account u_ plus
        // its encoded name.
        for (String name : new String[]{"张三", "Bob", "阿花"}) member(shop, name, "&imUserName=u_" + enc(name));
        String other = otherShop("隔壁烧烤");
        final BaseActivity a = launch(MessageManager_ContactActivity.class, null);
        // The page titles carry the counts: three members and no merchants, since nothing is
        // followed yet.
        waitRunning(() -> "3会员".equals(a.pagerAdapter.getPageTitle(0)) && "0商家".equals(a.pagerAdapter.getPageTitle(1)));

        final LetterListView members = (LetterListView) page(a, 0).findViewById(R.id.letterListView);
        // The LetterListView binds its adapter after loading, so the check waits for it before
        // reading rows.
        waitRunning(() -> members.getListView().getAdapter() != null);
        ListView list = members.getListView();
        // Rows are grouped under initial letters A, B, Z, with 阿花 under A and 张三 under Z, each
        // letter shown before its names.
        assertEquals("A\n阿花\nB\nBob\nZ\n张三\n", listed(list));
        // the shop itself has no chat account yet
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("本餐厅暂无聊天权限", ShadowToast.getTextOfLatestToast());

        a.viewPager.setCurrentItem(1);
        final LetterListView shops = (LetterListView) page(a, 1).findViewById(R.id.letterListView);
        // The merchants page shows its empty text in tv_empty inside the LetterListView.
        final TextView empty = (TextView) shops.findViewById(R.id.tv_empty);
        waitRunning(() -> "暂无数据，点击刷新".equals(empty.getText().toString()));
        // a follow made meanwhile shows once the empty list is tapped
        post("addConcern", "shopId=" + shop.getId() + "&toshopId=" + other);
        // Tapping the empty text reloads the list, which picks up the follow posted after the
        // first load.
        empty.performClick();
        waitRunning(() -> listed(shops.getListView()).contains("隔壁烧烤"));

        a.viewPager.setCurrentItem(0);
        // From the members page, the right title button opens member search.
        a.findViewById(R.id.common_two_right_one).performClick();
        assertEquals(SearchMemberHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    static Fragment tab(MainActivity main, int i) {
        // Switching tabs queues a fragment transaction; idling the looper commits it so the
        // fragment can be found under the current tab's tag.
        main.tabHost.setCurrentTab(i);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
    }

    /** The unread count on the messages tab. */
    static TextView badge(MainActivity main) {
        // Tab 1 is the messages tab; its tv_unread_count view is the badge checked below.
        return (TextView) main.tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tv_unread_count);
    }

    @Test
    public void messagesTabShowsAcademyAndSystemRowsWithoutConversations() throws Exception {
        Commonbean shop = loggedInShop("消息面馆");
        post("addSchool", "title=" + enc("开店第一课") + "&content=" + enc("如何写菜单"));
        // msgType=2 is a system message for this shop; it must show as the system row's content.
        post("addOrderMsgPush", "shopId=" + shop.getId() + "&msgType=2&content=" + enc("提现已到账"));
        MainActivity main = launch(MainActivity.class, null);
        final View root = tab(main, 1).getView();
        // Waiting for the academy row to fill means the messages tab has loaded, so the system row
        // is read without a further wait.
        waitRunning(() -> "如何写菜单".equals(((TextView) root.findViewById(R.id.tv_school_content)).getText().toString()));
        assertEquals("提现已到账", ((TextView) root.findViewById(R.id.tv_system_content)).getText().toString());
        // a shop waiting for its audit does not log in to chat: no conversation and nothing unread
        ListView list = (ListView) root.findViewById(R.id.mListView);
        // An adapter count equal to the header count means no conversation rows.
        assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());
        // Any visibility other than VISIBLE passes, GONE or INVISIBLE.
        assertTrue(badge(main).getVisibility() != View.VISIBLE);

        root.findViewById(R.id.relay_school).performClick();
        BundleBean school = (BundleBean) nextStarted().getSerializableExtra("bean");
        // The academy row opens type 95 and the system row type 96 titled 系统消息, the same beans
        // titled() builds in the tests below.
        assertEquals(95, school.getType());
        root.findViewById(R.id.relay_system).performClick();
        BundleBean system = (BundleBean) nextStarted().getSerializableExtra("bean");
        assertEquals(96, system.getType());
        assertEquals("系统消息", system.getTitle());
        // writing a message needs an open shop; this one still waits for its audit
        root.findViewById(R.id.common_left_one).performClick();
        assertEquals("您的餐厅待审核中", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void anOpenShopLogsInToChatAndMessagesAMemberFromItsContacts() throws Exception {
        Commonbean shop = loggedInShop("营业面馆");
        // auditStatus=1 and status=1 make this shop open, unlike the audit-pending shops in the
        // other tests.
        post("updateShop", "shopId=" + shop.getId() + "&auditStatus=1&status=1");
        member(shop, "阿花", "&imUserName=m_ahua");
        // A controller is kept, not just the activity, so the test can pause and resume
        // MainActivity later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, null).setup();
        // the home tab logs in to chat with the shop's account, the one the server keeps for the shop
        waitRunning(() -> EMChatManager.getInstance().getCurrentUser() != null);
        // The server's chat account for the shop, read with type=1, must be both the chat
        // manager's current user and the app's current shop's imUserName.
        String account = post("im/getIMUser", "id=" + shop.getId() + "&type=1").getJSONObject("resultObj").getJSONObject("imUser").getString("username");
        assertEquals(account, EMChatManager.getInstance().getCurrentUser());
        assertEquals(account, app().getCurrentShop().getImUserName());

        final View root = tab(main.get(), 1).getView();
        root.findViewById(R.id.common_left_one).performClick();
        // The messages tab's left button starts the contacts screen, which is launched with that
        // intent.
        BaseActivity contacts = launch(MessageManager_ContactActivity.class, nextStarted());
        final ListView members = ((LetterListView) page(contacts, 0).findViewById(R.id.letterListView)).getListView();
        waitRunning(() -> listed(members).contains("阿花"));
        // 阿花 is the only member, so position 0 is her row and opens a chat with m_ahua.
        members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
        ChatActivity chat = launch(ChatActivity.class, nextStarted());
        // The chat title shows the other side's chat account.
        assertEquals("m_ahua", ((TextView) chat.findViewById(R.id.common_title)).getText().toString());
        EditText input = (EditText) chat.findViewById(R.id.edt_input);
        ListView messages = (ListView) chat.findViewById(R.id.mListView);
        // Whitespace-only input is not sent: the message list stays empty.
        input.setText("  ");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(0, messages.getAdapter().getCount());
        input.setText("今天营业吗");
        chat.findViewById(R.id.btn_send).performClick();
        // Idling lets the sent message reach the list; afterwards the input is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天营业吗\n", listed(messages));
        assertEquals("", input.getText().toString());

        // while the chat is open, another member writes twice; back on 消息 both conversations are listed
        EMChatManager.getInstance().deliver("m_acao", "在吗");
        // Two messages from m_acao arrive while MainActivity is in the background and are both
        // unread.
        EMChatManager.getInstance().deliver("m_acao", "想订位");
        chat.finish();
        // Pausing and resuming MainActivity makes the messages tab refresh its conversations and
        // the unread badge.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge(main.get()).getVisibility());
        // Only the two delivered messages are unread; the message this shop sent does not count.
        assertEquals("2", badge(main.get()).getText().toString());
        String rows = listed((ListView) root.findViewById(R.id.mListView));
        // Each conversation row shows the chat account and then its last message.
        assertTrue(rows, rows.contains("m_ahua\n今天营业吗\n") && rows.contains("m_acao\n想订位\n"));
    }

    static Intent titled(int type, String title) {
        // Like bean(), with no arg1, plus a title the opened screen shows.
        Intent intent = bean(type, null);
        ((BundleBean) intent.getSerializableExtra("bean")).setTitle(title);
        return intent;
    }

    @Test
    public void orderPushMessagesListTheShopsPushesAndOpenTheirDetail() throws Exception {
        Commonbean shop = loggedInShop("推送面馆");
        // This push carries an order as JSON; its row must show the order number, the goods names
        // joined with 、 and the total with 元.
        post("addOrderMsgPush", "shopId=" + shop.getId() + "&msgType=1&content=" + enc("新订单") + "&order=" + enc("{\"orderNumber\":\"A1001\","
                + "\"orderTotal\":\"36.00\",\"goodType\":2,\"orderDetailList\":[{\"goodName\":\"牛肉面\"},{\"goodName\":\"可乐\"}]}"));
        post("addOrderMsgPush", "shopId=" + shop.getId() + "&msgType=3&content=" + enc("新的预约"));
        post("addOrderMsgPush", "shopId=" + shop.getId() + "&msgType=2&content=" + enc("提现已到账"));
        // A push for a different shop must not appear in this shop's list.
        post("addOrderMsgPush", "shopId=" + otherShop("别家") + "&msgType=2&content=" + enc("别家的提现"));
        FragmentActivity a = launch(ShopManagerActivity.class, titled(96, "系统消息"));
        ListView list = waitForRows(a.findViewById(android.R.id.content), R.id.mListView, "新的预约");
        String rows = listed(list);
        // Pushes without a description show 暂无描述; the withdrawal row ends with 查看详情 and the
        // booking row with 查看预约.
        assertTrue(rows, rows.contains("提现已到账\n暂无描述\n查看详情") && rows.contains("新的预约\n暂无描述\n查看预约"));
        assertTrue(rows, rows.contains("新订单\n订单编号：A1001\n商品：牛肉面、可乐\n订单金额：36.00元\n"));
        assertFalse(rows.contains("别家的提现"));
        int first = list.getHeaderViewsCount();
        // The first data row must be the withdrawal push, the last this shop posted, and it opens
        // a type 81 detail titled 提现详情.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        BundleBean detail = (BundleBean) nextStarted().getSerializableExtra("bean");
        assertEquals(81, detail.getType());
        assertEquals("提现详情", detail.getTitle());
    }

    @Test
    public void academyListsArticlesAndOpensOneAsAWebPage() throws Exception {
        loggedInShop("学院面馆");
        // The article id is kept to check that the web page's URL names it.
        String id = post("addSchool", "title=" + enc("会员营销") + "&content=" + enc("三招留住回头客"))
                .getJSONObject("resultObj").getString("schoolId");
        FragmentActivity a = launch(ShopManagerActivity.class, titled(95, "在街上学院"));
        ListView list = waitForRows(a.findViewById(android.R.id.content), R.id.mListView, "三招留住回头客");
        assertTrue(listed(list).contains("会员营销"));
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        Intent web = nextStarted();
        assertEquals(StringWebActivity.class.getName(), web.getComponent().getClassName());
        BundleBean page = (BundleBean) web.getSerializableExtra("bean");
        assertEquals(9, page.getType());
        // The web page is type 9 and its URL must carry method=shopSchool and the article id.
        assertTrue(page.getUrl(), page.getUrl().contains("method=shopSchool") && page.getUrl().contains(id));
    }

    @Test
    public void publishingATopicAsksForATitleThenSavesIt() throws Exception {
        Commonbean shop = loggedInShop("话题面馆");
        // Type 22 opens topic publishing; the content is filled in but the title is left empty at
        // first.
        FragmentActivity a = launch(ShopManagerActivity.class, bean(22, null));
        View publish = a.findViewById(R.id.common_two_right_one);
        ((EditText) a.findViewById(R.id.edt_content)).setText("本周新品八折");
        publish.performClick();
        // An empty title stops the submit with a toast, and nothing is saved.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_title)).setText("新品上市");
        publish.performClick();
        waitRunning(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the screen finishes itself.
        assertTrue(a.isFinishing());
        // type=3 lists the shop's topics; the one just published is at index 0.
        JSONObject topic = post("conversation", "shopId=" + shop.getId() + "&type=3").getJSONObject("resultObj")
                .getJSONArray("conversationList").getJSONObject(0);
        assertEquals("新品上市", topic.getString("title"));
        assertEquals("本周新品八折", topic.getString("content"));
    }

    /** The list that a host of switched lists (the circle tab, the address book) shows now, or null. */
    static ListView circle(Fragment host) {
        // The host switches lists by hiding child fragments, so the first one that is not hidden
        // and has a view is the list shown.
        for (Fragment f : host.getChildFragmentManager().getFragments())
            if (!f.isHidden() && f.getView() != null) return (ListView) f.getView().findViewById(R.id.mListView);
        return null;
    }

    /** The row of list that shows text, bound afresh. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is bound afresh, so its views reflect the adapter's current data; a missing
            // text fails with the whole listing in the message.
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) return v;
        }
        throw new AssertionError(text + " not in " + listed(list));
    }

    /** A user's pause before acting: the app reuses a list's GET reply for 100 ms (AppContext). */
    static void pause() throws InterruptedException {
        // Sleeping 200 ms, twice that reuse window, makes the next list reload fetch fresh data
        // instead of the cached reply.
        Thread.sleep(200);
    }

    static void writeComment(String text) throws InterruptedException {
        pause();
        // The comment input opens in a popup window; the latest one is the popup just opened by
        // the tapped comment or reply.
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.edt_input)).setText(text);
        // tv_comment submits the text typed into edt_input.
        input.findViewById(R.id.tv_comment).performClick();
    }

    static void filter(Fragment host, int button) {
        // Tapping the title opens the filter popup, and button picks which topics the circle
        // shows.
        host.getView().findViewById(R.id.common_title).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
    }

    @Test
    public void circleFiltersTopicsAndTakesCommentsRepliesLikesAndDeletes() throws Exception {
        Commonbean shop = loggedInShop("圈子面馆");
        String me = "" + shop.getId();
        // The shop is made open so the app reaches ShopStatus.OK, which the circle needs.
        post("updateShop", "shopId=" + me + "&auditStatus=1&status=1");
        String other = otherShop("隔壁烧烤");
        String theirs = post("saveConversation", "shopId=" + other + "&title=" + enc("周末活动") + "&content=" + enc("满百减二十"))
                .getJSONObject("resultObj").getString("conversationId");
        post("saveConversation", "shopId=" + otherShop("远方茶楼") + "&title=" + enc("无关话题") + "&content=" + enc("喝茶"));
        String mine = post("saveConversation", "shopId=" + me + "&title=" + enc("新品上市") + "&content=" + enc("本周新品"))
                .getJSONObject("resultObj").getString("conversationId");
        // The other shop comments on this shop's topic, giving a comment this shop can reply to.
        post("addComment", "shopId=" + other + "&conversationId=" + mine + "&content=" + enc("看起来不错"));

        MainActivity main = launch(MainActivity.class, null);
        // The circle tab is opened only after the app's status is OK.
        waitRunning(() -> app().listener == ShopStatus.OK);
        final Fragment host = tab(main, 2);
        // At first the circle lists every shop's topics, the unrelated one included.
        waitRunning(() -> listed(circle(host)).contains("无关话题"));
        ListView list = circle(host);
        // Only this shop's own topic shows its delete button.
        assertEquals(View.VISIBLE, row(list, "新品上市").findViewById(R.id.tv_delelte).getVisibility());
        assertEquals(View.GONE, row(list, "周末活动").findViewById(R.id.tv_delelte).getVisibility());

        row(list, "周末活动").findViewById(R.id.tv_comments).performClick();
        writeComment("我也去");
        // A new comment shows as the commenter's name, then ：, then the text; here the commenter
        // is this shop.
        waitRunning(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && texts(row(circle(host), "周末活动")).contains("：我也去"));
        assertTrue(texts(row(circle(host), "周末活动")).contains("圈子面馆"));

        ViewGroup comments = (ViewGroup) row(circle(host), "新品上市").findViewById(R.id.linlay_content);
        // The first child of the comment area is the other shop's comment, and tapping it sets up
        // a reply to that shop.
        comments.getChildAt(0).performClick();
        assertEquals("回复隔壁烧烤", ((EditText) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.edt_input)).getHint().toString());
        // Clears the recorded toasts so the earlier comment's success toast does not carry over.
        ShadowToast.reset();
        writeComment("谢谢捧场");
        waitRunning(() -> texts(row(circle(host), "新品上市")).contains("：谢谢捧场"));
        JSONObject reply = post("conversation", "shopId=" + me + "&type=3").getJSONObject("resultObj")
                .getJSONArray("conversationList").getJSONObject(0).getJSONArray("converCommentList").getJSONObject(0);
        assertEquals("谢谢捧场", reply.getString("content"));
        // The reply is stored on this shop's topic, with the shop being replied to in replyShopId.
        assertEquals(other, reply.getString("replyShopId"));

        row(circle(host), "周末活动").findViewById(R.id.tv_zan).performClick();
        // After liking, the like names show this shop alone.
        waitRunning(() -> "圈子面馆".equals(((TextView) row(circle(host), "周末活动").findViewById(R.id.tv_zanName)).getText().toString()));
        JSONObject liked = post("conversation", "shopId=" + other + "&type=3").getJSONObject("resultObj")
                .getJSONArray("conversationList").getJSONObject(0);
        assertEquals("圈子面馆", liked.getJSONArray("interests").getJSONObject(0).getString("shopName"));
        // The comment written earlier is stored under the other shop's topic id.
        assertEquals(theirs, liked.getJSONArray("converCommentList").getJSONObject(0).getString("conversationId"));

        filter(host, R.id.btn_withMe);
        // The "with me" filter keeps topics this shop wrote or commented on and drops the
        // unrelated one.
        waitRunning(() -> listed(circle(host)).contains("周末活动") && listed(circle(host)).contains("新品上市"));
        assertFalse(listed(circle(host)).contains("无关话题"));
        filter(host, R.id.tv_meRelease);
        // The "mine" filter keeps only this shop's own topics.
        waitRunning(() -> listed(circle(host)).contains("新品上市") && !listed(circle(host)).contains("周末活动"));
        // Waiting past the cache window makes the list reload after the delete fetch fresh data.
        pause();
        row(circle(host), "新品上市").findViewById(R.id.tv_delelte).performClick();
        waitRunning(() -> !listed(circle(host)).contains("新品上市"));
        // After the delete the server has no topics left for this shop.
        assertEquals(0, post("conversation", "shopId=" + me + "&type=3").getJSONObject("resultObj").getJSONArray("conversationList").size());
    }

    static Intent btn(int type) {
        // Builds the intent for ShopManagerActivity_Btn; in these tests type 1 shows all merchants
        // and type 0 the address book.
        BundleBean bean = new BundleBean();
        bean.setType(type);
        return new Intent(app(), ShopManagerActivity_Btn.class).putExtra("bean", bean);
    }

    /** Taps the focus icon of the row showing name and then the dialog's action, which must read action. */
    static void focusAction(ListView list, String name, String action) {
        // The state icon opens a dialog whose tv_focus text names the action; it is checked before
        // being tapped.
        row(list, name).findViewById(R.id.iv_state).performClick();
        TextView focus = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_focus);
        assertEquals(action, focus.getText().toString());
        focus.performClick();
    }

    static JSONArray shopsOf(String shopId, int type) throws Exception {
        // In these tests type 1 lists the shops this shop follows and type 2 the shops that follow
        // it.
        return post("merShops", "shopId=" + shopId + "&type=" + type).getJSONObject("resultObj").getJSONArray("shopList");
    }

    @Test
    public void addressBookFollowsAndUnfollowsMerchants() throws Exception {
        Commonbean shop = loggedInShop("关注面馆");
        String me = "" + shop.getId();
        String grill = otherShop("隔壁烧烤"), tea = otherShop("远方茶楼");
        // The tea house follows this shop before launch, so it is listed among this shop's
        // followers.
        post("addConcern", "shopId=" + tea + "&toshopId=" + me);

        FragmentActivity all = launch(ShopManagerActivity_Btn.class, btn(1));
        ListView shops = waitForRows(all.findViewById(android.R.id.content), R.id.mListView, "隔壁烧烤");
        // The all-merchants list leaves out this shop itself.
        assertFalse(listed(shops).contains("关注面馆"));
        focusAction(shops, "隔壁烧烤", "关注");
        waitRunning(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the follow, the grill is the only shop this shop follows.
        assertEquals(grill, shopsOf(me, 1).getJSONObject(0).getString("id"));

        FragmentActivity book = launch(ShopManagerActivity_Btn.class, btn(0));
        // The address book's lists live under the fragment in R.id.container, which circle()
        // searches for the visible one.
        final Fragment host = book.getSupportFragmentManager().findFragmentById(R.id.container);
        waitRunning(() -> listed(circle(host)).contains("隔壁烧烤"));
        focusAction(circle(host), "隔壁烧烤", "取消关注");
        // After unfollowing, the grill leaves the followed list and the server shows nothing
        // followed.
        waitRunning(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()) && !listed(circle(host)).contains("隔壁烧烤"));
        assertEquals(0, shopsOf(me, 1).size());

        ((RadioButton) book.findViewById(R.id.rdo_end)).setChecked(true);
        // Checking rdo_end switches the address book to the followers list, where the tea house
        // appears.
        waitRunning(() -> listed(circle(host)).contains("远方茶楼"));
        // A follower not yet followed back offers 关注TA.
        focusAction(circle(host), "远方茶楼", "关注TA");
        waitRunning(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once followed back, the server reports isConcernShop as 2 on the tea house's row.
        assertEquals(2, shopsOf(me, 2).getJSONObject(0).getIntValue("isConcernShop"));

        book.findViewById(R.id.common_two_right_one).performClick();
        BundleBean next = (BundleBean) nextStarted().getSerializableExtra("bean");
        // The address book's right title button opens the all-merchants screen, type 1.
        assertEquals(1, next.getType());
    }
}

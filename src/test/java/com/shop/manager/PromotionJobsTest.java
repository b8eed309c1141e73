/*
 * Robolectric UI tests for the shop manager's promotion tools: coupons, city events, games built
 * from templates, VIP cards, related links and limited-time sales. Each test first seeds server
 * data through post, then launches a screen and drives it with clicks, typed text and faked
 * activity results. It checks the toasts, titles and list rows shown, and reads the saved records
 * back from the server. Lists and saves finish later than the click that starts them, so results
 * are awaited with until, which keeps trying a condition. Two pieces of shared state tie the steps
 * together: ShadowToast's latest text, which is reset before a toast is checked again, and the
 * queue of started intents, which nextStarted consumes in order.
 */
package com.shop.manager;

import static com.shop.manager.GoodsJobsTest.answer;
import static com.shop.manager.GoodsJobsTest.clickInDialog;
import static com.shop.manager.GoodsJobsTest.dates;
import static com.shop.manager.GoodsJobsTest.enc;
import static com.shop.manager.GoodsJobsTest.list;
import static com.shop.manager.GoodsJobsTest.page;
import static com.shop.manager.GoodsJobsTest.photoFile;
import static com.shop.manager.GoodsJobsTest.photos;
import static com.shop.manager.GoodsJobsTest.row;
import static com.shop.manager.GoodsJobsTest.sma;
import static com.shop.manager.GoodsJobsTest.type;
import static com.shop.manager.GoodsJobsTest.until;
import static com.shop.manager.GoodsJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Coupon_Activity;
import com.velriro.lxq.manager.ui.Coupons_Edt;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.TcEvents_Edt;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.ui.ZTEvent_Edt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Coupons, city events, games, the limited-time sale, VIP cards, related links. */
public class PromotionJobsTest extends AppTest {
    /**
     * One day in milliseconds, 86,400,000. Tests compute now / DAY * DAY + DAY to get the next
     * whole day on the epoch grid. For example, a clock at 2.5 days of milliseconds divides down
     * to 2, multiplies back to 2 × DAY and adds DAY to give 3 × DAY. Dates built this way are
     * whole days and always lie after the current moment.
     */
    static final long DAY = 24L * 3600 * 1000;

    /**
     * Editors swap this title to a success text once a save is answered, so tests poll it to know
     * a submit has finished.
     */
    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.common_title)).getText().toString();
    }

    /**
     * The type and title ride in a BundleBean under the "bean" extra, the same key the marketing
     * menu test reads back with getSerializableExtra. The intent targets cls inside the app
     * returned by app().
     */
    static Intent editor(Class<?> cls, int type, String title) {
        BundleBean bean = new BundleBean();
        bean.setType(type);
        bean.setTitle(title);
        return new Intent(app(), cls).putExtra("bean", bean);
    }

    /** Clicks until the form is sent (no toast), e.g. once its photo uploads are back. */
    static void submit(View button) throws Exception {
        // Each try resets the toast first, so a toast left from an earlier click cannot end the
        // loop. The loop stops at the first click that raises no toast at all. A form that keeps
        // raising a validation toast keeps this loop trying for as long as until allows.
        until(() -> {
            ShadowToast.reset();
            button.performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
    }

    /** The texts of the dialogs a page shows. */
    static String dialogs(Fragment page) {
        // Only DialogFragments whose Dialog exists add text, in the order the child manager lists
        // them. The result is an empty string when no dialog is showing, so callers test it with
        // contains.
        StringBuilder sb = new StringBuilder();
        for (Fragment f : page.getChildFragmentManager().getFragments())
            if (f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null)
                sb.append(texts(((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView()));
        return sb.toString();
    }

    /** The rows of a list without its header and footer views. */
    static int items(ListView list) {
        // Header and footer views count toward the adapter, so they are taken off. For example, an
        // adapter count of 5 with one header and no footer gives 4 data rows. Row clicks in these
        // tests add getHeaderViewsCount() for the same reason.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Posts a list query and returns the first JSONArray value found among the keys of resultObj.
     * Key iteration order decides which array that is, so the helper suits replies that hold one
     * array.
     */
    static JSONArray records(String name, String form) throws Exception {
        JSONObject obj = post(name, form).getJSONObject("resultObj");
        // When no value is an array, the result is an empty array, and a caller's getJSONObject(0)
        // then fails at that call.
        for (String k : obj.keySet()) if (obj.get(k) instanceof JSONArray) return obj.getJSONArray(k);
        return new JSONArray();
    }

    @Test
    public void addCouponWithPhotoDatesAndRulePublishesIt() throws Exception {
        // loggedInShop seeds a shop and the test uses its id to filter the server queries at the
        // end.
        Commonbean shop = loggedInShop("甜品店");
        // Type 6 with the add title opens the coupon editor in create mode.
        FragmentActivity a = launch(Coupons_Edt.class, editor(Coupons_Edt.class, 6, "添加优惠券"));
        type(a.getWindow().getDecorView(), R.id.edt_title, "满百减十");
        // With a title and no picture, the first check to fail is the missing display image, so
        // the picture check comes before price, stock and dates.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请添加优惠券展示图", ShadowToast.getTextOfLatestToast());

        // Tapping the picture starts the picker, and answer feeds its result back. The crop screen
        // starts next and is answered with a file from photoFile, so the stored picture is the
        // cropped one.
        a.findViewById(R.id.iv_pic).performClick();
        answer(a, PhotoPickActivity.class, Activity.RESULT_OK, photos("/sdcard/DCIM/cake.jpg"));
        answer(a, PhotoCropAcrivity.class, Activity.RESULT_OK, photos(photoFile()));
        type(a.getWindow().getDecorView(), R.id.edt_common_price, "10");
        type(a.getWindow().getDecorView(), R.id.edt_common_num, "100");
        // Commit is clicked again until the date toast appears, because while the cropped photo is
        // still uploading the form answers with a different toast.
        until(() -> {
            ShadowToast.reset();
            a.findViewById(R.id.btn_commit).performClick();
            return "请选择有效期使用时间".equals(ShadowToast.getTextOfLatestToast());
        });
        // Tomorrow on the day grid, so the validity range from start to start + 7 days lies wholly
        // in the future.
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        a.findViewById(R.id.relay_common_date).performClick();
        // The date screen is answered with result code 889 and the two chosen days, as the editor
        // expects from TimesSquareActivity.
        answer(a, TimesSquareActivity.class, 889, dates(start, start + 7 * DAY));
        // With the dates set, the rule text is the next missing field.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写使用规则(120字以内)", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.edt_common_rule, "每桌限用一张");
        // Now every field is valid, so submit loops only until a click raises no toast.
        submit(a.findViewById(R.id.btn_commit));
        until(() -> "上架成功".equals(title(a)));

        // status=1 limits the query to the shop's listed coupons, and the new coupon is the first
        // of them.
        JSONObject t = records("shopTickets", "shopId=" + shop.getId() + "&status=1").getJSONObject(0);
        assertEquals("满百减十", t.getString("title"));
        // The create form stores saleBar as "2" for this coupon, and the test pins that value.
        assertEquals("2", t.getString("saleBar"));
        assertEquals("10", t.getString("price"));
        assertEquals("100", t.getString("stockNum"));
        assertEquals("每桌限用一张", t.getString("useRule"));
        // The chosen first day is stored as-is in milliseconds, so it compares equal to start as a
        // string.
        assertEquals(String.valueOf(start), t.getString("startTime"));
        // The stored colorFile name ends with "_crop.jpg", which shows the cropped upload was sent
        // rather than the picked original.
        assertTrue(t.getString("colorFile").endsWith("_crop.jpg"));
    }

    @Test
    public void couponListTakesDownThenEditsADiscountCoupon() throws Exception {
        // The coupon is created through the API, not the editor: discount 8, saleBar 5, picture
        // 9_c.jpg, status 1 and a nine-day validity range.
        Commonbean shop = loggedInShop("火锅店");
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        String id = post("createTicketNew", "shopId=" + shop.getId() + "&title=" + enc("八折券") + "&status=1&saleBar=5&price=50"
                + "&stockNum=20&consumeMoney=100&discount=8&colorFile=9_c.jpg&startTime=" + start + "&endTime=" + (start + 9 * DAY))
                .getJSONObject("resultObj").getString("ticketId");
        // Fragment 0 of the coupon list screen holds the listed coupons, and the one seeded coupon
        // becomes its only row.
        FragmentActivity a = launch(Produce_Coupon_Activity.class, null);
        Fragment up = a.getSupportFragmentManager().getFragments().get(0);
        final ListView upList = list(up);
        until(() -> upList.getAdapter().getCount() == 1);
        upList.performItemClick(null, 0, 0);
        // The row click shows an action dialog tagged "dzq" on the activity's manager. After the
        // take-down choice, a confirm dialog opens on the page fragment's own child manager, so
        // the two clicks target different managers.
        clickInDialog(a.getSupportFragmentManager(), "dzq", "下架");
        clickInDialog(up.getChildFragmentManager(), null, "确定");
        until(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking a coupon down sets its server status to -1.
        assertEquals("-1", post("ticketInfo", "ticketId=" + id).getJSONObject("resultObj").getJSONObject("jsonTicket").getString("status"));

        // Switches to the taken-down tab. Idling the main looper runs the pending fragment
        // transaction, so fragment 1 exists on the next line.
        a.findViewById(R.id.tv_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment down = a.getSupportFragmentManager().getFragments().get(1);
        final ListView downList = list(down);
        until(() -> downList.getAdapter().getCount() == 1);
        downList.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "编辑");
        // The edit action starts the coupon editor, and nextStarted supplies that intent.
        FragmentActivity e = launch(Coupons_Edt.class, nextStarted());
        assertEquals("编辑折扣券", title(e));
        final TextView discount = (TextView) e.findViewById(R.id.edt_discount);
        // The discount arrives with the coupon's details after the screen opens, so the test waits
        // for it before editing.
        until(() -> "8".equals(discount.getText().toString()));
        assertEquals("八折券", ((TextView) e.findViewById(R.id.edt_title)).getText().toString());
        // 10 falls outside the accepted discount range and is refused with a toast. 8.5 passes,
        // and the server stores the decimal text.
        discount.setText("10");
        e.findViewById(R.id.btn_commit).performClick();
        assertEquals("折扣范围0.01~9999999.99", ShadowToast.getTextOfLatestToast());
        discount.setText("8.5");
        e.findViewById(R.id.btn_commit).performClick();
        until(() -> "修改成功".equals(title(e)));
        JSONObject t = post("ticketInfo", "ticketId=" + id).getJSONObject("resultObj").getJSONObject("jsonTicket");
        assertEquals("8.5", t.getString("discount"));
        // Editing keeps the picture file and the taken-down status -1, so saving does not put the
        // coupon back on sale.
        assertEquals("9_c.jpg", t.getString("colorFile"));
        assertEquals("-1", t.getString("status"));
    }

    @Test
    public void addCityEventWithSignUpAndStartDatesPublishesIt() throws Exception {
        Commonbean shop = loggedInShop("书吧");
        // Type 2 with the add title opens the city event editor in create mode.
        FragmentActivity a = launch(TcEvents_Edt.class, editor(TcEvents_Edt.class, 2, "添加同城活动"));
        View form = a.getWindow().getDecorView();
        type(form, R.id.edt_title, "读书会");
        // Reuses the goods test's photo flow on the event's picture grid.
        GoodsJobsTest.pickPhoto(a, (android.widget.AdapterView<?>) a.findViewById(R.id.drapGView_show));
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        // The first date picker, answered with code 889, sets the sign-up range from start to
        // start + 3 days.
        a.findViewById(R.id.relay_common_date).performClick();
        answer(a, TimesSquareActivity.class, 889, dates(start, start + 3 * DAY));
        type(form, R.id.edt_up_max_num, "10");
        type(form, R.id.edt_down_max_num, "20");
        type(form, R.id.edt_commmon_address, "书吧二楼");
        // the event may not begin before sign-up ends
        a.findViewById(R.id.relay_common_star_date).performClick();
        // The event-start picker answers with code 887. A start at start + 1 day lies inside the
        // sign-up range ending at start + 3 days, so it is refused. A start at start + 5 days is
        // after that end and is kept.
        answer(a, TimesSquareActivity.class, 887, dates(start + DAY, start + DAY));
        assertEquals("举办时间应该在报名时间后", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.relay_common_star_date).performClick();
        answer(a, TimesSquareActivity.class, 887, dates(start + 5 * DAY, start + 5 * DAY));
        type(form, R.id.edt_detail, "带一本书来");
        // Clicks until the toast no longer mentions the upload still running. The toast left at
        // that point is the people-count check, because the upper limit 10 is below the lower
        // limit 20.
        until(() -> {
            a.findViewById(R.id.btn_commit).performClick();
            return !ShadowToast.getTextOfLatestToast().contains("上传");
        });
        assertEquals("上限人数要大于下限人数", ShadowToast.getTextOfLatestToast());
        // A lower limit of 5 under the upper limit 10 passes, and the remaining fields are valid,
        // so submit completes.
        type(form, R.id.edt_down_max_num, "5");
        submit(a.findViewById(R.id.btn_commit));
        until(() -> "上架成功".equals(title(a)));

        // Status 2 is the value the events of this shop are listed with after publishing.
        JSONObject e = records("shopEventList", "shopId=" + shop.getId() + "&status=2").getJSONObject(0);
        assertEquals("读书会", e.getString("title"));
        assertEquals("1", e.getString("getType"));
        assertEquals("书吧二楼", e.getString("place"));
        // pastTime holds the end of the sign-up range, start + 3 days, and beginTime holds the
        // accepted event start, start + 5 days.
        assertEquals(String.valueOf(start + 3 * DAY), e.getString("pastTime"));
        assertEquals(String.valueOf(start + 5 * DAY), e.getString("beginTime"));
        assertEquals("10", e.getString("upperLimit"));
        assertTrue(e.getString("defaultPic").endsWith("_crop.jpg"));
    }

    @Test
    public void cityEventListTakesDownAndEditsAnEvent() throws Exception {
        Commonbean shop = loggedInShop("球馆");
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        // The event is seeded as listed (status 2) with place, picture and three dates one day
        // apart.
        String id = post("createEventNew", "shopId=" + shop.getId() + "&title=" + enc("羽毛球赛") + "&getType=1&status=2&fee=30"
                + "&upperLimit=16&lowerLimit=4&place=" + enc("一号场") + "&details=" + enc("自带球拍") + "&defaultPic=5_e.jpg"
                + "&validTime=" + start + "&pastTime=" + (start + DAY) + "&beginTime=" + (start + 2 * DAY))
                .getJSONObject("resultObj").getString("eventId");
        FragmentActivity a = launch(com.velriro.lxq.manager.fragment.productmanager.Produce_TCEvent_Activity.class, null);
        Fragment up = a.getSupportFragmentManager().getFragments().get(0);
        final ListView upList = list(up);
        until(() -> upList.getAdapter().getCount() == 1);
        assertTrue(row(upList, 0).contains("羽毛球赛"));
        upList.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "下架");
        clickInDialog(up.getChildFragmentManager(), null, "确定");
        until(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking an event down sets its status to 3.
        assertEquals("3", event(id).getString("status"));

        a.findViewById(R.id.tv_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Same tab switch as in the coupon test: after the looper idles, the taken-down list is
        // fragment 1.
        final ListView downList = list(a.getSupportFragmentManager().getFragments().get(1));
        until(() -> downList.getAdapter().getCount() == 1);
        downList.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "编辑");
        FragmentActivity e = launch(TcEvents_Edt.class, nextStarted());
        assertEquals("编辑活动", title(e));
        final TextView place = (TextView) e.findViewById(R.id.edt_commmon_address);
        // The place loads with the event's details, and the test waits for it before replacing it.
        until(() -> "一号场".equals(place.getText().toString()));
        place.setText("二号场");
        // A single commit saves the edit. No picture was picked, so the stored defaultPic and
        // title must stay as they were.
        e.findViewById(R.id.btn_commit).performClick();
        until(() -> "修改成功".equals(title(e)));
        JSONObject saved = event(id);
        assertEquals("二号场", saved.getString("place"));
        assertEquals("5_e.jpg", saved.getString("defaultPic"));
        assertEquals("羽毛球赛", saved.getString("title"));
    }

    /**
     * Reads one event from the server by id, used to check status and fields after UI actions.
     */
    static JSONObject event(String id) throws Exception {
        return post("eventDetail", "eventId=" + id).getJSONObject("resultObj").getJSONObject("eventObj");
    }

    /**
     * Each game template opens its own create form (with "save to drafts"), and each game of that
     * template opens the matching edit form (one save button) filled with the game.
     */
    @Test
    public void gameTemplatesOpenCreateFormsAndGamesOpenTheirEditForms() throws Exception {
        // Four templates and one game per template are created, with template types counted down
        // from 4 to 1. The later loops expect game list row t - 1 to hold the game titled with
        // number t.
        Commonbean shop = loggedInShop("游戏厅");
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        for (int t = 4; t >= 1; t--) {
            post("addThematicCate", "templateType=" + t + "&name=" + enc("模板" + t));
            post("createThematic", "shopId=" + shop.getId() + "&templateType=" + t + "&status=1&title=" + enc("游戏" + t)
                    + "&startTime=" + start + "&endTime=" + (start + DAY));
        }
        for (int t = 1; t <= 4; t++) {
            // sma(15, ...) opens the template list, and a fresh list screen is launched for each
            // template clicked.
            ShopManagerActivity templates = launch(ShopManagerActivity.class, sma(15, null, null, 0));
            final ListView list = (ListView) templates.findViewById(R.id.mListView);
            // At least four data rows must load before clicking, and header views are skipped by
            // adding their count.
            until(() -> items(list) >= 4);
            list.performItemClick(null, list.getHeaderViewsCount() + t - 1, 0);
            FragmentActivity create = launch(ZTEvent_Edt.class, nextStarted());
            // The create form shows the extra btn_commit_room button, while the edit forms below
            // keep it GONE; the message names the template number on failure.
            assertEquals("template " + t, View.VISIBLE, create.findViewById(R.id.btn_commit_room).getVisibility());
        }
        FragmentActivity games = launch(com.velriro.lxq.manager.fragment.productmanager.Produce_GamesEvent_Activity.class, null);
        Fragment up = games.getSupportFragmentManager().getFragments().get(0);
        final ListView gameList = list(up);
        // The game list shows the four seeded games, each reached by its row index.
        until(() -> gameList.getAdapter().getCount() == 4);
        for (int t = 1; t <= 4; t++) {
            gameList.performItemClick(null, t - 1, 0);
            clickInDialog(games.getSupportFragmentManager(), "dzq", "编辑");
            FragmentActivity edit = launch(ZTEvent_Edt.class, nextStarted());
            assertEquals("game " + t, View.GONE, edit.findViewById(R.id.btn_commit_room).getVisibility());
            final TextView title = (TextView) edit.findViewById(R.id.edt_title);
            final String name = "游戏" + t;
            // Each edit form is filled from its game, so the test waits for the title matching
            // that row.
            until(() -> name.equals(title.getText().toString()));
        }
    }

    /** Fills prize row i (from 0) of the game form. */
    static void prize(Activity a, int i, String name, String num) {
        // Prize rows are children of linLay_group_set in display order, each holding its own name
        // and count fields. Row i must already exist; tv_link_add appends another row.
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.linLay_group_set);
        ((TextView) rows.getChildAt(i).findViewById(R.id.edt_levelName)).setText(name);
        ((TextView) rows.getChildAt(i).findViewById(R.id.edt_LevelNum)).setText(num);
    }

    @Test
    public void createGameFromItsTemplateWithPrizes() throws Exception {
        Commonbean shop = loggedInShop("茶餐厅");
        // A type-3 template is seeded, and its id must end up as the new game's
        // thematicActivitiesId.
        String template = post("addThematicCate", "templateType=3&type=1&name=" + enc("大转盘")).getJSONObject("resultObj").getString("thematicCateId");
        ShopManagerActivity templates = launch(ShopManagerActivity.class, sma(15, null, null, 0));
        final ListView list = (ListView) templates.findViewById(R.id.mListView);
        until(() -> items(list) > 0);
        // Clicks the first data row after the headers, which is the only template this test
        // creates.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        FragmentActivity a = launch(ZTEvent_Edt.class, nextStarted());
        assertEquals("添加游戏活动", title(a));
        View form = a.getWindow().getDecorView();
        type(form, R.id.edt_title, "周末大转盘");
        a.findViewById(R.id.iv_pic).performClick();
        answer(a, PhotoPickActivity.class, Activity.RESULT_OK, photos("/sdcard/DCIM/wheel.jpg"));
        answer(a, PhotoCropAcrivity.class, Activity.RESULT_OK, photos(photoFile()));
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        // The game form's date row is relay_date. It is answered with code 889 for a two-day
        // range, whose end start + 2 days is checked later.
        a.findViewById(R.id.relay_date).performClick();
        answer(a, TimesSquareActivity.class, 889, dates(start, start + 2 * DAY));
        type(form, R.id.edt_desc, "转一转赢好礼");
        type(form, R.id.edt_peopleNum, "200");
        // 9 plays per person per day breaks the 1-to-5 rule and is refused once the upload
        // finishes; 3 passes.
        type(form, R.id.edt_timesNumDay, "9");
        prize(a, 0, "奶茶", "50");
        // Adds a second prize row and leaves it empty, so the next failing check is the missing
        // name of prize 2, with prizes counted from 1.
        a.findViewById(R.id.tv_link_add).performClick();
        until(() -> {
            a.findViewById(R.id.btn_commit).performClick();
            return !ShadowToast.getTextOfLatestToast().contains("上传");
        });
        assertEquals("每人/天参与数范围1-5", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_timesNumDay, "3");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("2等奖名称不能为空", ShadowToast.getTextOfLatestToast());
        prize(a, 1, "蛋挞", "100");
        submit(a.findViewById(R.id.btn_commit));
        until(() -> "上架成功".equals(title(a)));

        // The game is read back from the shop's listed games (status 1) to check the form fields
        // that were sent.
        JSONObject g = records("shopThematicList", "shopId=" + shop.getId() + "&status=1").getJSONObject(0);
        assertEquals("周末大转盘", g.getString("title"));
        assertEquals(template, g.getString("thematicActivitiesId"));
        assertEquals("奶茶", g.getString("prizeName1"));
        // prizeNum2 comes from the second row, numbered from 0 in prize() but saved as prize 2.
        assertEquals("100", g.getString("prizeNum2"));
        assertEquals("3", g.getString("personTimes"));
        assertEquals(String.valueOf(start + 2 * DAY), g.getString("endTime"));
    }

    @Test
    public void editGameChangesItsPrizesAndKeepsItsPicture() throws Exception {
        Commonbean shop = loggedInShop("咖啡馆");
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        // The game is seeded with picture 3_egg.jpg and a single first prize, which the edit form
        // should load.
        String id = post("createThematic", "shopId=" + shop.getId() + "&templateType=3&type=1&status=1&title=" + enc("砸金蛋")
                + "&startTime=" + start + "&endTime=" + (start + DAY) + "&introduction=" + enc("砸中有奖") + "&defaultPic=3_egg.jpg"
                + "&thematicActivitiesId=1&peopleNum=100&personTimes=2&prizeName1=" + enc("咖啡") + "&prizeNum1=10")
                .getJSONObject("resultObj").getString("thematicId");
        FragmentActivity games = launch(com.velriro.lxq.manager.fragment.productmanager.Produce_GamesEvent_Activity.class, null);
        final ListView gameList = list(games.getSupportFragmentManager().getFragments().get(0));
        until(() -> gameList.getAdapter().getCount() == 1);
        gameList.performItemClick(null, 0, 0);
        clickInDialog(games.getSupportFragmentManager(), "dzq", "编辑");
        FragmentActivity e = launch(ZTEvent_Edt.class, nextStarted());
        final ViewGroup rows = (ViewGroup) e.findViewById(R.id.linLay_group_set);
        // The wait needs more than one prize row and the seeded prize name in row 0 before
        // editing, so the form has finished loading the game.
        until(() -> rows.getChildCount() > 1 && "咖啡".equals(((TextView) rows.getChildAt(0).findViewById(R.id.edt_levelName)).getText().toString()));
        prize(e, 0, "拿铁", "20");
        // The edit form has a single "保存" button, which is found by its text.
        withText(e.getWindow().getDecorView(), "保存").performClick();
        until(() -> "修改成功".equals(title(e)));
        JSONObject g = post("shopThematicDetail", "shopThematicId=" + id).getJSONObject("resultObj").getJSONObject("shopThematicDetail");
        assertEquals("拿铁", g.getString("prizeName1"));
        assertEquals("20", g.getString("prizeNum1"));
        // Only the first prize changed, so picture and title must come back untouched.
        assertEquals("3_egg.jpg", g.getString("defaultPic"));
        assertEquals("砸金蛋", g.getString("title"));
    }

    @Test
    public void createRedEnvelopeGameFromItsTemplate() throws Exception {
        Commonbean shop = loggedInShop("酒楼");
        // Template type 2 yields the coin form titled "添加金币活动", with its own fields for reward
        // money, name and count.
        String template = post("addThematicCate", "templateType=2&name=" + enc("抢金币")).getJSONObject("resultObj").getString("thematicCateId");
        ShopManagerActivity templates = launch(ShopManagerActivity.class, sma(15, null, null, 0));
        final ListView list = (ListView) templates.findViewById(R.id.mListView);
        until(() -> items(list) > 0);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        FragmentActivity a = launch(ZTEvent_Edt.class, nextStarted());
        assertEquals("添加金币活动", title(a));
        View form = a.getWindow().getDecorView();
        type(form, R.id.edt_title, "新春抢金币");
        a.findViewById(R.id.iv_pic).performClick();
        answer(a, PhotoPickActivity.class, Activity.RESULT_OK, photos("/sdcard/DCIM/coin.jpg"));
        answer(a, PhotoCropAcrivity.class, Activity.RESULT_OK, photos(photoFile()));
        long start = System.currentTimeMillis() / DAY * DAY + DAY;
        a.findViewById(R.id.relay_date).performClick();
        answer(a, TimesSquareActivity.class, 889, dates(start, start + DAY));
        type(form, R.id.edt_redgif_desc, "金币换好礼");
        type(form, R.id.edt_dayCount, "2");
        type(form, R.id.edt_detail, "每人每天两次");
        type(form, R.id.edt_giftMoney, "1000");
        type(form, R.id.edt_giftName, "红包");
        // 10000 lies beyond the 0–9999 prize count range and is refused once the photo upload is
        // done; 100 passes.
        type(form, R.id.edt_gift_Count, "10000");
        until(() -> {
            a.findViewById(R.id.btn_commit).performClick();
            return !ShadowToast.getTextOfLatestToast().contains("上传");
        });
        assertEquals("输入金币奖品数量范围0—9999", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_gift_Count, "100");
        submit(a.findViewById(R.id.btn_commit));
        until(() -> "上架成功".equals(title(a)));
        // No status filter here, and the only game of the shop is the new one.
        JSONObject g = records("shopThematicList", "shopId=" + shop.getId()).getJSONObject(0);
        assertEquals("新春抢金币", g.getString("title"));
        assertEquals(template, g.getString("thematicActivitiesId"));
        // The reward money typed as 1000 is saved in redPaper, and the prize count in prizeNum.
        assertEquals("1000", g.getString("redPaper"));
        assertEquals("100", g.getString("prizeNum"));
    }

    @Test
    public void gameParticipantsAndWinners() throws Exception {
        Commonbean shop = loggedInShop("奶茶店");
        // start is today's day boundary, not tomorrow's, so the winning record's time falls on
        // today.
        long start = System.currentTimeMillis() / DAY * DAY;
        String game = post("createThematic", "shopId=" + shop.getId() + "&templateType=3&type=1&status=1&title=" + enc("刮刮乐")
                + "&startTime=" + start + "&endTime=" + (start + DAY)).getJSONObject("resultObj").getString("thematicId");
        post("addJoinGameMember", "shopThematicId=" + game + "&nickname=" + enc("小明") + "&phone=13500000001");
        // The second player has no phone, so the list must show the "暂无手机号" placeholder in its
        // place.
        post("addJoinGameMember", "shopThematicId=" + game + "&nickname=" + enc("小红"));
        // gotit=0 marks the prize as not yet claimed, which the winners page shows as "未兑奖".
        post("addWinningRecord", "shopThematicId=" + game + "&nickname=" + enc("小明") + "&winingName=" + enc("奶茶一杯")
                + "&gotit=0&occrTime=" + start);
        FragmentActivity games = launch(com.velriro.lxq.manager.fragment.productmanager.Produce_GamesEvent_Activity.class, null);
        final ListView gameList = list(games.getSupportFragmentManager().getFragments().get(0));
        until(() -> gameList.getAdapter().getCount() == 1);
        gameList.performItemClick(null, 0, 0);
        // The "中奖名单" action opens the players and winners screen, whose first page lists both
        // players.
        clickInDialog(games.getSupportFragmentManager(), "dzq", "中奖名单");
        FragmentActivity a = launch(com.velriro.lxq.manager.ui.ZTEventWinnerActivity.class, nextStarted());
        final ListView players = (ListView) a.findViewById(R.id.mListView);
        until(() -> items(players) == 2);
        String shown = texts(players);
        assertTrue(shown, shown.contains("小明") && shown.contains("13500000001") && shown.contains("小红") && shown.contains("暂无手机号"));

        // The second radio button switches the screen's page to the winners. Idling lets the page
        // load, and page(a) returns the new page.
        a.findViewById(R.id.radioBtn_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View winners = page(a).getView();
        until(() -> texts(winners).contains("奶茶一杯"));
        assertTrue(texts(winners).contains("获得：奶茶一杯"));
        assertTrue(texts(winners).contains("未兑奖"));
    }

    /**
     * Fills site name, address and description of link row i under the given parent. The row must
     * already exist, added by tv_link_add.
     */
    static void link(ViewGroup rows, int i, String site, String url, String desc) {
        ((TextView) rows.getChildAt(i).findViewById(R.id.edt_name)).setText(site);
        ((TextView) rows.getChildAt(i).findViewById(R.id.edt_link)).setText(url);
        ((TextView) rows.getChildAt(i).findViewById(R.id.edt_desc)).setText(desc);
    }

    @Test
    public void relatedLinksAreSavedSkippingIncompleteRows() throws Exception {
        Commonbean shop = loggedInShop("粥铺");
        // sma(57, ...) opens the related links page, the same type the marketing menu's link tile
        // sends.
        ShopManagerActivity a = launch(ShopManagerActivity.class, sma(57, null, null, 0));
        assertEquals("相关链接", title(a));
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.linLay_shop_group_link);
        // Two empty rows are added and only the first is filled, so later the second is
        // incomplete.
        a.findViewById(R.id.tv_link_add).performClick();
        a.findViewById(R.id.tv_link_add).performClick();
        // An address that is not a URL fails first, and the toast names the row counted from 1.
        link(rows, 0, "点评", "not a url", "看评价");
        withText(a.getWindow().getDecorView(), "完成").performClick();
        assertEquals("相关链接1的地址填写格式不正确", ShadowToast.getTextOfLatestToast());
        link(rows, 0, "点评", "http://www.example.com/shop/1", "看评价");
        withText(a.getWindow().getDecorView(), "完成").performClick();
        // the second row is empty: the user may send the complete ones only
        clickInDialog(page(a).getChildFragmentManager(), null, "继续提交");
        until(() -> dialogs(page(a)).contains("提交成功"));
        JSONArray links = records("linkNavigationList", "shopId=" + shop.getId());
        // Exactly one link is stored, which shows that the empty row was skipped.
        assertEquals(1, links.size());
        assertEquals("http://www.example.com/shop/1", links.getJSONObject(0).getString("linkUrl"));

        // the page shows the saved links next time (a person comes back later than the app's 100 ms GET cache)
        Thread.sleep(200);
        ShopManagerActivity again = launch(ShopManagerActivity.class, sma(57, null, null, 0));
        final ViewGroup saved = (ViewGroup) again.findViewById(R.id.linLay_shop_group_link);
        // The reloaded page builds its rows from the server, with the saved link in row 0.
        until(() -> saved.getChildCount() == 2);
        assertEquals("点评", ((TextView) saved.getChildAt(0).findViewById(R.id.edt_name)).getText().toString());
    }

    /** A card type of the shop made from the platform's template T1 and a one-year period. */
    static String card(Commonbean shop, String name) throws Exception {
        // Each call adds another platform template and another period, so two calls in one test
        // create two of each. The card keeps templateCode T1 and isConcern=1.
        post("addCardTemplate", "status=1&name=" + enc("经典") + "&templateCode=T1&image=t1.png");
        String period = post("addCardPeriod", "disp=" + enc("一年")).getJSONObject("resultObj").getString("cardPeriodId");
        return post("createShopCard", "shopId=" + shop.getId() + "&name=" + enc(name) + "&status=1&templateCode=T1&cardPeriodId=" + period
                + "&isConcern=1&offlineDisp=" + enc("送小菜")).getJSONObject("resultObj").getString("shopCardId");
    }

    /** A member of the shop holding a card sent to them; returns the held card's id. */
    static String memCard(Commonbean shop, String card, String nickname, long start) throws Exception {
        String member = post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc(nickname)).getJSONObject("resultObj").getString("memberId");
        // Each holder gets a new member, whose id also serves as the card number. The card is
        // valid for 30 days from start, so a start 60 days back ended 30 days ago.
        return post("createMemCard", "shopCardId=" + card + "&members=" + member + "&status=1&cardNo=" + member
                + "&validStart=" + start + "&validEnd=" + (start + 30 * DAY)).getJSONObject("resultObj").getString("memCardId");
    }

    /** The list of the holders screen's filter popup kept in the named field. */
    static ListView popup(ShopManagerActivity a, String name) throws Exception {
        // Reads the private popup field of the page fragment by reflection, so the test depends on
        // that field name. A renamed field makes getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field f = page(a).getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((android.support.v7.widget.ListPopupWindow) f.get(page(a))).getListView();
    }

    @Test
    public void vipHoldersFilteredByCardThenAHolderChangesCard() throws Exception {
        Commonbean shop = loggedInShop("烤鸭店");
        long start = System.currentTimeMillis() / DAY * DAY;
        // Two card types are made, gold and silver. The gold holder and the first silver holder
        // are valid now, and the second silver holder's card has expired.
        String gold = card(shop, "金卡"), silver = card(shop, "银卡");
        String zhang = memCard(shop, gold, "老张", start);
        memCard(shop, silver, "老李", start);
        // a card that ran out a month ago
        memCard(shop, silver, "老王", start - 60 * DAY);
        String zhangId = post("memberCardInfo", "memCardId=" + zhang).getJSONObject("resultObj").getJSONObject("memCardInfo").getJSONObject("member").getString("id");
        // One paid use of the gold holder's card is seeded for the spending screen checked at the
        // end.
        post("addMemberCardFee", "shopId=" + shop.getId() + "&memberId=" + zhangId + "&payStatus=1&useState=1&goodName=" + enc("烤鸭套餐")
                + "&goodPrice=88&num=1&applyTime=" + start);

        // sma(61, ...) opens the holders list, the same type the VIP card tile sends, and all
        // three holders show before filtering.
        ShopManagerActivity a = launch(ShopManagerActivity.class, sma(61, null, null, 0));
        final ListView holders = (ListView) a.findViewById(R.id.mListView);
        until(() -> items(holders) == 3);
        // the expired holders, then the valid ones
        a.findViewById(R.id.tv_card_state).performClick();
        // In the state popup, item 2 leaves only the expired holder and item 1 leaves the two
        // valid ones.
        popup(a, "statePopup").performItemClick(null, 2, 0);
        until(() -> items(holders) == 1 && texts(holders).contains("老王"));
        assertTrue(texts(holders).contains("已过期"));
        a.findViewById(R.id.tv_card_state).performClick();
        popup(a, "statePopup").performItemClick(null, 1, 0);
        until(() -> items(holders) == 2 && !texts(holders).contains("老王"));
        assertFalse(texts(holders).contains("已过期"));
        // of those, only the gold card's holders
        a.findViewById(R.id.tv_card_type).performClick();
        ListView cards = popup(a, "typePopup");
        // The order of the two card types in the type popup is not fixed, so row 1 is read and
        // gold is taken from row 1 or else row 2.
        int goldRow = texts(cards.getAdapter().getView(1, null, cards)).contains("金卡") ? 1 : 2;
        cards.performItemClick(null, goldRow, 0);
        until(() -> items(holders) == 1 && texts(holders).contains("老张"));
        assertFalse(texts(holders).contains("老李"));

        // Opens the only remaining holder, whose detail screen title is the holder's nickname.
        holders.performItemClick(null, holders.getHeaderViewsCount(), 0);
        ShopManagerActivity detail = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("老张", title(detail));
        final TextView cardName = (TextView) detail.findViewById(R.id.tv_card);
        assertEquals("金卡", cardName.getText().toString());
        // change the card through the card chooser
        detail.findViewById(R.id.linLay_card).performClick();
        // The card chooser is started for a result, so its intent is taken from the detail
        // screen's for-result queue and launched by hand.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooserIntent = shadowOf(detail).getNextStartedActivityForResult();
        ShopManagerActivity chooser = launch(ShopManagerActivity.class, chooserIntent.intent);
        final ListView cardList = (ListView) chooser.findViewById(R.id.mListView);
        until(() -> items(cardList) == 2);
        // Silver's row is found the same way: the first data row is checked and the other one is
        // used if it is not silver.
        int silverRow = texts(cardList.getAdapter().getView(cardList.getHeaderViewsCount(), null, cardList)).contains("银卡") ? 0 : 1;
        cardList.performItemClick(null, cardList.getHeaderViewsCount() + silverRow, 0);
        withText(chooser.getWindow().getDecorView(), "确认").performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are handed back to the detail screen by hand. The
        // detail screen then saves the change and shows the "持卡修改成功" toast.
        shadowOf(detail).receiveResult(chooserIntent.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        until(() -> "持卡修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("银卡", cardName.getText().toString());
        JSONObject held = post("memberCardInfo", "memCardId=" + zhang).getJSONObject("resultObj").getJSONObject("memCardInfo");
        // The held card now points at the silver type on the server, both by id and by the nested
        // card name.
        assertEquals(silver, held.getString("shopCardId"));
        assertEquals("银卡", held.getJSONObject("shopCard").getString("name"));

        // the holder's spending with the card
        detail.findViewById(R.id.tv_cardUse).performClick();
        // The card use screen lists the seeded spending, found by the dish name.
        ShopManagerActivity spent = launch(ShopManagerActivity.class, nextStarted());
        final ListView fees = (ListView) spent.findViewById(R.id.mListView);
        until(() -> texts(fees).contains("烤鸭套餐"));
    }

    /** Opens the screen the editor started for a result, lets run(screen) act on it, and hands its result back. */
    static void chooseIn(FragmentActivity editor, java.util.function.Consumer<ShopManagerActivity> run) {
        // Only a for-result start is taken here, so the editor must have used
        // startActivityForResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        ShopManagerActivity screen = launch(ShopManagerActivity.class, started.intent);
        run.accept(screen);
        // The screen must finish itself after run, or no result is ready to deliver.
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Idling the main looper lets the editor apply the result before the caller checks its
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addCardTypeWithTemplatePeriodConditionAndWelfare() throws Exception {
        Commonbean shop = loggedInShop("西餐厅");
        // A T9 template named "典雅" is seeded so the template chooser has a row that this test can
        // pick by name.
        post("addCardTemplate", "status=1&name=" + enc("典雅") + "&templateCode=T9&image=t9.png");
        ShopManagerActivity cards = launch(ShopManagerActivity.class, sma(61, null, null, 0));
        cards.findViewById(R.id.tv_add_card).performClick();
        ShopManagerActivity a = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("会员卡添加", title(a));
        type(a.getWindow().getDecorView(), R.id.edt_cardName, "尊享卡");
        withText(a.getWindow().getDecorView(), "确认添加").performClick();
        // Confirming with no template chosen shows the template field's own hint as the toast.
        assertEquals(((TextView) a.findViewById(R.id.tv_cardModel)).getHint().toString(), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.relay_modle_select).performClick();
        chooseIn(a, t -> {
            final ListView list = (ListView) t.findViewById(R.id.mListView);
            // Consumer.accept cannot throw checked exceptions, so a failed or interrupted wait is
            // rethrown as an AssertionError.
            try {
                until(() -> items(list) > 0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            int row = list.getHeaderViewsCount();
            while (!row(list, row).contains("典雅")) row++;
            list.performItemClick(null, row, 0);
            withText(t.getWindow().getDecorView(), "确认").performClick();
        });
        assertEquals("典雅", ((TextView) a.findViewById(R.id.tv_cardModel)).getText().toString());

        a.findViewById(R.id.relay_modle_date).performClick();
        // The period choice is a plain dialog, not an activity, and ShadowDialog returns the
        // latest one shown.
        android.app.Dialog periods = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView periodList = (ListView) periods.findViewById(R.id.mListView);
        // Picks the last period in the dialog's list, which the form shows as "1年" and saves as
        // cardPeriodId 4.
        periodList.performItemClick(null, periodList.getAdapter().getCount() - 1, 0);
        periods.findViewById(R.id.btn_ok).performClick();
        assertEquals("1年", ((TextView) a.findViewById(R.id.tv_cardDate)).getText().toString());

        a.findViewById(R.id.relay_modle_rule).performClick();
        chooseIn(a, t -> {
            ((android.widget.CheckBox) t.findViewById(R.id.cbox_state)).setChecked(true);
            withText(t.getWindow().getDecorView(), "确认").performClick();
        });
        assertEquals("关注餐厅", ((TextView) a.findViewById(R.id.tv_cardgetRule)).getText().toString());

        a.findViewById(R.id.relay_modle_welfare).performClick();
        chooseIn(a, t -> {
            type(t.getWindow().getDecorView(), R.id.edt_rule, "送饮料");
            ((android.widget.CheckBox) t.findViewById(R.id.cbox_state)).setChecked(true);
            // A 95 discount with an offline gift becomes the combined welfare line asserted below,
            // and both parts are saved separately.
            type(t.getWindow().getDecorView(), R.id.edt_discount, "95");
            withText(t.getWindow().getDecorView(), "确认").performClick();
        });
        assertEquals("打95折 线下福利：送饮料", ((TextView) a.findViewById(R.id.tv_cardWelfare)).getText().toString());

        withText(a.getWindow().getDecorView(), "确认添加").performClick();
        // Confirming raises a dialog on the page's child manager. Its "确定" button finishes the
        // editor.
        until(() -> page(a).getChildFragmentManager().getFragments().size() > 0);
        clickInDialog(page(a).getChildFragmentManager(), null, "确定");
        assertTrue(a.isFinishing());
        JSONObject c = records("shopCardList", "shopId=" + shop.getId()).getJSONObject(0);
        assertEquals("尊享卡", c.getString("name"));
        assertEquals("T9", c.getString("templateCode"));
        // The period picked from the last row is stored with id 4.
        assertEquals("4", c.getString("cardPeriodId"));
        assertEquals("1", c.getString("isConcern"));
        assertEquals("送饮料", c.getString("offlineDisp"));
        assertEquals("95", c.getString("onlineDiscount"));
        assertEquals("1", c.getString("status"));
    }

    @Test
    public void sendACardToChosenMembers() throws Exception {
        Commonbean shop = loggedInShop("火锅城");
        String gold = card(shop, "金卡");
        post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc("小王")).getJSONObject("resultObj").getString("memberId");
        post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc("小赵")).getJSONObject("resultObj").getString("memberId");
        ShopManagerActivity holders = launch(ShopManagerActivity.class, sma(61, null, null, 0));
        // tv_card_set starts the card picker, which lists the shop's one card.
        holders.findViewById(R.id.tv_card_set).performClick();
        ShopManagerActivity pick = launch(ShopManagerActivity.class, nextStarted());
        final ListView cardList = (ListView) pick.findViewById(R.id.mListView);
        until(() -> items(cardList) == 1);
        withText(pick.getWindow().getDecorView(), "确认").performClick();
        // Confirming before choosing a card is refused with a toast, and the picker stays open.
        assertEquals("请选择一张会员卡", ShadowToast.getTextOfLatestToast());
        cardList.performItemClick(null, cardList.getHeaderViewsCount(), 0);
        withText(pick.getWindow().getDecorView(), "确认").performClick();
        // After a valid choice, the picker finishes and starts the member chooser, which is the
        // next started intent.
        assertTrue(pick.isFinishing());

        ShopManagerActivity send = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("选择会员", title(send));
        final ListView members = (ListView) send.findViewById(R.id.mListView);
        until(() -> items(members) == 2);
        // Clicking each of the two member rows selects both for the card.
        for (int i = 0; i < 2; i++) members.performItemClick(null, members.getHeaderViewsCount() + i, 0);
        withText(send.getWindow().getDecorView(), "完成").performClick();
        until(() -> page(send).getChildFragmentManager().getFragments().size() > 0);
        clickInDialog(page(send).getChildFragmentManager(), null, "确定");
        // Both members now hold the gold card, found by shop and card id.
        JSONArray held = records("memberCardInfoList", "shopId=" + shop.getId() + "&shopCardId=" + gold);
        assertEquals(2, held.size());
        assertTrue(held.toString().contains("小王") && held.toString().contains("小赵"));
        // the holders list shows them
        final ListView list = (ListView) holders.findViewById(R.id.mListView);
        // The holders list, still open underneath, refreshes to show the new holders.
        until(() -> items(list) == 2 && texts(list).contains("小王"));
    }

    @Test
    public void editCardTypeFromTheCardList() throws Exception {
        Commonbean shop = loggedInShop("日料店");
        String gold = card(shop, "金卡");
        ShopManagerActivity holders = launch(ShopManagerActivity.class, sma(61, null, null, 0));
        // tv_card_manager opens the shop's card types, and clicking the only one opens its editor.
        holders.findViewById(R.id.tv_card_manager).performClick();
        ShopManagerActivity types = launch(ShopManagerActivity.class, nextStarted());
        final ListView list = (ListView) types.findViewById(R.id.mListView);
        until(() -> items(list) == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        ShopManagerActivity e = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("会员卡编辑", title(e));
        final TextView name = (TextView) e.findViewById(R.id.edt_cardName);
        // The name loads with the card, and the period shows the text of the period made by
        // card().
        until(() -> "金卡".equals(name.getText().toString()));
        assertEquals("一年", ((TextView) e.findViewById(R.id.tv_cardDate)).getText().toString());
        name.setText("黑金卡");
        ((android.widget.CheckBox) e.findViewById(R.id.cbox_state)).setChecked(false);
        withText(e.getWindow().getDecorView(), "保存").performClick();
        // The save is done once a dialog appears on the page. The template stays T1 because it was
        // not changed.
        until(() -> page(e).getChildFragmentManager().getFragments().size() > 0);
        JSONObject c = post("shopCardDetail", "shopCardId=" + gold).getJSONObject("resultObj").getJSONObject("jsonShopCard");
        assertEquals("黑金卡", c.getString("name"));
        assertEquals("0", c.getString("status"));
        assertEquals("T1", c.getString("templateCode"));
    }

    /** The main screen on its marketing tab, once the home tab has read the shop's state. */
    static com.velriro.lxq.manager.ui.MainActivity marketingTab(String state) throws Exception {
        // Opens the main screen with no extras. The home tab reads the shop's state into
        // app().listener, and the wait is for its string form to match.
        com.velriro.lxq.manager.ui.MainActivity main = launch(com.velriro.lxq.manager.ui.MainActivity.class, null);
        until(() -> String.valueOf(app().listener).equals(state));
        // Tab 3 is the marketing tab, and idling lets it lay out.
        main.tabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        while (nextStarted() != null) ;
        return main;
    }

    @Test
    public void marketingMenuOpensEachToolOnlyForAnOpenShop() throws Exception {
        Commonbean shop = loggedInShop("小炒店");
        // For a shop still under review, a tile click only raises the review toast and starts
        // nothing.
        Activity main = marketingTab("PENDING");
        main.findViewById(R.id.linLay_coupon).performClick();
        assertEquals("您的餐厅待审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        // The shop is marked as audited and open, and the main screen is relaunched to read the
        // new state.
        post("updateShop", "shopId=" + shop.getId() + "&auditStatus=1&status=1");
        main = marketingTab("OK");
        int[] tiles = {R.id.linLay_coupon, R.id.linLay_city_activity, R.id.linLay_game_activity, R.id.linLay_limit_buy,
                R.id.linLay_vip_card, R.id.linLay_related_link};
        String[] opened = {"Produce_Coupon_Activity", "Produce_TCEvent_Activity", "Produce_GamesEvent_Activity",
                "LimitTimeBuyActivity", "ShopManagerActivity", "ShopManagerActivity"};
        // tiles and opened are parallel arrays: tile i must start a class whose name ends with
        // opened[i].
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent started = nextStarted();
            assertTrue(opened[i], started.getComponent().getClassName().endsWith("." + opened[i]));
            // The last two tiles both open ShopManagerActivity, told apart by the bean's type: 61
            // for the VIP card tile (index 4) and 57 for the link tile (index 5).
            if (i >= 4) assertEquals(i == 4 ? 61 : 57, ((BundleBean) started.getSerializableExtra("bean")).getType());
        }
    }

    @Test
    public void addLimitedSaleBatchForADishAtChosenTimes() throws Exception {
        Commonbean shop = loggedInShop("包子铺");
        // One dish priced 30 with stock 50; a sale price above 30 is refused later.
        String bun = post("addGoods", "shopId=" + shop.getId() + "&name=" + enc("灌汤包") + "&status=1&goodsPrices=30&stocks=50")
                .getJSONObject("resultObj").getString("goodsId");
        long day = System.currentTimeMillis() / DAY * DAY + DAY;
        // The sale date is tomorrow's day boundary formatted as yyyy-MM-dd in the device's default
        // time zone.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day));
        // Two sale slots are added, one 4 to 5 hours and one 10 to 11 hours after that boundary.
        // The first slot's id must be saved as the batch's sale time.
        String noon = post("addSaleTime", "status=1&currentDate=" + date + "&openTime=" + (day + 4 * 3600000L)
                + "&closeTime=" + (day + 5 * 3600000L)).getJSONObject("resultObj").getString("saleTimeId");
        post("addSaleTime", "status=1&currentDate=" + date + "&openTime=" + (day + 10 * 3600000L) + "&closeTime=" + (day + 11 * 3600000L));

        FragmentActivity sales = launch(com.velriro.lxq.manager.ui.LimitTimeBuyActivity.class, null);
        withText(sales.getWindow().getDecorView(), "添加").performClick();
        ShopManagerActivity a = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("添加限时惠购", title(a));
        final ViewGroup times = (ViewGroup) a.findViewById(R.id.linLay_times);
        // The times row fills from the server before the checks run, with three children once
        // loaded.
        until(() -> times.getChildCount() == 3);
        a.findViewById(R.id.btn_commit).performClick();
        // Without a dish, the dish check is the first to fail.
        assertEquals("请选择一个菜品内容", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.iv_add_sel).performClick();
        // The dish picker is started for a result. The only dish is chosen and confirmed, and its
        // result fills the form.
        chooseIn(a, pick -> {
            final ListView goods = (ListView) pick.findViewById(R.id.mListView);
            try {
                until(() -> items(goods) == 1);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            goods.performItemClick(null, goods.getHeaderViewsCount(), 0);
            pick.findViewById(R.id.btn_ok).performClick();
        });
        until(() -> texts(a.findViewById(R.id.container)).contains("灌汤包"));
        // Choosing a dish may rebuild the times row, so the form waits again for its three
        // children.
        until(() -> times.getChildCount() == 3);
        type(a.getWindow().getDecorView(), R.id.edt_price, "40");
        type(a.getWindow().getDecorView(), R.id.edt_number, "10");
        a.findViewById(R.id.btn_commit).performClick();
        // 40 is above the original price 30, so it is refused. 25 passes, and the next missing
        // field is a time slot.
        assertEquals("抢购价不能高于原价", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.edt_price, "25");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请至少选择一个抢购时间段", ShadowToast.getTextOfLatestToast());
        // Child 1 of the times row is the slot the test expects to match the first sale time, as
        // the saleTimes check confirms.
        times.getChildAt(1).findViewById(R.id.tv_timesOne).performClick();
        a.findViewById(R.id.btn_commit).performClick();
        // The form closes itself once the batch is saved.
        until(a::isFinishing);
        JSONObject batch = records("discountSaleList", "goodsModelId=" + bun).getJSONObject(0);
        assertEquals("25", batch.getString("price"));
        assertEquals("10", batch.getString("allNum"));
        assertEquals(noon, batch.getString("saleTimes"));
    }

    /** A dish on sale at 25 tomorrow at noon, saved through the server's API; returns its goods id. */
    static String dishOnSale(Commonbean shop) throws Exception {
        // Same dish and first slot as the add-sale test, but the batch of 10 at price 25 is saved
        // straight through the API.
        String bun = post("addGoods", "shopId=" + shop.getId() + "&name=" + enc("灌汤包") + "&status=1&goodsPrices=30&stocks=50")
                .getJSONObject("resultObj").getString("goodsId");
        long day = System.currentTimeMillis() / DAY * DAY + DAY;
        String noon = post("addSaleTime", "status=1&currentDate=" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(day))
                + "&openTime=" + (day + 4 * 3600000L) + "&closeTime=" + (day + 5 * 3600000L)).getJSONObject("resultObj").getString("saleTimeId");
        post("saveSaleBatches", "goodsModelId=" + bun + "&price=25&allNum=10&saleTimes=" + noon);
        return bun;
    }

    static ListView salePage(FragmentActivity a, Class<?> cls) {
        // Returns the list of the first fragment of the given class, and fails naming the class if
        // none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return list(f);
        throw new AssertionError(cls.getSimpleName());
    }

    static JSONObject batch(Commonbean shop) throws Exception {
        // The shop's first batch from the discount sale list queried with type=2.
        return records("discountSaleList", "type=2&shopId=" + shop.getId()).getJSONObject(0);
    }

    @Test
    public void saleListsShowASaleAndEndAndStartItsBatch() throws Exception {
        Commonbean shop = loggedInShop("包子铺");
        dishOnSale(shop);
        FragmentActivity a = launch(com.velriro.lxq.manager.ui.LimitTimeBuyActivity.class, null);
        final ListView all = salePage(a, com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitAllFragment.class);
        // The all tab shows the dish with its sale price of 25.
        until(() -> items(all) == 1 && row(all, 0).contains("灌汤包") && row(all, 0).contains("25元"));

        withText(a.getWindow().getDecorView(), "待生效").performClick();
        final ListView pending = salePage(a, com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitimeListFragment.class);
        until(() -> items(pending) == 1 && row(pending, 0).contains("灌汤包"));
        pending.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "结束抢购");
        // The confirm dialog lives on the child manager of the tab holding the clicked list, which
        // owner finds.
        clickInDialog(owner(a, pending), null, "确定");
        // Ending the batch sets its status to 0 and removes it from the pending tab.
        until(() -> "状态修改成功 ！".equals(ShadowToast.getTextOfLatestToast()) && items(pending) == 0);
        assertEquals("0", batch(shop).getString("status"));

        withText(a.getWindow().getDecorView(), "已结束").performClick();
        final ListView ended = salePage(a, com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitimeListFragment2.class);
        until(() -> items(ended) == 1 && row(ended, 0).contains("已结束"));
        settle(); // the tab's own load and the broadcast's reload both answer before the batch is started
        // The success toast has the same text as the one before, so it is cleared before the wait.
        ShadowToast.reset();
        ended.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "开始抢购");
        clickInDialog(owner(a, ended), null, "确定");
        // Starting the batch again sets status 1. The row leaves the ended tab and returns to the
        // pending tab.
        until(() -> "状态修改成功 ！".equals(ShadowToast.getTextOfLatestToast()) && items(ended) == 0 && items(pending) == 1);
        assertEquals("1", batch(shop).getString("status"));
    }

    @Test
    public void saleDetailSavesANewPriceAndABatchListsItsBuyers() throws Exception {
        Commonbean shop = loggedInShop("包子铺");
        dishOnSale(shop);
        JSONObject batch = batch(shop);
        // A buyer with a phone and a paid order on the batch are seeded for the buyers list.
        String buyer = post("addMember", "shopId=" + shop.getId() + "&nickname=" + enc("王五") + "&phone=13811112222")
                .getJSONObject("resultObj").getString("memberId");
        post("addGoodsOrder", "shopId=" + shop.getId() + "&saleBatchId=" + batch.getString("id") + "&type=1&orderStateCode=1"
                + "&orderNumber=G77&memberId=" + buyer + "&orderTotal=25.00");
        FragmentActivity a = launch(com.velriro.lxq.manager.ui.LimitTimeBuyActivity.class, null);
        final ListView all = salePage(a, com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitAllFragment.class);
        until(() -> items(all) == 1);
        ((View) all.getAdapter().getView(0, null, all).findViewById(R.id.iv_pic).getParent()).performClick();
        ShopManagerActivity d = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("编辑限时惠购", title(d));
        final TextView price = (TextView) d.findViewById(R.id.edt_price);
        String day = batch.getJSONObject("saleTime").getString("currentDate");
        // The wait needs both the stored price and the sale day from the batch's saleTime in the
        // times row, so the detail has fully loaded.
        until(() -> "25".equals(price.getText().toString()) && texts(d.findViewById(R.id.linLay_times)).contains(day));
        assertEquals("10", ((TextView) d.findViewById(R.id.edt_number)).getText().toString());
        price.setText("20");
        d.findViewById(R.id.btn_commit).performClick();
        String sale = "discountSaleId=" + batch.getString("discountSaleId");
        // The save's answer is awaited by polling the server until the new price 20 is stored.
        until(() -> "20".equals(post("discountSaleDetail", sale).getJSONObject("resultObj").getJSONObject("discountSaleDetail").getString("price")));

        withText(a.getWindow().getDecorView(), "待生效").performClick();
        final ListView pending = salePage(a, com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitimeListFragment.class);
        until(() -> items(pending) == 1);
        pending.performItemClick(null, 0, 0);
        clickInDialog(a.getSupportFragmentManager(), "dzq", "抢购名单");
        ShopManagerActivity buyers = launch(ShopManagerActivity.class, nextStarted());
        assertEquals("抢购名单", title(buyers));
        // The buyers screen's tab text only counts once laid out. After the paid tab is chosen,
        // the order shows buyer, phone and today's date in the default time zone.
        until(() -> texts(OrderJobsTest.laidOut(buyers.getWindow().getDecorView())).contains("已付款"));
        OrderJobsTest.withText(buyers.getWindow().getDecorView(), "已付款").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = texts(OrderJobsTest.laidOut(buyers.getWindow().getDecorView()));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(shown, shown.contains("顾客：王五") && shown.contains("电话：13811112222") && shown.contains("下单时间：" + today));
    }

    /** The fragment that holds a list. */
    static android.support.v4.app.FragmentManager owner(FragmentActivity a, ListView list) {
        // Finds the fragment whose own mListView is this very list, and returns that fragment's
        // child manager, where its confirm dialogs are added.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.mListView) == list) return f.getChildFragmentManager();
        throw new AssertionError("no page");
    }
}

/*
 * Drives the shop manager's order, verification, prize, search and appointment screens end to end
 * under Robolectric. Each test seeds data by posting forms through the inherited post helper,
 * launches a screen, taps views found by their exact text in the laid-out view tree or in shown
 * dialogs, and then checks toasts, shown text and what the server reports afterwards. order and
 * serverOrder read the same list endpoints, so a test can read an order back by the id its add
 * call returned. The main looper is idled before views are searched, because the screens post
 * their loads and dialogs instead of showing them at once.
 */
package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gprinter.aidl.GpPrintService;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.OrderCloseBean;
import com.velriro.lxq.manager.exteranal.gprinter.PrinterSetActivity;
import com.velriro.lxq.manager.exteranal.qrcode.CaptureActivity;
import com.velriro.lxq.manager.exteranal.timedialog.TimeRangeDialog;
import com.velriro.lxq.manager.exteranal.qrcode.camera.CameraFrameSource;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderCouponAndEventDetail_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderGoodsDetail_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderManager_CouponActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderManager_GoodsActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderManager_PaySanCodeActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderManager_TCEventActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheck_CouponResultActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheck_GoodsResultActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrdersManagerActivity;

import com.velriro.lxq.manager.moudle.searchopt.SearchAppointMentActivity;
import com.velriro.lxq.manager.moudle.searchopt.SearchOrderHistoryActivity;
import com.velriro.lxq.manager.moudle.searchopt.SearchOrderResulActivity_viewpager;
import com.velriro.lxq.manager.ui.Make_AppointMent_Manager;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.ZTEventWinnerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

/** Orders and verification (JOBS §5) and appointments (§6), against the stand-in server. */
public class OrderJobsTest extends AppTest {

    /** An order placed with the shop, as a customer's app would: kind goodsOrder, couponOrder or actOrder. */
    static JSONObject order(String kind, Commonbean shop, String fields) throws Exception {
        // Caller fields are appended after the default shopId and applyTime, so a caller's
        // applyTime adds a second applyTime pair rather than replacing the first.
        String form = "shopId=" + shop.getId() + "&applyTime=" + System.currentTimeMillis();
        // Each pair is split at its first '=', so values may contain '=', and only the value is
        // URL-encoded; for example, the JSON in orderDetailList has its brackets, quotes and
        // colons encoded while the name stays raw. Every pair must contain '=', or indexOf returns
        // -1 and substring throws.
        for (String pair : fields.split("&")) {
            int eq = pair.indexOf('=');
            form += "&" + pair.substring(0, eq) + "=" + URLEncoder.encode(pair.substring(eq + 1), "UTF-8");
        }
        // The add endpoint comes from the kind with its first letter capitalised: "goodsOrder"
        // posts to order/shop/addGoodsOrder, and "actOrder" posts to order/shop/addActOrder.
        JSONObject added = post("order/shop/add" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), form);
        // Lists the shop's orders of that kind and takes element 0 as the new order. Goods orders
        // use the "goodsOrderList" array and the other kinds use "datas". The entry's id is
        // overwritten with the add response's kind+"Id" value, so later serverOrder lookups and
        // detail intents use that id.
        return post("order/shop/" + kind + "List", "shopId=" + shop.getId()).getJSONObject("resultObj")
                .getJSONArray(kind.equals("goodsOrder") ? "goodsOrderList" : "datas").getJSONObject(0)
                .fluentPut("id", added.getJSONObject("resultObj").get(kind + "Id"));
    }

    /** The order as the server now holds it, or null when it is gone. */
    static JSONObject serverOrder(String kind, Commonbean shop, Object id) throws Exception {
        // Walks the same list that order() reads and compares ids by their string forms, so a
        // numeric 42 and a string "42" match whichever type the JSON carries.
        for (Object o : post("order/shop/" + kind + "List", "shopId=" + shop.getId()).getJSONObject("resultObj")
                .getJSONArray(kind.equals("goodsOrder") ? "goodsOrderList" : "datas")) {
            if (String.valueOf(((JSONObject) o).get("id")).equals(String.valueOf(id))) return (JSONObject) o;
        }
        // No entry matches, so the order is gone; the delete tests assert on this null.
        return null;
    }

    /** Lays a window's views out at a phone's size, so lists make their rows. */
    static View laidOut(View root) {
        // Both passes are needed: measure fixes every size at 1080 by 1920, and layout assigns
        // positions. tapRow later reads those positions through getLeft and getTop to aim at a
        // row's centre.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The shown view under root whose text is exactly text, or null. */
    static TextView withText(View root, String text) {
        // Any INVISIBLE or GONE view ends the search of its whole subtree, so text inside a hidden
        // container is never found even if the child itself is visible.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text, so "未付款" does not match a line like "订单状态：未付款"; tests
        // that need a substring use texts(...).contains instead.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Searches depth-first in child order and returns the first match, so with
                // duplicate texts the earliest view in the tree wins.
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this text in the newest shown dialog that has one. */
    static void tapInDialog(String text) {
        // Idles first so a dialog posted by the previous click is already showing when the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the last index down, so when a confirm dialog sits over an options dialog
        // that has the same label, the dialog on top is tapped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // The shown-dialogs list can still hold dismissed dialogs, which this check skips.
            if (!dialogs.get(i).isShowing()) continue;
            // The decor view is laid out before the search so that dialog rows built during layout
            // exist and can be found.
            TextView v = withText(laidOut(dialogs.get(i).getWindow().getDecorView()), text);
            if (v != null) {
                v.performClick();
                // Idles again so the click handler, and any dialog or request it posts, runs
                // before the test's next step.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails loudly when no open dialog has the label, instead of letting the test go on as if
        // the tap happened.
        throw new AssertionError("no dialog shows " + text);
    }

    /** Waits until the activity shows a view with this text, and returns it. */
    static TextView waitForText(Activity a, String text) throws Exception {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the screens post their first loads
            // Each poll lays out and searches again, so rows that a later load adds are found; the
            // assignment inside the condition keeps the last match.
            return (found[0] = withText(laidOut(a.getWindow().getDecorView()), text)) != null;
        });
        return found[0];
    }

    /**
     * Polls until an intent for cls starts and returns it, so the test can launch the target with
     * the same extras the app sent.
     */
    static Intent startedNext(Class<?> cls) throws Exception {
        final Intent[] started = new Intent[1];
        // Short-circuits on null, and any started intent for another class is consumed and
        // dropped, so only the wanted screen's intent comes back.
        waitFor(() -> (started[0] = nextStarted()) != null && cls.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    @Test
    public void ordersHubShowsNewOrderCountsPerType() throws Exception {
        // Two goods orders and one coupon order are placed; no event order is placed, so the event
        // count view is expected to stay empty rather than show "0".
        Commonbean shop = loggedInShop("一号面馆");
        order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G1");
        order("goodsOrder", shop, "type=2&orderStateCode=9&orderNumber=G2");
        order("couponOrder", shop, "orderState=1&orderStateCode=1&orderNumber=C1");
        OrdersManagerActivity hub = launch(OrdersManagerActivity.class, null);
        TextView goods = hub.findViewById(R.id.tv_goods_orderNum), coupons = hub.findViewById(R.id.tv_coupon_orderNum);
        // The counts load after launch, so the test waits for the goods count of "2" before
        // reading the others.
        waitFor(() -> "2".equals(goods.getText().toString()));
        assertEquals("1", coupons.getText().toString());
        assertEquals("", ((TextView) hub.findViewById(R.id.tv_tc_orderNum)).getText().toString());
        hub.findViewById(R.id.tv_goods_order).performClick();
        // The click starts the goods list at once, so nextStarted is read without waiting.
        assertEquals(OrderManager_GoodsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ordersHubCountsOnlyGoodsOrdersPlacedSinceTheListWasLastSeen() throws Exception {
        Commonbean shop = loggedInShop("一号分店");
        // The first goods order is placed with applyTime=1 before the goods list has ever been
        // seen.
        order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G3&applyTime=1");
        // Drives the goods list through its whole lifecycle so that the close time read on the
        // next line exists.
        Robolectric.buildActivity(OrderManager_GoodsActivity.class).setup().pause().stop().destroy();
        // The stored close time is a millisecond count held as a string.
        long seen = Long.parseLong(OrderCloseBean.findCloseTime().getGoodsOverTime());
        // G4 is placed 60000 ms (one minute) after the close time and should be the only goods
        // order counted.
        order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G4&applyTime=" + (seen + 60000));
        // The coupon order is placed a minute before the goods close time, yet the hub still
        // counts it, because the mark read here belongs to goods orders.
        order("couponOrder", shop, "orderState=1&orderStateCode=1&orderNumber=C4&applyTime=" + (seen - 60000));
        OrdersManagerActivity hub = launch(OrdersManagerActivity.class, null);
        TextView goods = hub.findViewById(R.id.tv_goods_orderNum);
        waitFor(() -> "1".equals(goods.getText().toString()));
        assertEquals("1", ((TextView) hub.findViewById(R.id.tv_coupon_orderNum)).getText().toString());
    }

    @Test
    public void unpaidGoodsOrderIsConfirmedPaid() throws Exception {
        Commonbean shop = loggedInShop("二号面馆");
        JSONObject unpaid = order("goodsOrder", shop, "type=2&orderStateCode=9&orderNumber=G20&realName=王五&orderTotal=25.00");
        OrderManager_GoodsActivity list = launch(OrderManager_GoodsActivity.class, null);
        // Tab index 1 holds the unpaid goods order, and the next line waits for its "未收款" label.
        list.viewPager.setCurrentItem(1);
        waitForText(list, "未收款");
        waitForText(list, "操作").performClick();
        // The options dialog offers the payment confirmation, and a second dialog asks for "确定"
        // before the request is sent.
        tapInDialog("确认收款");
        tapInDialog("确定");
        waitFor(() -> "确认收款成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now reports state code "11" for the order that was placed with code "9".
        assertEquals("11", serverOrder("goodsOrder", shop, unpaid.get("id")).getString("orderStateCode"));
    }

    @Test
    public void goodsOrdersAreCancelledAndDeletedFromTheirTabs() throws Exception {
        Commonbean shop = loggedInShop("三号面馆");
        // One order for the cancel path on tab 1 and one for the delete path on tab 2.
        JSONObject unpaid = order("goodsOrder", shop, "type=2&orderStateCode=3&orderNumber=G30");
        JSONObject used = order("goodsOrder", shop, "type=3&orderStateCode=5&orderNumber=G31");
        OrderManager_GoodsActivity list = launch(OrderManager_GoodsActivity.class, null);
        list.viewPager.setCurrentItem(1);
        waitForText(list, "取消订单").performClick();
        tapInDialog("确定");
        waitFor(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancellation the server keeps the order but reports state code "6".
        assertEquals("6", serverOrder("goodsOrder", shop, unpaid.get("id")).getString("orderStateCode"));
        list.viewPager.setCurrentItem(2);
        waitForText(list, "已使用");
        waitForText(list, "删除订单").performClick();
        tapInDialog("确定");
        waitFor(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the order from the server list entirely, so serverOrder returns null.
        assertNull(serverOrder("goodsOrder", shop, used.get("id")));
    }

    @Test
    public void printingAPaidOrderSendsItsReceiptFromTheListAndTheDetail() throws Exception {
        Commonbean shop = loggedInShop("四号面馆");
        // The order detail list is a JSON array value, which order() URL-encodes as a single
        // field.
        JSONObject paid = order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G40&totalPrice=28.00&sendFee=3.00"
                + "&orderTotal=28.00&orderDetailList=[{\"goodName\":\"牛肉面\",\"num\":2,\"goodPrice\":\"12.50\"}]");
        GpPrintService printer = pairedPrinter();
        OrderManager_GoodsActivity list = launch(OrderManager_GoodsActivity.class, null);
        waitForText(list, "已付款");
        // no printer connected yet: printing offers the set-up, where the paired printer connects
        waitForText(list, "操作").performClick();
        tapInDialog("打印订单");
        tapInDialog("去设置");
        // Tapping "去设置" started the printer set-up, whose intent is taken and launched here.
        PrinterSetActivity set = launch(PrinterSetActivity.class, startedNext(PrinterSetActivity.class));
        ListView printers = (ListView) set.findViewById(R.id.mListView);
        // Clicks row 0 of the printer list through its adapter's own row view, as a tap on the
        // first listed printer would.
        printers.performItemClick(printers.getAdapter().getView(0, null, printers), 0, 0);
        waitFor(() -> "打印机连接成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing the set-up returns to the order list, where printing is tried again now that a
        // printer is connected.
        set.finish();
        waitForText(list, "操作").performClick();
        tapInDialog("打印订单");
        tapInDialog("确定");
        // The printer's bytes are decoded as GBK, and the receipt must hold the order number, the
        // item, its "X2" quantity and the total.
        String receipt = new String(printer.received(), "GBK");
        assertTrue(receipt, receipt.contains("订单号:G40") && receipt.contains("牛肉面") && receipt.contains("X2")
                && receipt.contains("￥28.00"));
        // the order's detail prints the same receipt
        OrderGoodsDetail_Activity detail = launch(OrderGoodsDetail_Activity.class,
                new Intent(app(), OrderGoodsDetail_Activity.class).putExtra("orderId", paid.getString("id")));
        waitForText(detail, "操作").performClick();
        tapInDialog("打印订单");
        tapInDialog("确认");
        // The printer's bytes must now be exactly the list receipt twice over, so the detail
        // screen prints the same receipt byte for byte. Its confirm button reads "确认", where the
        // list's reads "确定".
        assertEquals(receipt + receipt, new String(printer.received(), "GBK"));
    }

    @Test
    public void goodsOrderDetailOffersPaymentCodeButPaymentStaysUnpaid() throws Exception {
        Commonbean shop = loggedInShop("五号面馆");
        JSONObject unpaid = order("goodsOrder", shop, "type=2&orderStateCode=9&orderNumber=G50&realName=赵六&orderTotal=18.50");
        Intent push = new Intent(app(), OrderGoodsDetail_Activity.class).putExtra("orderId", unpaid.getString("id"));
        OrderGoodsDetail_Activity detail = launch(OrderGoodsDetail_Activity.class, push);
        waitForText(detail, "未收款");
        // texts gathers all shown text, so the check can test substrings of labelled lines.
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("G50") && shown.contains("赵六") && shown.contains("￥18.50"));
        waitForText(detail, "操作").performClick();
        tapInDialog("收款");
        // The "收款" option starts the payment-code screen, whose intent is launched here.
        OrderManager_PaySanCodeActivity pay = launch(OrderManager_PaySanCodeActivity.class, startedNext(OrderManager_PaySanCodeActivity.class));
        // The price and the code image are filled in after the loading dialog closes.
        waitFor(() -> !pay.loadingDialog.isShowing());
        assertEquals("￥18.50", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // The QR image on the payment screen must decode to the order number.
        assertEquals("G50", GoodsJobsTest.qrText((ImageView) pay.findViewById(R.id.iv_scanCode)));
        // Showing the payment code does not change the order: the server still reports the state
        // code "9" it was placed with.
        assertEquals("9", serverOrder("goodsOrder", shop, unpaid.get("id")).getString("orderStateCode"));
    }

    /** Taps a row of the RecyclerView that holds this view, as a finger would. */
    static void tapRow(View inRow) {
        // Climbs parents until it reaches the direct child of a RecyclerView, which is the row.
        // The view must sit inside a RecyclerView, or the climb reaches a parent that is not a
        // View and the cast fails.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        // The row's left and top are relative to the list, which are the coordinates the list's
        // touch events use. For example, a row at top 0 with width 1080 and height 200 is tapped
        // at x=540, y=100.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Touches go through the list rather than the row, so handlers attached to the list itself
        // see them as well.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN, well inside the platform's long-press timeout, so
        // the pair reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens the detail screen with the same "orderNumber" extra the coupon list sends, as the next
     * test checks.
     */
    static OrderCouponAndEventDetail_Activity openDetail(String orderNumber) {
        return launch(OrderCouponAndEventDetail_Activity.class,
                new Intent(app(), OrderCouponAndEventDetail_Activity.class).putExtra("orderNumber", orderNumber));
    }

    @Test
    public void couponOrderListOpensTheOrderAndItsVerification() throws Exception {
        Commonbean shop = loggedInShop("六号面馆");
        order("couponOrder", shop, "orderState=1&orderStateCode=1&orderNumber=C60&buyerNickname=小明&goodName=满50减10"
                + "&num=2&getType=0&goodType=1");
        OrderManager_CouponActivity list = launch(OrderManager_CouponActivity.class, null);
        tapRow(waitForText(list, "满50减10"));
        Intent open = startedNext(OrderCouponAndEventDetail_Activity.class);
        assertEquals("C60", open.getStringExtra("orderNumber"));
        OrderCouponAndEventDetail_Activity detail = launch(OrderCouponAndEventDetail_Activity.class, open);
        waitForText(detail, "验证订单");
        String shown = texts(detail.getWindow().getDecorView());
        // The detail shows its fields as labelled lines, which are checked as substrings of all
        // the shown text.
        assertTrue(shown, shown.contains("订单编号：C60") && shown.contains("订单状态：未使用")
                && shown.contains("买家昵称：小明") && shown.contains("共2张，合计：免费"));
        detail.findViewById(R.id.btn_deal).performClick();
        Intent check = startedNext(OrderCheckManagerActivity.class);
        // The verify button opens the code check with type 1, the same type openCheck(1) uses for
        // coupon codes further down.
        assertEquals(1, ((BundleBean) check.getSerializableExtra("bean")).getType());
    }

    @Test
    public void unpaidCouponOrderIsCancelledThenDeleted() throws Exception {
        Commonbean shop = loggedInShop("七号面馆");
        JSONObject unpaid = order("couponOrder", shop, "orderState=2&orderStateCode=3&orderNumber=C61&getType=1&goodPrice=9.9&orderTotal=9.9&num=1");
        OrderCouponAndEventDetail_Activity detail = openDetail("C61");
        waitForText(detail, "取消订单").performClick();
        tapInDialog("确认");
        // The same button now reads "删除订单", and the status line shows the order as cancelled.
        waitForText(detail, "删除订单");
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单状态：已取消"));
        // As with goods orders, a cancelled coupon order reports state code "6" on the server.
        assertEquals("6", serverOrder("couponOrder", shop, unpaid.get("id")).getString("orderStateCode"));
        detail.findViewById(R.id.btn_deal).performClick();
        tapInDialog("确认");
        // After a successful delete the detail screen finishes itself.
        waitFor(detail::isFinishing);
        assertEquals("处理订单成功", ShadowToast.getTextOfLatestToast());
        assertNull(serverOrder("couponOrder", shop, unpaid.get("id")));
    }

    @Test
    public void cancellingAnOrderTheServerNoLongerHoldsShowsItsMessage() throws Exception {
        Commonbean shop = loggedInShop("七号分店");
        JSONObject unpaid = order("couponOrder", shop, "orderState=2&orderStateCode=3&orderNumber=C63&num=1");
        OrderCouponAndEventDetail_Activity detail = openDetail("C63");
        waitForText(detail, "取消订单").performClick();
        // Deletes the order on the server while the confirm dialog is still open, so the confirm
        // acts on a missing record.
        post("order/shop/updateOrderStateToDelete", "orderId=" + unpaid.get("id"));
        tapInDialog("确认");
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A failed cancel leaves the screen as it was: the status line still shows unpaid and the
        // button still offers cancellation.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单状态：未付款"));
        assertEquals("取消订单", ((TextView) detail.findViewById(R.id.btn_deal)).getText().toString());
    }

    @Test
    public void eventOrderRefundRequestIsApproved() throws Exception {
        Commonbean shop = loggedInShop("八号面馆");
        // The refund request is created first so that its id can be embedded as JSON in the event
        // order's orderRefundReq field.
        Object refundId = post("order/shop/addOrderRefundReq", "fee=30&remark=" + URLEncoder.encode("行程有变", "UTF-8"))
                .getJSONObject("resultObj").get("orderRefundReqId");
        order("actOrder", shop, "orderState=4&orderStateCode=4&orderNumber=A62&goodName=周末骑行&getType=1&goodPrice=30"
                + "&orderTotal=30&num=1&goodType=3&orderRefundReq={\"id\":" + refundId + ",\"fee\":\"30\",\"remark\":\"行程有变\"}");
        OrderManager_TCEventActivity list = launch(OrderManager_TCEventActivity.class, null);
        // The refund request appears on tab index 3 of the event order list.
        list.viewPager.setCurrentItem(3);
        tapRow(waitForText(list, "退款申请中"));
        OrderCouponAndEventDetail_Activity detail = launch(OrderCouponAndEventDetail_Activity.class,
                startedNext(OrderCouponAndEventDetail_Activity.class));
        waitForText(detail, "周末骑行");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("退款原因：行程有变"));
        waitForText(detail, "处理").performClick();
        tapInDialog("同意退款");
        waitFor(() -> "处理操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // After approval the status line shows "退款中", and the deal button is hidden so the refund
        // cannot be handled twice.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单状态：退款中"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_deal).getVisibility());
        JSONObject refund = post("order/shop/orderRefundReqList", "id=" + refundId).getJSONObject("resultObj")
                .getJSONArray("orderRefundReqList").getJSONObject(0);
        // The server records the approval as checkStatus "1" on the refund request.
        assertEquals("1", refund.getString("checkStatus"));
    }

    /** Whether a shown dialog holds this text. */
    static boolean dialogShows(String text) {
        // Unlike tapInDialog, this does not idle the looper, so callers use it as the condition of
        // a waitFor poll.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(laidOut(d.getWindow().getDecorView()), text) != null) return true;
        }
        return false;
    }

    /**
     * The bean's type selects what the check screen verifies: the tests use 1 for coupon codes and
     * 4 for goods codes.
     */
    static OrderCheckManagerActivity openCheck(int type) {
        BundleBean bean = new BundleBean();
        bean.setType(type);
        OrderCheckManagerActivity check = launch(OrderCheckManagerActivity.class,
                new Intent(app(), OrderCheckManagerActivity.class).putExtra("bean", bean));
        // Lets the screen's posted set-up run for 200 ms before a test types a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return check;
    }

    /** A camera frame showing the QR code of text. */
    static Bitmap qrFrame(String text) throws Exception {
        // ZXing sizes the matrix to the requested 240 by 240, and each module set in the matrix
        // becomes a black pixel, copied one pixel at a time.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) frame.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        return frame;
    }

    /**
     * Types the code into the input field and taps the check button, exactly as a clerk would.
     */
    static void verify(Activity check, String code) {
        ((EditText) check.findViewById(R.id.edt_input)).setText(code);
        check.findViewById(R.id.btn_check).performClick();
    }

    @Test
    public void couponOrderVerifiedByItsCodeIsMarkedUsed() throws Exception {
        Commonbean shop = loggedInShop("九号面馆");
        JSONObject coupon = order("couponOrder", shop, "orderState=1&orderStateCode=1&orderNumber=C70&identifyCode=880011"
                + "&goodType=1&goodName=代金券&getType=0&num=1");
        verify(openCheck(1), "880011");
        OrderCheck_CouponResultActivity result = launch(OrderCheck_CouponResultActivity.class,
                startedNext(OrderCheck_CouponResultActivity.class));
        // The result screen first reports the order as not yet verified; confirming on it marks
        // the order as used.
        waitForText(result, "该订单还未进行验证");
        result.findViewById(R.id.btn_deal).performClick();
        tapInDialog("确认");
        waitForText(result, "该订单已使用");
        // A verified coupon order reports state code "5", the same code given to the already-used
        // order in the next test.
        assertEquals("5", serverOrder("couponOrder", shop, coupon.get("id")).getString("orderStateCode"));
    }

    @Test
    public void wrongCodesAreRefusedWithTheirReasons() throws Exception {
        Commonbean shop = loggedInShop("十号面馆");
        order("couponOrder", shop, "orderState=3&orderStateCode=5&orderNumber=C71&identifyCode=880012&goodType=1");
        OrderCheckManagerActivity goods = openCheck(4);
        // A code no order carries is refused with a dialog; the goods check is closed before the
        // coupon check is opened.
        verify(goods, "999999");
        waitFor(() -> dialogShows("未查询到该订单"));
        tapInDialog("关闭");
        OrderCheckManagerActivity check = openCheck(1);
        verify(check, "1234");
        // The short code is refused by a toast that is already present with no wait, so the format
        // is checked before any request is sent.
        assertEquals("验证码格式不正确！", ShadowToast.getTextOfLatestToast());
        verify(check, "880012");
        // C71 was placed already used, so its valid code draws the "already verified" dialog
        // instead of a result screen.
        waitFor(() -> dialogShows("该订单已经验证过了"));
        verify(check, "999999");
        waitFor(() -> dialogShows("未查询到该订单"));
        // None of the refused codes started a result screen.
        assertNull(nextStarted());
    }

    @Test
    public void scannedGoodsOrderCodeIsVerified() throws Exception {
        Commonbean shop = loggedInShop("十一号面馆");
        JSONObject paid = order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G72&identifyCode=770099&goodType=2");
        OrderCheckManagerActivity check = openCheck(4);
        check.findViewById(R.id.btn_scan).performClick();
        // The scan button starts the capture screen for a result; its intent is kept to deliver
        // that result back.
        Intent scan = startedNext(CaptureActivity.class);
        // the camera (a stand-in frame source) sees the customer's QR code
        CameraFrameSource.offer(qrFrame("770099"));
        CaptureActivity capture = launch(CaptureActivity.class, scan);
        waitFor(capture::isFinishing);
        // Hands the capture screen's result code and intent back to the check screen, as if it had
        // returned from the request started with the scan intent.
        shadowOf(check).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        OrderCheck_GoodsResultActivity result = launch(OrderCheck_GoodsResultActivity.class,
                startedNext(OrderCheck_GoodsResultActivity.class));
        waitForText(result, "该订单还未进行验证");
        // The goods result screen shows the order number of the order the scanned code belongs to.
        assertTrue(texts(result.getWindow().getDecorView()).contains("G72"));
        result.findViewById(R.id.btn_handler).performClick();
        tapInDialog("确认");
        waitForText(result, "该订单已经成功验证");
        // A verified goods order also reports state code "5".
        assertEquals("5", serverOrder("goodsOrder", shop, paid.get("id")).getString("orderStateCode"));
    }

    @Test
    public void gamePrizeIsFoundByItsCodeAndRedeemed() throws Exception {
        Commonbean shop = loggedInShop("十二号面馆");
        ActivityBean game = new ActivityBean();
        // Creates the game on the server and copies its id, type and playId into the bean that the
        // winners screen receives.
        game.setId(post("createThematic", "shopId=" + shop.getId() + "&type=1&playId=8").getJSONObject("resultObj").getIntValue("thematicId"));
        game.setType(1);
        game.setPlayId(8);
        // The same shopThematicId, exchangeCode and type pairs later query the record, so they are
        // kept in one string.
        String record = "shopThematicId=" + game.getId() + "&exchangeCode=556677&type=1";
        post("addWinningRecord", record + "&playId=8&gotit=0&nickname=" + URLEncoder.encode("小红", "UTF-8")
                + "&winingName=" + URLEncoder.encode("电影票", "UTF-8"));
        // the game's winners list opens the check
        launch(ZTEventWinnerActivity.class, new Intent(app(), ZTEventWinnerActivity.class).putExtra("bean", game))
                .findViewById(R.id.common_two_right_one).performClick();
        OrderCheckManagerActivity check = launch(OrderCheckManagerActivity.class, startedNext(OrderCheckManagerActivity.class));
        // Gives the check screen 200 ms for its posted set-up, as openCheck does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) check.findViewById(R.id.edt_account)).setText("556677");
        check.findViewById(R.id.btn_search).performClick();
        // The record is found by its exchange code and shown as not yet redeemed.
        waitForText(check, "未兑奖");
        String shown = texts(check.getWindow().getDecorView());
        assertTrue(shown, shown.contains("小红") && shown.contains("获得:电影票"));
        waitForText(check, "确认兑换").performClick();
        waitForText(check, "已兑奖");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Redeeming sets the record's gotit from "0" to "1" on the server.
        assertEquals("1", post("searchRecordNew", record).getJSONObject("resultObj").getJSONObject("winningRecord").getString("gotit"));
    }

    @Test
    public void ordersAreSearchedByNameAndTheSearchIsRemembered() throws Exception {
        Commonbean shop = loggedInShop("十三号面馆");
        // Each name has one goods order and one coupon order, so the result tabs must show only
        // the searched name's rows.
        order("goodsOrder", shop, "type=1&orderStateCode=1&orderNumber=G80&realName=王五");
        order("goodsOrder", shop, "type=2&orderStateCode=9&orderNumber=G81&realName=李四");
        order("couponOrder", shop, "orderState=1&orderStateCode=1&orderNumber=C82&buyerNickname=王五&goodName=咖啡券");
        order("couponOrder", shop, "orderState=3&orderStateCode=5&orderNumber=C83&buyerNickname=李四&goodName=奶茶券");
        SearchOrderHistoryActivity history = launch(SearchOrderHistoryActivity.class,
                new Intent(app(), SearchOrderHistoryActivity.class).putExtra("type", 0));
        ((EditText) history.findViewById(R.id.edt_input)).setText("王五");
        history.findViewById(R.id.common_two_right_one).performClick();
        SearchOrderResulActivity_viewpager results = launch(SearchOrderResulActivity_viewpager.class,
                startedNext(SearchOrderResulActivity_viewpager.class));
        waitForText(results, "已付款");
        // The unpaid goods order belongs to the other name, so its status must not appear.
        assertNull(withText(results.getWindow().getDecorView(), "未收款"));
        results.viewPager.setCurrentItem(1);
        waitForText(results, "咖啡券");
        assertNull(withText(results.getWindow().getDecorView(), "奶茶券"));
        // A fresh history screen shows the earlier search term together with the option to clear
        // the history, so the search was stored.
        SearchOrderHistoryActivity again = launch(SearchOrderHistoryActivity.class,
                new Intent(app(), SearchOrderHistoryActivity.class).putExtra("type", 0));
        waitForText(again, "王五");
        waitForText(again, "清除历史记录");
    }

    /** An appointment a customer booked with the shop; type 1 today, 2 this week, 3 past. */
    static void appointment(Commonbean shop, int type, String name, String phone, String item) throws Exception {
        // Name, item and member JSON are URL-encoded, while phone digits are sent raw. The people
        // count is fixed at 4, and appointDatetime is always now, so only type decides which
        // period tab lists the appointment.
        post("addMemAppoint", "shopId=" + shop.getId() + "&type=" + type + "&appointName=" + URLEncoder.encode(name, "UTF-8")
                + "&tel=" + phone + "&peopleNum=4&appointDatetime=" + System.currentTimeMillis()
                + "&member=" + URLEncoder.encode("{\"phone\":\"" + phone + "\"}", "UTF-8")
                + "&shopAppointInfo=" + URLEncoder.encode("{\"name\":\"" + item + "\"}", "UTF-8"));
    }

    @Test
    public void appointmentsAreListedByPeriod() throws Exception {
        Commonbean shop = loggedInShop("十四号面馆");
        appointment(shop, 1, "张三", "13911110001", "包间");
        appointment(shop, 3, "李四", "13911110002", "大厅");
        Make_AppointMent_Manager appointments = launch(Make_AppointMent_Manager.class, null);
        // Tab 0 lists only the type 1 appointment; the type 3 one appears only after switching to
        // tab 2.
        waitForText(appointments, "张三 13911110001");
        assertTrue(texts(appointments.getWindow().getDecorView()).contains("项目：包间"));
        assertNull(withText(appointments.getWindow().getDecorView(), "李四 13911110002"));
        appointments.viewPager.setCurrentItem(2);
        waitForText(appointments, "李四 13911110002");
        appointments.findViewById(R.id.common_two_right_one).performClick();
        Intent settings = startedNext(ShopManagerActivity.class);
        // The settings button opens ShopManagerActivity with bean type 73, the type the next test
        // uses to open appointment settings directly.
        assertEquals(73, ((BundleBean) settings.getSerializableExtra("bean")).getType());
    }

    @Test
    public void appointmentSettingsAreCheckedSavedAndShownAgain() throws Exception {
        Commonbean shop = loggedInShop("十五号面馆");
        BundleBean bean = new BundleBean();
        bean.setType(73);
        Intent open = new Intent(app(), ShopManagerActivity.class).putExtra("bean", bean);
        ShopManagerActivity settings = launch(ShopManagerActivity.class, open);
        // The settings form is built after launch, so the test waits until its save button exists.
        waitFor(() -> settings.findViewById(R.id.btn_ok) != null);
        settings.findViewById(R.id.btn_ok).performClick();
        // Validation runs in order: the time range is checked first, then each item name.
        assertEquals("请选择可预约的时间", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tv_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v4.app.DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(TimeRangeDialog.tag))
                .getView().findViewById(R.id.btn_ok).performClick();
        // The picker writes the range with spaces around the colons; the reloaded form further
        // down shows it without them.
        assertEquals("08 : 00-08 : 30", ((TextView) settings.findViewById(R.id.tv_time)).getText().toString());
        settings.findViewById(R.id.btn_ok).performClick();
        // Item rows are numbered from 1 in the message, so the first row's empty name is reported
        // as "第1个".
        assertEquals("第1个名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.edt_name)).setText("雅座");
        ((EditText) settings.findViewById(R.id.edt_num)).setText("4");
        // Adds a second item row, which becomes child 1 of the row group.
        settings.findViewById(R.id.tv_add_appointment).performClick();
        android.view.ViewGroup rows = settings.findViewById(R.id.linLay_addGroup);
        ((EditText) rows.getChildAt(1).findViewById(R.id.edt_name)).setText("卡座");
        ((EditText) rows.getChildAt(1).findViewById(R.id.edt_num)).setText("10");
        settings.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = post("appointDetail", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONObject("appointDetail");
        assertEquals("08:00", saved.getString("beginTime"));
        assertEquals("1111111", saved.getString("weeks"));
        // Saved item names come back from the server joined by "&&" in row order.
        assertEquals("雅座&&卡座", saved.getString("names"));
        ShopManagerActivity reopened = launch(ShopManagerActivity.class, open);
        TextView time = reopened.findViewById(R.id.tv_time);
        // Once reloaded, the time reads "08:00-08:30" with no spaces.
        waitFor(() -> "08:00-08:30".equals(time.getText().toString()));
        // the saved items come back, one row each
        android.view.ViewGroup items = reopened.findViewById(R.id.linLay_addGroup);
        assertEquals(2, items.getChildCount());
        // Whitespace runs are collapsed so that each row compares as name, one space, number,
        // whatever gaps its layout has.
        assertEquals("雅座 4", texts(items.getChildAt(0)).replaceAll("\\s+", " ").trim());
        assertEquals("卡座 10", texts(items.getChildAt(1)).replaceAll("\\s+", " ").trim());
    }

    @Test
    public void appointmentsAreSearchedByPhone() throws Exception {
        Commonbean shop = loggedInShop("十六号面馆");
        appointment(shop, 2, "王芳", "13922220001", "包间");
        appointment(shop, 2, "陈明", "13922220002", "大厅");
        SearchAppointMentActivity search = launch(SearchAppointMentActivity.class, null);
        ((EditText) search.findViewById(R.id.edt_input)).setText("13922220001");
        search.findViewById(R.id.common_two_right_one).performClick();
        // Only the appointment whose phone matches the search is listed; the other one booked for
        // the same period is absent.
        waitForText(search, "王芳 13922220001");
        assertNull(withText(search.getWindow().getDecorView(), "陈明 13922220002"));
    }
}

package com.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.chart.ChartUtils;
import com.velriro.lxq.manager.exteranal.chart.LineChartView;
import com.velriro.lxq.manager.exteranal.chart.Tooltip;
import com.velriro.lxq.manager.ui.ChartActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** The shop's statistics charts, against the stand-in server. */
public class ChartJobsTest extends AppTest {

    /** Day rows of one statistic, as the server keeps them; the server lists the newest first. */
    static void days(Commonbean shop, int dataType, int timeType, int... values) throws Exception {
        // Values are posted from last to first; with values 3, 8, 5 the rows go in as 5, 8, 3.
        for (int i = values.length - 1; i >= 0; i--)
            post("addShopData", "shopId=" + shop.getId() + "&dataType=" + dataType + "&timeType=" + timeType + "&pvs=" + values[i]);
    }

    static View page(FragmentActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
    }

    /** Draws the chart as a frame would, touches its last point and returns the tooltip's text, or null. */
    static String touchLastPoint(LineChartView chart) {
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // Aims just inside the right padding, 4dp plus 2px from it, at half the chart's height.
        float x = chart.getWidth() - chart.getPaddingRight() - ChartUtils.dpToPx(4) - 2, y = chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and place make a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // A tooltip is added as a child view of the chart; the result is the visible text of the
        // first such child, trimmed.
        for (int i = 0; i < chart.getChildCount(); i++)
            if (chart.getChildAt(i) instanceof Tooltip) return texts(chart.getChildAt(i)).trim();
        return null;
    }

    static String waitForTooltip(final View page) throws Exception {
        // A one-element array lets the lambda hand its result back, since captured locals must be
        // effectively final.
        final String[] shown = new String[1];
        waitFor(() -> {
            // Each round advances the main looper by 50ms so that delayed work and posted replies
            // run before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (shown[0] = touchLastPoint((LineChartView) page.findViewById(R.id.linechart))) != null;
        });
        return shown[0];
    }

    static String title(View page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void viewsThisWeekShowTheTouchedDaysValue() throws Exception {
        Commonbean shop = loggedInShop("统计面馆");
        // dataType 1 with timeType 1 is the view count for this week, as the title assertion
        // shows; the last of the seven values is 9.
        days(shop, 1, 1, 3, 8, 5, 12, 0, 7, 9);
        FragmentActivity a = launch(ChartActivity.class, null);
        View views = page(a, 0);
        assertEquals("9", waitForTooltip(views));
        assertEquals("本周——餐厅浏览量", title(views));
        // touching the same point again closes its tooltip
        LineChartView chart = (LineChartView) views.findViewById(R.id.linechart);
        touchLastPoint(chart);
        // Runs a second of looper time so the closing tooltip is fully removed before the child
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, chart.getChildCount());
    }

    @Test
    public void thisMonthAddsUpTheDaysByWeek() throws Exception {
        Commonbean shop = loggedInShop("月报面馆");
        int[] month = new int[30];
        for (int i = 0; i < 30; i++) month[i] = i + 1;
        // timeType 2 holds this month's thirty values, 1 to 30, and timeType 4 holds the previous
        // month's first twenty-four; the this-month and last-month filters below read these rows.
        days(shop, 1, 2, month);
        days(shop, 1, 4, Arrays.copyOf(month, 24));
        FragmentActivity a = launch(ChartActivity.class, null);
        // Lets the first week request go out and be handled before the filter changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView filter = (TextView) a.findViewById(R.id.common_two_right_one);
        filter.performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_thisMonth).performClick();
        View views = page(a, 0);
        // the last bucket holds days 29 and 30
        assertEquals("59", waitForTooltip(views));
        assertEquals("本月——餐厅浏览量", title(views));
        assertEquals("本月", filter.getText().toString());
        // a month of only 24 days: the last point is the partial week of days 22 to 24
        filter.performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_lastMonth).performClick();
        LineChartView chart = (LineChartView) views.findViewById(R.id.linechart);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // 22 + 23 + 24 = 69. The loop taps again until that value appears, because the chart
            // keeps showing this month's points until the last-month reply arrives.
            return "69".equals(touchLastPoint(chart));
        });
        assertEquals("上月——餐厅浏览量", title(views));
    }

    @Test
    public void eachChartShowsItsOwnStatistic() throws Exception {
        Commonbean shop = loggedInShop("交易面馆");
        days(shop, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        // dataType 5 is the trade amount. The view counts are all 1, so a tooltip of 700 can only
        // come from the trade chart.
        days(shop, 5, 1, 100, 200, 300, 400, 500, 600, 700);
        FragmentActivity a = launch(ChartActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((com.velriro.lxq.manager.widget.BanViewPager) a.findViewById(R.id.pager)).setCurrentItem(4);
        View trade = page(a, 4);
        assertEquals("700", waitForTooltip(trade));
        assertEquals("本周——餐厅交易额", title(trade));
    }
}

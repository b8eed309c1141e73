package com.shop.manager;

import static com.shop.manager.FinanceJobsTest.await;
import static com.shop.manager.FinanceJobsTest.enc;
import static com.shop.manager.FinanceJobsTest.start;
import static com.shop.manager.FinanceJobsTest.startedOf;
import static com.shop.manager.FinanceJobsTest.text;
import static com.shop.manager.FinanceJobsTest.toast;
import static com.shop.manager.ShopJobsTest.clickText;
import static com.shop.manager.ShopJobsTest.dialog;
import static com.shop.manager.ShopJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.ui.H5_DecorationActivity;
import com.velriro.lxq.manager.ui.PhotoManagerActivity;
import com.velriro.lxq.manager.ui.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shop page decoration and photo albums, reached from the shop management screen. */
public class DecorationJobsTest extends AppTest {

    @Test
    public void aStartPageTemplateOfThePlatformIsPutInUse() throws Exception {
        Commonbean shop = loggedInShop("装修小馆");
        // the platform's admin offers two start-page templates
        String spring = post("addShopStartTemplat", "title=" + enc("春节") + "&startCate=1")
                .getJSONObject("resultObj").getString("shopStartId");
        post("addShopStartTemplat", "title=" + enc("夏日") + "&startCate=1");
        ShopDetailActivity hub = start(ShopDetailActivity.class, null);
        hub.findViewById(R.id.relay_H5).performClick();
        H5_DecorationActivity deco = start(H5_DecorationActivity.class, startedOf(H5_DecorationActivity.class));
        assertEquals("店铺装修", text(deco, R.id.common_title));
        View page = deco.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> texts(page).contains("夏日") && page.findViewById(R.id.iv_toRight).getVisibility() == View.VISIBLE);
        assertEquals("确认\n使用", ((android.widget.TextView) page.findViewById(R.id.btn_star)).getText().toString());
        page.findViewById(R.id.iv_toRight).performClick();
        await(() -> page.findViewById(R.id.iv_toLeft).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_star).performClick();
        await(() -> "开启成功".equals(toast()));
        assertEquals("正在\n使用", ((android.widget.TextView) page.findViewById(R.id.btn_star)).getText().toString());
        JSONArray list = post("shopStartTemplateList", "shopId=" + shop.getId() + "&status=1")
                .getJSONObject("resultObj").getJSONArray("shopStartList");
        for (int i = 0; i < list.size(); i++) {
            JSONObject t = list.getJSONObject(i);
            assertEquals(t.getString("title"), t.getString("id").equals(spring) ? "1" : null, t.getString("shopStartStatus"));
        }
    }

    static RecyclerView albums(PhotoManagerActivity a) {
        RecyclerView grid = a.findViewById(R.id.mRcyView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    static View album(PhotoManagerActivity a, String name) {
        RecyclerView grid = albums(a);
        return grid.findContainingItemView(withText(grid, name));
    }

    static JSONArray albumsOnServer(Commonbean shop) throws Exception {
        return post("shopFotoCateList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("jsonFotoCateList");
    }

    /** Types into the name dialog and confirms it. */
    static void nameAlbum(PhotoManagerActivity a, String name) {
        View d = dialog(a.getSupportFragmentManager());
        FinanceJobsTest.first(d, EditText.class).setText(name);
        clickText(d, "确定");
    }

    @Test
    public void anAlbumIsCreatedRenamedAndDeleted() throws Exception {
        Commonbean shop = loggedInShop("相册管理小馆");
        ShopDetailActivity hub = start(ShopDetailActivity.class, null);
        hub.findViewById(R.id.relay_shop_photoManager).performClick();
        PhotoManagerActivity a = start(PhotoManagerActivity.class, startedOf(PhotoManagerActivity.class));
        album(a, "添加相册").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nameAlbum(a, "菜品");
        await(() -> "恭喜相册添加成功".equals(toast()));
        await(() -> withText(albums(a), "菜品") != null);
        assertEquals("菜品", albumsOnServer(shop).getJSONObject(0).getString("name"));

        album(a, "菜品").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("编辑相册", text(a, R.id.common_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nameAlbum(a, "招牌菜");
        await(() -> "恭喜修改相册名称成功".equals(toast()));
        assertTrue(withText(albums(a), "招牌菜") != null);
        assertEquals("招牌菜", albumsOnServer(shop).getJSONObject(0).getString("name"));

        album(a, "招牌菜").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialog(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()), "确定");
        await(() -> "恭喜相册删除成功".equals(toast()));
        assertEquals(0, albumsOnServer(shop).size());
        assertTrue(withText(albums(a), "招牌菜") == null);
    }
}

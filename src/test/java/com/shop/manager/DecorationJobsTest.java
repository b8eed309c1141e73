/*
 * Drives the shop decoration and photo album screens end to end. Each test seeds data with post
 * calls, opens screens through start or through the intent startedOf finds, and checks both what
 * the screen shows and what the server holds afterwards. It polls with await so that delayed tasks
 * on the main looper can fire while it waits. The grid helpers measure and lay out each
 * RecyclerView before searching it, because its cells exist only after a layout pass. Many steps
 * read the latest dialog or toast, so the order of taps and idles matters: a read made too early
 * sees an older one.
 */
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
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.ui.H5_DecorationActivity;
import com.velriro.lxq.manager.adapter.PhotoListAdapter;
import com.velriro.lxq.manager.ui.PhotoManagerActivity;
import com.velriro.lxq.manager.ui.PhotoToPictureActivity;
import com.velriro.lxq.manager.ui.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shop page decoration and photo albums, reached from the shop management screen. */
public class DecorationJobsTest extends AppTest {

    @Test
    public void aStartPageTemplateOfThePlatformIsPutInUse() throws Exception {
        Commonbean shop = loggedInShop("装修小馆");
        // the platform's admin offers two start-page templates
        String spring = post("addShopStartTemplat", "title=" + enc("春节") + "&startCate=2&code=1"
                + "&templatDispOne=" + enc("新春快乐") + "&templatDispTwo=" + enc("万事如意"))
                .getJSONObject("resultObj").getString("shopStartId");
        // The summer template has no code and no captions. The pager shows it first, and one page
        // to the right reaches the spring template, which the next clicks put in use.
        post("addShopStartTemplat", "title=" + enc("夏日") + "&startCate=1");
        // The decoration screen is reached by tapping relay_H5 on the shop detail hub. startedOf
        // returns the intent that tap fired, and the activity is started from that intent.
        ShopDetailActivity hub = start(ShopDetailActivity.class, null);
        hub.findViewById(R.id.relay_H5).performClick();
        H5_DecorationActivity deco = start(H5_DecorationActivity.class, startedOf(H5_DecorationActivity.class));
        assertEquals("店铺装修", text(deco, R.id.common_title));
        // The first fragment of the decoration screen is the start-page pager. Its view is
        // searched directly, and its templates arrive asynchronously.
        View page = deco.getSupportFragmentManager().getFragments().get(0).getView();
        // Waiting for both the summer title and the visible right arrow means the list has arrived
        // and there is a next page to move to.
        await(() -> texts(page).contains("夏日") && page.findViewById(R.id.iv_toRight).getVisibility() == View.VISIBLE);
        // This two-line label marks a template not in use. After a successful switch it must
        // change to the in-use label checked below.
        assertEquals("确认\n使用", ((android.widget.TextView) page.findViewById(R.id.btn_star)).getText().toString());
        page.findViewById(R.id.iv_toRight).performClick();
        // The left arrow turning visible shows the pager has left its first page, so the use
        // button now acts on the spring template.
        await(() -> page.findViewById(R.id.iv_toLeft).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_star).performClick();
        await(() -> "开启成功".equals(toast()));
        assertEquals("正在\n使用", ((android.widget.TextView) page.findViewById(R.id.btn_star)).getText().toString());
        // In this list every template other than spring must have a null shopStartStatus and
        // spring must have "1". The title serves as the failure message.
        JSONArray list = post("shopStartTemplateList", "shopId=" + shop.getId() + "&status=1")
                .getJSONObject("resultObj").getJSONArray("shopStartList");
        for (int i = 0; i < list.size(); i++) {
            JSONObject t = list.getJSONObject(i);
            assertEquals(t.getString("title"), t.getString("id").equals(spring) ? "1" : null, t.getString("shopStartStatus"));
        }
        // the page in use is edited: with no caption of the shop's own, slot two shows the template's second one and saves it
        for (android.support.v4.app.Fragment f : deco.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            // Each child fragment is one template page. Only the page whose texts contain the
            // spring title is tapped, and its tv_edt_hint opens the caption editor.
            if (texts(f.getView()).contains("春节")) f.getView().findViewById(R.id.tv_edt_hint).performClick();
        }
        com.velriro.lxq.manager.ui.ShopManagerActivity edit = start(com.velriro.lxq.manager.ui.ShopManagerActivity.class,
                startedOf(com.velriro.lxq.manager.ui.ShopManagerActivity.class));
        settle();
        // Both caption fields come prefilled with the template's dispOne and dispTwo seeded above,
        // because the shop has saved no captions of its own.
        assertEquals("新春快乐", text(edit, R.id.edt_desc_one));
        assertEquals("万事如意", text(edit, R.id.edt_desc_two));
        edit.findViewById(R.id.btn_commit).performClick();
        // The server detail is polled because commit saves asynchronously. A dispTwo equal to the
        // second template caption shows the prefilled value was sent.
        await(() -> "万事如意".equals(post("shopStartTemplatDetail", "templatId=" + spring).getJSONObject("resultObj").getJSONObject("shopStart").getString("dispTwo")));
    }

    @Test
    public void anIndustryTemplateIsPutInUseAndOnlyThenEdited() throws Exception {
        Commonbean shop = loggedInShop("行业小馆");
        // Both industry templates are created with industryTemlateFlag=1, and their ids are kept
        // to check later that only hotpot is marked in use.
        String hotpot = post("addIndustryTemplat", "title=" + enc("火锅") + "&industryTemlateFlag=1")
                .getJSONObject("resultObj").getString("industryTemplatId");
        String tea = post("addIndustryTemplat", "title=" + enc("茶饮") + "&industryTemlateFlag=1")
                .getJSONObject("resultObj").getString("industryTemplatId");
        H5_DecorationActivity deco = start(H5_DecorationActivity.class, null);
        // Selecting the industry tab makes fragment index 1 the page under test; index 0 remains
        // the start-page pager.
        clickText(deco.findViewById(R.id.tabs), "行业模板");
        View page = deco.getSupportFragmentManager().getFragments().get(1).getView();
        // The tea template is shown first, so one page to the right reaches hotpot.
        await(() -> texts(page).contains("茶饮") && page.findViewById(R.id.iv_toRight).getVisibility() == View.VISIBLE);
        // a template not in use can't be edited
        clickText(page, "编辑店招和展示形式");
        // The refusal toast must equal the h5_used_hint string resource. It is given while the
        // template on view is not in use.
        assertEquals(app().getString(R.string.h5_used_hint), toast());
        page.findViewById(R.id.iv_toRight).performClick();
        await(() -> texts(page).contains("火锅"));
        page.findViewById(R.id.btn_star).performClick();
        await(() -> "开启成功".equals(toast()));
        assertEquals("正在\n使用", ((android.widget.TextView) page.findViewById(R.id.btn_star)).getText().toString());
        // The list may hold other industry templates. Only the two created here are checked:
        // hotpot must have isUsing 1 and tea 0.
        JSONArray list = post("industryTemplatList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("industryTemplatList");
        for (int i = 0; i < list.size(); i++) {
            String id = list.getJSONObject(i).getString("id");
            if (id.equals(tea) || id.equals(hotpot)) assertEquals(id.equals(hotpot) ? 1 : 0, list.getJSONObject(i).getIntValue("isUsing"));
        }
        // the template in use opens its editor with the signage and display styles
        for (android.support.v4.app.Fragment f : deco.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            // The same edit tap that was refused for tea now opens the editor, because hotpot is
            // in use.
            if (texts(f.getView()).contains("火锅")) clickText(f.getView(), "编辑店招和展示形式");
        }
        com.velriro.lxq.manager.ui.H5_IndustryActivity edit = start(com.velriro.lxq.manager.ui.H5_IndustryActivity.class,
                startedOf(com.velriro.lxq.manager.ui.H5_IndustryActivity.class));
        // The editor's title is the template's title, and its tabs include the signage tab.
        assertEquals("火锅", text(edit, R.id.common_title));
        assertTrue(texts(edit.findViewById(R.id.tabs)).contains("店招"));
    }

    /** Pages to a page's second style and puts it in use. */
    static void useSecondStyle(View page) throws Exception {
        // The page must be a style pager with at least two styles; the signage and layout tabs of
        // the industry editor both qualify.
        android.widget.TextView use = page.findViewById(R.id.btn_star);
        // Waiting for the not-in-use label as well as the arrow means the later in-use check
        // cannot pass on a label left over from earlier.
        await(() -> page.findViewById(R.id.iv_toRight).getVisibility() == View.VISIBLE && "确认\n使用".equals(use.getText().toString()));
        page.findViewById(R.id.iv_toRight).performClick();
        await(() -> page.findViewById(R.id.iv_toLeft).getVisibility() == View.VISIBLE);
        use.performClick();
        // An earlier success toast also satisfies this check. A caller that uses the method twice
        // must therefore reset toasts in between, as the styles test does.
        await(() -> "开启成功".equals(toast()) && "正在\n使用".equals(use.getText().toString()));
    }

    @Test
    public void theSignageAndLayoutStylesOfTheTemplateInUseAreChosen() throws Exception {
        Commonbean shop = loggedInShop("店招小馆");
        // The template is created here and, on the next line, put in use on the server, so the
        // editor can be opened directly without the decoration screen.
        String hotpot = post("addIndustryTemplat", "title=" + enc("烧烤") + "&industryTemlateFlag=1").getJSONObject("resultObj").getString("industryTemplatId");
        post("useIndustryTemplat", "shopId=" + shop.getId() + "&industryTemplatId=" + hotpot);
        // Two signage styles and two type-3 layout styles are added, red then gold, so each tab
        // has a second page to move to.
        for (String code : new String[] {"red", "gold"}) {
            post("addShopCustomStyle", "industryTemplatId=" + hotpot + "&templateCode=" + code);
            post("addShopSaleStyle", "industryTemplatId=" + hotpot + "&type=3&code=" + code);
        }
        // The editor receives an Industry bean with isUsing 1 in the "bean" extra and the title in
        // the "string" extra.
        com.velriro.lxq.manager.bean.Industry industry = new com.velriro.lxq.manager.bean.Industry();
        industry.setId(Integer.parseInt(hotpot));
        industry.setTitle("烧烤");
        industry.setIsUsing(1);
        com.velriro.lxq.manager.ui.H5_IndustryActivity a = start(com.velriro.lxq.manager.ui.H5_IndustryActivity.class,
                new android.content.Intent(app(), com.velriro.lxq.manager.ui.H5_IndustryActivity.class).putExtra("string", "烧烤").putExtra("bean", industry));
        useSecondStyle(a.getSupportFragmentManager().getFragments().get(0).getView());
        // Without this reset, the second call could see the first call's success toast and return
        // before the layout style has been switched.
        org.robolectric.shadows.ShadowToast.reset();
        clickText(a.findViewById(R.id.tabs), "布局");
        useSecondStyle(a.getSupportFragmentManager().getFragments().get(1).getView());
        String form = "shopId=" + shop.getId() + "&industryTemplatId=" + hotpot + "&type=";
        // type=1 reads the signage styles and type=3 the layout styles, the same type the layout
        // styles were added with.
        JSONArray signs = post("getShopStyle", form + 1).getJSONObject("resultObj").getJSONArray("shopCustomStyleList");
        JSONArray layouts = post("getShopSale", form + 3).getJSONObject("resultObj").getJSONObject("shopSaleStyle").getJSONArray("list");
        // In both lists the style reached by paging right must be red: red has status or isUsed 1
        // and the other style 0. Only the first two entries are checked.
        for (int i = 0; i < 2; i++) {
            assertEquals(signs.getJSONObject(i).getString("templateCode").equals("red") ? 1 : 0, signs.getJSONObject(i).getIntValue("status"));
            assertEquals(layouts.getJSONObject(i).getString("code").equals("red") ? 1 : 0, layouts.getJSONObject(i).getIntValue("isUsed"));
        }
    }

    static RecyclerView albums(PhotoManagerActivity a) {
        RecyclerView grid = a.findViewById(R.id.mRcyView);
        // The grid is measured 1080 wide and at most 1920 tall, then laid out. A RecyclerView
        // creates and binds its item views only during layout, so before this withText finds no
        // cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    static View album(PhotoManagerActivity a, String name) {
        RecyclerView grid = albums(a);
        // Returns the whole cell that contains the label, so a click reaches the cell rather than
        // only its text view.
        return grid.findContainingItemView(withText(grid, name));
    }

    static JSONArray albumsOnServer(Commonbean shop) throws Exception {
        return post("shopFotoCateList", "shopId=" + shop.getId()).getJSONObject("resultObj").getJSONArray("jsonFotoCateList");
    }

    /** Types into the name dialog and confirms it. */
    static void nameAlbum(PhotoManagerActivity a, String name) {
        // The name dialog is found through the activity's fragment manager. The first EditText
        // inside it is the name field.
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
        // Idling after the tap on the add cell lets the name dialog show before nameAlbum looks
        // for it.
        album(a, "添加相册").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nameAlbum(a, "菜品");
        await(() -> "恭喜相册添加成功".equals(toast()));
        await(() -> withText(albums(a), "菜品") != null);
        // The new album is the shop's only album, so it sits at index 0 of the server list.
        assertEquals("菜品", albumsOnServer(shop).getJSONObject(0).getString("name"));

        // A long press puts the screen into selecting mode: the title changes to the edit-album
        // label and an action sheet becomes the latest dialog.
        album(a, "菜品").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("编辑相册", text(a, R.id.common_title));
        // The sheet's tv_edt opens the same name dialog used for creating, this time to rename the
        // album.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nameAlbum(a, "招牌菜");
        await(() -> "恭喜修改相册名称成功".equals(toast()));
        assertTrue(withText(albums(a), "招牌菜") != null);
        assertEquals("招牌菜", albumsOnServer(shop).getJSONObject(0).getString("name"));

        // while selecting, the hidden add-album cell does nothing: no sheet, no name dialog
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is kept so the identity check below can tell whether tapping the add cell
        // opened a new dialog.
        RecyclerView grid = albums(a);
        // The add cell is the adapter's last position. It is located by position because its label
        // is hidden in selecting mode.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == sheet);
        assertEquals("编辑相册", text(a, R.id.common_title));

        // Tapping an album while selecting opens the sheet again, this time for its delete entry.
        album(a, "招牌菜").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete confirmation belongs to the screen's first fragment, so it is found through
        // that fragment's child fragment manager.
        clickText(dialog(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()), "确定");
        await(() -> "恭喜相册删除成功".equals(toast()));
        // The server's album list must be empty, since the renamed album was the only one.
        assertEquals(0, albumsOnServer(shop).size());
        assertTrue(withText(albums(a), "招牌菜") == null);
    }

    static int photosOnServer(Commonbean shop, String albumId) throws Exception {
        return post("shopFotoListByCate", "shopId=" + shop.getId() + "&fotoCateId=" + albumId).getJSONObject("resultObj").getIntValue("totalCount");
    }

    /** Taps (or long-presses) the grid's photo at a position and returns the edit sheet it opens. */
    static View photoSheet(RecyclerView grid, int position, boolean longPress) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Only positions inside the 1920-pixel layout get a view holder. For any other position
        // findViewHolderForAdapterPosition returns null, and reading itemView throws.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) cell.performLongClick(); else cell.performClick();
        // Idling lets the sheet's show run, so getLatestDialog returns this sheet and not an older
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aPhotoIsPinnedMovedToAnotherAlbumAndDeleted() throws Exception {
        Commonbean shop = loggedInShop("图片小馆");
        // Two albums are created on the server, and their ids are kept to count each album's
        // photos at the end.
        String dishes = post("saveFotoCate", "shopId=" + shop.getId() + "&fotoCateName=" + enc("菜品")).getJSONObject("resultObj").getString("fotoCateId");
        String room = post("saveFotoCate", "shopId=" + shop.getId() + "&fotoCateName=" + enc("环境")).getJSONObject("resultObj").getString("fotoCateId");
        // a.png is added before b.png. The grid lists b.png first, so a.png, the older photo, sits
        // at position 1.
        for (String picture : new String[] {"a.png", "b.png"}) {
            post("addPictureToCate", "shopId=" + shop.getId() + "&fotoCateId=" + dishes + "&foto=" + picture);
        }
        PhotoManagerActivity albums = start(PhotoManagerActivity.class, null);
        // Waiting for the second album's label shows the album list has loaded before the first
        // album is tapped.
        await(() -> withText(albums(albums), "环境") != null);
        album(albums, "菜品").performClick();
        PhotoToPictureActivity a = start(PhotoToPictureActivity.class, startedOf(PhotoToPictureActivity.class));
        RecyclerView grid = a.findViewById(R.id.mRcyView);
        PhotoListAdapter photos = (PhotoListAdapter) grid.getAdapter();
        // The adapter count is polled because the photos load asynchronously after the screen
        // starts.
        await(() -> photos.getItemCount() == 2);
        assertTrue(photos.getPhoto(1).getFoto().endsWith("a.png"));

        // a long press edits; the older photo is put first
        photoSheet(grid, 1, true).findViewById(R.id.tv_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pin confirmation is found through the child fragment manager of the screen's first
        // fragment.
        View confirm = dialog(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager());
        clickText(confirm, "确定");
        // After pinning, the list reloads with the same two photos and a.png moved to position 0.
        await(() -> "恭喜图片置顶成功".equals(toast()) && photos.getItemCount() == 2 && photos.getPhoto(0).getFoto().endsWith("a.png"));

        // it moves to the other album, which the sheet offers from the album list
        photoSheet(grid, 0, false).findViewById(R.id.tv_addOther).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tv_addOther opens a new dialog on top of the sheet, so the latest dialog is read again.
        View move = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView choices = move.findViewById(R.id.mListView);
        // The choices are ShopPhotos beans. The other album comes first, and the list holds both
        // albums, including the one the photo is already in.
        assertEquals("环境", ((com.velriro.lxq.manager.bean.ShopPhotos) choices.getAdapter().getItem(0)).getName());
        assertEquals(2, choices.getAdapter().getCount());
        // Position 1 is the photo's own album, which is refused with a toast. Position 0 is then
        // chosen and confirmed with btn_ok.
        choices.performItemClick(null, 1, 1);
        assertEquals("已经存在选择的相册里了", toast());
        choices.performItemClick(null, 0, 0);
        move.findViewById(R.id.btn_ok).performClick();
        // The grid drops to one photo, and the other album's server count becomes one.
        await(() -> "恭喜图片移动成功".equals(toast()) && photos.getItemCount() == 1);
        assertEquals(1, photosOnServer(shop, room));

        // the last photo of the album is deleted
        photoSheet(grid, 0, false).findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialog(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()), "确定");
        await(() -> "恭喜图片删除成功".equals(toast()) && photos.getItemCount() == 0);
        // Deleting the remaining photo empties the first album on the server, while the moved
        // photo stays in the other album.
        assertEquals(0, photosOnServer(shop, dishes));
        assertEquals(1, photosOnServer(shop, room));
    }
}

/*
 * Creates a goods entry: it collects a name, display and detail photos, an optional sale period, a
 * menu category, prices and stock (one default row or several spec rows) and link rows, then posts
 * them all to "addGoods". Photos go from startPhotoPick through the picker (request 1002) and the
 * 640x640 cropper (request 1001) into addPhotos. addPhotos inserts each photo ahead of the
 * trailing add button and uploads it, and onPhotoUploaded later matches each result back by the
 * URI hash stored as thread tag. The static helpers take the fragment as a parameter and change
 * its lists, containers and adapters, so they share all that state with the instance methods.
 * Submitting, and the extra spec/link validator, both depend on type being 2, which newInstance
 * passes in through the arguments.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowAdapter;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.FilterHandler;
import com.velriro.lxq.manager.callback.MenuAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.draggridview.GridScrollStrategy;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.fragment.menucategory.CategoryNameDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.popup.CategoryPopup;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品编辑
 */
public final class GoodsEditFragment2 extends BaseFragment2 implements View.OnClickListener, CategoryPopup.CategoryCallback, TimeOneDialog.ResultListener {
    TextView numHintText;

    EditText nameEdit;

    CoolDragAndDropGridView mainGridView;
    CoolDragAndDropGridView otherGridView;

    /**
     * Display photos for the main grid. initView seeds the list with one add-button placeholder,
     * and addPhotos inserts new photos before it, removing the last item once the list grows past
     * 4.
     */
    List<PhotoBean> mainPhotos;
    GoodsDragGridViewShowAdapter mainAdapter;
    /**
     * Detail photos, kept the same way as mainPhotos but with a limit of 8.
     */
    List<PhotoBean> otherPhotos;
    GoodsDragGridViewShowOtherAdapter otherAdapter;
    /**
     * Assigned only when type is 2. submitGoods uses it without a null check, and the commit
     * buttons call submitGoods only when type is 2.
     */
    private FilterHandler extraSubmitter;
    Commonbean commonBean;
    /**
     * photoPickMode is set by startPhotoPick to 1 for display photos or 2 for detail photos, and
     * is read when the cropper returns, so it decides which grid receives the result.
     */
    int type,
            photoPickMode;

    /**
     * Sale period bounds from the date screen; 0 in either one means no period is sent.
     */
    private long startDate, endDate;

    private Button commitButton, commitRoomButton;
    private TextView dateText, menuText;
    /**
     * defaultPriceEdit and defaultStockEdit are non-null only while the default price row is in
     * the container. They become null when the first spec row is added, and submitGoods reads that
     * as "use the spec rows".
     */
    private EditText detailEdit, defaultPriceEdit, defaultStockEdit;
    private LinearLayout dateLayout, menuLayout;
    LinearLayout priceTypeContainer, linkContainer;
    TextView addPriceTypeText, addLinkText;
    /**
     * Delete icons of the link rows and the spec rows, kept at the same indices as their rows in
     * the containers, so the remove helpers can find a row's index by searching for its icon.
     */
    List<ImageView> linkViews = null,
            priceTypeViews = null;
    private CategoryPopup menuDialog;
    List<MenuCategoryBean> menuCategories = null;
    private PhotoBean pendingPhoto = null;
    /**
     * Records which commit button was pressed; it is set just before submitGoods runs.
     */
    boolean commitOnline = false;
    /**
     * The chosen category: its id is sent as goodsCateId and is used to preselect that category
     * when the popup opens.
     */
    private MenuCategoryBean selectedMenu = null;

    // 打开图片选择界面，mode 1 为展示图，2 为详情图
    static void startPhotoPick(GoodsEditFragment2 fragment, int max, int mode) {
        // The mode must be stored before the picker opens, because the result arrives later
        // through onActivityResult and addPhotos reads the mode only after the crop step.
        fragment.photoPickMode = mode;
        Intent intent = new Intent(fragment.context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", max);
        fragment.startActivityForResult(intent, 1002);
    }

    // 按线程标记找到对应图片，更新上传结果
    static void onPhotoUploaded(GoodsEditFragment2 fragment, int threadTag, int mode, boolean success, String photoName) {
        // Matches on threadtag, which addPhotos sets to uri.hashCode(). Only the first bean with
        // that tag is updated, so if the same URI is picked twice, both copies share one tag and
        // the first copy receives each result. Clearing the upload flag and storing the server
        // name is what lets submitGoods accept the photo.
        if (mode == 1) {
            for (PhotoBean bean : fragment.mainPhotos) {
                if (bean.getThreadtag() == threadTag) {
                    bean.setUpload(false);
                    bean.setUpLoadSuccess(success);
                    bean.setPhotoName(photoName);
                    fragment.mainAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Mode 1 returns here even when no tag matched, so a display-photo result never
            // searches the detail list.
            return;
        }
        if (mode == 2) {
            for (PhotoBean bean : fragment.otherPhotos) {
                if (bean.getThreadtag() == threadTag) {
                    bean.setUpload(false);
                    bean.setUpLoadSuccess(success);
                    bean.setPhotoName(photoName);
                    fragment.otherAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 删除一行规格价格，全部删除后恢复默认价格行
    static void removePriceTypeRow(GoodsEditFragment2 fragment, View delView) {
        // Finds the row by walking priceTypeViews until the clicked delete icon is met. index
        // counts the icons before it, and the same index is used on the container because icons
        // were inserted in row order.
        if (delView != null) {
            Iterator<ImageView> iterator = fragment.priceTypeViews.iterator();
            int index = 0;
            while (iterator.hasNext() && iterator.next() != delView) {
                index++;
            }
            if (index >= 0) {
                fragment.priceTypeViews.remove(index);
                fragment.priceTypeContainer.removeViewAt(index);
            }
            // Once the last spec row is gone, a fresh default row is inflated. defaultPriceEdit
            // and defaultStockEdit become non-null again, and submitGoods returns to the
            // single-price path.
            if (fragment.priceTypeContainer.getChildCount() == 0) {
                fragment.addDefaultPriceRow();
            }
        }
    }

    // 删除服务器上的图片
    static void deleteRemotePhoto(GoodsEditFragment2 fragment, String picName) {
        // Asks the server to remove an uploaded picture by name. The callback is null, so nothing
        // handles the reply, and empty names skip the request entirely.
        if (!CommonUtils.mUtils.isEmptys(picName)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("type", "2"));
            params.add(new OkHttpUtils.Param("shopId", "" + fragment.appContext.getShopId()));
            params.add(new OkHttpUtils.Param("picName", picName));
            fragment.postRequest("deletePicUtil", params, null, fragment);
        }
    }

    // 删除一行链接
    static void removeLinkRow(GoodsEditFragment2 fragment, View delView) {
        if (delView != null) {
            // Uses the same index search as removePriceTypeRow, but nothing is restored when the
            // last link row is removed.
            Iterator<ImageView> iterator = fragment.linkViews.iterator();
            int index = 0;
            while (iterator.hasNext() && iterator.next() != delView) {
                index++;
            }
            if (index >= 0) {
                fragment.linkViews.remove(index);
                fragment.linkContainer.removeViewAt(index);
            }
        }
    }

    // 添加商品
    public static Fragment newInstance(int type) {
        // onCreate reads type back from the arguments; 2 is the only value that enables
        // submitting.
        final Fragment f = new GoodsEditFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            type = args.getInt("type");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.goods_edt, container, false);
    }

    /**
     * The three request callbacks are held as fields and passed to the category-list load, the
     * new-category request and the goods save.
     */
    SimpleResultCallback menuCategoryCallback = new GoodsCateCallback(this);

    SimpleResultCallback addCategoryCallback = new CateAddCallback(this);

    SimpleResultCallback addGoodsCallback = new GoodsSaveCallback(this);

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {
        // The dialog may already exist when the view is rebuilt, so it is created only once.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        ScrollView mScrollView = (ScrollView) rootView.findViewById(R.id.mScrollView);
        // The photo lists are created only when null, so on a view rebuild the existing photos are
        // bound to the new adapters instead of being reset.
        if (null == mainPhotos) {
            mainPhotos = new ArrayList<PhotoBean>();
            mainPhotos.add(newAddButtonPhoto());
        }
        mainGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_show);
        mainAdapter = new GoodsDragGridViewShowAdapter(activity, mainPhotos, appContext);
        // Limits of 4 display photos and 8 detail photos, matching the size checks in addPhotos.
        mainAdapter.setMaxNum(4);
        mainGridView.setAdapter(mainAdapter);
        // Only the main grid gets a scroll strategy tied to the surrounding ScrollView.
        mainGridView.setScrollingStrategy(new GridScrollStrategy(mScrollView));
        mainGridView.setDragAndDropListener(new PhotoDragListener(this));
        mainGridView.setOnItemClickListener(new PhotoItemClickListener(this));
        mainGridView.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
        mainAdapter.setOnDelItemClick(new PhotoClickCallback(this));

        if (null == otherPhotos) {
            otherPhotos = new ArrayList<PhotoBean>();
            otherPhotos.add(newAddButtonPhoto());
        }
        otherGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        otherAdapter = new GoodsDragGridViewShowOtherAdapter(activity, otherPhotos, appContext);
        otherAdapter.setMaxNum(8);
        otherGridView.setAdapter(otherAdapter);
        otherGridView.setDragAndDropListener(new SecondaryPhotoDragListener(this));
        otherGridView.setOnItemClickListener(new SecondaryPhotoItemClickListener(this));
        otherGridView.setOnItemLongClickListener(new SecondaryPhotoItemLongClickListener(this));
        otherAdapter.setOnDelItemClick(new SecondaryPhotoClickCallback(this));

        dateLayout = (LinearLayout) rootView.findViewById(R.id.linLay_date);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        menuLayout = (LinearLayout) rootView.findViewById(R.id.linLay_menu);
        menuText = (TextView) rootView.findViewById(R.id.tv_selMenu);
        nameEdit = (EditText) rootView.findViewById(R.id.edt_name);
        addPriceTypeText = (TextView) rootView.findViewById(R.id.tv_addGoodsType);
        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);
        numHintText = (TextView) rootView.findViewById(R.id.tv_num_hint);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        commitRoomButton = (Button) rootView.findViewById(R.id.btn_commit_room);
        // Caps the detail at 800 characters and the name at 30; submitGoods checks the 800 limit
        // again before sending.
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
        nameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));

        priceTypeContainer = (LinearLayout) rootView.findViewById(R.id.linLay_priceType);
        priceTypeContainer.setOnHierarchyChangeListener(new ChildCountHideListener(this));
        // The price container starts with the single default price/stock row; pressing the
        // add-spec text replaces it with spec rows.
        addDefaultPriceRow();
        linkContainer = (LinearLayout) rootView.findViewById(R.id.linLay_group_link);
        addLinkText = (TextView) rootView.findViewById(R.id.tv_addGoodLink);
        linkContainer.setOnHierarchyChangeListener(new ChildCountShowListener(this));

        // The validator for spec rows and link rows is set up only for type 2.
        if (2 == type) {
            extraSubmitter = new GoodsSpecValidator();
        }

    }

    @Override
    public void initListener() {

        commitButton.setOnClickListener(this);
        commitRoomButton.setOnClickListener(this);

        dateLayout.setOnClickListener(this);
        addLinkText.setOnClickListener(this);
        addPriceTypeText.setOnClickListener(this);
        menuLayout.setOnClickListener(this);

        detailEdit.addTextChangedListener(new CountTextWatcher(this));
    }

    @Override
    public void initEvent() {

        // The category list is requested as soon as events are set up, so the popup can show it
        // once the reply has arrived.
        loadMenuCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 889 from the date screen is handled; any other result leaves the dates
        // unchanged.
        if (requestCode == 888) {// 开始日期界面
            switch (resultCode) {
                case 889:
                    BundleBean aBean = getNewBundle(data);
                    if (null != aBean) {
                        startDate = aBean.getStarDate();
                        endDate = aBean.getEndDate();// 获得开始日期和结束日期
                        dateText.setText(CommonUtils.mUtils.getData(startDate) + "至" + CommonUtils.mUtils.getData(endDate));
                    } else {
                        // A null bundle clears the period, and the zero dates make submitGoods
                        // skip onlineTime and offlineTime.
                        startDate = endDate = 0;
                        dateText.setText("");
                    }
                    break;
            }

        } else if (requestCode==1002) {
            // The picked list goes straight to the cropper at 640x640, chaining into request 1001.
            // A cancelled or empty pick ends the flow without touching either grid.
            if (resultCode == Activity.RESULT_OK && null != data) {
                List<PhotoItem> result = (List<PhotoItem>) data.getSerializableExtra("data");
                if (null != result && !result.isEmpty()) {
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    intent.putExtra("bean", new CropBaen(result, 640, 640));
                    startActivityForResult(intent, 1001);
                }
            }
        }else  if (requestCode==1001) {
            // Cropped items are added to whichever grid photoPickMode names.
            if (resultCode == Activity.RESULT_OK && null != data) {
                List<PhotoItem> result = (List<PhotoItem>) data.getSerializableExtra("data");
                if (null != result && !result.isEmpty()) {
                    addPhotos(result);
                }
            }
        }
    }

    final void addDefaultPriceRow() {
        // Inflated without a parent and appended to the container. This runs from initView and
        // again after the last spec row is deleted, and each call replaces the default edit
        // references.
        View child2 = inflater.inflate(R.layout.goods_add_default_pricetype, null);
        defaultPriceEdit = (EditText) child2.findViewById(R.id.edt_default_price);
        defaultStockEdit = (EditText) child2.findViewById(R.id.edt_default_stock);
        AppTools.tools.setPricePoint(defaultPriceEdit);
        priceTypeContainer.addView(child2);
    }

    private void addPhotos(List<PhotoItem> source){
        // Each new photo is inserted at size-1, just before the add button, marked local and
        // uploading, and uploaded at once with its URI hash as thread tag. Example: 2 photos plus
        // the add button (size 3) plus 2 new photos inserted at 2 then 3 gives size 5. The last
        // item, the add button, is then removed, leaving 4 photos.
        if (1 == photoPickMode) {
            for (PhotoItem uri : source) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(uri.uri);
                photoBean.setThreadtag(uri.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                int position = mainPhotos.size() - 1;
                mainPhotos.add(position, photoBean);
                // 上传图片到服务器
                uploadPhoto(uri.uri, uri.uri.hashCode(), photoPickMode);
            }
            // 删除多余图片
            int adpateSize = mainPhotos.size();
            // Only one item is removed, and it is always the trailing one.
            if (adpateSize > 4) {
                mainPhotos.remove(adpateSize - 1);
            }
            mainAdapter.notifyDataSetChanged();
        } else if (2 == photoPickMode) {
            for (PhotoItem uri : source) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(uri.uri);
                photoBean.setThreadtag(uri.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                int position = otherPhotos.size() - 1;
                otherPhotos.add(position, photoBean);

                uploadPhoto(uri.uri, uri.uri.hashCode(), photoPickMode);
            }
            // 删除多余图片
            int adpateSize = otherPhotos.size();
            if (adpateSize > 8) {
                otherPhotos.remove(adpateSize - 1);
            }
            otherAdapter.notifyDataSetChanged();

        }
    }

    /**
     * The placeholder is marked by id -1 and the add-button flag; submitGoods and the photo loops
     * skip it using that flag.
     */
    private static PhotoBean newAddButtonPhoto() {
        PhotoBean photoBean = new PhotoBean();
        photoBean.setTitle("添加");
        photoBean.setId(-1);
        photoBean.setIsAddBtn(true);
        photoBean.setUpLoadSuccess(true);
        return photoBean;
    }

    /**
     * 提交数据
     */
    private void submitGoods(int status) {
        // Checks run in order and stop at the first failure with a toast; nothing is sent until
        // every check passes.
        String goodsName = nameEdit.getText().toString();
        if (CommonUtils.mUtils.isEmptys(goodsName)) {
            ToastUtils.show(context, "请填写菜品名称");
            return;
        }
        if (null == mainPhotos) {
            ToastUtils.show(context, "请添加菜品展示图");
            return;
        }
        // The first display photo is the cover sent as defaultPic. It must be a real photo, must
        // have finished uploading and must carry a server name.
        if (0 < mainPhotos.size()) {
            if (mainPhotos.get(0).isAddBtn()) {
                ToastUtils.show(context, "请添加菜品展示图");
                return;
            }
            if (mainPhotos.get(0).isUpload()) {
                ToastUtils.show(context, "主图菜品图正在上传中，请稍后");
                return;
            }
            if (TextUtils.isEmpty(mainPhotos.get(0).getPhotoName())) {
                ToastUtils.show(context, "主图菜品图正在上传中，请稍后");
                return;
            }
        } else {
            ToastUtils.show(context, "请添加菜品展示图");
            return;
        }

        // cPrice and sCount stay null only when the default row has been replaced by spec rows.
        String cPrice = null,sCount = null;
        if (null!=defaultPriceEdit){
            cPrice=defaultPriceEdit.getText().toString();
            // An empty price becomes "0", which skips the range check. A typed price must lie
            // within 0.01..9999999.99, so "0.001" is rejected.
            if (TextUtils.isEmpty(cPrice)) {
                cPrice="0";
            } else {
                double price = Double.parseDouble(cPrice);
                if (price < 0.01 || price > 9999999.99) {
                    ToastUtils.show(context, "菜品价格范围0.01~9999999.99");
                    return;
                }
            }
        }
        if (null!=defaultStockEdit){
            sCount = defaultStockEdit.getText().toString();
            // An empty stock is sent as "-1". A typed value that is not an integer becomes -1 and
            // gets the range toast, and so does 10000.
            if (TextUtils.isEmpty(sCount)) {
                sCount="-1";
            } else {
                int count;
                try {
                    count = Integer.parseInt(sCount);
                } catch (NumberFormatException e) {
                    count = -1;
                }
                if (count < 0 || count > 9999) {
                    ToastUtils.show(context, "菜品库存范围0~9999");
                    return;
                }
            }
        }
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        params.add(new OkHttpUtils.Param("name", goodsName));
        params.add(new OkHttpUtils.Param("status", String.valueOf(status)));
        params.add(new OkHttpUtils.Param("defaultPic", mainPhotos.get(0).getPhotoName()));
        String gDetail = detailEdit.getText().toString();

        if (!TextUtils.isEmpty(gDetail)) {
            if (gDetail.length() > 800) {
                ToastUtils.show(context, "详情内容不能大于800个文字");
                return;
            }

            params.add(new OkHttpUtils.Param("detail", gDetail));
        }
        // 时间
        if (startDate > 0 && endDate > 0 && !TextUtils.isEmpty(dateText.getText())) {

            // The period is sent only when both bounds are set and the date text is shown. An end
            // date already in the past rejects the whole submit.
            if (endDate < CommonUtils.mUtils.getNowDate2Long()) {
                ToastUtils.show(context, "有效期已过期");
                return;
            }
            params.add(new OkHttpUtils.Param("onlineTime", startDate + ""));
            params.add(new OkHttpUtils.Param("offlineTime", endDate + ""));
        }
        if (null != selectedMenu) {
            params.add(new OkHttpUtils.Param("goodsCateId", selectedMenu.getId() + ""));
        }

        // Empty inputs were replaced with "0" and "-1", so priceEmpty is true only when the
        // default row is gone. In that case the spec rows must supply the prices through
        // extraSubmitter.filter.
        boolean priceEmpty = TextUtils.isEmpty(cPrice) || TextUtils.isEmpty(sCount);

        if (!priceEmpty) {
            // 默认价格和库存
            params.add(new OkHttpUtils.Param("goodsPrices", cPrice));
            params.add(new OkHttpUtils.Param("stocks", sCount));
        }
        // filter runs only on the spec-row path. validate then runs on every submit, and a false
        // result from either call aborts without posting.
        if(priceEmpty && !extraSubmitter.filter(context,priceTypeContainer,params)){
                return;
        }
        // 链接组加入信息
        if (!extraSubmitter.validate(context,linkContainer,params)){
                return;
        }

        if (null != mainPhotos) {
            // Extra display photos after the cover are sent as otherPic1, otherPic2 and so on.
            // step counts only the photos included, so the numbering has no gaps, and any included
            // photo still lacking a server name blocks the submit.
            if (mainPhotos.size() > 1) {
                List<PhotoBean> subMainList = mainPhotos.subList(1, mainPhotos.size());
                int step = 1;
                for (PhotoBean entity : subMainList) {
                    if (!entity.isAddBtn() && entity.isLocal()) {
                        String photoName = entity.getPhotoName();
                        if (CommonUtils.mUtils.isEmptys(photoName)) {
                            ToastUtils.show(context, "有图片还没上传成功,请先等待上传");
                            return;
                        }
                        params.add(new OkHttpUtils.Param("otherPic" + step, photoName));
                        step++;
                    }
                }
            }
        }

        // Detail photos are numbered detailPic1 onward the same way, starting from the first item
        // because this list has no cover.
        if (null != otherPhotos && otherPhotos.size() > 0) {
            int step = 1;
            for (PhotoBean entity : otherPhotos) {
                if (!entity.isAddBtn() && entity.isLocal()) {
                    String photoName = entity.getPhotoName();
                    if (CommonUtils.mUtils.isEmptys(photoName)) {
                        ToastUtils.show(context, "有图片还没上传成功,请先等待上传");
                        return;
                    }
                    params.add(new OkHttpUtils.Param("detailPic" + step, photoName));
                    step++;
                }
            }
        }

        // The request is posted first; commonBean and the loading dialog are prepared after it.
        postRequest("addGoods", params, addGoodsCallback, this);

        // 保存上架参数
        if (null == commonBean) {
            commonBean = new Commonbean();
        }
        // Stores the cover's local path, not its server name, together with the name and shop id.
        commonBean.setPic(mainPhotos.get(0).getLocalPhotoName());
        commonBean.setName(nameEdit.getText().toString());
        commonBean.setShopId(appContext.getShopId() + "");
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("提交数据......");
        loadingDialog.show();
    }

    final void loadMenuCategories() {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));

        getRequest("getGoodsCateByShop", params, menuCategoryCallback, this);

    }


    /**
     * The URI's encoded path is uploaded as the multipart field "file". The callback carries the
     * tag and mode, the same pair that onPhotoUploaded matches on.
     */
    private void uploadPhoto(String uri, int threadTag, int checkedType) {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("type ", "1"));
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));

        Uri parse = Uri.parse(uri);
        String filePath = parse.getEncodedPath();
        OkHttpUtils.upLoadFile("uploadPicUtil", "file", filePath, params, new GetResultCallback(this,threadTag, checkedType), this);
    }

    @Override
    public void onCategorySelected(MenuCategoryBean bean) {
        // A null selection is ignored, so the previous choice and label stay.
        if(bean!=null) {
            selectedMenu = bean;
            menuText.setText(bean.getName());
        }
    }

    @Override
    public void onAddRequested() {
        // 5001 is the code that onResult checks when the dialog returns the entered name.
        CategoryNameDialog.show(activity, this, 5001, null);
    }

    @Override
    public void onResult(int wanted, Intent intent) {
        // Blank names are ignored; a non-empty name is posted to addGoodsCate.
        if (wanted == 5001) {
            String name = intent.getStringExtra("string");
            if (!TextUtils.isEmpty(name)) {
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
                params.add(new OkHttpUtils.Param("name", name));
                postRequest("addGoodsCate", params, addCategoryCallback, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 上架
            case R.id.btn_commit:
                MobclickAgent.onEvent(context, "AddGoodsUI_CommitClick");
                // Both commit buttons do nothing unless type is 2. They differ only in the status
                // code (MenuAction UP or DOWN) and the commitOnline flag.
                if (2 == type) {
                    commitOnline = true;
                    submitGoods(MenuAction.UP.getStatusCode());
                }
                break;
            // 放入仓库
            case R.id.btn_commit_room:
                if (2 == type) {
                    commitOnline = false;
                    submitGoods(MenuAction.DOWN.getStatusCode());
                }
                break;

            case R.id.linLay_date: {//  选择时间
                Intent intent = new Intent(context, TimesSquareActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 888);

                break;
            }

            // 添加商品分类
            case R.id.linLay_menu:
                // The popup is built once and refilled with the current category list each time it
                // opens. The selected id is set so the current choice is shown.
                if (null == menuDialog) {
                    menuDialog = new CategoryPopup(activity, this);
                }
                menuDialog.addCategories(menuCategories);
                if(null!=selectedMenu){
                    menuDialog.selectedId=selectedMenu.getId();
                }
                menuDialog.showPopup();
                break;
            // 添加链接组
            case R.id.tv_addGoodLink: {
                // Falls back to an inflater built from the context when the shared one has not
                // been set.
                if (null == inflater) {
                    inflater = LayoutInflater.from(context);
                }
                View child = inflater.inflate(R.layout.goods_out_link_edt_item, linkContainer, false);
                if (null != child) {
                    ImageView delView = (ImageView) child.findViewById(R.id.iv_link_delete);
                    EditText nameEdit = (EditText) child.findViewById(R.id.edt_link_resource);
                    EditText linkEdit = (EditText) child.findViewById(R.id.edt_link);
                    EditText priceEdit = (EditText) child.findViewById(R.id.edt_price);
                    nameEdit.setFilters(AppTools.tools.InputFilterEdt());
                    linkEdit.setFilters(AppTools.tools.InputFilterEdt());
                    delView.setOnClickListener(new ClickForwarder(this));

                    if (null == linkViews) {
                        linkViews = new ArrayList<ImageView>();
                    }
                    // The new link row and its icon are inserted at the same index, before the
                    // container's last child. This keeps the icon index in linkViews equal to the
                    // row's child index, which removeLinkRow relies on.
                    linkViews.add(linkContainer.getChildCount() - 1, delView);
                    linkContainer.addView(child, linkContainer.getChildCount() - 1);

                }
                break;
            }
            case R.id.tv_addGoodsType: {
                // On the first spec row, the default row at index 0 is removed and its edit fields
                // are set to null, which switches submitGoods to spec pricing. Later presses skip
                // this step because the fields are already null.
                if (null != defaultPriceEdit && null != defaultStockEdit) {
                    priceTypeContainer.removeViewAt(0);
                    defaultPriceEdit=null;
                    defaultStockEdit=null;
                }

                if (null == inflater) {
                    inflater = LayoutInflater.from(context);
                }
                View child2 = inflater.inflate(R.layout.goods_add_pricetype, priceTypeContainer, false);
                if (null != child2) {
                    ImageView delView = (ImageView) child2.findViewById(R.id.iv_priceTypeDel);
                    EditText nameEdit = (EditText) child2.findViewById(R.id.edt_priceType);
                    EditText priceEdit = (EditText) child2.findViewById(R.id.edt_price);
                    EditText sCountEdit = (EditText) child2.findViewById(R.id.edt_stock);
                    nameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(10));
                    AppTools.tools.setPricePoint(priceEdit);
                    delView.setOnClickListener(new OuterClickListener(this));

                    if (null == priceTypeViews) {
                        priceTypeViews = new ArrayList<ImageView>();
                    }
                    // The row and its icon are appended at the container's child count in both the
                    // list and the container, keeping icons parallel to rows.
                    priceTypeViews.add(priceTypeContainer.getChildCount(), delView);
                    priceTypeContainer.addView(child2, priceTypeContainer.getChildCount());

                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with this fragment, the tag every request here is sent with,
        // before the fragment is torn down.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

}

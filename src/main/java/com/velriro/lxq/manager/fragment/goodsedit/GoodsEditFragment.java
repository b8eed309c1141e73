/*
 * Edits an existing goods item. It loads the shop's categories and the item's details from the
 * server, then fills a form with name, description, validity dates, category, price rows, outbound
 * links and two photo grids, and posts the edited form back. Photos go through picking (request
 * 1002), cropping (1001) and an immediate upload, and each PhotoBean is matched to its upload
 * result by a tag taken from the image uri's hash. The price area holds either one default
 * price/stock row or several named spec rows, and rows that came from the server are tracked by id
 * so their deletion can be sent with the save. The listener and callback objects are built with
 * this fragment, and the static helpers take it as their first argument so they can work on its
 * fields.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.velriro.lxq.manager.bean.BaseBean;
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
 * 编辑菜品
 * 
 */
public final class GoodsEditFragment extends BaseFragment2 implements View.OnClickListener, CategoryPopup.CategoryCallback, TimeOneDialog.ResultListener {

    /**
     * commitRoomButton is hidden in initView, so the visible path to submit is commitButton.
     */
    private Button commitButton, commitRoomButton;
    TextView dateText, addLinkText, addPriceTypeText, menuText, numHintText;
    EditText nameEdit, detailEdit;
    CoolDragAndDropGridView showGridView, otherShowGridView;

    /**
     * Non-null only while the single default price row is in priceTypeLayout. onClick nulls both
     * when spec rows replace it, and submit uses their non-null state to choose between the
     * default price and the spec rows.
     */
    EditText defaultPriceEdit, defaultStockEdit;//默认价格和库存

    /**
     * Display photos, capped at 4 entries by refreshShowGrid. Index 0 is the main picture, sent as
     * defaultPic. While there is room, the last entry is the add-button placeholder, so new photos
     * are inserted at size() - 1.
     */
    List<PhotoBean> showPhotos;
    GoodsDragGridViewShowAdapter showAdapter;

    /**
     * Detail photos, laid out like showPhotos but capped at 8 and with no main picture; local ones
     * are sent as detailPic1, detailPic2 and so on.
     */
    List<PhotoBean> otherPhotos;
    GoodsDragGridViewShowOtherAdapter otherAdapter;

    /**
     * Checks the spec rows and link rows in submit and appends their params; a false result stops
     * the save.
     */
    private FilterHandler goodsPresenter;

    /**
     * Summary of the saved item (picture, name, shop id), filled only after the save request is
     * posted.
     */
    Commonbean submitBean;
    private int fragmentType;
    /**
     * 选择图片的类型：1 展示图，2 详情图*/
    int photoSelectType;

    /**
     * Validity window from the date picker or from the loaded detail. 0 means no window, and
     * submit sends both values only when both are positive and dateText is not empty.
     */
    long onlineTime, offlineTime;

    /**
     * Created on first use and then reused; it is given the current category list each time it
     * opens.
     */
    private CategoryPopup menuDialog;

    /**
     * Item passed through newInstance. loadData and submit read its id and status, so the fragment
     * must be created with a bean.
     */
    Commonbean goodsBean;

    private LinearLayout //时间
            dateLayout,
    //菜品所属分类
    menuLayout;
    /**
     * 外链*/
    LinearLayout linkLayout,
    //价格类型
    priceTypeLayout;


    /**
     * Delete buttons of the link rows, kept at the same index as their row in linkLayout so
     * removeLinkView can remove both with one index.
     */
    List<ImageView> linkViews = null;
    /**
     * Delete buttons of the spec rows, indexed like their rows in priceTypeLayout.
     */
    List<ImageView> priceTypeViews = null;

    // 要删除的价格标签 Id
    private List<Integer> deleteModelIds = null;
    // 要删除的图片ID
    List<Integer> deleteFileIds = null;

    // 菜品类别列表
    List<MenuCategoryBean> menuCategories = null;

    private PhotoBean tempPhoto = null;

    private boolean commitUp = false;

    // 菜品类别
    MenuCategoryBean selectedCategory = null;

    /**
     * Packs the item type and, when given, the bean into the arguments bundle; onCreate reads them
     * back under the same keys "type" and "bean".
     */
    public static Fragment newInstance(int fragmType, BaseBean bean) {
        GoodsEditFragment fragment = new GoodsEditFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("bean", bean);
        }
        bundle.putInt("type", fragmType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without a bean in the arguments, goodsBean stays null.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            fragmentType = bundle.getInt("type");
            // The bean is stored as a BaseBean but read back as Commonbean, so callers must pass a
            // Commonbean or this cast throws.
            goodsBean = (Commonbean) bundle.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.goods_edt, container, false);
    }

    @Override
    public void beforeInit() {
    }

    /**
     * 1. 初始化视图
     */
    @Override
    public void initView() {
        // The null checks keep an existing dialog and existing photo lists if initView runs again,
        // so only the adapters and views are rebuilt and photos already picked survive.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        ScrollView srcollview = (ScrollView) rootView.findViewById(R.id.mScrollView);

        /**展示图*/
        if (showPhotos == null) {
            showPhotos = new ArrayList<>();
            // Seeds the list with only the add-button placeholder; every later photo is inserted
            // before it.
            showPhotos.add(createAddButtonPhoto());
        }
        showGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_show);
        showAdapter = new GoodsDragGridViewShowAdapter(activity, showPhotos, appContext);
        showAdapter.setmUrl(createUrlProvider());
        // Same cap of 4 that refreshShowGrid enforces on the list.
        showAdapter.setMaxNum(4);
        showGridView.setAdapter(showAdapter);

        // Lets a drag near the edge scroll the surrounding ScrollView.
        showGridView.setScrollingStrategy(new GridScrollStrategy(srcollview));
        showGridView.setDragAndDropListener(new PhotoDragListener2(this));
        showGridView.setOnItemClickListener(new PhotoItemClickListener2(this));
        showGridView.setOnItemLongClickListener(new PhotoLongClickListener(this));
        showAdapter.setOnDelItemClick(new GridPhotoSelectListener(this));


        /**展示其他图*/
        if (otherPhotos == null) {
            otherPhotos = new ArrayList<>();
            otherPhotos.add(createAddButtonPhoto());
        }
        otherShowGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        otherAdapter = new GoodsDragGridViewShowOtherAdapter(activity, otherPhotos, appContext);
        otherAdapter.setmUrl(createUrlProvider());
        // Same cap of 8 that refreshOtherGrid enforces.
        otherAdapter.setMaxNum(8);
        otherShowGridView.setAdapter(otherAdapter);
        otherShowGridView.setDragAndDropListener(new GoodsPhotoDragListener(this));
        otherShowGridView.setOnItemClickListener(new GoodsPhotoItemClickListener(this));
        otherShowGridView.setOnItemLongClickListener(new GoodsPhotoLongClickListener(this));
        otherAdapter.setOnDelItemClick(new ListPhotoSelectListener(this));


        dateLayout = (LinearLayout) rootView.findViewById(R.id.linLay_date);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);

        //所属分类
        menuLayout = (LinearLayout) rootView.findViewById(R.id.linLay_menu);
        menuText = (TextView) rootView.findViewById(R.id.tv_selMenu);

        nameEdit = (EditText) rootView.findViewById(R.id.edt_name);

        //添加不同类型价格
        addPriceTypeText = (TextView) rootView.findViewById(R.id.tv_addGoodsType);

        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);
        numHintText = (TextView) rootView.findViewById(R.id.tv_num_hint);
        commitRoomButton = (Button) rootView.findViewById(R.id.btn_commit_room);              // 上传到房间
        commitRoomButton.setVisibility(View.GONE);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        commitButton.setText("确定");
        // The 800 limit matches the length check in submit; 30 caps the name.
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
        nameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));

        /**默认价格容器*/
        priceTypeLayout = (LinearLayout) rootView.findViewById(R.id.linLay_priceType);
        // Watches rows being added to or removed from the price area.
        priceTypeLayout.setOnHierarchyChangeListener(new PhotoGridHierarchyListener(this));

        //外链容器
        linkLayout = (LinearLayout) rootView.findViewById(R.id.linLay_group_link);
        addLinkText = (TextView) rootView.findViewById(R.id.tv_addGoodLink);
        linkLayout.setOnHierarchyChangeListener(new LinkGridHierarchyListener(this));
        goodsPresenter = new GoodsSpecValidator2();
    }


    /**
     * 2. 初始化控件事件
     */
    @Override
    public void initListener() {
        //确定 提交
        commitButton.setOnClickListener(this);
        commitRoomButton.setOnClickListener(this);
        //选择日期
        dateLayout.setOnClickListener(this);
        //添加外链
        addLinkText.setOnClickListener(this);

        //添加价格
        addPriceTypeText.setOnClickListener(this);

        //所属类别
        menuLayout.setOnClickListener(this);
        detailEdit.addTextChangedListener(new LimitTextWatcher(this));
    }

    /**
     * 3. 此处加载数据
     */
    @Override
    public void initEvent() {

        // The loading indicator is shown before the categories request and is not hidden here.
        showLoading(null);
        //加载菜品分类
        loadCategories();
    }

    /**
     * Requests the item's details by goodsBean's id; the answer goes to goodsDetailListener.
     */
    @Override
    public void loadData() {
        super.loadData();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("goodsId", "" + goodsBean.getId()));
        getRequest("goodsDetail", params, goodsDetailListener, this);
    }

    // 将菜品详情显示到界面上
    static void showGoodsDetail(GoodsEditFragment fragment, Commonbean detail) {
        // Fills the form from the server detail and does nothing on null. Times and ids arrive as
        // strings and are parsed, so a non-numeric value throws NumberFormatException.
        if (detail != null) {
            fragment.nameEdit.setText(detail.getName());
            fragment.detailEdit.setText(detail.getDetail());
            // Both times must be present; otherwise the window stays 0 and dateText is left
            // unchanged.
            if (!CommonUtils.mUtils.isEmptys(detail.getOfflineTime())
                    && !CommonUtils.mUtils.isEmptys(detail.getOnlineTime())) {
                fragment.offlineTime = Long.parseLong(detail.getOfflineTime());
                fragment.onlineTime = Long.parseLong(detail.getOnlineTime());
                fragment.dateText.setText(formatDateRange(fragment.onlineTime, fragment.offlineTime));
            }
            if (!CommonUtils.mUtils.isEmptys(detail.getGoodsCateName())) {
                // Reuses an existing selection object, so a name that comes without an id keeps
                // the id already held.
                if (fragment.selectedCategory == null) {
                    fragment.selectedCategory = new MenuCategoryBean();
                }
                if (!CommonUtils.mUtils.isEmptys(detail.getGoodsCateId())) {
                    fragment.selectedCategory.setId(Integer.parseInt(detail.getGoodsCateId()));
                }
                fragment.selectedCategory.setName(detail.getGoodsCateName());
                fragment.menuText.setText(detail.getGoodsCateName());
            }
            // A null list gives an empty default row. A single row with no model name goes into
            // the default row. One named row, or several rows, become spec rows. An empty list
            // adds no row at all.
            List<Commonbean.GoodsType> modelList = detail.getModelList();
            if (modelList != null) {
                int size = modelList.size();
                if (size == 1) {
                    Commonbean.GoodsType goodsType = modelList.get(0);
                    if (CommonUtils.mUtils.isEmptys(goodsType.getModel())) {
                        // 无规格名称时显示为默认价格
                        fragment.addDefaultPriceView();
                        // The tag keeps the server row so that submit can send its id as modelIds
                        // and onClick can queue it for deletion.
                        fragment.defaultPriceEdit.setTag(goodsType);
                        if (!CommonUtils.mUtils.isEmptys(goodsType.getPrice())
                                && Double.parseDouble(goodsType.getPrice()) > 0.0 && fragment.defaultPriceEdit != null) {
                            fragment.defaultPriceEdit.setText(goodsType.getPrice());
                        }
                        if (!CommonUtils.mUtils.isEmptys(goodsType.getStockNum())
                                && !goodsType.getStockNum().equalsIgnoreCase("-1") && fragment.defaultStockEdit != null) {
                            fragment.defaultStockEdit.setText(goodsType.getStockNum());
                        }
                    } else {
                        fragment.addPriceTypeView(goodsType);
                    }
                } else if (size > 1) {
                    for (Commonbean.GoodsType goodsType : modelList) {
                        fragment.addPriceTypeView(goodsType);
                    }
                }
            } else {
                fragment.addDefaultPriceView();
            }
            List<Commonbean> goodsSourceList = detail.getGoodsSourceList();
            if (goodsSourceList != null && goodsSourceList.size() > 0) {
                for (Commonbean goodBean : goodsSourceList) {
                    fragment.addLinkView(goodBean);
                }
            }
            List<PhotoBean> photoList = detail.getPhotoList();
            if (photoList != null && photoList.size() > 0) {
                for (PhotoBean photo : photoList) {
                    // Loaded photos are already stored, so they are marked uploaded and not local.
                    // This keeps submit from sending them again as otherPic or detailPic.
                    photo.setUpLoadSuccess(true);
                    photo.setLocal(false);
                    // Type 3 is the main picture and goes to index 0. Type 1 goes before the add
                    // button of the display grid and type 2 before that of the detail grid; other
                    // types are ignored. Example: with showPhotos = [add], a type 1 photo then a
                    // type 3 photo give [p1, add] and then [main, p1, add].
                    if (photo.getPhotoType() == 3) {
                        // 主图放到第一位
                        fragment.showPhotos.add(0, photo);
                        fragment.refreshShowGrid();
                    } else if (photo.getPhotoType() == 1) {
                        fragment.showPhotos.add(fragment.showPhotos.size() - 1, photo);
                        fragment.refreshShowGrid();
                    } else if (photo.getPhotoType() == 2) {
                        fragment.otherPhotos.add(fragment.otherPhotos.size() - 1, photo);
                        fragment.refreshOtherGrid();
                    }
                }
            }
        }
    }

    /**
     * 加载菜品
     */
    final void loadCategories() {
        // Asks for the shop's categories; the answer goes to categoryListener.
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        getRequest("getGoodsCateByShop", params, categoryListener, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three request codes. 888 returns the date range, 1002 returns picked photos that
        // are sent on to cropping, and 1001 returns the cropped photos, which are then added and
        // uploaded.
        switch (requestCode) {
            case 888:// 日期
                switch (resultCode) {
                    // Only result code 889 is handled, and a missing bundle clears the window.
                    case 889:
                        BundleBean bundle = getNewBundle(data);
                        if (null != bundle) {
                            onlineTime = bundle.getStarDate();
                            offlineTime = bundle.getEndDate();
                            dateText.setText(formatDateRange(onlineTime, offlineTime));
                        } else {
                            onlineTime = 0;
                            offlineTime = 0;
                            dateText.setText("");
                        }
                        break;
                }
                break;

            /** 选图后裁剪 */
            case 1002:
                // -1 is Activity.RESULT_OK. Each picked image is cropped to 640 by 640 before it
                // is uploaded.
                if (resultCode == -1 && data != null) {
                    List<PhotoItem> selectedPhotos = (List<PhotoItem>) data.getSerializableExtra("data");
                    if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                        Intent i = new Intent(context, PhotoCropAcrivity.class);
                        CropBaen cropBaen = new CropBaen(selectedPhotos, 640, 640);
                        i.putExtra("bean", cropBaen);
                        // 跳转裁剪
                        startActivityForResult(i, 1001);
                    }
                }
                break;
            /**获取 裁剪后的图片*/
            case 1001:
                if (resultCode == -1 && data != null) {
                    List<PhotoItem> selectedPhotos = (List<PhotoItem>) data.getSerializableExtra("data");
                    if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                        // photoSelectType, set by pickPhotos before the picker opened, chooses the
                        // grid that receives these photos.
                        addPickedPhotos(selectedPhotos);
                    }
                }
                break;
        }
    }




    // 创建图片资源定位器
    @NonNull
    private GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver createUrlProvider() {
        // Each adapter gets its own resolver built on this fragment.
        return new ShopUrlAdapterCallback(this);
    }

    // 添加默认价格和库存
    final void addDefaultPriceView() {
        // Appends a price/stock row with no delete button and no tag. Unless a tag is set
        // afterwards, submit sends modelIds -1 for it.
        View itemView = inflater.inflate(R.layout.goods_add_default_pricetype, null);
        defaultPriceEdit = (EditText) itemView.findViewById(R.id.edt_default_price);
        defaultStockEdit = (EditText) itemView.findViewById(R.id.edt_default_stock);

        AppTools.tools.setPricePoint(defaultPriceEdit);
        priceTypeLayout.addView(itemView);
    }

    private void addDeleteModelId(View view) {
        // Queues the server id from the GoodsType tag for deletion. Untagged views are rows that
        // never came from the server, and they are ignored.
        Object object = view.getTag();
        if (object != null) {
            Commonbean.GoodsType goodsType = (Commonbean.GoodsType) object;
            if (deleteModelIds == null) {
                deleteModelIds = new ArrayList<>();
            }
            deleteModelIds.add(goodsType.getId());
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in order, and the first failure shows a toast and returns without a request:
        // name, main picture, default price and stock, description length, validity date, spec
        // rows, link rows, then the upload state of the other photos. Only after all of these pass
        // is updateGoodsVersion3 posted.
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请填写菜品名称");
        } else {
            if (showPhotos == null) {
                ToastUtils.show(context, "请添加菜品展示图");
                return;
            } else {
                int size = showPhotos.size();
                // Index 0 must be a real photo rather than the add button, its upload must have
                // finished, and it must carry a server name.
                if (size > 0 && !showPhotos.get(0).isAddBtn()) {
                    //判断是否编辑图
                    if (showPhotos.get(0).isUpload()) {
                        ToastUtils.show(context, "主图菜品图正在上传中，请稍后");
                        return;
                    }
                    if (CommonUtils.mUtils.isEmptys(showPhotos.get(0).getPhotoName())) {
                        ToastUtils.show(context, "主图菜品图上传失败，请重新添加");
                        return;
                    }
                } else {
                    ToastUtils.show(context, "请添加菜品展示图");
                    return;
                }
            }

            String defPrice = null, defStock = null;
            if (defaultPriceEdit != null) {
                defPrice = defaultPriceEdit.getText().toString();
                if (TextUtils.isEmpty(defPrice)) {
                    // A blank default price is sent as "0" and skips the range check. A filled
                    // price must lie from 0.01 to 9999999.99, so a 0 typed by hand is rejected.
                    defPrice = "0";
                } else {
                    double price = Double.parseDouble(defPrice);
                    if (price < 0.01 || price > 9999999.99) {
                        ToastUtils.show(context, "菜品价格范围0.01~9999999.99");
                        return;
                    }
                }
            }
            if (defaultStockEdit != null) {
                defStock = defaultStockEdit.getText().toString();
                if (TextUtils.isEmpty(defStock)) {
                    // A blank stock is sent as "-1", the value that showGoodsDetail shows as
                    // blank. Text that does not parse becomes -1 and fails the 0 to 9999 check;
                    // for example "12a" gives -1 and the toast.
                    defStock = "-1";
                } else {
                    int stock;
                    try {
                        stock = Integer.parseInt(defStock);
                    } catch (NumberFormatException e) {
                        stock = -1;
                    }
                    if (stock < 0 || stock > 9999) {
                        ToastUtils.show(context, "菜品库存范围0~9999");
                        return;
                    }
                }
            }

            // The id and status are sent back unchanged from goodsBean. The main picture's server
            // name goes as defaultPic, whether it was loaded or uploaded now.
            List<OkHttpUtils.Param> params = new ArrayList<>();
            //菜品ID
            params.add(new OkHttpUtils.Param("goodsId", "" + goodsBean.getId()));
            //菜品名称
            params.add(new OkHttpUtils.Param("name", name));
            //菜品状态
            params.add(new OkHttpUtils.Param("status", "" + goodsBean.getStatus()));
            //菜品首图
            params.add(new OkHttpUtils.Param("defaultPic", showPhotos.get(0).getPhotoName()));

            //菜品介绍
            String detail = detailEdit.getText().toString();
            if (!TextUtils.isEmpty(detail)) {
                if (detail.length() > 800) {
                    ToastUtils.show(context, "详情内容不能大于800个文字");
                    return;
                } else {
                    params.add(new OkHttpUtils.Param("detail", detail));
                }
            }
            // 有效期
            if (onlineTime > 0 && offlineTime > 0 && !TextUtils.isEmpty(dateText.getText())) {
                if (offlineTime < CommonUtils.mUtils.getNowDate2Long()) {
                    ToastUtils.show(context, "有效期已过期");
                    return;
                }
                params.add(new OkHttpUtils.Param("onlineTime", "" + onlineTime));
                params.add(new OkHttpUtils.Param("offlineTime", "" + offlineTime));
            }

            // Without a selection, no goodsCateId is sent.
            if (selectedCategory != null) {
                params.add(new OkHttpUtils.Param("goodsCateId", "" + selectedCategory.getId()));
            }


            // 默认价格
            boolean hasPrice = false;
            // Both strings are non-empty whenever the default row exists, because blanks were
            // replaced by "0" and "-1" above. So hasPrice is true exactly when the default row is
            // shown.
            if (!TextUtils.isEmpty(defPrice) && !TextUtils.isEmpty(defStock)) {
                hasPrice = true;
                params.add(new OkHttpUtils.Param("goodsPrices", defPrice));
                params.add(new OkHttpUtils.Param("stocks", defStock));
                Object object = defaultPriceEdit.getTag();
                if (object != null) {
                    Commonbean.GoodsType tmp = (Commonbean.GoodsType) object;
                    params.add(new OkHttpUtils.Param("modelIds", "" + tmp.getId()));
                } else {
                    params.add(new OkHttpUtils.Param("modelIds", "-1"));
                }
            }


            /**过滤 规格*/
            if (!hasPrice) {
                // Spec rows are checked only when there is no default row. The code removes the
                // default row before any spec row is added and adds it back only when no spec row
                // is left.
                if (!goodsPresenter.filter(context, priceTypeLayout, params)) {
                    return;
                }
            }
            /**过滤 外链*/
            if (!goodsPresenter.validate(context, linkLayout, params)) {
                return;
            }
            // 删除数据的ModelId
            appendDeleteModelIds(params);
            // 删除数据的FileId
            appendDeleteFileIds(params);

            //展示图 other1 - ...
            if (showPhotos != null && showPhotos.size() > 1) {
                int size = showPhotos.size();
                int index = 1;
                for (PhotoBean photo : showPhotos.subList(1, size)) {
                    if (!photo.isAddBtn()) {
                        if (photo.isLocal()) {
                            String pic = photo.getPhotoName();
                            // A local photo without a server name is still uploading or has
                            // failed, and the save waits for it.
                            if (CommonUtils.mUtils.isEmptys(pic)) {
                                ToastUtils.show(context, "有图片还没上传成功,请先等待上传");
                                return;
                            }
                            params.add(new OkHttpUtils.Param("otherPic" + index, pic));
                            index++;
                        }
                    }
                }
            }


            //详情图
            if (otherPhotos != null && otherPhotos.size() > 0) {
                int index = 1;
                for (PhotoBean photo : otherPhotos) {
                    if (!photo.isAddBtn()) {
                        if (photo.isLocal()) {
                            String pic = photo.getPhotoName();
                            if (CommonUtils.mUtils.isEmptys(pic)) {
                                ToastUtils.show(context, "有图片还没上传成功,请先等待上传");
                                return;
                            }
                            params.add(new OkHttpUtils.Param("detailPic" + index, pic));
                            index++;
                        }
                    }
                }
            }

            // The request is posted before submitBean is filled and the dialog shown; the answer
            // goes to updateListener.
            postRequest("updateGoodsVersion3", params, updateListener, this);

            if (submitBean == null)
                submitBean = new Commonbean();
            PhotoBean photo = showPhotos.get(0);
            if (photo != null) {
                // A local main picture uses its device path; a stored one uses a URL built from
                // its name and the shop id.
                if (photo.isLocal()) {
                    submitBean.setPic(showPhotos.get(0).getLocalPhotoName());
                } else {
                    submitBean.setPic(CommonUtils.mUtils.getLXQ_YHJURL(photo.getPhotoName(),"" + appContext.getShopId()));
                }
            }


            submitBean.setName(nameEdit.getText().toString());
            submitBean.setShopId("" + appContext.getShopId());
            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage("提交数据......");
            loadingDialog.show();
        }

    }

    /**
     * Field initializers bind this and the callbacks below to the fragment when it is constructed,
     * before any request uses them.
     */
    SimpleResultCallback updateListener = new GoodsSaveCallback2(this);


    // 获取到要删除的产品模板
    private void appendDeleteModelIds(List<OkHttpUtils.Param> params) {
        // Joins the queued ids with "&&"; for example [12, 15] gives "12&&15". When nothing is
        // queued, no deleteModelIds parameter is added.
        StringBuilder deleteModels = new StringBuilder();
        if (deleteModelIds != null) {
            int size = deleteModelIds.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    deleteModels.append("&&");
                }
                deleteModels.append(deleteModelIds.get(i));
            }
        }
        if (deleteModels.length() > 0) {
            params.add(new OkHttpUtils.Param("deleteModelIds", deleteModels.toString()));
        }
    }

    private void appendDeleteFileIds(List<OkHttpUtils.Param> params) {
        // Deleted picture file ids are joined the same way with "&&" and sent as deleteFile, only
        // when at least one id is queued.
        if (deleteFileIds != null && deleteFileIds.size() > 0) {
            StringBuilder deleteFiles = new StringBuilder();
            int size = deleteFileIds.size();
            for (int i = 0; i < size; i++) {
                int id = deleteFileIds.get(i);
                if (i != 0) {
                    deleteFiles.append("&&");
                }
                deleteFiles.append(id);
            }
            if (deleteFiles.length() > 0){
                params.add(new OkHttpUtils.Param("deleteFile", deleteFiles.toString()));
            }
        }
    }

    SimpleResultCallback categoryListener = new CateListCallback(this);
    //菜品详情
    SimpleResultCallback goodsDetailListener = new GoodsDetailsCallback(this);

    SimpleResultCallback addCategoryListener = new CateAddCallback2(this);


    /**
     * 上传图片
     *
     * @param path
     * @param uriHash
     * @param imageType
     */
    private void uploadPhoto(String path, int uriHash, int imageType) {
        // Uploads one picture to uploadPicUtil with the shop id. The callback is given uriHash and
        // imageType, the same tag and grid type that onPhotoUploaded matches on.
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("type ", "1"));
        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        // Only the encoded path part of the uri is passed as the file path.
        OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(path).getEncodedPath(), params, new GoodsResultCallback(this, uriHash,imageType), this);
    }

    // 打开选图页面
    static void pickPhotos(GoodsEditFragment fragment, int maxCount, int selectType) {
        // Stores the target grid before starting the picker, because the result comes back later
        // through onActivityResult without it; maxCount is handed to the picker as EXTRA_MAX.
        fragment.photoSelectType = selectType;
        Intent intent = new Intent(fragment.context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxCount);
        fragment.startActivityForResult(intent, 1002);
    }

    // 更新图片上传结果
    static void onPhotoUploaded(GoodsEditFragment fragment, int threadTag, int selectType, boolean success, String photoName) {
        // selectType 1 searches the display grid and 2 the detail grid. Only the first photo with
        // the tag is updated, so two photos from the same uri share one result, and with no match
        // nothing changes. The given photoName is stored either way, and submit treats an empty
        // name as not uploaded.
        if (selectType == 1) {
            for (PhotoBean photo : fragment.showPhotos) {
                if (photo.getThreadtag() == threadTag) {
                    photo.setUpload(false);
                    photo.setUpLoadSuccess(success);
                    photo.setPhotoName(photoName);
                    fragment.showAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (selectType == 2) {
            for (PhotoBean photo : fragment.otherPhotos) {
                if (photo.getThreadtag() == threadTag) {
                    photo.setUpload(false);
                    photo.setUpLoadSuccess(success);
                    photo.setPhotoName(photoName);
                    fragment.otherAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 删除服务器上的图片
    static void deletePicture(GoodsEditFragment fragment, String picName) {
        // Asks the server to remove a stored picture by name. An empty name sends nothing, and
        // with a null callback the result is not handled.
        if (!CommonUtils.mUtils.isEmptys(picName)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("type", "2"));
            params.add(new OkHttpUtils.Param("shopId", "" + fragment.appContext.getShopId()));
            params.add(new OkHttpUtils.Param("picName", picName));
            fragment.postRequest("deletePicUtil", params, null, fragment);
        }
    }


    @Override
    public void onCategorySelected(MenuCategoryBean categoryBean) {
        // A null choice keeps the current category.
        if (categoryBean != null) {
            selectedCategory = categoryBean;
            menuText.setText(categoryBean.getName());
        }
    }

    /**
     * Opens the name dialog with request code 5001, which onResult answers.
     */
    @Override
    public void onAddRequested() {
        //add new category
        //弹出框
        CategoryNameDialog.show(activity, this, 5001, null);
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Only code 5001 is handled, and a blank name sends nothing; the new category goes to
        // addGoodsCate, and the answer goes to addCategoryListener.
        if (requestCode == 5001) {
            String newName = data.getStringExtra("string");
            if (!TextUtils.isEmpty(newName)) {
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
                params.add(new OkHttpUtils.Param("name", newName));
                postRequest("addGoodsCate", params, addCategoryListener, this);
            }
        }
    }

    private static String formatDateRange(long onlineTime, long offlineTime) {
        // Joins the two dates with "至". This is the text dateText shows after loading or picking a
        // range.
        return CommonUtils.mUtils.getData(onlineTime) + "至" + CommonUtils.mUtils.getData(offlineTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_commit:  // 确定
                MobclickAgent.onEvent(context,"AddGoodsUI_CommitClick");
                commitUp = true;
                MenuAction.UP.getStatusCode();
                submit();
                break;

            case R.id.btn_commit_room:
                commitUp = false;
                MenuAction.DOWN.getStatusCode();
                submit();
                break;
            /**添加不同规格*/
            case R.id.tv_addGoodsType:
                // Switches to spec rows. The default row is queued for deletion if it came from
                // the server, then removed from index 0, where it is the only row. Its fields are
                // nulled so that submit stops treating it as the price.
                if (defaultPriceEdit != null && defaultStockEdit != null) {
                    addDeleteModelId(defaultPriceEdit);
                    priceTypeLayout.removeViewAt(0);
                    defaultPriceEdit = null;
                    defaultStockEdit = null;
                }
                addPriceTypeView((Commonbean.GoodsType) null);
                break;

            case R.id.linLay_date:// 日期控件
                // The result comes back under request code 888 with result code 889.
                Intent intent = new Intent(context, TimesSquareActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 888);
                break;

            case R.id.linLay_menu: // 选择所属分类
                showCatePopuWindow(v);
                break;
            /**添加外链*/
            case R.id.tv_addGoodLink:
                addLinkView(null);
                break;
        }


    }

    /**
     * Opens the category popup (选择所属分类).
     */
    final void showCatePopuWindow(View v) {
        // The popup is refilled with menuCategories on every open and preselects the current
        // category's id.
        if (menuDialog == null) {
            menuDialog = new CategoryPopup(activity, this);
        }
        menuDialog.addCategories(menuCategories);
        if (selectedCategory != null) {
            menuDialog.selectedId = selectedCategory.getId();
        }
        menuDialog.showPopup();//弹出框
    }

    private static PhotoBean createAddButtonPhoto() {
        // Placeholder shown as the add tile, marked by id -1 and the add flag; submit and the
        // trimming in refreshShowGrid and refreshOtherGrid depend on it being last.
        PhotoBean photo = new PhotoBean();
        photo.setTitle("添加");
        photo.setId(-1);
        photo.setIsAddBtn(true);
        photo.setUpLoadSuccess(true);
        return photo;
    }


    private void addPickedPhotos(List<PhotoItem> selectedPhotos) {
        // Each picked image becomes a local PhotoBean marked as uploading. It is inserted before
        // the add button and its upload starts at once. The uri's hashCode is the tag that links
        // the bean to its upload result, and the grid is trimmed and refreshed once after the
        // loop.
        if (photoSelectType == 1) {
            for (PhotoItem item : selectedPhotos) {
                PhotoBean photo = new PhotoBean();
                photo.setLocalPhotoName(item.uri);
                photo.setThreadtag(item.uri.hashCode());
                photo.setUpload(true);
                photo.setLocal(true);
                //放到添加按钮之前
                showPhotos.add(showPhotos.size() - 1, photo);

                uploadPhoto(item.uri, item.uri.hashCode(), photoSelectType);
            }
            refreshShowGrid();
        } else if (photoSelectType == 2) {
            for (PhotoItem item : selectedPhotos) {
                PhotoBean photo = new PhotoBean();
                photo.setLocalPhotoName(item.uri);
                photo.setThreadtag(item.uri.hashCode());
                photo.setUpload(true);
                photo.setLocal(true);
                //放到添加按钮之前
                otherPhotos.add(otherPhotos.size() - 1, photo);
                uploadPhoto(item.uri, item.uri.hashCode(), photoSelectType);
            }
            refreshOtherGrid();
        }
    }

    //刷新grid
    final void refreshShowGrid() {
        // Removes at most one entry, the last, when the list holds more than 4, which hides the
        // add button once 4 photos are in. Example: 3 photos, the add button and one new photo
        // make 5 entries, so the add button goes and 4 photos remain.
        int size = showPhotos.size();
        if (size > 4) showPhotos.remove(size - 1);
        showAdapter.notifyDataSetChanged();
    }

    final void refreshOtherGrid() {
        // Same rule with a cap of 8 for the detail grid.
        int size = otherPhotos.size();
        if (size > 8) otherPhotos.remove(size - 1);
        otherAdapter.notifyDataSetChanged();
    }


    private void addPriceTypeView(Commonbean.GoodsType goodsType) {

        // The inflater is created from the context when none is set yet.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        // Inflated against priceTypeLayout for its layout params, but attached only by the addView
        // call below.
        View item = inflater.inflate(R.layout.goods_add_pricetype, priceTypeLayout, false);


        if (item != null) {
            ImageView delImage = (ImageView) item.findViewById(R.id.iv_priceTypeDel);
            EditText typeEdit = (EditText) item.findViewById(R.id.edt_priceType);
            EditText priceEdit = (EditText) item.findViewById(R.id.edt_price);
            EditText stockEdit = (EditText) item.findViewById(R.id.edt_stock);

            typeEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(10));
            AppTools.tools.setPricePoint(priceEdit);

            // 记住删除的选项的Model Id
            //删除规格
            delImage.setOnClickListener(new PriceTypeDeleteListener(this));

            // Only rows from the server get a tag, and the tag decides whether deleting the row
            // queues a model id.
            if (goodsType != null) {
                //不同规格的类型
                delImage.setTag(goodsType);
                typeEdit.setTag(goodsType);
                typeEdit.setText(goodsType.getModel());
                if (!CommonUtils.mUtils.isEmptys(goodsType.getPrice())) {
                    if (Double.parseDouble(goodsType.getPrice()) > 0)
                        priceEdit.setText(goodsType.getPrice());
                }
                if (!CommonUtils.mUtils.isEmptys(goodsType.getStockNum())) {
                    // A stock of -1 shows as blank, matching the default row.
                    if (Integer.parseInt(goodsType.getStockNum()) != -1)
                        stockEdit.setText(goodsType.getStockNum());
                }
            }

            if (priceTypeViews == null) priceTypeViews = new ArrayList<>();
            // The delete button goes to the same index its row gets in the layout, and
            // removePriceTypeView relies on this.
            priceTypeViews.add(priceTypeLayout.getChildCount(), delImage);
            priceTypeLayout.addView(item, priceTypeLayout.getChildCount());
        }
    }

    // 删除一条规格，全部删除后恢复默认价格
    static void removePriceTypeView(GoodsEditFragment fragment, View view) {
        // Finds the row by the identity of its delete button and removes the button and the row at
        // that same index. When the last spec row goes, an empty default row takes its place so
        // the price area is not left empty.
        if (view != null) {
            fragment.addDeleteModelId(view);
            Iterator<ImageView> iterator = fragment.priceTypeViews.iterator();
            int index = 0;
            // The loop stops on the match, so index is the button's position; for example buttons
            // [b0, b1, b2] and view b1 give index 1.
            while (iterator.hasNext() && iterator.next() != view) {
                index++;
            }
            if (index >= 0) {
                fragment.priceTypeViews.remove(index);
                fragment.priceTypeLayout.removeViewAt(index);
            }
            if (fragment.priceTypeLayout.getChildCount() == 0) {
                fragment.addDefaultPriceView();
            }
        }
    }

    /**
     * 添加外链
     *
     * @param goodBean
     */
    private void addLinkView(Commonbean goodBean) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.goods_out_link_edt_item, linkLayout, false);
        // A server link fills the row, and null gives an empty row from the add-link tap.
        if (item != null) {
            ImageView delImage = (ImageView) item.findViewById(R.id.iv_link_delete);
            EditText resourceEdt = (EditText) item.findViewById(R.id.edt_link_resource);
            EditText linkEdt = (EditText) item.findViewById(R.id.edt_link);
            EditText priceEdt = (EditText) item.findViewById(R.id.edt_price);

            resourceEdt.setFilters(AppTools.tools.InputFilterEdt());
            linkEdt.setFilters(AppTools.tools.InputFilterEdt());

            if (goodBean != null) {
                resourceEdt.setText(goodBean.getOutLinkerName());
                linkEdt.setText(goodBean.getOutLinkerUrl());
                priceEdt.setText(goodBean.getPurchasePrice());
            }
            delImage.setOnClickListener(new SecondClickListener(this));
            if (linkViews == null)
                linkViews = new ArrayList<>();
            // The row goes before linkLayout's last child, and its delete button goes to the same
            // index in linkViews.
            linkViews.add(linkLayout.getChildCount() - 1, delImage);
            linkLayout.addView(item, linkLayout.getChildCount() - 1);
        }
    }

    // 删除一条外链
    static void removeLinkView(GoodsEditFragment fragment, View view) {
        if (view != null) {
            // Removes a link row by its delete button's position; unlike spec rows, no server id
            // is queued for deletion.
            Iterator<ImageView> iterator = fragment.linkViews.iterator();
            int index = 0;
            while (iterator.hasNext() && iterator.next() != view) {
                index++;
            }
            if (index >= 0) {
                fragment.linkViews.remove(index);
                fragment.linkLayout.removeViewAt(index);
            }
        }
    }

    /**
     * 取消请求
     */
    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this fragment; each request in this class passes
        // the fragment as its last argument.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}

/*
 * Edits an existing coupon of one of four kinds, chosen by the int type argument (10, 11, 12 or 13
 * per the field note), in a form whose kind-specific section is inflated from a ViewStub. loadData
 * requests ticketInfo for the coupon id, and fillCouponData copies a CouponBean into the inflated
 * fields, the main image and the photo grid. Picked images go through a pick activity, a crop
 * activity and an upload. Each upload is tagged with the image URI's hash code so onUploadFinished
 * can match the reply to the main photo or to one detail photo. Submitting validates the fields,
 * posts updateTicketNew and shows a loading dialog, with couponType, startTime/endTime, mainPhoto,
 * photoList and pickType shared across these steps as fields.
 */
package com.velriro.lxq.manager.fragment.coupon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself, so the main image, both commit buttons and every date row
 * route through onClick; createView, beforeInit, initView, initListener, initEvent and loadData
 * are overrides of BaseFragment2.
 */
public final class CouponEditFragment extends BaseFragment2 implements View.OnClickListener {
    ImageView picImage;

    EditText titleEdit;
    EditText detailEdit;
    TextView numHint;
    private TextView titleHint;

    private Button roomCommitButton;
    private Button commitButton;

    private LinearLayout commonLayout;
    private LinearLayout shareLayout;
    private LinearLayout discountLayout;
    private LinearLayout ticketLayout;

    EditText commonPriceEdit;
    EditText commonNumEdit;
    EditText ruleEdit;
    EditText shareConditionEdit;

    EditText priceEdit;
    EditText countEdit;
    EditText contentmentPriceEdit;
    EditText discountEdit;
    EditText ticketNumEdit;

    private ProgressWheel progressWheel;
    private TextView uploadFailText;
    /**
     * 1 for the main image and 2 for detail images. pickPhotos sets it before the picker opens,
     * and the picker and crop results read it on return, since request codes 1002 and 1001 alone
     * do not say which image was being picked.
     */
    private int pickType;
    GoodsDragGridViewShowOtherAdapter photoAdapter;
    CoolDragAndDropGridView dragGridView;

    private RelativeLayout dateLayout;
    TextView dateText; // 时间
    TextView commonNumHint;

    /**
     * Selects which ViewStub initView inflates, and so which edit fields are non-null.
     * fillCouponData and submitCoupon branch on the same four values, and any other value inflates
     * no section.
     */
    int couponType; // 通用券10  分享券11 折扣券12  抵扣券13

    /**
     * Set from the date picker (result 889) or parsed from the loaded coupon. Both stay 0 until a
     * range is set, and submitCoupon rejects zero or negative values.
     */
    long startTime;
    long endTime;
    private boolean publishFlag;
    /**
     * Detail images shown in the drag grid. The add tile built in initView sits last, and new
     * photos are inserted just before it at index size - 1.
     */
    ArrayList<PhotoBean> photoList;
    /**
     * appendDeleteFiles joins these ids into the deleteFile parameter; null or empty adds nothing.
     */
    List<Integer> deleteIds = null;
    /**
     * Filled after the update is posted, with picture, subject and shop id.
     */
    CouponBean couponToSave;
    /**
     * The bean passed to newInstance. Its coupon id is used by both the fetch and the update
     * request, and its status is sent back unchanged.
     */
    CouponBean couponData;
    /**
     * The display image. It is null until one is picked or loaded, and submitCoupon refuses to
     * send while it is null, still uploading, or while the failure label is visible.
     */
    PhotoBean mainPhoto;

    /**
     * 编辑 卡券信息
     */
    SimpleResultCallback ticketInfoCallback = new TicketFetchCallback(this);

    /**
     * Handed to postRequest by submitCoupon for the updateTicketNew reply; it is constructed with
     * this fragment.
     */
    SimpleResultCallback updateCallback = new CouponSaveCallback(this);

    // 选择详情图片
    static void pickDetailPhotos(CouponEditFragment fragment, int maxCount) {
        // Opens the picker in detail mode, pickType 2, so the cropped results are added to
        // photoList instead of replacing the main image.
        fragment.pickPhotos(maxCount, 2);
    }

    // 图片上传结束
    static void onUploadFinished(CouponEditFragment fragment, int threadTag, int type, boolean success, String photoName) {
        // Type 1 is the main image. The reply applies only if its tag still equals mainPhoto's, so
        // an upload of an image that has since been replaced is ignored. Success stores the server
        // name and clears the overlay; failure shows the fail label, which blocks submitCoupon.
        if (type == 1) {
            if (fragment.mainPhoto.getThreadtag() == threadTag) {
                fragment.mainPhoto.setUpload(false);
                fragment.mainPhoto.setUpLoadSuccess(success);
                if (success) {
                    fragment.mainPhoto.setPhotoName(photoName);
                    fragment.updateUploadState(1);
                } else {
                    fragment.updateUploadState(-1);
                }
            }
        } else if (type == 2) {
            // Type 2 looks for the first detail photo with the same tag and stops there. The name
            // is stored on failure as well, with whatever value the caller passed, and the adapter
            // is refreshed to redraw the tile.
            for (PhotoBean photoBean : fragment.photoList) {
                if (photoBean.getThreadtag() == threadTag) {
                    photoBean.setUpload(false);
                    photoBean.setUpLoadSuccess(success);
                    photoBean.setPhotoName(photoName);
                    fragment.photoAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 删除服务器上的图片
    static void deleteRemotePic(CouponEditFragment fragment, String picName) {
        // An empty name is skipped. Otherwise deletePicUtil is posted for this shop with a null
        // result callback, so the delete's outcome is not observed here.
        if (!CommonUtils.mUtils.isEmptys(picName)) {
            List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
            params.add(new OkHttpUtils.Param("type", "1"));
            params.add(new OkHttpUtils.Param("shopId", "" + fragment.appContext.getShopId()));
            params.add(new OkHttpUtils.Param("picName", picName));
            fragment.postRequest("deletePicUtil", params, null, fragment);
        }
    }

    // 回显卡券信息
    static void fillCouponData(CouponEditFragment fragment, CouponBean bean) {
        // A null bean leaves the form as inflated. Each branch writes only the fields that
        // initView created for the same couponType, so the branch always matches the inflated
        // section.
        if (bean == null) {
            return;
        }
        fragment.titleEdit.setText(bean.getSubject());
        if (!CommonUtils.mUtils.isEmptys(bean.getContent())) {
            fragment.detailEdit.setText(bean.getContent());
        }
        if (fragment.couponType == 10) {
            String price = bean.getPrice();
            // A price of zero or less is left blank. This mirrors submitCoupon, which sends "0"
            // for a blank price; an empty string is skipped before parseDouble sees it.
            if (!CommonUtils.mUtils.isEmptys(price) && Double.parseDouble(price) > 0.0) {
                fragment.commonPriceEdit.setText(price);
            }
            if (!CommonUtils.mUtils.isEmptys(bean.getStarttime()) && !CommonUtils.mUtils.isEmptys(bean.getEndtime())) {
                // Start and end arrive as strings and are parsed to longs before formatting. If
                // either is missing, the date text and both fields are left as they were.
                fragment.startTime = Long.parseLong(bean.getStarttime());
                fragment.endTime = Long.parseLong(bean.getEndtime());
                fragment.dateText.setText(formatDateRange(fragment.startTime, fragment.endTime));
            }
            int stockNum = bean.getStockNum();
            // Only non-negative stock is shown, so the -1 that submitCoupon sends for a blank
            // count reloads as a blank field.
            if (stockNum >= 0) {
                fragment.commonNumEdit.setText(String.valueOf(stockNum));
            }
            fragment.ruleEdit.setText(bean.getUseRule());
        } else if (fragment.couponType == 11) {
            fragment.shareConditionEdit.setText(bean.getPeopleSum());
            if (!CommonUtils.mUtils.isEmptys(bean.getStarttime()) && !CommonUtils.mUtils.isEmptys(bean.getEndtime())) {
                fragment.startTime = Long.parseLong(bean.getStarttime());
                fragment.endTime = Long.parseLong(bean.getEndtime());
                fragment.dateText.setText(formatDateRange(fragment.startTime, fragment.endTime));
            }
            int stockNum = bean.getStockNum();
            if (stockNum >= 0) {
                fragment.commonNumEdit.setText(String.valueOf(stockNum));
            }
            fragment.ruleEdit.setText(bean.getUseRule());
        } else if (fragment.couponType == 13) {
            if (!CommonUtils.mUtils.isEmptys(bean.getStarttime()) && !CommonUtils.mUtils.isEmptys(bean.getEndtime())) {
                fragment.startTime = Long.parseLong(bean.getStarttime());
                fragment.endTime = Long.parseLong(bean.getEndtime());
                fragment.dateText.setText(formatDateRange(fragment.startTime, fragment.endTime));
            }
            String price = bean.getPrice();
            if (!CommonUtils.mUtils.isEmptys(price) && Double.parseDouble(price) > 0.0) {
                fragment.priceEdit.setText(price);
            }
            int stockNum = bean.getStockNum();
            if (stockNum >= 0) {
                fragment.countEdit.setText(String.valueOf(stockNum));
            }
            fragment.contentmentPriceEdit.setText(bean.getConsumeMoney());
            // For this type the bean's discount value fills the deduction amount box, while type
            // 12 puts the same value into discountEdit; submitCoupon returns either one under the
            // discount key.
            fragment.ticketNumEdit.setText(bean.getDiscount());
        } else if (fragment.couponType == 12) {
            if (!CommonUtils.mUtils.isEmptys(bean.getStarttime()) && !CommonUtils.mUtils.isEmptys(bean.getEndtime())) {
                fragment.startTime = Long.parseLong(bean.getStarttime());
                fragment.endTime = Long.parseLong(bean.getEndtime());
                fragment.dateText.setText(formatDateRange(fragment.startTime, fragment.endTime));
            }
            String price = bean.getPrice();
            if (!CommonUtils.mUtils.isEmptys(price) && Double.parseDouble(price) > 0.0) {
                fragment.priceEdit.setText(price);
            }
            int stockNum = bean.getStockNum();
            if (stockNum >= 0) {
                fragment.countEdit.setText(String.valueOf(stockNum));
            }
            fragment.contentmentPriceEdit.setText(bean.getConsumeMoney());
            fragment.discountEdit.setText(bean.getDiscount());
        }
        //图片
        List<PhotoBean> images = bean.getPhotoList();
        // The loaded picture is flagged as not local and not uploading, with its server name kept.
        // submitCoupon can then send it unchanged, and couponToSave builds its URL from that name.
        if (fragment.mainPhoto == null) {
            fragment.mainPhoto = new PhotoBean();
        }
        fragment.mainPhoto.setUpload(false);
        fragment.mainPhoto.setLocal(false);
        fragment.mainPhoto.setPhotoName(bean.getPicture());
        // The image URL is built from the picture name plus the shop id.
        ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_SJURL(bean.getPicture(), "" + fragment.appContext.getShopId()), fragment.picImage);
        //详情多张图片
        if (images != null && images.size() > 0) {
            for (PhotoBean photoBean : images) {
                // Loaded detail images count as uploaded and non-local. submitCoupon skips
                // non-local photos when numbering detailPic parameters, so only newly picked ones
                // are sent.
                photoBean.setUpLoadSuccess(true);
                photoBean.setLocal(false);
                // Each image goes in front of the last element, and once the list passes 8 entries
                // the last element is dropped. The first time, that element is the add tile.
                // Example: 7 images plus the tile make 8; the eighth image makes 9, and the tile
                // is removed.
                fragment.photoList.add(fragment.photoList.size() - 1, photoBean);
                int size = fragment.photoList.size();
                if (size > 8) {
                    fragment.photoList.remove(size - 1);
                }
                fragment.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The type is always stored and the bean only when non-null. onCreate reads both back and
     * casts the bean to CouponBean, so a bean of another BaseBean subtype would throw
     * ClassCastException there.
     */
    public static Fragment newInstance(int type, BaseBean data) {
        CouponEditFragment fragment = new CouponEditFragment();
        Bundle args = new Bundle();
        if (data != null) {
            args.putSerializable("bean", data);
        }
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing attachToRoot false leaves attaching the returned view to the caller.
        return inflater.inflate(R.layout.coupon_addandedt, container, false);
    }

    @Override
    public final void beforeInit() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, couponType stays 0 and couponData stays null. loadData and
        // submitCoupon both call couponData.getCouponid(), so they need the bean to have been
        // supplied.
        Bundle args = getArguments();
        if (args != null) {
            couponType = args.getInt("type");
            couponData = (CouponBean) args.getSerializable("bean");
        }
    }

    @Override
    public final void initView() {
        titleEdit = (EditText) rootView.findViewById(R.id.edt_title);
        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);
        titleHint = (TextView) rootView.findViewById(R.id.tv_title_hint);
        roomCommitButton = (Button) rootView.findViewById(R.id.btn_commit_room);
        // The second commit button is hidden, so in this layout only btn_commit reaches
        // submitCoupon.
        roomCommitButton.setVisibility(View.GONE);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        commitButton.setText("确定");
        numHint = (TextView) rootView.findViewById(R.id.tv_num_hint);
        // Lengths 1000 and 30 go to the input filter helper; submitCoupon separately rejects
        // detail text longer than 800.
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(1000));
        titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
        rootView.findViewById(R.id.mScrollView);
        // The guard keeps an existing list if initView runs again on the same instance. A new list
        // starts with a single add tile with id -1, flagged as the add button and as uploaded.
        if (photoList == null) {
            photoList = new ArrayList<PhotoBean>();
            PhotoBean addPhoto = new PhotoBean();
            addPhoto.setTitle("添加");
            addPhoto.setId(-1);
            addPhoto.setIsAddBtn(true);
            addPhoto.setUpLoadSuccess(true);
            photoList.add(addPhoto);
        }
        dragGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photoList, appContext);
        // The adapter is capped at 8 entries. The URL resolver and the drag, click, long-click and
        // delete handlers are each constructed with this fragment.
        photoAdapter.setMaxNum(8);
        photoAdapter.setmUrl(new ShopUrlResolver(this));
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setDragAndDropListener(new PhotoDragListener2(this));
        dragGridView.setOnItemClickListener(new PhotoAddClickListener(this));
        dragGridView.setOnItemLongClickListener(new PhotoDragStartListener(this));
        photoAdapter.setOnDelItemClick(new PhotoClickHandler(this));

        // Exactly one ViewStub is inflated per type. The views of the other three sections are
        // never looked up, so their fields stay null.
        if (couponType == 10) {//通用券
            titleHint.setText("优惠券名称");
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_common);
            commonLayout = (LinearLayout) viewStub.inflate();
            commonPriceEdit = (EditText) rootView.findViewById(R.id.edt_common_price);
            commonNumEdit = (EditText) rootView.findViewById(R.id.edt_common_num);
            ruleEdit = (EditText) rootView.findViewById(R.id.edt_common_rule);
            commonNumHint = (TextView) rootView.findViewById(R.id.tv_common_num_hint);
            dateText = (TextView) rootView.findViewById(R.id.tv_common_date);
            dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_common_date);
            dateLayout.setOnClickListener(this);
            AppTools.tools.setPricePoint(commonPriceEdit);
            ruleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(200));
            // The rule box is given a limit of 200 here, while submitCoupon rejects rules longer
            // than 120.
            ruleEdit.addTextChangedListener(new Limit120TextWatcherB(this));


        } else if (couponType == 11) {//分享券
            titleHint.setText("分享券名称");
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_share);
            shareLayout = (LinearLayout) viewStub.inflate();
            shareConditionEdit = (EditText) rootView.findViewById(R.id.edt_share_condition);
            // Share coupons bind commonNumEdit and ruleEdit to their own views. This is why types
            // 10 and 11 run the same count and rule checks in submitCoupon.
            commonNumEdit = (EditText) rootView.findViewById(R.id.edt_share_num);
            ruleEdit = (EditText) rootView.findViewById(R.id.edt_share_rule);
            commonNumHint = (TextView) rootView.findViewById(R.id.tv_share_num_hint);
            dateText = (TextView) rootView.findViewById(R.id.tv_share_date);
            dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_share_date);
            dateLayout.setOnClickListener(this);
            ruleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(200));
            ruleEdit.addTextChangedListener(new Limit120TextWatcher(this));


        } else if (couponType == 12) {//折扣券
            titleHint.setText("折扣券名称");
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_discount);
            discountLayout = (LinearLayout) viewStub.inflate();
            // Types 12 and 13 both use priceEdit, countEdit and contentmentPriceEdit, each bound
            // to its own section's ids.
            priceEdit = (EditText) rootView.findViewById(R.id.edt_discount_price);
            countEdit = (EditText) rootView.findViewById(R.id.edt_discount_num);
            contentmentPriceEdit = (EditText) rootView.findViewById(R.id.edt_discount_contentment_price);
            discountEdit = (EditText) rootView.findViewById(R.id.edt_discount);
            dateText = (TextView) rootView.findViewById(R.id.tv_discount_date);
            dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_discount_date);
            dateLayout.setOnClickListener(this);
            AppTools.tools.setPricePoint(priceEdit);
            AppTools.tools.setPricePoint(contentmentPriceEdit);
            AppTools.tools.setPricePoint_one(discountEdit);

        } else if (couponType == 13) {//抵用券
            titleHint.setText("抵用券名称");
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_ticket);
            ticketLayout = (LinearLayout) viewStub.inflate();
            priceEdit = (EditText) rootView.findViewById(R.id.edt_ticket_price);
            countEdit = (EditText) rootView.findViewById(R.id.edt_ticket_count);
            contentmentPriceEdit = (EditText) rootView.findViewById(R.id.edt_ticket_contentment_price);
            ticketNumEdit = (EditText) rootView.findViewById(R.id.edt_ticket_num);
            dateText = (TextView) rootView.findViewById(R.id.tv_ticket_date);
            dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_ticket_date);
            dateLayout.setOnClickListener(this);

            AppTools.tools.setPricePoint(priceEdit);
            AppTools.tools.setPricePoint(contentmentPriceEdit);
            AppTools.tools.setPricePoint(ticketNumEdit);

        }

        // Height is 0.47 of a 120dp width, close to the 190/405 shape the main-image crop uses.
        // Example: at 2 px per dp, 240 px wide gives (int) 112.8 = 112 px tall.
        int imageWidth = DensityUtils.dpToPx(context, 120.0F);
        int imageHeight = (int) (imageWidth * 0.47);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        picImage = (ImageView) rootView.findViewById(R.id.iv_pic);// 展示图
        picImage.setImageResource(R.drawable.shop_add_pic);
        picImage.setLayoutParams(params);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);
        uploadFailText = (TextView) rootView.findViewById(R.id.tv_upload_fail);
        picImage.setOnClickListener(this);
    }

    @Override
    public final void initListener() {
        roomCommitButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        detailEdit.addTextChangedListener(new Limit800TextWatcher(this));
    }

    @Override
    public final void initEvent() {

    }

    @Override
    public final void loadData() {
        // Fetches the coupon by couponData's id; the reply goes to ticketInfoCallback.
        super.loadData();
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("ticketId", "" + couponData.getCouponid()));
        getRequest("ticketInfo", params, ticketInfoCallback, this);
    }


    //提交卡券
    private void submitCoupon() {
        // Checks run in a fixed order, and the first failure shows a toast and returns, so nothing
        // is posted until every check for the current type passes. The main-image checks come
        // before any type field.
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请填写优惠券名称");
            return;
        }
        if (mainPhoto == null) {
            ToastUtils.showToast(context, "请添加优惠券展示图");
            return;
        }
        if (mainPhoto.isUpload()) {
            ToastUtils.showToast(context, "主图菜品图正在上传中，请稍后");
            return;
        }
        if (uploadFailText.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(context, "主图菜品图上传失败，请重新选择");
            return;
        }
        // These defaults are what gets sent when a field is blank: "0" for the price and "-1" for
        // the count.
        String numCommont = "0";
        String count = "-1";//发出券数
        String usCondtion = null;
        String rule = null;
        String advertorial = null;
        String ticketDiscount = null;
        String reachMon = null;
        if (couponType == 10) { //通用券
            numCommont = commonPriceEdit.getText().toString();
            if (TextUtils.isEmpty(numCommont)) {
                numCommont = "0";
            } else {
                double numCommont1 = Double.parseDouble(numCommont);
                // An entered price must lie between 0.01 and 9999999.99 inclusive, while blank
                // becomes "0". For example, "0.001" is refused and "5" passes.
                if (numCommont1 < 0.01 || numCommont1 > 9999999.99) {
                    ToastUtils.showToast(context, "价格" + commonPriceEdit.getHint().toString());
                    return;
                }
            }
            // A range counts as chosen only when both times are positive and the date text is
            // non-empty.
            if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateText.getText().toString())) {
                ToastUtils.showToast(context, "请选择有效期使用时间");
                return;
            }
            count = commonNumEdit.getText().toString();
            if (TextUtils.isEmpty(count)) {
                count = "-1";
            } else {
                // An entered count must be between 0 and 9999 inclusive; blank is sent as -1.
                if (Integer.parseInt(count) < 0 || Integer.parseInt(count) > 9999) {
                    ToastUtils.showToast(context, "数量" + commonNumEdit.getHint().toString());
                    return;
                }
            }
            rule = ruleEdit.getText().toString();
            if (TextUtils.isEmpty(rule)) {
                ToastUtils.showToast(context, ruleEdit.getHint().toString());
                return;
            } else {
                // The rule is required and may be at most 120 characters.
                if (rule.length() > 120) {
                    ToastUtils.showToast(context, "使用规则不能大于120个汉字");
                    return;
                }
            }
        } else if (couponType == 11) { //分享券
            usCondtion = shareConditionEdit.getText().toString();
            if (TextUtils.isEmpty(usCondtion)) {
                ToastUtils.showToast(context, "获取条件" + shareConditionEdit.getHint().toString());
                return;
            } else {
                int senCount = Integer.parseInt(usCondtion);
                // The share condition is required and must be between 1 and 999 inclusive.
                if (senCount <= 0 || senCount > 999) {
                    ToastUtils.showToast(context, "获取条件" + shareConditionEdit.getHint().toString());
                    return;
                }
            }
            if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateText.getText().toString())) {
                ToastUtils.showToast(context, "请选择有效期使用时间");
                return;
            }
            count = commonNumEdit.getText().toString();
            if (TextUtils.isEmpty(count)) {
                count = "-1";
            } else {
                if (Integer.parseInt(count) < 0 || Integer.parseInt(count) > 9999) {
                    ToastUtils.showToast(context, "数量" + commonNumEdit.getHint().toString());
                    return;
                }
            }
            rule = ruleEdit.getText().toString();
            if (TextUtils.isEmpty(rule)) {
                ToastUtils.showToast(context, ruleEdit.getHint().toString());
                return;
            } else {
                if (rule.length() > 120) {
                    ToastUtils.showToast(context, "使用规则不能大于120个汉字");
                    return;
                }
            }
        } else if (couponType == 12) { //折扣券
            // For types 12 and 13 the date is checked before the price, unlike type 10.
            if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateText.getText().toString())) {
                ToastUtils.showToast(context, "请选择有效期使用时间");
                return;
            }
            numCommont = priceEdit.getText().toString();
            if (TextUtils.isEmpty(numCommont)) {
                numCommont = "0";
            } else {
                double priceEd = Double.parseDouble(numCommont);
                if (priceEd < 0.01 || priceEd > 9999999.99) {
                    ToastUtils.showToast(context, "价格" + priceEdit.getHint().toString());
                    return;
                }
            }
            count = countEdit.getText().toString();
            if (TextUtils.isEmpty(count)) {
                count = "-1";
            } else {
                if (Integer.parseInt(count) < 0 || Integer.parseInt(count) > 9999) {
                    ToastUtils.showToast(context, "数量" + countEdit.getHint().toString());
                    return;
                }
            }
            reachMon = contentmentPriceEdit.getText().toString();
            if (TextUtils.isEmpty(reachMon)) {
                ToastUtils.showToast(context, "消费满多少的条件" + contentmentPriceEdit.getHint().toString());
                return;
            }
            // The spend threshold is required and must be between 0.01 and 9999999.99.
            double priceReach = Double.parseDouble(reachMon);
            if (priceReach < 0.01 || priceReach > 9999999.99) {
                ToastUtils.showToast(context, "消费满范围" + priceEdit.getHint().toString());
                return;
            }
            advertorial = discountEdit.getText().toString();
            if (TextUtils.isEmpty(advertorial)) {
                ToastUtils.showToast(context, "折扣" + discountEdit.getHint().toString());
                return;
            } else {
                double adver = Double.parseDouble(advertorial);
                // The discount must be between 0.1 and 9.9 inclusive, so "8.5" passes and "10" is
                // refused.
                if (adver < 0.1 || adver > 9.9) {
                    ToastUtils.showToast(context, "折扣" + priceEdit.getHint().toString());
                    return;
                }
            }
        } else if (couponType == 13) { //抵用券
            if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateText.getText().toString())) {
                ToastUtils.showToast(context, "请选择有效期使用时间");
                return;
            }
            numCommont = priceEdit.getText().toString();
            if (TextUtils.isEmpty(numCommont)) {
                numCommont = "0";
            } else {
                double priceEd = Double.parseDouble(numCommont);
                if (priceEd < 0.01 || priceEd > 9999999.99) {
                    ToastUtils.showToast(context, "价格" + priceEdit.getHint().toString());
                    return;
                }
            }
            count = countEdit.getText().toString();
            if (TextUtils.isEmpty(count)) {
                count = "-1";
            } else {
                if (Integer.parseInt(count) < 0 || Integer.parseInt(count) > 9999) {
                    ToastUtils.showToast(context, "数量" + countEdit.getHint().toString());
                    return;
                }
            }
            reachMon = contentmentPriceEdit.getText().toString();
            if (TextUtils.isEmpty(reachMon)) {
                ToastUtils.showToast(context, "消费满多少的条件" + contentmentPriceEdit.getHint().toString());
                return;
            }
            double priceRead = Double.parseDouble(reachMon);
            if (priceRead < 0.01 || priceRead > 9999999.99) {
                ToastUtils.showToast(context, "消费满范围" + priceEdit.getHint().toString());
                return;
            }
            ticketDiscount = ticketNumEdit.getText().toString();
            if (TextUtils.isEmpty(ticketDiscount)) {
                ToastUtils.showToast(context, "抵用" + ticketNumEdit.getHint().toString());
                return;
            } else {
                // The deduction amount is required and uses the same 0.01 to 9999999.99 range as
                // the price.
                double priceRead1 = Double.parseDouble(ticketDiscount);
                if (priceRead1 < 0.01 || priceRead1 > 9999999.99) {
                    ToastUtils.showToast(context, "抵用" + ticketNumEdit.getHint().toString());
                    return;
                }
            }
        }
        String des = detailEdit.getText().toString();
        // Detail text is optional but capped at 800 characters.
        if (!TextUtils.isEmpty(des) && des.length() > 800) {
            ToastUtils.showToast(context, "详情描述最长800个汉字");
            return;
        }
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("ticketId", "" + couponData.getCouponid()));
        params.add(new OkHttpUtils.Param("title", title));
        // useType and objectType are sent as fixed values. colorFile carries the main image's
        // server name, whether it was just uploaded or came from the loaded coupon.
        params.add(new OkHttpUtils.Param("useType", "1"));
        params.add(new OkHttpUtils.Param("objectType", "0"));
        params.add(new OkHttpUtils.Param("status", couponData.getStatus() + ""));
        params.add(new OkHttpUtils.Param("colorFile", mainPhoto.getPhotoName()));
        if (!TextUtils.isEmpty(des))
            params.add(new OkHttpUtils.Param("detail", des));
        if (photoList != null && photoList.size() > 0) {
            int size = photoList.size();
            int index = 1;
            for (int i = 0; i < size; i++) {
                PhotoBean photoBean = photoList.get(i);
                // Only newly picked photos are listed, numbered from 1 in grid order. Example:
                // [loaded A, local B, local C, add tile] gives detailPic1 = B and detailPic2 = C.
                if (photoBean.isAddBtn() || !photoBean.isLocal()) continue;

                String subPath = photoBean.getPhotoName();
                // A picked photo with no server name yet stops the whole submission.
                if (CommonUtils.mUtils.isEmptys(subPath)) {
                    ToastUtils.showToast(context, "有详情图片还没上传成功,请先等待上传");
                    return;
                }
                params.add(new OkHttpUtils.Param("detailPic" + index, subPath));
                index++;
            }
        }

        appendDeleteFiles(params);

        String url = "updateTicketNew";
        // Each type sends its own saleBar code (10→2, 11→3, 12→5, 13→4) plus the fields it
        // validated above.
        if (couponType == 10) {
            params.add(new OkHttpUtils.Param("saleBar", "2"));
            params.add(new OkHttpUtils.Param("price", numCommont));
            params.add(new OkHttpUtils.Param("startTime", startTime + ""));
            params.add(new OkHttpUtils.Param("endTime", endTime + ""));
            params.add(new OkHttpUtils.Param("stockNum", count));
            params.add(new OkHttpUtils.Param("useRule", rule));
        } else if (couponType == 11) {
            params.add(new OkHttpUtils.Param("saleBar", "3"));
            params.add(new OkHttpUtils.Param("peopleSum", usCondtion));
            params.add(new OkHttpUtils.Param("startTime", startTime + ""));
            params.add(new OkHttpUtils.Param("endTime", endTime + ""));
            params.add(new OkHttpUtils.Param("stockNum", count));
            params.add(new OkHttpUtils.Param("useRule", rule));
        } else if (couponType == 12) {
            params.add(new OkHttpUtils.Param("saleBar", "5"));
            params.add(new OkHttpUtils.Param("price", numCommont));
            params.add(new OkHttpUtils.Param("startTime", startTime + ""));
            params.add(new OkHttpUtils.Param("endTime", endTime + ""));
            params.add(new OkHttpUtils.Param("stockNum", count));
            params.add(new OkHttpUtils.Param("consumeMoney", reachMon));
            params.add(new OkHttpUtils.Param("discount", advertorial));
        } else if (couponType == 13) {
            params.add(new OkHttpUtils.Param("saleBar", "4"));
            params.add(new OkHttpUtils.Param("price", numCommont));
            params.add(new OkHttpUtils.Param("startTime", startTime + ""));
            params.add(new OkHttpUtils.Param("endTime", endTime + ""));
            params.add(new OkHttpUtils.Param("stockNum", count));
            params.add(new OkHttpUtils.Param("consumeMoney", reachMon));
            params.add(new OkHttpUtils.Param("discount", ticketDiscount));
        }

        // The request is posted before couponToSave is filled and the dialog shown; the reply goes
        // to updateCallback.
        postRequest(url, params, updateCallback, this);

        // 保存数据
        if (couponToSave == null)
            couponToSave = new CouponBean();
        if (mainPhoto != null) {
            // A local main image is stored by its local URI, and a server image by the full URL
            // built from its name and the shop id.
            if (mainPhoto.isLocal()) {
                couponToSave.setPicture(mainPhoto.getLocalPhotoName());
            } else {
                couponToSave.setPicture(CommonUtils.mUtils.getLXQ_SJURL(mainPhoto.getPhotoName(), "" + appContext.getShopId()));
            }
        }
        couponToSave.setSubject(title);
        couponToSave.setShopid(appContext.getShopId());

        // The dialog is created on first use and reused on later submits.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("提交数据......");
        loadingDialog.show();
    }


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // Picks a single photo in main-image mode.
            case R.id.iv_pic:
                pickPhotos(1, 1);
                break;
            case R.id.btn_commit:
                //上架
                publishFlag = true;
                CouponAction.UP.getStatusCode();
                submitCoupon();
                break;
            case R.id.btn_commit_room:
                //下架
                publishFlag = false;
                CouponAction.DOWN.getStatusCode();
                submitCoupon();
                break;
            case R.id.relay_common_date://通用券
            case R.id.relay_share_date://分享券
            case R.id.relay_discount_date://折扣
            case R.id.relay_ticket_date://抵用券
                // All four date rows open the same range picker with type 3 under request code
                // 888; onActivityResult treats result code 889 as a chosen range.
                Intent i = new Intent(context, TimesSquareActivity.class);
                i.putExtra("type", 3);
                startActivityForResult(i, 888);
                break;
            default:
                break;
        }
    }

    private void uploadPic(String url, int threadTag, int type) {
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        // The local URI is reduced to its encoded path and passed to upLoadFile as the file to
        // send. The callback is built with this fragment, the tag and the type.
        params.add(new OkHttpUtils.Param("type ", "1"));
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        url = Uri.parse(url).getEncodedPath();
        OkHttpUtils.upLoadFile("uploadPicUtil", "file",
                url, params, new FetchResultCallback(this, threadTag, type), this);

    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 returns from the date picker, 1002 from the photo picker and 1001 from the crop
        // screen, so a picked photo passes through 1002 and then 1001.
        if (requestCode == 888) {
            switch (resultCode) {
                //选择时间
                case 889:
                    // A null bundle leaves the current range and text unchanged.
                    BundleBean bean = getNewBundle(data);
                    if (bean != null) {
                        startTime = bean.getStarDate();
                        endTime = bean.getEndDate();
                        dateText.setText(CommonUtils.mUtils.getData(startTime) + "至" + CommonUtils.mUtils.getData(endTime));
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<PhotoItem> selectedPhotos = (List<PhotoItem>) data.getSerializableExtra("data");
                if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    CropBaen cropBaen = null;
                    // Main images are cropped to 405×190 and detail images to 640×640; any other
                    // pickType sends a null bean.
                    if (pickType == 1) {
                        cropBaen = new CropBaen(selectedPhotos, 405, 190);
                    } else if (pickType == 2) {
                        cropBaen = new CropBaen(selectedPhotos, 640, 640);
                    }
                    intent.putExtra("bean", cropBaen);
                    startActivityForResult(intent, 1001);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<PhotoItem> selectedPhotos = (List<PhotoItem>) data.getSerializableExtra("data");
                if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                    // Only a non-empty crop result reaches handlePickedPhotos.
                    handlePickedPhotos(selectedPhotos);
                }
            }
        }
    }


    private void appendDeleteFiles(List<OkHttpUtils.Param> params) {
        // Ids are joined with "&&", so [3, 7, 9] becomes "3&&7&&9". A null or empty list adds no
        // parameter.
        if (deleteIds != null && deleteIds.size() > 0) {
            StringBuilder sbUtils = new StringBuilder();
            int size = deleteIds.size();
            int deleteId;
            for (int i = 0; i < size; i++) {
                deleteId = deleteIds.get(i);
                if (i != 0) sbUtils.append("&&");
                sbUtils.append(deleteId);
            }
            if (sbUtils.length() > 0) {
                params.add(new OkHttpUtils.Param("deleteFile", sbUtils.toString()));
            }
        }
    }


    private void pickPhotos(int maxCount, int pickType) {//1主图 2详情
        // Stores the mode before launching, since the result handlers read this.pickType rather
        // than anything in the returned intent.
        this.pickType = pickType;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxCount);
        startActivityForResult(intent, 1002);
    }

    private void handlePickedPhotos(List<PhotoItem> photos) {
        if (pickType == 1) {
            // Main mode uses only the first photo. The tag and flags are set on mainPhoto before
            // the upload starts, so the bean already holds the tag that onUploadFinished compares
            // against; the overlay then switches to in progress.
            PhotoItem photoItem = photos.get(0);
            if (mainPhoto == null) mainPhoto = new PhotoBean();
            mainPhoto.setLocalPhotoName(photoItem.uri);
            mainPhoto.setThreadtag(photoItem.uri.hashCode());
            mainPhoto.setUpload(true);
            mainPhoto.setLocal(true);
            uploadPic(photoItem.uri, photoItem.uri.hashCode(), pickType);
            ImageLoaderUtil.displayDefault(photoItem.uri, picImage);
            updateUploadState(2);
        } else if (pickType == 2) {
            for (PhotoItem item : photos) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(item.uri);
                photoBean.setThreadtag(item.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                // Each photo is inserted before the last element and uploaded under its own URI
                // hash tag. After the loop, one element is removed if the list exceeds 8 entries.
                photoList.add(photoList.size() - 1, photoBean);
                uploadPic(item.uri, item.uri.hashCode(), pickType);
            }
            int size = photoList.size();
            if (size > 8) {
                photoList.remove(size - 1);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * -1 shows the fail label at full opacity, 1 clears both indicators, and 2 shows the progress
     * wheel and dims the image to alpha 100; any other value changes nothing.
     */
    private void updateUploadState(int mode) {//-1失败 1成功 2进行中
        switch (mode) {
            case -1:
                progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(picImage, 255);
                uploadFailText.setVisibility(View.VISIBLE);
                break;
            case 1:
                progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(picImage, 255);
                uploadFailText.setVisibility(View.GONE);
                break;
            case 2:
                progressWheel.setVisibility(View.VISIBLE);
                AppTools.tools.setAplha(picImage, 100);
                uploadFailText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same start-至-end format that onActivityResult writes after a date pick.
     */
    private static String formatDateRange(long start, long end) {
        return CommonUtils.mUtils.getData(start) + "至" + CommonUtils.mUtils.getData(end);
    }

}

/*
 * Builds the shop's create-activity form: a title, a detail text, a grid of main pictures capped
 * at 4 and a grid of detail pictures capped at 8, plus extra fields for type 2 (price, head-count
 * limits, address, registration and event dates) or type 6 (invite count, quantity, date range).
 * Pictures go from the picker (request 1002) through the crop screen (request 1001) to
 * onPhotosSelected, which inserts them before the trailing add placeholder and starts one upload
 * per picture. onUploadFinished later marks the matching bean by its thread tag. Dates come back
 * from the calendar screen on request 888. submit checks the fields in order, stops at the first
 * failure with a toast, then posts createEventNew and shows a loading dialog.
 */
package com.velriro.lxq.manager.fragment.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowAdapter;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.ListingAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.draggridview.GridScrollStrategy;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class ActivityEditFragment extends BaseFragment2 implements
        View.OnClickListener {

    /**
     * The type stored here is read back in onCreate and decides which optional stub initView
     * inflates: 2 the common fields, 6 the share fields, any other value neither.
     */
    public static Fragment newInstance(int type) {
        ActivityEditFragment fragment = new ActivityEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    EditText titleEdit; // 标题
    private EditText detailEdit; // 描述
    /**
     * Character counter under the detail text; DetailTextWatcher reads and writes this field
     * directly.
     */
    TextView numHintView;

    CoolDragAndDropGridView mainGridView;
    GoodsDragGridViewShowAdapter goodsAdapter;
    CoolDragAndDropGridView otherGridView;
    GoodsDragGridViewShowOtherAdapter otherAdapter;
    private Button commitRoomButton; // 保存到草稿箱
    private Button commitButton; // 提交

    /**
     * Both picture lists end with the add placeholder from createAddPhotoBean while below
     * capacity, and real pictures are inserted in front of it; index 0 of mainPhotos is the poster
     * that submit sends as defaultPic.
     */
    ArrayList<PhotoBean> mainPhotos;
    ArrayList<PhotoBean> otherPhotos;
    ActivityBean activityBean;
    private int activityType;
    /**
     * True after the submit button and false after the draft button; onClick sets it just before
     * calling submit.
     */
    boolean isCommit;
    /**
     * 从哪个gridview点击添加图片 主 1 其它2
     */
    int photoTarget;

    private LinearLayout commonLayout;
    private EditText priceEdit; // 价格
    private EditText upLimitEdit; // 人数上限
    private EditText downLimitEdit; // 人数下限
    private EditText addressEdit; // 地址
    private TextView starDateView;
    private TextView commonDateView;
    private RelativeLayout starDateLayout;
    private RelativeLayout dateLayout;

    private LinearLayout shareLayout;
    private EditText inviteNumEdit; // 获取条件
    private EditText shareNumEdit; // 数量
    private TextView shareDateView;
    private RelativeLayout shareDateLayout;

    /**
     * 打开图片选择
     */
    void openPhotoPicker(int maxNum, int target) {
        // photoTarget must survive the picker and crop round trips, because onPhotosSelected reads
        // it to choose the list and the upload target; maxNum is passed to the picker as
        // EXTRA_MAX.
        photoTarget = target;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxNum);
        startActivityForResult(intent, 1002);
    }

    /**
     * 图片上传结束，更新对应图片的状态
     */
    void onUploadFinished(int threadtag, int target, boolean success, String photoName) {
        // Matches on threadtag, which onPhotosSelected sets to the URI's hashCode; the first bean
        // with that tag is updated and the loop returns, so if two beans come from the same URI,
        // one call changes only the first of them.
        if (target == 1) {
            for (PhotoBean photoBean : mainPhotos) {
                if (photoBean.getThreadtag() == threadtag) {
                    // Clearing the upload flag lifts submit's in-progress check on the poster, and
                    // photoName is the server name that submit posts; a local picture whose name
                    // stays empty keeps submit stopping with a toast.
                    photoBean.setUpload(false);
                    photoBean.setUpLoadSuccess(success);
                    photoBean.setPhotoName(photoName);
                    goodsAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (target == 2) {
            for (PhotoBean photoBean : otherPhotos) {
                if (photoBean.getThreadtag() == threadtag) {
                    photoBean.setUpload(false);
                    photoBean.setUpLoadSuccess(success);
                    photoBean.setPhotoName(photoName);
                    otherAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 删除服务器上已上传的图片
     */
    void deleteUploadedPic(String picName) {
        // An empty name sends nothing; the null callback means the delete result is not handled
        // here.
        if (!CommonUtils.mUtils.isEmptys(picName)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("type", "3"));
            params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
            params.add(new OkHttpUtils.Param("picName", picName));
            postRequest("deletePicUtil", params, null, this);
        }
    }

    @Override
    public void beforeInit() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments activityType stays 0, so no optional stub is inflated and submit sends
        // getType 2.
        Bundle extras = getArguments();
        if (extras != null) {
            activityType = extras.getInt("type");
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tcevent_addandedt, container, false);
    }

    @Override
    public void initView() {
        titleEdit = (EditText) rootView.findViewById(R.id.edt_title);
        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);

        commitRoomButton = (Button) rootView
                .findViewById(R.id.btn_commit_room);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        numHintView = (TextView) rootView.findViewById(R.id.tv_num_hint);
        // Input is capped at 1000 characters, but submit rejects more than 800 and
        // DetailTextWatcher turns the counter red past 800.
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(1000));
        titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
        ScrollView dragScrollView = (ScrollView) rootView
                .findViewById(R.id.mScrollView);
        // The null checks keep lists that already exist when initView runs again on the same
        // instance, so chosen pictures are not lost when the view is rebuilt.
        if (mainPhotos == null) {
            mainPhotos = new ArrayList<>();
            mainPhotos.add(createAddPhotoBean());
        }
        mainGridView = (CoolDragAndDropGridView) rootView
                .findViewById(R.id.drapGView_show);
        goodsAdapter = new GoodsDragGridViewShowAdapter(activity, mainPhotos,
                appContext);
        // Four main pictures; onPhotosSelected drops the last entry once the list grows past 4.
        goodsAdapter.setMaxNum(4);
        mainGridView.setAdapter(goodsAdapter);

        // Only the main grid gets the ScrollView scrolling strategy; the detail grid gets none.
        mainGridView.setScrollingStrategy(new GridScrollStrategy(dragScrollView));
        mainGridView.setDragAndDropListener(new AddActivityPhotoDragListener(this));
        mainGridView.setOnItemClickListener(new AddActivityPhotoItemClickListener(this));
        mainGridView.setOnItemLongClickListener(new AddActivityPhotoItemLongClickListener(this));
        goodsAdapter.setOnDelItemClick(new AddActivityPhotoDeleteListener(this));
        if (otherPhotos == null) {
            otherPhotos = new ArrayList<>();
            otherPhotos.add(createAddPhotoBean());
        }
        otherGridView = (CoolDragAndDropGridView) rootView
                .findViewById(R.id.drapGView_other_show);
        otherAdapter = new GoodsDragGridViewShowOtherAdapter(activity,
                otherPhotos, appContext);
        // Eight detail pictures, matching the size check in onPhotosSelected.
        otherAdapter.setMaxNum(8);
        otherGridView.setAdapter(otherAdapter);
        otherGridView.setDragAndDropListener(new AddActivityProductDragListener(this));
        otherGridView.setOnItemClickListener(new AddActivityProductItemClickListener(this));
        otherGridView.setOnItemLongClickListener(new AddActivityProductItemLongClickListener(this));
        otherAdapter.setOnDelItemClick(new AddActivityProductDeleteListener(this));
        // Views of the stub that is not inflated stay null; submit touches them only behind the
        // same type checks.
        if (activityType == 2) {
            commonLayout = (LinearLayout) ((ViewStub) rootView
                    .findViewById(R.id.vs_common)).inflate();
            priceEdit = (EditText) rootView
                    .findViewById(R.id.edt_common_price);
            upLimitEdit = (EditText) rootView
                    .findViewById(R.id.edt_up_max_num);
            downLimitEdit = (EditText) rootView
                    .findViewById(R.id.edt_down_max_num);
            addressEdit = (EditText) rootView
                    .findViewById(R.id.edt_commmon_address);
            addressEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(180));
            commonDateView = (TextView) rootView
                    .findViewById(R.id.tv_common_date);
            starDateView = (TextView) rootView
                    .findViewById(R.id.tv_common_star_date);
            starDateLayout = (RelativeLayout) rootView
                    .findViewById(R.id.relay_common_star_date);
            dateLayout = (RelativeLayout) rootView
                    .findViewById(R.id.relay_common_date);
            // Both rows open the calendar through onClick: the start row in mode 2, the
            // registration row in mode 3.
            starDateLayout.setOnClickListener(this);
            dateLayout.setOnClickListener(this);

        } else if (activityType == 6) {
            shareLayout = (LinearLayout) ((ViewStub) rootView
                    .findViewById(R.id.vs_share)).inflate();

            inviteNumEdit = (EditText) rootView.findViewById(R.id.edt_share_invite_num);
            shareNumEdit = (EditText) rootView
                    .findViewById(R.id.edt_share_num);
            shareDateView = (TextView) rootView
                    .findViewById(R.id.tv_share_date);
            shareDateLayout = (RelativeLayout) rootView
                    .findViewById(R.id.relay_share_date);
            // Opens the calendar in mode 3, whose result fills validTime and pastTime.
            shareDateLayout.setOnClickListener(this);


        }
    }

    @Override
    public void initListener() {
        commitRoomButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        detailEdit.addTextChangedListener(new DetailTextWatcher(this));
    }

    @Override
    public void initEvent() {

    }

    /**
     * Times from the calendar screen: validTime and pastTime are the registration start and end,
     * and beginTime is the event start; 0 means not chosen yet, which submit rejects.
     */
    private long validTime;
    private long beginTime;
    private long pastTime;

    /**
     * status is the ListingAction code that onClick chooses. Checks run in order, and the first
     * failure shows a toast and returns before anything is posted; a detail picture without a
     * server name also stops it, after some parameters are already built.
     */
    private void submit(int status) {
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u6d3b\u52a8\u540d\u79f0");
            return;
        }
        if (mainPhotos != null) {
            // Index 0 must be a real picture. The placeholder there means no poster, a running
            // upload blocks, and a local picture without a server name has not finished uploading.
            if (mainPhotos.size() > 0 && !mainPhotos.get(0).isAddBtn()) {

                if (mainPhotos.get(0).isUpload()) {
                    ToastUtils.showToast(context, "\u6d3b\u52a8\u4e3b\u56fe\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u540e");
                    return;
                }
                if (mainPhotos.get(0).isLocal()
                        && CommonUtils.mUtils.isEmptys(mainPhotos.get(0).getPhotoName())) {
                    ToastUtils.showToast(context, "\u6709\u56fe\u7247\u8fd8\u6ca1\u4e0a\u4f20\u6210\u529f,\u8bf7\u5148\u7b49\u5f85\u4e0a\u4f20");
                    return;
                }
            } else {
                ToastUtils.showToast(context, "\u8bf7\u6dfb\u52a0\u6d3b\u52a8\u5c55\u793a\u56fe");
                return;
            }
        } else {
            ToastUtils.showToast(context, "\u8bf7\u6dfb\u52a0\u6d3b\u52a8\u5c55\u793a\u56fe");
            return;
        }
        if (activityType == 2) {
            String priceString = priceEdit.getText().toString();
            // Price is optional; when given it must lie between 0.01 and 9999999.99, and an empty
            // price is later sent as fee 0.
            if (!TextUtils.isEmpty(priceString)) {

                double price = Double.parseDouble(priceString);
                if (price < 0.01 || price > 9999999.99) {
                    ToastUtils.showToast(context, "\u6d3b\u52a8\u4ef7\u683c\u8303\u56f40.01~9999999.99");
                    return;
                }
            }
            // Both registration times and the displayed range must be set; result 889 delivers
            // them together.
            if (validTime <= 0 || pastTime <= 0 || TextUtils.isEmpty(commonDateView.getText().toString())) {
                ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u62a5\u540d\u65f6\u95f4");
                return;
            }
            String upLimitString = upLimitEdit.getText().toString();
            // Limits must be between 0 and 999; the field's hint text is appended to the toast.
            if (TextUtils.isEmpty(upLimitString)
                    || Integer.parseInt(upLimitString) < 0
                    || Integer.parseInt(upLimitString) > 999) {
                ToastUtils.showToast(context, "\u4e0a\u9650\u4eba\u6570" + upLimitEdit.getHint().toString());
                return;
            }
            String downLimitString = downLimitEdit.getText().toString();
            if (TextUtils.isEmpty(downLimitString)
                    || Integer.parseInt(downLimitString) < 0
                    || Integer.parseInt(downLimitString) > 999) {
                ToastUtils.showToast(context, "\u4e0b\u9650\u4eba\u6570" + downLimitEdit.getHint().toString());
                return;
            }
            // Equal limits pass and only an upper limit below the lower one is rejected: up 10 and
            // down 10 passes, up 5 and down 10 stops.
            if (Integer.parseInt(upLimitString) < Integer
                    .parseInt(downLimitString)) {
                ToastUtils.showToast(context, "\u4e0a\u9650\u4eba\u6570\u8981\u5927\u4e8e\u4e0b\u9650\u4eba\u6570");
                return;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u6d3b\u52a8\u5730\u5740");
                return;
            }
            // Result 887 clears starDateView when the start is not after pastTime, so this check
            // also catches a rejected pick.
            if (beginTime <= 0 || TextUtils.isEmpty(starDateView.getText().toString())) {
                ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u6d3b\u52a8\u4e3e\u529e\u65f6\u95f4");
                return;
            }
            // The event must start strictly after registration ends; equal times are rejected too.
            if (beginTime <= pastTime) {
                ToastUtils.showToast(context, "\u6d3b\u52a8\u5f00\u59cb\u4e3e\u529e\u65f6\u95f4\uff0c\u5fc5\u987b\u5728\u62a5\u540d\u7ed3\u675f\u65f6\u95f4\u4e4b\u540e");
                return;

            }
        } else if (activityType == 6) {
            // Type 6 needs only the date range, invite count and quantity; it has no price,
            // address or event start.
            if (validTime <= 0 || pastTime <= 0 || TextUtils.isEmpty(shareDateView.getText().toString())) {
                ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u6d3b\u52a8\u65f6\u95f4");
                return;
            }
            String upLimitString = inviteNumEdit.getText().toString();
            if (TextUtils.isEmpty(upLimitString)
                    || Integer.parseInt(upLimitString) < 0
                    || Integer.parseInt(upLimitString) > 999) {
                ToastUtils.showToast(context, "\u83b7\u53d6\u6761\u4ef6" + inviteNumEdit.getHint().toString());
                return;
            }
            String numberString = shareNumEdit.getText().toString();
            if (TextUtils.isEmpty(numberString)
                    || Integer.parseInt(numberString) < 0
                    || Integer.parseInt(numberString) > 999) {
                ToastUtils.showToast(context, "\u6570\u91cf" + shareNumEdit.getHint().toString());
                return;
            }
        }
        // 活动详情
        String detailString = detailEdit.getText().toString();
        // An empty detail or one over 800 characters stops here, with the field's hint as the
        // message.
        if (TextUtils.isEmpty(detailString) || detailString.length() > 800) {
            ToastUtils.showToast(context, detailEdit.getHint().toString());
            return;
        }
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        // Type 2 maps to getType 1; every other type, 6 included, sends 2.
        params.add(new OkHttpUtils.Param("getType", activityType == 2 ? "1"
                : "2"));
        params.add(new OkHttpUtils.Param("objectType", "0"));
        params.add(new OkHttpUtils.Param("title", title));
        params.add(new OkHttpUtils.Param("details", detailString));
        params.add(new OkHttpUtils.Param("status", String.valueOf(status)));

        // The checks above ensure index 0 is a real picture, so this is the poster's server name.
        params.add(new OkHttpUtils.Param("defaultPic", mainPhotos.get(0).getPhotoName()));
        // The remaining main pictures go out as otherPic1, otherPic2 and so on, counting only
        // pictures sent; the placeholder and non-local entries are skipped and use no number.
        // Example: [poster, A local, B local, add] gives otherPic1=A and otherPic2=B.
        if (mainPhotos != null && mainPhotos.size() > 1) {
            int index = 1;
            for (PhotoBean goods : mainPhotos.subList(1, mainPhotos.size())) {
                if (!goods.isAddBtn() && goods.isLocal()) {
                    String photoName = goods.getPhotoName();
                    if (CommonUtils.mUtils.isEmptys(photoName)) {
                        ToastUtils.showToast(context, "\u6709\u56fe\u7247\u8fd8\u6ca1\u4e0a\u4f20\u6210\u529f,\u8bf7\u5148\u7b49\u5f85\u4e0a\u4f20");
                        return;
                    }
                    params.add(new OkHttpUtils.Param("otherPic" + index, photoName));
                    index++;
                }
            }
        }
        // Detail pictures are numbered the same way as detailPic1 and up; this scan starts at
        // index 0 because this list has no poster.
        if (otherPhotos != null && otherPhotos.size() > 0) {
            int index = 1;
            for (PhotoBean otherPhoto : otherPhotos) {
                if (!otherPhoto.isAddBtn() && otherPhoto.isLocal()) {
                    String photoName = otherPhoto.getPhotoName();
                    if (CommonUtils.mUtils.isEmptys(photoName)) {
                        ToastUtils.showToast(context, "\u6709\u56fe\u7247\u8fd8\u6ca1\u4e0a\u4f20\u6210\u529f,\u8bf7\u5148\u7b49\u5f85\u4e0a\u4f20");
                        return;
                    }
                    params.add(new OkHttpUtils.Param("detailPic" + index, photoName));
                    index++;

                }

            }
        }
        // Type 2 values are sent as entered, and the times are sent as decimal strings.
        if (activityType == 2) {
            // 活动价格
            String priceString = priceEdit.getText().toString();
            if (TextUtils.isEmpty(priceString))
                priceString = "0";

            params.add(new OkHttpUtils.Param("fee", priceString));
            // 报名开始时间
            params.add(new OkHttpUtils.Param("validTime", validTime + ""));
            // 报名结束时间
            params.add(new OkHttpUtils.Param("pastTime", pastTime + ""));
            // 活动开始时间
            params.add(new OkHttpUtils.Param("beginTime", beginTime + ""));
            // 活动地址
            String address = addressEdit.getText().toString();
            params.add(new OkHttpUtils.Param("place", address));
            // 人数上限
            String upString = upLimitEdit.getText().toString();

            params.add(new OkHttpUtils.Param("upperLimit", upString));
            // 人数下限
            String downString = downLimitEdit.getText().toString();

            params.add(new OkHttpUtils.Param("lowerLimit", downString));
        } else if (activityType == 6) {
            // Type 6 reuses upperLimit for the quantity field and sends the invite count as
            // peopleSum.
            params.add(new OkHttpUtils.Param("validTime", validTime + ""));
            params.add(new OkHttpUtils.Param("pastTime", pastTime + ""));
            // 数量
            params.add(new OkHttpUtils.Param("upperLimit", shareNumEdit.getText().toString()));
            params.add(new OkHttpUtils.Param("peopleSum", inviteNumEdit.getText().toString()));

        }
        // 请求活动添加
        postRequest("createEventNew", params,
                callback, this);
        // activityBean is created on the first submit and reused; it is filled with the poster's
        // local name, title and shop id after the request has started.
        if (activityBean == null) {
            activityBean = new ActivityBean();
        }
        activityBean.setPoster(mainPhotos.get(0).getLocalPhotoName());
        activityBean.setTitle(title);
        activityBean.setShopId(appContext.getShopId() + "");
        // The dialog is created once and shown only after the request has been posted.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("\u63d0\u4ea4\u6570\u636e......");
        loadingDialog.show();

    }

    /**
     * 上传图片
     */
    private void uploadPic(String localUrl, int threadtag, int photoSource) {
        List<OkHttpUtils.Param> upLoadPhotoParams = new ArrayList<>();
        upLoadPhotoParams.add(new OkHttpUtils.Param("type ", "1"));
        upLoadPhotoParams.add(new OkHttpUtils.Param("shopId",
                appContext.getShopId() + ""));
        // Only the path part of the URI, still percent-encoded, goes to upLoadFile; threadtag and
        // photoSource travel with AddActivityRequestCallback so the result can be matched to its
        // bean.
        String encodePath = Uri.parse(localUrl).getEncodedPath();
        OkHttpUtils.upLoadFile("uploadPicUtil", "file",
                encodePath, upLoadPhotoParams, new AddActivityRequestCallback(this,
                        threadtag, photoSource), this);

    }

    @Override
    public void onClick(View v) {
        // Draft and submit differ only in the status code and isCommit; the date rows choose the
        // calendar mode.
        switch (v.getId()) {
            case R.id.btn_commit_room:// 草稿箱
                isCommit = false;
                submit(ListingAction.DOWN.getStatusCode());
                break;
            case R.id.btn_commit:
                isCommit = true;
                submit(ListingAction.UP.getStatusCode());
                break;
            case R.id.relay_common_star_date:
                openDatePicker(2);
                break;
            case R.id.relay_common_date:
                // 报名日期
                openDatePicker(3);
                break;
            // The share date row uses the same mode 3 as the registration row, so it also fills
            // validTime and pastTime.
            case R.id.relay_share_date:
                // 活动日期
                openDatePicker(3);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 888 is the calendar: result 887 carries the event start, and 889 carries the
        // registration start and end.
        if (requestCode == 888) {
            switch (resultCode) {

                case 887:
                    // 时间选择 开始时间
                    BundleBean starDateBundle = getNewBundle(data);
                    if (starDateBundle != null) {
                        beginTime = starDateBundle.getStarDate();
                        // beginTime keeps the new value even when it is rejected; clearing the
                        // text is what makes submit refuse it. The check uses the current
                        // pastTime, so if the start is picked before any registration range,
                        // pastTime is still 0 and any positive time passes.
                        if (beginTime > pastTime) {
                            starDateView.setText(String.format("\u6d3b\u52a8\u4e3e\u529e\u65f6\u95f4\uff1a%1$s",
                                    CommonUtils.mUtils.getData(beginTime)));
                        } else {
                            starDateView.setText("");
                            ToastUtils.showToast(context, "\u4e3e\u529e\u65f6\u95f4\u5e94\u8be5\u5728\u62a5\u540d\u65f6\u95f4\u540e");
                        }
                    }

                    break;
                case 889:
                    // 报名
                    BundleBean starBean = getNewBundle(data);
                    if (starBean != null) {
                        // Both times come from one result; the text goes to the date view of the
                        // inflated type.
                        validTime = starBean.getStarDate();
                        pastTime = starBean.getEndDate();
                        if (activityType == 2) {
                            commonDateView.setText(formatDateRange(validTime,pastTime));
                        } else if (activityType == 6) {
                            shareDateView.setText(formatDateRange(validTime,pastTime));
                        }

                    }
                    break;
                default:
                    break;
            }
        }else if(requestCode == 1002){
            // Picker results are not used directly: each batch goes through the crop screen at 640
            // by 640 on request 1001, and only the list it returns reaches onPhotosSelected.
            if (resultCode == Activity.RESULT_OK && null != data) {
                @SuppressWarnings("unchecked")
                final List<PhotoItem> photoItems = (List<PhotoItem>) data.getSerializableExtra("data");
                if (photoItems != null && !photoItems.isEmpty()) {
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    CropBaen cropBaen = new CropBaen(photoItems, 640,640);
                    intent.putExtra("bean", cropBaen);
                    startActivityForResult(intent, 1001);
                }
            }
        }else if(requestCode == 1001){
            if (resultCode == Activity.RESULT_OK && null != data) {
                @SuppressWarnings("unchecked")
                final List<PhotoItem> photoItems = (List<PhotoItem>) data.getSerializableExtra("data");
                if (photoItems != null && !photoItems.isEmpty()) {
                    onPhotosSelected(photoItems);
                }
            }
        }
    }

    /**
     * The mode goes in as "type", and every calendar result comes back under request 888.
     */
    private void openDatePicker(int type) {
        Intent intent = new Intent(context, TimesSquareActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 888);
    }

    /**
     * Result handler for createEventNew, built with this fragment when the instance is created.
     */
    SimpleResultCallback callback = new AddActivityResultListener(this);

    /**
     * Placeholder tile marked by id -1 and isAddBtn; submit skips beans with isAddBtn, so it is
     * never sent.
     */
    private static PhotoBean createAddPhotoBean() {
        PhotoBean photoBean = new PhotoBean();
        photoBean.setTitle("\u6dfb\u52a0");
        photoBean.setId(-1);
        photoBean.setIsAddBtn(true);
        photoBean.setUpLoadSuccess(true);
        return photoBean;
    }

    /**
     * Joins the two dates, each formatted by getData, with a fixed separator string.
     */
    private static String formatDateRange(@NonNull long starDate,@NonNull long endDate){
        return CommonUtils.mUtils.getData(starDate) + "\u81f3" + CommonUtils.mUtils.getData(endDate);
    }

    /**
     * New beans go in at size-1, just before the trailing placeholder, and an upload starts for
     * each one right away. Example: main [add] plus 4 picks gives [p1,p2,p3,p4,add], size 5 > 4,
     * so the last entry is removed; with 3 picks the size is 4 and it stays. Only the last entry
     * is removed, whatever it holds.
     */
    private void onPhotosSelected(List<PhotoItem> photoItems){
        if (photoTarget == 1) {
            for (PhotoItem item : photoItems) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(item.uri);
                // The URI's hashCode is the tag that onUploadFinished uses to find this bean
                // again.
                photoBean.setThreadtag(item.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                mainPhotos.add(mainPhotos.size() - 1, photoBean);
                uploadPic(item.uri, item.uri.hashCode(), photoTarget);
            }
            int size = mainPhotos.size();
            if (size > 4) {
                mainPhotos.remove(size - 1);
            }
            goodsAdapter.notifyDataSetChanged();
        } else if (photoTarget == 2) {
            for (PhotoItem item : photoItems) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(item.uri);
                photoBean.setThreadtag(item.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                otherPhotos.add(otherPhotos.size() - 1, photoBean);
                uploadPic(item.uri, item.uri.hashCode(), photoTarget);
            }

            int size = otherPhotos.size();
            if (size > 8) {
                otherPhotos.remove(size - 1);
            }
            otherAdapter.notifyDataSetChanged();
        }
    }

}

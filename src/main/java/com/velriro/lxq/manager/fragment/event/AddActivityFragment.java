/*
 * A form screen for creating a themed activity under the ActivityBean passed in its arguments. It
 * collects a title, a cover image, a sign-up date range, an introduction, an optional rule text,
 * per-person limits for game activities, prize tiers and detail photos, then posts them under the
 * "shopapp_createThematic" key. Each picked image goes from the picker to the cropper, then to
 * handlePickedPhotos, which starts an upload; onPhotoUploaded then stores the server file name
 * that commitActivity later sends. The prize rows in giftContainer sit by index beside
 * giftDeleteButtons and giftNameViews, in front of one fixed trailing child. initView must run
 * before initEvent, because initEvent adds the first prize row to giftContainer.
 */
package com.velriro.lxq.manager.fragment.event;

import static com.velriro.lxq.manager.utils.CommonUtils.mUtils;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.GoodsDragGridViewShowOtherAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.AuditAction;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.LanguageUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 活动添加
 */
public final class AddActivityFragment extends BaseFragment2 {
    /**
     * The picker result launches the cropper with REQUESTCODE_CROP, so each image passes through
     * both request codes in turn.
     */
    private static final int REQUESTCODE_PICK = 1002;
    private static final int REQUESTCODE_CROP = 1001;
    private static final int REQUEST_CODE_DATE = 888;
    /**
     * The date screen must finish with this custom code; any other result code for
     * REQUEST_CODE_DATE is ignored.
     */
    private static final int RESULT_CODE_DATE = 889;

    /**
     * Read from the arguments. Its type picks the form variant, and its id is sent as
     * thematicActivitiesId; commitActivity dereferences it, so the "bean" argument is required
     * before committing.
     */
    private ActivityBean activityBean;
    private int type;

    private ImageView coverImage;// 封面图片
    private TextView uploadFailText;// 上传失败的提示
    private ProgressWheel loadingWheel;
    CoolDragAndDropGridView dragGridView;
    List<PhotoBean> photoList;
    GoodsDragGridViewShowOtherAdapter photoAdapter;
    com.velriro.lxq.manager.utils.LanguageUtils languageUtils;
    /**
     * Set by pickPhotos before the picker opens and read again when the crop result arrives, so it
     * decides whether the images replace the cover or join the grid.
     */
    int pickMode;// 1单张主图，2多张描述图片
    /**
     * Stays null until the first crop returns. Its threadtag is the hash of its local URI and is
     * matched against upload results.
     */
    PhotoBean coverPhoto;// 主图

    private LinearLayout relayDateLayout;
    private MarqueTextView dateText;
    private EditText descEdit;
    private EditText detailEdit;
    private ClearEditText titleEdit;
    private Button commitButton;
    private Button commitRoomButton;
    TextView numHintText;

    LinearLayout giftContainer;
    private TextView setHintText;

    private EditText peopleNumEdit;
    private EditText timesNumDayEdit;

    private LinearLayout rateCountLayout;
    private LinearLayout rateNumberLayout;

    TextView addPrizeText;
    private long startTime;
    private long endTime;
    boolean committing = false;
    // 活动类型。1.游戏。2积分换购活动
    private int activityType = -100;
    // 奖品删除按钮集合
    List<ImageView> giftDeleteButtons = null;
    List<TextView> giftNameViews = null;
    // 添加时的一些变量
    ActivityBean activityDraft = null;

    /**
     * Receives the reply to the createThematic post sent in commitActivity.
     */
    private WeakHandler handler34 = new WeakHandler(new ResultHandlerCallback(this));

    /**
     * The bean is stored only when non-null; without it onCreate leaves activityBean null and
     * activityType at -100.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        AddActivityFragment fragment = new AddActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (bean != null)
            bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            activityBean = (ActivityBean) bundle.getSerializable("bean");
            if (activityBean != null) {
                activityType = activityBean.getType();
            }
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ztevent_input, container, false);
    }

    @Override
    public final void beforeInit() {
    }

    @Override
    public final void initView() {
        languageUtils = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_pic);
        uploadFailText = (TextView) rootView.findViewById(R.id.tv_upload_fail);
        loadingWheel = (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);
        // The cover thumbnail is a 90dp square, converted to pixels for the current screen density
        // and centred vertically in its RelativeLayout parent.
        int size = DensityUtils.dpToPx(this.context, 90.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        coverImage.setLayoutParams(lp);
        titleEdit = (ClearEditText) rootView.findViewById(R.id.edt_title);
        // 奖品信息
        giftContainer = (LinearLayout) rootView.findViewById(R.id.linLay_group_set);
        relayDateLayout = (LinearLayout) rootView.findViewById(R.id.relay_date);
        dateText = (MarqueTextView) rootView.findViewById(R.id.tv_date);
        descEdit = (EditText) rootView.findViewById(R.id.edt_desc);
        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);
        numHintText = (TextView) rootView.findViewById(R.id.tv_num_hint);
        commitRoomButton = (Button) rootView.findViewById(R.id.btn_commit_room);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        // 限制长度
        titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
        descEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
        addPrizeText = (TextView) rootView.findViewById(R.id.tv_link_add);
        addPrizeText.setText("添加奖品");
        setHintText = (TextView) rootView.findViewById(R.id.tv_event_set_hint);
        // activity类型 1 游戏，2 积分换购
        peopleNumEdit = (EditText) rootView.findViewById(R.id.edt_peopleNum);
        timesNumDayEdit = (EditText) rootView.findViewById(R.id.edt_timesNumDay);
        rateCountLayout = (LinearLayout) rootView.findViewById(R.id.linLay_gailv_count);
        rateNumberLayout = (LinearLayout) rootView.findViewById(R.id.linLay_gailv_number);
        // The grid list is seeded with one placeholder "add" cell (id -1). It is marked as
        // uploaded and is skipped at commit through isAddBtn. New photos are inserted at size-1,
        // so this cell stays last.
        if (photoList == null) {
            photoList = new ArrayList<PhotoBean>();
            PhotoBean photo = new PhotoBean();
            photo.setTitle("添加");
            photo.setId(-1);
            photo.setIsAddBtn(true);
            photo.setUpLoadSuccess(true);
            photoList.add(photo);
        }
        dragGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photoList, appContext);
        // 设置最大数量
        photoAdapter.setMaxNum(8);
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setDragAndDropListener(new PhotoDragListener22(this));
        dragGridView.setOnItemClickListener(new AddPhotoClickListener22(this));
        dragGridView.setOnItemLongClickListener(new PhotoLongClickListener22(this));
        photoAdapter.setOnDelItemClick(new PhotoDeleteListener2(this));
    }

    @Override
    public final void initListener() {
        // Watches the detail text so the character count can follow edits.
        detailEdit.addTextChangedListener(new CharCountWatcher(this));
        ActionClickListener listener = new ActionClickListener();
        commitButton.setOnClickListener(listener);
        commitRoomButton.setOnClickListener(listener);
        relayDateLayout.setOnClickListener(listener);
        coverImage.setOnClickListener(listener);
        addPrizeText.setOnClickListener(listener);
        // Notified whenever prize rows are added to or removed from giftContainer.
        giftContainer.setOnHierarchyChangeListener(new ChildChangeListener(this));
    }

    @Override
    public final void initEvent() {
        // 活动类型。1.游戏。2积分换购活动---设置不同的标题
        if (activityType == 1) {
            // 游戏
            setHintText.setText(resources
                    .getString(R.string.ztevent_set_hint));
            rateCountLayout.setVisibility(View.VISIBLE);
            rateNumberLayout.setVisibility(View.VISIBLE);
        } else if (activityType == 2) {
            // 积分换购活动
            setHintText.setText(resources
                    .getString(R.string.ztevent_set_jf_hint));
            rateCountLayout.setVisibility(View.GONE);
            rateNumberLayout.setVisibility(View.GONE);
        }
        // Creates the first prize row, so the form always opens with one tier.
        addGiftItem();
    }

    /**
     * Inflates a prize row and inserts it just before the trailing child of giftContainer, so new
     * tiers keep their order above it.
     */
    public final void addGiftItem() {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.ztevent_add_giftitem, giftContainer, false);

        // 奖品集合
        if (v != null) {
            ImageView delGiftButton = (ImageView) v.findViewById(R.id.iv_link_delete);
            TextView giftNameView = (TextView) v.findViewById(R.id.tv_level_name);
            EditText levelName = (EditText) v.findViewById(R.id.edt_levelName);
            EditText levelNum = (EditText) v.findViewById(R.id.edt_LevelNum);
            //限制长度
            levelName.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
            if (!mUtils.isEmptys(null)) {
                levelName.setText(null);
            }
            if (!mUtils.isEmptys(null)) {
                levelNum.setText(null);
            }
            delGiftButton.setOnClickListener(new AddButtonClickListener(this));
            if (giftDeleteButtons == null) {
                giftDeleteButtons = new ArrayList<ImageView>();
            }
            if (giftNameViews == null) {
                giftNameViews = new ArrayList<TextView>();
            }
            // Example: with only the trailing child present, the count is 1 and the row goes in at
            // index 0; the next row goes in at 1. Both lists are updated before addView, while
            // childCount-1 still equals their size.
            giftDeleteButtons.add(giftContainer.getChildCount() - 1, delGiftButton);
            giftNameViews.add(giftContainer.getChildCount() - 1, giftNameView);
            giftContainer.addView(v, giftContainer.getChildCount() - 1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DATE) {
            if (resultCode == RESULT_CODE_DATE) {
                if (data != null) {
                    BundleBean bundleBean = getNewBundle(data);
                    if (bundleBean != null) {
                        startTime = bundleBean.getStarDate();
                        endTime = bundleBean.getEndDate();
                        // Both timestamps are formatted and joined with "至". commitActivity also
                        // checks that this label is non-empty.
                        dateText.setText(mUtils.getData(startTime) + "至"
                                + mUtils.getData(endTime));
                    }
                }
            }
        } else if (requestCode == REQUESTCODE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 获取执行成功后的集合信息
                    List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // 启动裁剪
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    // Picked images are cropped to 640 by 640 before any upload.
                    CropBaen cropBean = new CropBaen(list, 640, 640);
                    intent.putExtra("bean", cropBean);
                    this.startActivityForResult(intent, REQUESTCODE_CROP);
                }
            }
        } else if (requestCode == REQUESTCODE_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 获取执行成功后的集合信息
                    List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    handlePickedPhotos(list);
                }
            }
        }
    }

    /**
     * 收集奖品参数
     */
    private boolean collectPrizeParams(ViewGroup container, List<NameValuePair> pairs) {
        if (container == null) {
            return false;
        }
        int childCount = container.getChildCount();
        // 减去最后添加的
        childCount--;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                EditText edtName = (EditText) child.findViewById(R.id.edt_levelName);
                //限制长度
                edtName.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
                EditText edtLevelNum = (EditText) child.findViewById(R.id.edt_LevelNum);
                if (edtName == null) {
                    toastUtil.log("数据异常，控件获取不到");
                    return false;
                }
                if (edtLevelNum == null) {
                    toastUtil.log("数据异常，控件获取不到");
                    return false;
                }
                String name = edtName.getText().toString();
                if (mUtils.isEmptys(name)) {
                    com.velriro.lxq.manager.widget.ToastUtils.show(this.context, (i + 1)
                            + "等奖名称不能为空");
                    return false;
                }
                String num = edtLevelNum.getText().toString();
                if (mUtils.isEmptys(num)) {
                    com.velriro.lxq.manager.widget.ToastUtils.show(this.context, (i + 1)
                            + "等奖数量不能为空");
                    return false;
                } else {
                    int number = Integer.parseInt(num);
                    // Quantities must fall in 0 to 9999. The toast appends the field's hint text,
                    // so the hint is what tells the user the allowed range.
                    if (number < 0 || number > 9999) {
                        com.velriro.lxq.manager.widget.ToastUtils.show(this.context, (i + 1) + "等奖数量"
                                + edtLevelNum.getHint().toString());
                        return false;
                    }
                }
                pairs.add(new BasicNameValuePair("prizeName" + (i + 1), name));
                pairs.add(new BasicNameValuePair("prizeNum" + (i + 1), num));
            }
            return true;
        }
        return false;
    }

    /**
     * 删除已经上传的图片
     */
    final void deleteUploadedPic(String name) {
        if (!mUtils.isEmptys(name)) {
            List<Param> params = new ArrayList<Param>();
            params.add(new OkHttpUtils.Param("type", "2"));
            params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
            params.add(new OkHttpUtils.Param("picName", name));
            this.postRequest("deletePicUtil", params, null, this);
        }
    }

    /**
     * 处理选择的图片
     *
     * @param list
     */
    private void handlePickedPhotos(List<PhotoItem> list) {
        if (pickMode == 1) {// 修改单张封面图片
            PhotoItem photo = list.get(0);
            if (coverPhoto == null) {
                coverPhoto = new PhotoBean();
            }
            coverPhoto.setLocalPhotoName(photo.uri);
            coverPhoto.setThreadtag(photo.uri.hashCode());
            coverPhoto.setUpload(true);
            coverPhoto.setLocal(true);
            this.uploadPhoto(photo.uri, photo.uri.hashCode(), pickMode);
            // 加载图片
            ImageLoaderUtil.displayDefault(photo.uri, coverImage);
            // 显示上传进度
            this.updateUploadState(2);
        } else if (pickMode == 2) {// 修改多张描述图片
            for (PhotoItem photo : list) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(photo.uri);
                photoBean.setThreadtag(photo.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                // Inserting at size-1 keeps the "add" cell at the end of the list.
                photoList.add(photoList.size() - 1, photoBean);
                this.uploadPhoto(photo.uri, photo.uri.hashCode(), pickMode);
            }
            // 添加的时候判断是否大于最大数量，如果大于则将最后一项丢弃
            int size = photoList.size();
            int max = 8;
            if (size > max) {
                photoList.remove(size - 1);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片
     *
     * @param path     图片路径
     * @param tag      tag
     * @param mode     模式
     */
    private void uploadPhoto(String path, int tag, int mode) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("type ", "1"));
        params.add(new Param("shopId", appContext.getShopId() + ""));
        // 上传文件
        OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(path).getEncodedPath(),
                params, new UploadCallback2(this, tag, mode), this);
    }

    /**
     * 图片上传结果处理
     *
     * @param tag       图片标识
     * @param mode      模式 1主图，2描述图片
     * @param success   是否上传成功
     * @param photoName 上传后的图片名
     */
    void onPhotoUploaded(int tag, int mode, boolean success, String photoName) {
        if (mode == 1) {
            if (coverPhoto.getThreadtag() == tag) {
                coverPhoto.setUpload(false);
                coverPhoto.setUpLoadSuccess(success);
                // The old server name is deleted before it is overwritten. On the first upload,
                // deleteUploadedPic skips the call when that name is empty.
                if (success) {
                    // 删除之前上传的主图
                    deleteUploadedPic(coverPhoto.getPhotoName());
                    coverPhoto.setPhotoName(photoName);
                    updateUploadState(1);
                } else {
                    updateUploadState(-1);
                }
            }
        } else if (mode == 2) {
            // A linear search for the first grid photo with this tag. If none is left, for example
            // after the photo was deleted, the result is dropped. The same URI picked twice gives
            // the same tag, so only the first of the two matches is updated.
            Iterator<PhotoBean> iterator = photoList.iterator();
            PhotoBean bean;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                bean = iterator.next();
            } while (bean.getThreadtag() != tag);
            bean.setUpload(false);
            bean.setUpLoadSuccess(success);
            bean.setPhotoName(photoName);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据上传状态更新主图的显示
     *
     * @param mode 类型
     */
    private void updateUploadState(int mode) {
        switch (mode) {
            case -1: {
                loadingWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(coverImage, 255);
                uploadFailText.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                loadingWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(coverImage, 255);
                uploadFailText.setVisibility(View.GONE);
                break;
            }
            case 2: {
                loadingWheel.setVisibility(View.VISIBLE);
                AppTools.tools.setAplha(coverImage, 100);
                uploadFailText.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 删除奖品项
     *
     * @param view 被点击的删除按钮
     */
    void removeGiftItem(View view) {
        if (view != null) {
            Iterator<ImageView> iterator = giftDeleteButtons.iterator();
            int index = 0;
            while (iterator.hasNext() && iterator.next() != view) {
                index++;
            }
            if (index >= 0) {
                // childCount-1 is the number of prize rows. Example: one row plus the trailing
                // child makes 2, so 1 <= 1 and the last tier is kept with a toast; with two rows,
                // 3-1 = 2 and the row is removed.
                if (giftContainer.getChildCount() - 1 <= 1) {
                    ToastUtils.show(context, "必须设置一等奖奖品");
                } else {
                    giftNameViews.remove(index);
                    giftDeleteButtons.remove(index);
                    giftContainer.removeViewAt(index);
                }
            }
        }
    }

    /**
     * 提交活动
     *
     * @param status 状态码
     */
    void commitActivity(int status) {
        // 标题
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, "请填写游戏名称");
            return;
        }
        // 主图片
        if (coverPhoto == null) {
            ToastUtils.show(context, "请添加活动展示图");
            return;
        }
        // The cover must have finished uploading. isUpload stays true from the pick until
        // onPhotoUploaded clears it.
        if (coverPhoto.isUpload()) {
            ToastUtils.show(context, "活动主图正在上传中，请稍后");
            return;
        }
        if (uploadFailText.getVisibility() == View.VISIBLE) {
            ToastUtils.show(context, "活动主图上传失败，请重新选择");
            return;
        }
        if (startTime <= 0 || endTime <= 0
                || TextUtils.isEmpty(dateText.getText().toString())) {
            ToastUtils.show(context, "请选择报名时间");
            return;
        }
        // Only the end of the sign-up window has to be in the future; a start time in the past is
        // accepted.
        long nowTime = mUtils.getNowDate2Long();
        if (endTime < nowTime) {
            ToastUtils.show(context, "报名结束时间已过期");
            return;
        }
        String introduction = descEdit.getText().toString();
        if (TextUtils.isEmpty(introduction)) {
            ToastUtils.show(context, "请填写活动简介");
            return;
        }
        String rule = detailEdit.getText().toString();
        if (!TextUtils.isEmpty(rule)) {
            int length = rule.length();
            if (length > 800) {
                ToastUtils.show(context, "详情描述最长800个汉字");
                return;
            }
        }
        //活动类型。1.游戏。2积分换购活动
        String peopleNum = peopleNumEdit.getText().toString();
        String personTimes = timesNumDayEdit.getText().toString();
        // Only game activities (type 1) need an expected head count of 1 to 9999999 and 1 to 5
        // entries per person per day; these two fields are sent only for that type.
        if (activityBean.getType() == 1) {
            // 游戏-1 提交奖品数量
            // 预计数量
            if (TextUtils.isEmpty(peopleNum)) {
                ToastUtils.show(context,
                        "预计参与人数" + peopleNumEdit.getHint().toString());
                return;
            }
            int number = Integer.parseInt(peopleNum);
            if (number <= 0 || number > 9999999) {
                ToastUtils.show(context,
                        "预计参与人数" + peopleNumEdit.getHint().toString());
                return;
            }
            // 每人/天数量
            if (TextUtils.isEmpty(personTimes)) {
                ToastUtils.show(context,
                        "每人/天参与数" + timesNumDayEdit.getHint().toString());
                return;
            }
            int dayNumber = Integer.parseInt(personTimes);
            if (dayNumber <= 0 || dayNumber > 5) {
                ToastUtils.show(context,
                        "每人/天参与数" + timesNumDayEdit.getHint().toString());
                return;
            }
        }

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
        params.add(new BasicNameValuePair("status", String.valueOf(status)));
        params.add(new BasicNameValuePair("startTime", startTime + ""));
        params.add(new BasicNameValuePair("endTime", endTime + ""));
        params.add(new BasicNameValuePair("introduction", introduction));
        params.add(new BasicNameValuePair("title", title));
        if (!TextUtils.isEmpty(rule)) {
            params.add(new BasicNameValuePair("rule", rule));
        }
        params.add(new BasicNameValuePair("defaultPic", coverPhoto.getPhotoName()));
        params.add(new BasicNameValuePair("thematicActivitiesId", activityBean.getId() + ""));
        if (activityBean.getType() == 1) {
            params.add(new BasicNameValuePair("peopleNum", peopleNum));
            params.add(new BasicNameValuePair("personTimes", personTimes));
        }
        // 成功则 提交成功
        if (!this.collectPrizeParams(giftContainer, params)) {
            return;
        }
        // Local grid photos are numbered in grid order from 1. Example: grid [A, B, add] sends
        // detailPic1=A and detailPic2=B. A photo with no server name yet stops the submission.
        int picIndex = 1;
        if (photoList != null && photoList.size() > 0) {
            for (PhotoBean bean : photoList) {
                if (!bean.isAddBtn() && bean.isLocal()){
                    String fileName = bean.getPhotoName();
                    if (mUtils.isEmptys(fileName)){
                        ToastUtils.show(context, "有详情图片还没上传成功,请先等待上传");
                        return;
                    }
                    params.add(new BasicNameValuePair("detailPic" + picIndex, fileName));
                    picIndex++;
                }
            }
        }
        // The reply goes to handler34; 11 is passed as the request key. The draft and the loading
        // dialog are set up after the post is sent.
        sessionManager.postByKey(
                "shopapp_createThematic",
                handler34, params, GetResult.class,
                11);
        // 提交时记录活动信息
        if (activityDraft == null) {
            activityDraft = new ActivityBean();
        }
        activityDraft.setPic(coverPhoto.getLocalPhotoName());
        activityDraft.setShopId(appContext.getShopId() + "");
        activityDraft.setTitle(title);
        this.showLoading("提交数据....");
    }

    /**
     * 图片选择
     *
     * @param maxNum  最大数量
     * @param pickMode 模式 1单张，2多张
     */
    void pickPhotos(int maxNum, int pickMode) {
        this.pickMode = pickMode;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxNum);
        startActivityForResult(intent, REQUESTCODE_PICK);
    }

    /**
     * 按钮点击事件
     */
    final class ActionClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pic:
                    // 主图选择
                    pickPhotos(1, 1);
                    break;
                case R.id.relay_date:
                    // 点击日期跳转进入选中开始时间
                    Intent intent = new Intent(context, TimesSquareActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, REQUEST_CODE_DATE);
                    break;
                case R.id.btn_commit:
                    // The two commit buttons differ only in the committing flag and the status
                    // they send: the UP code for commitButton, the DOWN code for commitRoomButton.
                    // Both log the same analytics event.
                    committing = true;
                    commitActivity(AuditAction.UP.getStatusCode());
                    MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
                    break;
                case R.id.btn_commit_room:
                    committing = false;
                    commitActivity(AuditAction.DOWN.getStatusCode());
                    MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
                    break;
                case R.id.tv_link_add:
                    addGiftItem();
                    break;
                default:
                    break;
            }
        }
    }
}

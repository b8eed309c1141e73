/*
 * Runs a form screen for creating an activity with a title, a main picture, a date range, a
 * description, a per-person daily count, rules, a coin total, a prize and optional random-gift
 * rows, plus up to eight detail pictures. Each chosen picture goes from the picker to a 640×640
 * crop screen and is uploaded at once. The upload result is matched back to its PhotoBean by a
 * thread tag, which is the hash code of the picture's URI. On submit, the fields are checked in a
 * fixed order, the pictures' server names are joined with "::", and the form is posted to
 * "createRedpacket". The shared state is mainPhoto, photoList with its trailing add-button bean,
 * and the delIcons/hintViews lists, which run parallel to the random-gift rows.
 */
package com.velriro.lxq.manager.fragment.event;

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
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.AuditAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.draggridview.CoolDragAndDropGridView;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityAddFragment
        extends BaseFragment2 implements android.view.View.OnClickListener{

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    static final String ARG_PARAM_TYPE = "type";
    static final String ARG_PARAM_BEAN = "bean";

    /**
     * Bean passed in through the arguments, or null if none was given; its id is sent as
     * thematicActivitiesId on every submit.
     */
    private ActivityBean editingBean;
    private int activityType;

    /**
     * Range picked on the date screen; both stay 0 until a range is chosen, and submitActivity
     * rejects any value that is not positive.
     */
    private long startDate;
    private long endDate;

    private TextView dateText;
    private RelativeLayout dateLayout;
    private Button commitButton;
    private Button commitRoomButton;

    /**
     * Created on the first submit and cleared with setLength(0) on each later one, so names from
     * an earlier attempt never leak into the next.
     */
    private StringBuilder picNamesBuilder;

    EditText titleEdit;
    /**
     * Filled only after a create request is posted, with the main picture's local name, the shop
     * id and the title.
     */
    ActivityBean requestBean;
    TextView addRandomGiftView;
    private ImageView mainPicView;
    private TextView uploadFailView;
    /**
     * Null until the first main picture is picked; its thread tag decides whether an incoming
     * upload result still belongs to it.
     */
    PhotoBean mainPhoto;
    private EditText dayCountEdit;
    private ProgressWheel progressWheel;
    private EditText detailEdit;
    private EditText moneyEdit;
    private EditText giftNameEdit;
    private EditText giftCountEdit;
    private EditText redGiftDescEdit;
    /**
     * Set to true by the commit button (UP status) and to false by the commit-room button (DOWN
     * status) just before submitting.
     */
    boolean submitStatusFlag;
    CoolDragAndDropGridView photoGridView;
    GoodsDragGridViewShowOtherAdapter photoAdapter;
    /**
     * Detail pictures, with the add-button bean kept in the last slot while there is room for
     * more.
     */
    ArrayList<PhotoBean> photoList;
    LinearLayout randomGiftContainer;
    /**
     * Index i in delIcons and hintViews matches child i of randomGiftContainer; the container's
     * last child is fixed and has no entry in these lists.
     */
    List<ImageView> delIcons = null;
    List<TextView> hintViews = null;
    TextView redGiftHintView;
    TextView detailHintView;
    /**
     * 1 for the main picture, 2 for detail pictures; it is stored before the picker opens because
     * the crop result that arrives later carries no mode.
     */
    private int pickMode;
    SimpleResultCallback createCallback = new ActivityCreateCallback(this);

    // opens the picker for detail pictures
    static void pickDetailPhotos(ActivityAddFragment fragment, int maxNum) {
        // Uses pick mode 2, so the cropped results are appended to photoList instead of replacing
        // mainPhoto.
        fragment.startPicker(maxNum, 2);
    }

    // applies an upload result to the main picture or to the matching detail picture
    static void onPicUploaded(ActivityAddFragment fragment, int threadtag, int pickModel, boolean success, String photoName) {
        // Only the bean whose tag matches is touched; for example, if a second main picture was
        // picked while the first was still uploading, the first upload's result has the old tag
        // and is dropped.
        if (pickModel == 1) {
            if (fragment.mainPhoto.getThreadtag() == threadtag) {
                fragment.mainPhoto.setUpload(false);
                fragment.mainPhoto.setUpLoadSuccess(success);
                if (success) {
                    // The old server name is read before it is overwritten and deleted on the
                    // server; on the first successful upload that name is empty, so deletePic
                    // sends nothing.
                    fragment.deletePic(fragment.mainPhoto.getPhotoName());
                    fragment.mainPhoto.setPhotoName(photoName);
                    fragment.updateUploadState(1);
                } else {
                    fragment.updateUploadState(-1);
                }
            }
        } else if (pickModel == 2) {
            // Stops at the first bean with a matching tag; the return skips further beans and
            // leaves the adapter refresh to that single change.
            for (PhotoBean photoBean : fragment.photoList) {
                if (photoBean.getThreadtag() == threadtag) {
                    photoBean.setUpload(false);
                    photoBean.setUpLoadSuccess(success);
                    photoBean.setPhotoName(photoName);
                    fragment.photoAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // removes the random gift row that owns the given delete icon
    static void removeRandomGift(ActivityAddFragment fragment, View delIcon) {
        if (delIcon != null) {
            Iterator<ImageView> iterator = fragment.delIcons.iterator();
            int index = 0;
            // Counts the positions passed before the given icon is reached; because the lists run
            // parallel to the rows, this count is also the row's child index.
            while (iterator.hasNext() && iterator.next() != delIcon) {
                index++;
            }
            if (index >= 0) {
                // The entry is removed from all three structures at the same index, which keeps
                // them aligned for later additions and deletions.
                fragment.delIcons.remove(index);
                fragment.hintViews.remove(index);
                fragment.randomGiftContainer.removeViewAt(index);
            }
        }
    }

    /**
     * Static wrapper so code holding a fragment reference can reach the private deletePic.
     */
    static void deleteRemotePic(ActivityAddFragment fragment, String picName) {
        fragment.deletePic(picName);
    }

    /**
     * The type is always stored; the bean is stored only when it is non-null, and onCreate later
     * casts it to ActivityBean.
     */
    public static Fragment newInstance(int activityType, BaseBean baseBean) {
        BaseFragment2 fragment = new ActivityAddFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE, activityType);
        if(baseBean != null){
            args.putSerializable(ARG_PARAM_BEAN, baseBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, activityType stays 0 and editingBean stays null.
        Bundle bundle = getArguments();
        if(bundle != null){
            activityType =bundle.getInt(ARG_PARAM_TYPE);
            editingBean = (ActivityBean)bundle.getSerializable(ARG_PARAM_BEAN);
        }

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ztevent_red_envelope_addandedt,container,false);
    }

    @Override
    public final void initView() {

        titleEdit = (EditText) rootView.findViewById(R.id.edt_title);

        redGiftDescEdit = (EditText) rootView.findViewById(R.id.edt_redgif_desc);

        dayCountEdit = (EditText) rootView.findViewById(R.id.edt_dayCount);

        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);



        moneyEdit = (EditText) rootView.findViewById(R.id.edt_giftMoney);

        giftNameEdit = (EditText) rootView.findViewById(R.id.edt_giftName);

        giftCountEdit = (EditText) rootView.findViewById(R.id.edt_gift_Count);

        redGiftHintView = (TextView) rootView.findViewById(R.id.tv_redgif_num_hint);

        detailHintView = (TextView) rootView.findViewById(R.id.tv_detial_num_hint);

        addRandomGiftView = (TextView) rootView.findViewById(R.id.tv_addRandomGift);

        randomGiftContainer = (LinearLayout) rootView.findViewById(R.id.linLay_group_randomGift);

        dateText = (TextView) rootView.findViewById(R.id.tv_date);

        dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_date);

        commitRoomButton = (Button) rootView.findViewById(R.id.btn_commit_room);

        commitButton = (Button) rootView.findViewById(R.id.btn_commit);



        // Character limits: details 500, title 30, description 48, prize name 24.
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(500));

        titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));



        redGiftDescEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));

        giftNameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));

        // The main picture is forced into a 90dp square, converted to pixels for this screen's
        // density.
        int picSize = DensityUtils.dpToPx(context,90.0F);
        RelativeLayout.LayoutParams picparam = new RelativeLayout.LayoutParams(picSize, picSize);

        mainPicView = (ImageView) rootView.findViewById(R.id.iv_pic);

        mainPicView.setImageResource(R.drawable.shop_add_pic);

        mainPicView.setLayoutParams(picparam);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);

        uploadFailView = (TextView) rootView.findViewById(R.id.tv_upload_fail);

        mainPicView.setOnClickListener(ActivityAddFragment.this);

        rootView.findViewById(R.id.mScrollView);

        //photo
        if (photoList == null) {
            photoList = new ArrayList<>();
            PhotoBean bean = new PhotoBean();
            bean.setTitle("添加");
            bean.setId(-1);
            bean.setIsAddBtn(true);
            bean.setUpLoadSuccess(true);
            photoList.add(bean);
        }
        photoGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photoList,appContext);
        // Eight is also the limit that handlePickedPhotos enforces when it trims the list.
        photoAdapter.setMaxNum(8);
        photoGridView.setAdapter(photoAdapter);
        photoGridView.setDragAndDropListener(new DragDropListener(this));
        photoGridView.setOnItemClickListener(new AddPhotoItemClickListener2(this));
        photoGridView.setOnItemLongClickListener(new DragStartListener(this));

        photoAdapter.setOnDelItemClick(new PhotoClickCallback(this));
    }

    @Override
    public final void initListener() {
        dateLayout.setOnClickListener(ActivityAddFragment.this);

        addRandomGiftView.setOnClickListener(ActivityAddFragment.this);

        commitRoomButton.setOnClickListener(ActivityAddFragment.this);
        commitButton.setOnClickListener(ActivityAddFragment.this);
        detailEdit.addTextChangedListener(new TitleLengthWatcher(this));

        redGiftDescEdit.addTextChangedListener(new DescriptionLengthWatcher(this));

        // The listener watches rows being added to or removed from the random-gift container.
        randomGiftContainer.setOnHierarchyChangeListener(new GridChildChangeListener(this));
    }

    @Override
    public final void initEvent() {
    }

    /**
     * Posts "deletePicUtil" with type 3 and no result callback; empty or null names are skipped,
     * so calling it with an unset name is harmless.
     */
    private void deletePic(String picName) {
        if (!CommonUtils.mUtils.isEmptys(picName)) {
            List<Param> params = new ArrayList<Param>();
            params.add(new Param("type", "3"));
            params.add(new Param("shopId", appContext.getShopId() + ""));
            params.add(new Param("picName", picName));
            postRequest("deletePicUtil", params, null, this);
        }
    }

    /**
     * 上传活动图片
     */
    private void uploadPic(String pathPhoted,int threadtag,int pickModel) {

        // SaveResultCallback carries threadtag and pickModel, so the upload result can be routed
        // through onPicUploaded to the right bean. The file path is the encoded path of the parsed
        // URI.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("type ", "1"));
        params.add(new Param("shopId", appContext.getShopId() + ""));

        OkHttpUtils.upLoadFile("uploadPicUtil",
                "file",
                Uri.parse(pathPhoted).getEncodedPath(),
                params,
                new SaveResultCallback(this, threadtag, pickModel),
                this);
    }

    /**
     * Checks run in on-screen order, and the first check that fails shows a toast and returns
     * before any request is built; status is the audit code of the button that was pressed.
     */
    private void submitActivity(int status) {
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请填写活动名称");
            return;
        }

        if (mainPhoto == null) {
            ToastUtils.showToast(context, "请添加活动展示图");
            return;
        }
        // A main picture still uploading, or one whose failure label is showing, blocks submission
        // until the user waits or picks again.
        if (mainPhoto.isUpload()) {
            ToastUtils.showToast(context, "主图活动图正在上传中，请稍后");
            return;
        }
        if (uploadFailView.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(context, "主图活动图上传失败，请重新选择");
            return;
        }

        // The range is also rejected when dateText is empty, even if both timestamps are set.
        if (startDate <= 0 || endDate <= 0 || TextUtils.isEmpty(dateText.getText())) {
            ToastUtils.showToast(context, "请选择活动有效期时间");
            return;
        }
        // A range whose end is earlier than the current time is refused as expired.
        if (endDate < CommonUtils.mUtils.getNowDate2Long()) {
            ToastUtils.showToast(context,"有效期已过期");
            return;
        }

        String redGiftDesc = redGiftDescEdit.getText().toString();
        if (TextUtils.isEmpty(redGiftDesc)) {
            ToastUtils.showToast(context, "请填写活动简介");
            return;
        }

        String everyDaySum = dayCountEdit.getText().toString();
        if (TextUtils.isEmpty(everyDaySum)) {
            ToastUtils.showToast(context, "请填写活动每人/天参与数");
            return;
        } else {
            // Accepts 1 through 9; on failure the field's hint text is appended to the toast.
            int sum = Integer.parseInt(everyDaySum);
            if(sum <=0 || sum>9){
                ToastUtils.showToast(context, "每人/天参与数" + dayCountEdit.getHint().toString());
                return;
            }
        }

        String detailRules = detailEdit.getText().toString();
        if (TextUtils.isEmpty(detailRules)) {
            ToastUtils.showToast(context, "请填写活动规则和详情");
            return;
        }

        String moneyStr = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.showToast(context, "请填写金币总数");
            return;
        }

        String giftName = giftNameEdit.getText().toString();
        if (TextUtils.isEmpty(giftName)) {
            ToastUtils.showToast(context, "请填写金币奖品名称");
            return;
        }

        String giftCountStr = giftCountEdit.getText().toString();
        if (TextUtils.isEmpty(giftCountStr)) {
            ToastUtils.showToast(context, "请填写金币奖品数量");
            return;
        } else {
            // The prize count must lie between 0 and 9999 inclusive.
            int giftCount = Integer.parseInt(giftCountStr);
            if(giftCount < 0 || giftCount>9999){
                ToastUtils.showToast(context, "输入金币奖品数量范围0—9999");
                return;
            }
        }

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("thematicActivitiesId", editingBean.getId()+""));
        params.add(new Param("shopId", appContext.getShopId() + ""));
        params.add(new Param("title", title));
        params.add(new Param("startTime", startDate + ""));
        params.add(new Param("endTime", endDate + ""));
        params.add(new Param("introduction", redGiftDesc));
        params.add(new Param("personTimes", everyDaySum));
        params.add(new Param("rule", detailRules));
        params.add(new Param("redPaper", moneyStr));
        params.add(new Param("prizeName", giftName));
        params.add(new Param("prizeNum", giftCountStr));
        params.add(new Param("status", String.valueOf(status)));
        params.add(new Param("pic", mainPhoto.getPhotoName()));
        //仅添加非网络数据
        int tempIndex = 0;
        if (photoList != null && photoList.size() > 0) {
            if (picNamesBuilder == null) {
                picNamesBuilder = new StringBuilder();
            }
            picNamesBuilder.setLength(0);
            for (PhotoBean photoBean : photoList) {
                if (!photoBean.isAddBtn() && photoBean.isLocal()) {
                    String photoName = photoBean.getPhotoName();
                    // The separator goes before every name except the first, so there is no
                    // leading or trailing "::".
                    if (tempIndex != 0) {
                        picNamesBuilder.append("::");
                    }
                    // An empty name means that picture's upload is still running or failed, and
                    // the whole submit is aborted.
                    if (CommonUtils.mUtils.isEmptys(photoName)) {
                        ToastUtils.showToast(context, "有详情图片还没上传成功,请先等待上传");
                        return;
                    }
                    picNamesBuilder.append(photoName);
                    tempIndex++;
                }
            }
            // The pictures parameter is left out entirely when no local picture qualified.
            if (picNamesBuilder.length() > 0) {
                params.add(new Param("pictures", picNamesBuilder.toString()));
            }

        }

        // Random-gift rows are validated last, and their joined values are appended to the same
        // params list.
        if (!validateRandomGifts(params)) {
            return;
        }

        // The request is sent first, then requestBean is filled and the loading dialog is shown.
        postRequest("createRedpacket", params,createCallback, this);
        if(requestBean==null){
            requestBean = new ActivityBean();
        }
        requestBean.setPic(mainPhoto.getLocalPhotoName());
        requestBean.setShopId(appContext.getShopId()+"");
        requestBean.setTitle(title);

        showLoading("提交数据....");
    }

    private boolean validateRandomGifts(List<Param> params) {
        // Subtracts the fixed last child, so 3 gift rows plus that child give childCount 3; with
        // no rows, the method returns true and adds nothing.
        int childCount = randomGiftContainer.getChildCount() - 1;
        if (childCount <= 0) {
            return true;
        }

        StringBuilder randomNameBuilder = new StringBuilder();
        StringBuilder randomNumBuilder = new StringBuilder();
        StringBuilder randomHasPrizeBuilder = new StringBuilder();
        // Each row needs a name, a count from 0 to 9999 and a probability from 0 to 100; toasts
        // number the rows from 1 with two digits, so the third row shows as 03.
        for (int i = 0; i < childCount; i++) {
            View childView = randomGiftContainer.getChildAt(i);
            EditText randomGiftNameEdit = (EditText) childView.findViewById(R.id.edt_random_giftTypeName);
            EditText randomGiftCountEdit = (EditText) childView.findViewById(R.id.edt_random_giftCount);
            EditText randomHasprizeEdit = (EditText) childView.findViewById(R.id.edt_random_probability);
            String randomGiftName = randomGiftNameEdit.getText().toString();

            if (TextUtils.isEmpty(randomGiftName)) {
                ToastUtils.showToast(context, String.format("请填写第%1$02d个随机奖品名称", i + 1));
                return false;
            }

            String randomGiftCountStr = randomGiftCountEdit.getText().toString();
            if (TextUtils.isEmpty(randomGiftCountStr)) {
                ToastUtils.showToast(context, String.format("请填写第%1$02d个随机奖品数量", i + 1));
                return false;
            } else {
                int giftCount = Integer.parseInt(randomGiftCountStr);
                if(giftCount < 0 || giftCount>9999){
                    ToastUtils.showToast(context,String.format("第%1$02d个随机奖品数量范围0-9999",i+1));
                    return false;
                }
            }

            String randomHasprizeStr = randomHasprizeEdit.getText().toString();
            if (TextUtils.isEmpty(randomHasprizeStr)) {
                ToastUtils.showToast(context, String.format("请填写第%1$02d个随机中奖概率量", i + 1));
                return false;
            } else {
                // The probability is checked only against 0..100 per row; the values are not
                // summed across rows.
                int probability = Integer.parseInt(randomHasprizeStr);
                if(probability < 0 || probability>100){
                    ToastUtils.showToast(context,String.format("第%1$02d个随机中奖概率范围0-100", i+1));
                    return false;
                }
            }

            // Joins values in row order, so rows (A,5,10) and (B,2,30) give names "A::B", nums
            // "5::2" and chances "10::30".
            if (i != 0 && randomNameBuilder.length() > 0) {
                randomNameBuilder.append("::");
                randomNumBuilder.append("::");
                randomHasPrizeBuilder.append("::");
            }
            randomNameBuilder.append(randomGiftName);
            randomNumBuilder.append(randomGiftCountStr);
            randomHasPrizeBuilder.append(randomHasprizeStr);
        }
        // After at least one valid row the names builder is non-empty, so the three joined
        // parameters are added together and true is returned.
        if (randomNameBuilder.length() > 0) {
            params.add(new Param("giftboxNames", randomNameBuilder.toString()));
            params.add(new Param("giftboxNums", randomNumBuilder.toString()));
            params.add(new Param("chances", randomHasPrizeBuilder.toString()));
            return true;
        }
        return false;
    }

    /**
     * Launches the picker with request code 1002; its result is then routed through the crop
     * screen before handlePickedPhotos runs.
     */
    private void startPicker(int maxNum,int pickmode) {
        //启动选取图片界面
        pickMode = pickmode;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxNum);
        startActivityForResult(intent, 1002);
    }

    private void handlePickedPhotos(List<PhotoItem> photos) {
        if(pickMode == 1){
            // In main mode only the first item is used; the URI's hash code is stored as the
            // thread tag and passed to the upload so the result can be matched later.
            PhotoItem gridItem = photos.get(0);
            if (mainPhoto == null) {
                mainPhoto = new PhotoBean();
            }
            mainPhoto.setLocalPhotoName(gridItem.uri);
            mainPhoto.setThreadtag(gridItem.uri.hashCode());
            mainPhoto.setUpload(true);
            mainPhoto.setLocal(true);
            uploadPic(gridItem.uri, gridItem.uri.hashCode(),pickMode);
            ImageLoaderUtil.displayDefault(gridItem.uri, mainPicView);
            // State 2 shows the progress wheel and dims the picture while the upload runs.
            updateUploadState(2);
        }else if(pickMode ==2){
            for (PhotoItem gridItem : photos) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(gridItem.uri);
                photoBean.setThreadtag(gridItem.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                // Inserting at size()-1 keeps the add button last; for example, [add] becomes [p1,
                // add].
                photoList.add(photoList.size() - 1, photoBean);
                uploadPic(gridItem.uri, gridItem.uri.hashCode(),pickMode);
            }
            // Keeps at most eight entries by dropping the last one, which is the add button; for
            // example, 7 pictures plus add is 8, and adding one more makes 9, so the add button
            // goes and 8 pictures remain.
            if(photoList.size()>8){
                photoList.remove(photoList.size()-1);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * -1 means failed (failure label shown), 1 means done, and 2 means uploading (wheel shown,
     * alpha 100); -1 and 1 restore full alpha 255, and other values do nothing.
     */
    private void updateUploadState(int flag) {
        switch (flag) {
            case -1:
                progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(mainPicView, 255);
                uploadFailView.setVisibility(View.VISIBLE);
                break;
            case 1:
                progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(mainPicView, 255);
                uploadFailView.setVisibility(View.GONE);
                break;
            case 2:
                progressWheel.setVisibility(View.VISIBLE);
                AppTools.tools.setAplha(mainPicView, 100);
                uploadFailView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 888 is the date screen, and only result code 889 carries a range to apply.
        if (requestCode == 888) {
            switch (resultCode) {
                case 889:
                    BundleBean dateBean = getNewBundle(data);
                    if (dateBean != null) {
                        startDate = dateBean.getStarDate();
                        endDate = dateBean.getEndDate();
                        // Shows both formatted dates joined by "至".
                        dateText.setText(CommonUtils.mUtils.getData(startDate)
                                + "至"
                                + CommonUtils.mUtils.getData(endDate));
                    }
                    break;
                default:
                    break;
            }
        }else if(requestCode == 1002){
            // The picker's result is not used directly: the list is sent to the crop screen at
            // 640×640, which returns under request code 1001.
            if (resultCode == Activity.RESULT_OK && data!=null) {
                List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
                if (photos != null && !photos.isEmpty()) {
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    CropBaen date = new CropBaen(photos,640,640);
                    intent.putExtra("bean", date);
                    startActivityForResult(intent,1001);
                }
            }
        }else if(requestCode == 1001){
            // The cropped list is applied according to the pickMode stored when the picker was
            // opened.
            if (resultCode == Activity.RESULT_OK && data!=null) {
                List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
                if (photos != null && !photos.isEmpty()) {
                    handlePickedPhotos(photos);
                }
            }
        }

    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case   R.id.iv_pic:
                // The main picture allows a single pick in mode 1.
                startPicker(1,1);
                break;
            case R.id.btn_commit:
                // The flag is set before submitActivity runs, so it is recorded even when
                // validation fails.
                submitStatusFlag = true;
                submitActivity(AuditAction.UP.getStatusCode());
                break;
            case R.id.btn_commit_room:
                submitStatusFlag = false;
                submitActivity(AuditAction.DOWN.getStatusCode());
                break;
            case R.id.relay_date:
                // Opens the range picker with type 3, and the answer comes back under request code
                // 888.
                intent = new Intent(context, TimesSquareActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 888);
                break;
            case R.id.tv_addRandomGift:
                // The fragment's inflater is reused if it exists and otherwise created from the
                // context.
                if (inflater == null) {
                    inflater = LayoutInflater.from(context);
                }
                View child = inflater.inflate(R.layout.ztevent_add_random_gift_item, randomGiftContainer, false);
                if (child != null) {
                    ImageView delIcon = (ImageView) child.findViewById(R.id.iv_random_Del);
                    EditText edt = (EditText) child.findViewById(R.id.edt_random_giftTypeName);
                    TextView hint = (TextView) child.findViewById(R.id.tv_giftTypeName_hint);
                    edt.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
                    delIcon.setOnClickListener(new OuterClickListener2(this));
                    if (delIcons == null) {
                        delIcons = new ArrayList<ImageView>();
                    }
                    if (hintViews == null) {
                        hintViews = new ArrayList<TextView>();
                    }
                    // Inserting at getChildCount()-1 puts the new row just above the fixed last
                    // child; it also appends to both lists at the matching index, keeping them
                    // parallel to the rows.
                    delIcons.add(randomGiftContainer.getChildCount() - 1, delIcon);
                    hintViews.add(randomGiftContainer.getChildCount() - 1, hint);
                    randomGiftContainer.addView(child, randomGiftContainer.getChildCount() - 1);
                }
                break;
        }

    }
}

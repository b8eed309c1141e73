/*
 * Edits an existing themed prize activity: it loads the activity's details, lets the user change
 * the title, date range, intro, rules, the dparam and participation numbers, six prize names and
 * counts, one main picture and detail pictures, then posts the update. Pictures start uploading as
 * soon as they are picked and cropped, and each upload is matched back to its PhotoBean by a tag,
 * the hash code of the picked uri. mainPhoto, photoList, startTime/endTime and deletedPicIds are
 * shared between the pick, upload, fill and submit paths. submit reads editingActivity's ids, so
 * it needs the fragment to have been created with an edit bean.
 */
package com.velriro.lxq.manager.fragment.event;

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
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CallbackRequestCallBack;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.LanguageUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ThematicActivityFragment extends BaseFragment2 {
    private int fragmentType;
    /**
     * Activity being edited, read from the "bean" argument; it stays null when newInstance got no
     * bean, and submit and ClickHandler dereference it.
     */
    ActivityBean editingActivity;
    private TextView uploadFailText;
    private ProgressWheel progressWheel;
    ClearEditText titleEdit;
    private LanguageUtils converter;
    MarqueTextView dateText;
    private LinearLayout dateLayout;
    EditText descEdit;
    EditText ruleEdit;
    private Button submitButton;
    private Button submitRoomButton;
    TextView numHintText;
    /**
     * Set by pickPhoto before the picker opens and read by handleSelectedPhotos after the crop
     * result returns: 1 routes to the main picture, 2 to the detail grid.
     */
    int pickMode;
    GoodsDragGridViewShowOtherAdapter photoAdapter;
    /**
     * Detail pictures for the grid; its last entry is the add button, and new photos are inserted
     * at size()-1 so they land before it. Once the list holds more than 8 entries the last one is
     * removed. For example, 6 photos plus the add button is 7 entries; picking 2 gives 9, and
     * removing index 8 drops the add button, leaving 8 photos.
     */
    List<PhotoBean> photoList;
    CoolDragAndDropGridView dragGridView;
    /**
     * startTime and endTime come from the calendar result or from the loaded activity; 0 means no
     * date was picked, which submit rejects.
     */
    long startTime;
    long endTime;
    private boolean isPublish = false;
    /**
     * Created lazily in submit and filled with the picture, shop id and title after the update
     * request is queued.
     */
    ActivityBean pendingActivity = null;
    /**
     * Null until a picture is picked or loaded. isUpload is true while its upload is pending, and
     * threadtag holds the tag an upload result must match.
     */
    PhotoBean mainPhoto;
    ImageView picImage;
    EditText probabilityEdit;
    EditText timesEdit;
    EditText levelOneNameEdit;
    EditText levelOneNumEdit;
    EditText levelTwoNumEdit;
    EditText levelTwoNameEdit;
    EditText levelThreeNumEdit;
    EditText levelThreeNameEdit;
    EditText levelFourNumEdit;
    EditText levelFourNameEdit;
    EditText levelFiveNumEdit;
    EditText levelFiveNameEdit;
    EditText levelFixNumEdit;
    EditText levelFixNameEdit;
    /**
     * Ids that appendDeleteFiles joins into the deleteFile parameter.
     */
    ArrayList<Integer> deletedPicIds;
    /**
     * Passed to postByKey together with the code 11 when the update is sent.
     */
    private WeakHandler handler33 = new WeakHandler(new ThematicMessageHandler(this));

    /**
     * The type is always stored. The bean is stored only when non-null, so onCreate reads null for
     * it and editingActivity stays null.
     */
    public static Fragment newInstance(int fragmentType, BaseBean toEditBean) {
        ThematicActivityFragment fragment = new ThematicActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", fragmentType);
        if(toEditBean != null) {
            bundle.putSerializable("bean", toEditBean);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null if the fragment was built without newInstance; the fields then keep
        // their defaults.
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            this.fragmentType = bundle.getInt("type");
            this.editingActivity = (ActivityBean)bundle.getSerializable("bean");
        }

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container does not get the view here; the returned view is
        // attached by the caller.
        return inflater.inflate(R.layout.ztevent_bobing_input, container, false);
    }

    @Override
    public final void beforeInit() {
    }

    @Override
    public final void initView() {
        this.converter = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
        this.picImage = (ImageView)this.rootView.findViewById(R.id.iv_pic);
        this.uploadFailText = (TextView)this.rootView.findViewById(R.id.tv_upload_fail);
        this.progressWheel = (ProgressWheel)this.rootView.findViewById(R.id.mProgressWheel);
        // 90dp is converted to pixels so the main picture is the same physical size on every
        // density.
        int picSize = DensityUtils.dpToPx(this.context, 90.0F);
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(picSize, picSize);
        layParams.addRule(15);
        this.picImage.setLayoutParams(layParams);
        this.titleEdit = (ClearEditText)this.rootView.findViewById(R.id.edt_title);
        this.dateLayout = (LinearLayout)this.rootView.findViewById(R.id.relay_date);
        this.dateText = (MarqueTextView)this.rootView.findViewById(R.id.tv_date);
        this.descEdit = (EditText)this.rootView.findViewById(R.id.edt_desc);
        this.ruleEdit = (EditText)this.rootView.findViewById(R.id.edt_rule);
        this.numHintText = (TextView)this.rootView.findViewById(R.id.tv_num_hint);
        this.submitRoomButton = (Button)this.rootView.findViewById(R.id.btn_commit_room);
        this.submitButton = (Button)this.rootView.findViewById(R.id.btn_commit);
        // Character limits of 30, 48 and 800; submit checks the 800 limit on the rule field again.
        this.titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
        this.descEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));
        this.ruleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
        this.probabilityEdit = (EditText)this.rootView.findViewById(R.id.edt_probability_num);
        this.timesEdit = (EditText)this.rootView.findViewById(R.id.edt_timesNumDay);
        this.levelOneNameEdit = (EditText)this.rootView.findViewById(R.id.edt_levelOneName);
        this.levelOneNumEdit = (EditText)this.rootView.findViewById(R.id.edt_LevelOneNum);
        this.levelTwoNumEdit = (EditText)this.rootView.findViewById(R.id.edt_LevelTwoNum);
        this.levelTwoNameEdit = (EditText)this.rootView.findViewById(R.id.edt_levelTwoName);
        this.levelThreeNumEdit = (EditText)this.rootView.findViewById(R.id.edt_LevelThreeNum);
        this.levelThreeNameEdit = (EditText)this.rootView.findViewById(R.id.edt_levelThreeName);
        this.levelFourNumEdit = (EditText)this.rootView.findViewById(R.id.edt_LevelFourNum);
        this.levelFourNameEdit = (EditText)this.rootView.findViewById(R.id.edt_levelFourName);
        this.levelFiveNumEdit = (EditText)this.rootView.findViewById(R.id.edt_LevelFiveNum);
        this.levelFiveNameEdit = (EditText)this.rootView.findViewById(R.id.edt_levelFiveName);
        this.levelFixNumEdit = (EditText)this.rootView.findViewById(R.id.edt_LevelFixNum);
        this.levelFixNameEdit = (EditText)this.rootView.findViewById(R.id.edt_levelFixName);
        this.levelOneNameEdit.setFilters(AppTools.tools.InputFilterEdt());
        this.levelTwoNameEdit.setFilters(AppTools.tools.InputFilterEdt());
        this.levelThreeNameEdit.setFilters(AppTools.tools.InputFilterEdt());
        this.levelFourNameEdit.setFilters(AppTools.tools.InputFilterEdt());
        this.levelFiveNameEdit.setFilters(AppTools.tools.InputFilterEdt());
        this.levelFixNameEdit.setFilters(AppTools.tools.InputFilterEdt());
        // The list is created only on the first call, so picked photos survive a rebuild of the
        // view. The add-button entry has id -1 and is flagged as uploaded.
        if (null == this.photoList) {
            this.photoList = new ArrayList<>();
            PhotoBean photoBean = new PhotoBean();
            photoBean.setTitle("添加");
            photoBean.setId(-1);
            photoBean.setIsAddBtn(true);
            photoBean.setUpLoadSuccess(true);
            this.photoList.add(photoBean);
        }

        this.dragGridView = (CoolDragAndDropGridView)this.rootView.findViewById(R.id.drapGView_other_show);
        this.photoAdapter = new GoodsDragGridViewShowOtherAdapter(this.activity, this.photoList, this.appContext);
        // 8 is the same limit that handleSelectedPhotos and addPhotoList enforce on photoList.
        this.photoAdapter.setMaxNum(8);
        this.dragGridView.setAdapter(this.photoAdapter);
        // The URL provider, drag, click, long-click and delete listeners are separate classes,
        // each given this fragment.
        this.photoAdapter.setmUrl(new GoodsUrlProvider(this));
        this.dragGridView.setDragAndDropListener(new ActivityPhotoDragListener(this));
        this.dragGridView.setOnItemClickListener(new ActivityAddPhotoClickListener(this));
        this.dragGridView.setOnItemLongClickListener(new ActivityPhotoLongClickListener(this));
        this.photoAdapter.setOnDelItemClick(new ActivityPhotoSelectCallback(this));
    }

    @Override
    public final void initListener() {
        ruleEdit.addTextChangedListener(new EditLength800Watcher(this));
        // One instance serves every clickable view and dispatches on the view id.
        ClickHandler handler = new ClickHandler();
        submitButton.setOnClickListener(handler);
        submitRoomButton.setOnClickListener(handler);
        rootView.findViewById(R.id.tv_probability_hint).setOnClickListener(handler);
        dateLayout.setOnClickListener(handler);
        picImage.setOnClickListener(handler);
    }

    @Override
    public final void initEvent() {
        // Only the save button is shown, and its label is set here.
        this.submitRoomButton.setVisibility(View.GONE);
        this.submitButton.setText("保存");
        // Details are fetched only in edit mode; the loading indicator is shown with no message.
        if(this.editingActivity != null) {
            this.showLoading((String)null);
            List params = new LinkedList();
            // The detail request is keyed by the edited activity's id.
            params.add(new BasicNameValuePair("shopThematicId", this.editingActivity.getId() + ""));
            // Load the details of the activity being edited
            ApiClient client = this.sessionManager;
            ApiClient.ResultCallback callback = this.uploadCallback;
            String url = client.urlMap.get("shopapp_shopThematicDetail");
            client.logParams(url, params);
            HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
            if(method == HttpRequest.HttpMethod.POST) {
                if(!params.contains(new BasicNameValuePair("clientFlag", "04"))) {
                    params.add(new BasicNameValuePair("clientFlag", "04"));
                }
                params.add(new BasicNameValuePair("versionNo", "1"));
            }
            // Parameters are built for the looked-up URL and sent through the client's httpUtils;
            // the response is typed as GetResult and the wrapper gets uploadCallback.
            RequestParams requestParams = client.buildParams(params, url);
            client.appContext.httpUtils.send(method, url, requestParams, new CallbackRequestCallBack(client, callback, GetResult.class));
        }

    }

    // Validates the form and sends the activity with the given status
    private void submit(int status) {
        // Checks run in form order, and the first one that fails shows a toast and returns before
        // anything is sent.
        String title = titleEdit.getText().toString();
        if(TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请填写游戏名称");
            return;
        }

        if(mainPhoto == null) {
            ToastUtils.showToast(context, "请添加优惠券展示图");
            return;
        }

        // isUpload stays true from handleSelectedPhotos until the main picture's result reaches
        // onPhotoUploaded.
        if(mainPhoto.isUpload()) {
            ToastUtils.showToast(context, "主图奖品图正在上传中，请稍后");
            return;
        }

        // A failed main upload is detected through the visible failure label, which
        // updateUploadState(-1) shows and states 1 and 2 hide.
        if(uploadFailText.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(context, "主图奖品图上传失败，请重新选择");
            return;
        }

        // Both bounds must be positive and the date label must be filled.
        if(startTime <= 0L || endTime <= 0L || TextUtils.isEmpty(dateText.getText().toString())) {
            ToastUtils.showToast(context, "请选择报名时间");
            return;
        }

        // endTime is compared with the current time from getNowDate2Long, so a range that has
        // already ended is rejected.
        if(endTime < CommonUtils.mUtils.getNowDate2Long()) {
            ToastUtils.showToast(context, "报名结束时间已过期");
            return;
        }

        String desc = descEdit.getText().toString();
        if(TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(context, "请填写活动简介");
            return;
        }

        String rule = ruleEdit.getText().toString();
        int flag;
        // This repeats the 800-character input filter on the rule field; an empty rule is allowed.
        if(!TextUtils.isEmpty(rule) && rule.length() > 800) {
            ToastUtils.showToast(context, "详情描述最长800个汉字");
            return;
        }

        String probability = probabilityEdit.getText().toString();
        if(TextUtils.isEmpty(probability)) {
            ToastUtils.showToast(context, "中奖系数" + probabilityEdit.getHint().toString());
            return;
        }

        // The accepted range is 1 to 7 inclusive: "7" passes, while "0" and "8" are rejected with
        // the hint text.
        flag = Integer.parseInt(probability);
        if(flag <= 0 || flag > 7) {
            ToastUtils.showToast(context, "中奖系数" + probabilityEdit.getHint().toString());
            return;
        }

        String times = timesEdit.getText().toString();
        if(TextUtils.isEmpty(times)) {
            ToastUtils.showToast(context, "参与数" + timesEdit.getHint().toString());
            return;
        }

        // Participation must be from 1 to 10.
        int timesNum = Integer.parseInt(times);
        if(timesNum <= 0 || timesNum > 10) {
            ToastUtils.showToast(context, "参与数" + timesEdit.getHint().toString());
            return;
        }

        // Each of the six prize levels needs a name and a count from 0 to 9999; unlike the two
        // fields above, a count of 0 is accepted.
        String level1Name = levelOneNameEdit.getText().toString();
        if(TextUtils.isEmpty(level1Name)) {
            ToastUtils.showToast(context, "请填写状元奖品名称");
            return;
        }

        String level1Num = levelOneNumEdit.getText().toString();
        if(TextUtils.isEmpty(level1Num)) {
            ToastUtils.showToast(context, "请填写状元奖品数量");
            return;
        }

        int level1NumInt = Integer.parseInt(level1Num);
        if(level1NumInt < 0 || level1NumInt > 9999) {
            ToastUtils.showToast(context, "状元奖品数量" + levelFourNumEdit.getHint().toString());
            return;
        }

        String level2Name = levelTwoNameEdit.getText().toString();
        if(TextUtils.isEmpty(level2Name)) {
            ToastUtils.showToast(context, "请填写榜眼奖品名称");
            return;
        }

        String level2Num = levelTwoNumEdit.getText().toString();
        if(TextUtils.isEmpty(level2Num)) {
            ToastUtils.showToast(context, "请填写榜眼奖品数量");
            return;
        }

        int level2NumInt = Integer.parseInt(level2Num);
        if(level2NumInt < 0 || level2NumInt > 9999) {
            ToastUtils.showToast(context, "榜眼奖品数量" + levelFourNumEdit.getHint().toString());
            return;
        }

        String level3Name = levelThreeNameEdit.getText().toString();
        if(TextUtils.isEmpty(level3Name)) {
            ToastUtils.showToast(context, "请填写探花奖品名称");
            return;
        }

        String level3Num = levelThreeNumEdit.getText().toString();
        if(TextUtils.isEmpty(level3Num)) {
            ToastUtils.showToast(context, "请填写探花奖品数量");
            return;
        }

        int level3NumInt = Integer.parseInt(level3Num);
        if(level3NumInt < 0 || level3NumInt > 9999) {
            ToastUtils.showToast(context, "探花奖品数量" + levelFourNumEdit.getHint().toString());
            return;
        }

        String level4Name = levelFourNameEdit.getText().toString();
        if(TextUtils.isEmpty(level4Name)) {
            ToastUtils.showToast(context, "请填写进士奖品名称");
            return;
        }

        String level4Num = levelFourNumEdit.getText().toString();
        if(TextUtils.isEmpty(level4Num)) {
            ToastUtils.showToast(context, "请填写进士奖品数量");
            return;
        }

        int level4NumInt = Integer.parseInt(level4Num);
        if(level4NumInt < 0 || level4NumInt > 9999) {
            ToastUtils.showToast(context, "进士奖品数量" + levelFourNumEdit.getHint().toString());
            return;
        }

        String level5Name = levelFiveNameEdit.getText().toString();
        if(TextUtils.isEmpty(level5Name)) {
            ToastUtils.showToast(context, "请填写举人奖品名称");
            return;
        }

        String level5Num = levelFiveNumEdit.getText().toString();
        if(TextUtils.isEmpty(level5Num)) {
            ToastUtils.showToast(context, "请填写举人奖品数量");
            return;
        }

        int level5NumInt = Integer.parseInt(level5Num);
        if(level5NumInt < 0 || level5NumInt > 9999) {
            ToastUtils.showToast(context, "举人奖品数量" + levelFiveNumEdit.getHint().toString());
            return;
        }

        String level6Name = levelFixNameEdit.getText().toString();
        if(TextUtils.isEmpty(level6Name)) {
            ToastUtils.showToast(context, "请填写秀才奖品名称");
            return;
        }

        String level6Num = levelFixNumEdit.getText().toString();
        if(TextUtils.isEmpty(level6Num)) {
            ToastUtils.showToast(context, "请填写秀才奖品数量");
            return;
        }

        int level6NumInt = Integer.parseInt(level6Num);
        if(level6NumInt < 0 || level6NumInt > 9999) {
            ToastUtils.showToast(context, "秀才奖品数量" + levelFixNumEdit.getHint().toString());
            return;
        }

        // The raw field text is sent, not the parsed ints. For example, "07" in the probability
        // field passes the check as 7 and is posted as "07".
        List pairs = new LinkedList();
        // The activity's own id and its thematicActivitiesId both come from editingActivity.
        pairs.add(new BasicNameValuePair("thematicActivitiesShopId", editingActivity.getId() + ""));
        pairs.add(new BasicNameValuePair("status", String.valueOf(status)));
        pairs.add(new BasicNameValuePair("startTime", startTime + ""));
        pairs.add(new BasicNameValuePair("endTime", endTime + ""));
        pairs.add(new BasicNameValuePair("introduction", desc));
        pairs.add(new BasicNameValuePair("title", title));
        // The rule is sent only when it is non-empty.
        if(!TextUtils.isEmpty(rule)) {
            pairs.add(new BasicNameValuePair("rule", rule));
        }

        // This is the server-side name stored by onPhotoUploaded or fillActivityData, not the
        // local uri.
        pairs.add(new BasicNameValuePair("defaultPic", mainPhoto.getPhotoName()));
        pairs.add(new BasicNameValuePair("thematicActivitiesId", editingActivity.getThematicActivitiesId() + ""));
        pairs.add(new BasicNameValuePair("personTimes", times));
        pairs.add(new BasicNameValuePair("dparam", probability));
        pairs.add(new BasicNameValuePair("prizeName1", level1Name));
        pairs.add(new BasicNameValuePair("prizeNum1", level1Num));
        pairs.add(new BasicNameValuePair("prizeName2", level2Name));
        pairs.add(new BasicNameValuePair("prizeNum2", level2Num));
        pairs.add(new BasicNameValuePair("prizeName3", level3Name));
        pairs.add(new BasicNameValuePair("prizeNum3", level3Num));
        pairs.add(new BasicNameValuePair("prizeName4", level4Name));
        pairs.add(new BasicNameValuePair("prizeNum4", level4Num));
        pairs.add(new BasicNameValuePair("prizeName5", level5Name));
        pairs.add(new BasicNameValuePair("prizeNum5", level5Num));
        pairs.add(new BasicNameValuePair("prizeName6", level6Name));
        pairs.add(new BasicNameValuePair("prizeNum6", level6Num));
        // Only newly picked local photos are sent, numbered from 1 in grid order; photos loaded
        // from the server have isLocal false and are skipped. For example, [remote A, local B,
        // local C, add] gives detailPic1=B and detailPic2=C. A local photo with an empty name
        // aborts the whole submit before the post.
        if(this.photoList != null && this.photoList.size() > 0) {
            int detailSize = 1;
            for(PhotoBean bean : this.photoList) {
                if(!bean.isAddBtn() && bean.isLocal()) {
                    String photoName = bean.getPhotoName();
                    if(CommonUtils.mUtils.isEmptys(photoName)) {
                        ToastUtils.showToast(this.context, "有详情图片还没上传成功,请先等待上传");
                        return;
                    }

                    pairs.add(new BasicNameValuePair("detailPic" + detailSize, photoName));
                    ++detailSize;
                }
            }
        }

        // Deleted picture ids are appended last, then the request is posted under the key with
        // handler33 and code 11.
        this.appendDeleteFiles(pairs);
        this.sessionManager.postByKey("shopapp_updateThematic", this.handler33, pairs, GetResult.class, 11);
        if(this.pendingActivity == null) {
            this.pendingActivity = new ActivityBean();
        }

        if(this.mainPhoto != null) {
            // A local main picture is recorded by its device uri; a remote one as a URL built from
            // its server name and the shop id.
            if(this.mainPhoto.isLocal()) {
                this.pendingActivity.setPic(this.mainPhoto.getLocalPhotoName());
            } else {
                this.pendingActivity.setPic(CommonUtils.mUtils.getLXQ_SJURL(this.mainPhoto.getPhotoName(), this.appContext.getShopId() + ""));
            }
        }

        this.pendingActivity.setShopId(this.appContext.getShopId() + "");
        this.pendingActivity.setTitle(title);
        this.showLoading("提交数据....");
    }

    /**
     * Picked items come back with request 1002, go on to cropping with 1001, and then reach
     * handleSelectedPhotos; maxCount caps how many the picker returns.
     */
    final void pickPhoto(int maxCount, int mode) {
        this.pickMode = mode;
        Intent picIntent = new Intent(this.context, PhotoPickActivity.class);
        picIntent.putExtra("EXTRA_MAX", maxCount);
        this.startActivityForResult(picIntent, 1002);
    }

    // mode 1 is the main picture, mode 2 the detail pictures
    final void onPhotoUploaded(int threadTag, int mode, boolean success, String photoName) {
        if(mode == 1) {
            if(this.mainPhoto.getThreadtag() == threadTag) {
                this.mainPhoto.setUpload(false);
                this.mainPhoto.setUpLoadSuccess(success);
                if(success) {
                    this.deletePic(this.mainPhoto.getPhotoName());
                    this.mainPhoto.setPhotoName(photoName);
                    this.updateUploadState(1);
                } else {
                    this.updateUploadState(-1);
                }
            }
        } else if(mode == 2) {
            // Only the first detail bean with a matching tag is updated, and its photo name is set
            // whether or not the upload succeeded.
            for(PhotoBean bean : this.photoList) {
                if(bean.getThreadtag() == threadTag) {
                    bean.setUpload(false);
                    bean.setUpLoadSuccess(success);
                    bean.setPhotoName(photoName);
                    this.photoAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Needs editingActivity to be non-null and photoList to be built by initView, because the
     * detail photos are inserted into it.
     */
    final void fillActivityData() {
        // A main picture from the server is marked as neither local nor uploading, so submit
        // accepts it without a new upload.
        if(!CommonUtils.mUtils.isEmptys(this.editingActivity.getPic())) {
            ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(this.editingActivity.getPic(), this.editingActivity.getShopId()), this.picImage);
            if(this.mainPhoto == null) {
                this.mainPhoto = new PhotoBean();
            }

            this.mainPhoto.setUpload(false);
            this.mainPhoto.setLocal(false);
            this.mainPhoto.setPhotoName(this.editingActivity.getPic());
            this.mainPhoto.setId(this.editingActivity.getId());
            this.mainPhoto.setShopId(this.editingActivity.getShopId());
        }

        this.titleEdit.setText(this.editingActivity.getTitle());
        this.dateText.setText(CommonUtils.mUtils.getData(this.editingActivity.getStartTime()) + "至" + CommonUtils.mUtils.getData(this.editingActivity.getEndTime()));
        this.descEdit.setText(this.editingActivity.getIntroduction());
        // The start and end times arrive as strings and are parsed to longs, which submit checks;
        // the date label is then rebuilt from the parsed values.
        this.endTime = Long.parseLong(this.editingActivity.getEndTime());
        this.startTime = Long.parseLong(this.editingActivity.getStartTime());
        this.dateText.setText(CommonUtils.mUtils.getData(this.startTime) + "至" + CommonUtils.mUtils.getData(this.endTime));
        this.descEdit.setText(this.editingActivity.getIntroduction());
        this.ruleEdit.setText(this.editingActivity.getRule());
        this.probabilityEdit.setText(this.editingActivity.getDparam());
        this.timesEdit.setText(this.editingActivity.getPersonTimes());
        // Server detail photos are inserted before the add button and capped at 8 entries.
        this.addPhotoList(this.editingActivity.getProbabilityPhotos());
        this.levelOneNameEdit.setText(this.editingActivity.getPrizeName1());
        this.levelOneNumEdit.setText(this.editingActivity.getPrizeNum1());
        this.levelTwoNameEdit.setText(this.editingActivity.getPrizeName2());
        this.levelTwoNumEdit.setText(this.editingActivity.getPrizeNum2());
        this.levelThreeNameEdit.setText(this.editingActivity.getPrizeName3());
        this.levelThreeNumEdit.setText(this.editingActivity.getPrizeNum3());
        this.levelFourNameEdit.setText(this.editingActivity.getPrizeName4());
        this.levelFourNumEdit.setText(this.editingActivity.getPrizeNum4());
        this.levelFiveNameEdit.setText(this.editingActivity.getPrizeName5());
        this.levelFiveNumEdit.setText(this.editingActivity.getPrizeNum5());
        this.levelFixNameEdit.setText(this.editingActivity.getPrizeName6());
        this.levelFixNumEdit.setText(this.editingActivity.getPrizeNum6());
    }

    /**
     * Save and the hidden room button both call submit, differing only in the status they pass.
     */
    final class ClickHandler implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            switch(view.getId()) {
                case R.id.iv_pic:
                    pickPhoto(1, 1);
                    break;
                case R.id.btn_commit_room:
                    isPublish = false;
                    submit(AuditAction.DOWN.getStatusCode());
                    MobclickAgent.onEvent(ThematicActivityFragment.this.context, "AddPlayActivityUI_CommitClick");
                    break;
                case R.id.btn_commit:
                    isPublish = true;
                    int status;
                    // Save keeps an activity in the UP state and sends DOWN for any other status.
                    // For example, an activity that is UP stays UP after editing.
                    if(ThematicActivityFragment.this.editingActivity.getStatus() == AuditAction.UP.getStatusCode()) {
                        status = AuditAction.UP.getStatusCode();
                    } else {
                        status = AuditAction.DOWN.getStatusCode();
                    }

                    submit(status);
                    MobclickAgent.onEvent(ThematicActivityFragment.this.context, "AddPlayActivityUI_CommitClick");
                    break;
                case R.id.relay_date:
                    // The calendar screen is opened in type 3, and its result arrives with request
                    // 888 and result code 889.
                    Intent intent = new Intent(ThematicActivityFragment.this.context, TimesSquareActivity.class);
                    intent.putExtra("type", 3);
                    ThematicActivityFragment.this.startActivityForResult(intent, 888);
                    break;
                case R.id.tv_probability_hint:
                    SimpleDialogFragment.createBuilder(ThematicActivityFragment.this.activity, ThematicActivityFragment.this.getChildFragmentManager()).setCancelableOnTouchOutside(false).setTitle("提示").setMessage(ThematicActivityFragment.this.getString(R.string.ztevent_probability_hint)).setPositiveButtonText("关闭").setCancelableOnTouchOutside(true).setTargetFragment(ThematicActivityFragment.this, 0).show();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 888) {
            if(resultCode == 889 && data != null) {
                // Only the start and end dates of the returned bundle are used.
                BundleBean title = getNewBundle(data);
                if(title != null) {
                    this.startTime = title.getStarDate();
                    this.endTime = title.getEndDate();
                    this.dateText.setText(CommonUtils.mUtils.getData(this.startTime) + "至" + CommonUtils.mUtils.getData(this.endTime));
                }
            }
        } else if(requestCode == 1002) {
            if(resultCode == -1 && data != null) {
                List photoItemList = (List)data.getSerializableExtra("data");
                if(photoItemList != null && !photoItemList.isEmpty()) {
                    Intent cropIntent = new Intent(this.context, PhotoCropAcrivity.class);
                    // Every picked item goes to the crop screen with a 640×640 target.
                    CropBaen bean = new CropBaen(photoItemList, 640, 640);
                    cropIntent.putExtra("bean", bean);
                    this.startActivityForResult(cropIntent, 1001);
                }
            }
        } else if(requestCode == 1001) {
            if(resultCode == -1 && data != null) {
                List photoItemList1 = (List)data.getSerializableExtra("data");
                if(photoItemList1 != null && !photoItemList1.isEmpty()) {
                    this.handleSelectedPhotos(photoItemList1);
                }
            }
        }
    }

    /**
     * Ids are joined with "&&": [3, 5, 9] becomes "3&&5&&9". Nothing is added when the list is
     * null or empty.
     */
    private void appendDeleteFiles(List<NameValuePair> pairs) {
        if(this.deletedPicIds != null && this.deletedPicIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int picIdsSize = this.deletedPicIds.size();

            for(int k = 0; k < picIdsSize; ++k) {
                int picId = ((Integer)this.deletedPicIds.get(k)).intValue();
                if(k != 0) {
                    sb.append("&&");
                }

                sb.append(picId);
            }

            if(sb.length() > 0) {
                pairs.add(new BasicNameValuePair("deleteFile", sb.toString()));
            }
        }

    }

    /**
     * Empty names are skipped. Otherwise a delete of type "2" is posted for the shop, with no
     * extra callback argument.
     */
    final void deletePic(String picName) {
        if(!CommonUtils.mUtils.isEmptys(picName)) {
            ArrayList paramList = new ArrayList();
            paramList.add(new OkHttpUtils.Param("type", "2"));
            paramList.add(new OkHttpUtils.Param("shopId", this.appContext.getShopId() + ""));
            paramList.add(new OkHttpUtils.Param("picName", picName));
            this.postRequest("deletePicUtil", paramList, null, this);
        }

    }

    /**
     * Mode 1 uses only the first item. It tags mainPhoto with the uri's hash code, starts the
     * upload, shows the local image and switches the view to the uploading state.
     */
    private void handleSelectedPhotos(List<PhotoItem> itemList) {
        int i;
        if(this.pickMode == 1) {
            PhotoItem photoItem = (PhotoItem)itemList.get(0);
            if(this.mainPhoto == null) {
                this.mainPhoto = new PhotoBean();
            }

            this.mainPhoto.setLocalPhotoName(photoItem.uri);
            this.mainPhoto.setThreadtag(photoItem.uri.hashCode());
            this.mainPhoto.setUpload(true);
            this.mainPhoto.setLocal(true);
            this.uploadPhoto(photoItem.uri, photoItem.uri.hashCode(), this.pickMode);
            ImageLoaderUtil.displayDefault(photoItem.uri, this.picImage);
            this.updateUploadState(2);
        } else if(this.pickMode == 2) {
            // Each detail item becomes a local, uploading bean inserted before the add button, and
            // its upload starts right away with the same hash-code tag.
            Iterator iterator = itemList.iterator();

            while(iterator.hasNext()) {
                PhotoItem photoItem1 = (PhotoItem)iterator.next();
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(photoItem1.uri);
                photoBean.setThreadtag(photoItem1.uri.hashCode());
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                this.photoList.add(this.photoList.size() - 1, photoBean);
                this.uploadPhoto(photoItem1.uri, photoItem1.uri.hashCode(), this.pickMode);
            }

            // The cap is applied once, after all items are inserted.
            i = this.photoList.size();
            if(i > 8) {
                this.photoList.remove(i - 1);
            }

            this.photoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The uri string is reduced to its encoded path for the file upload; the callback is built
     * with the tag and mode of the photo.
     */
    private void uploadPhoto(String filePath, int imageId, int type) {
        ArrayList paramList = new ArrayList();
        paramList.add(new OkHttpUtils.Param("type ", "1"));
        paramList.add(new OkHttpUtils.Param("shopId", this.appContext.getShopId() + ""));
        String encodedPath = Uri.parse(filePath).getEncodedPath();
        OkHttpUtils.upLoadFile("uploadPicUtil", "file", encodedPath, paramList, new ActivityResultCallback(this, imageId, type), this);
    }

    /**
     * -1 means failed: the wheel is hidden, the image is at full alpha and the failure label is
     * shown. 1 means done: the same, but without the label. 2 means uploading: the wheel is shown
     * and the image dimmed to alpha 100 of 255. Other values change nothing.
     */
    private void updateUploadState(int state) {
        switch(state) {
            case -1:
                this.progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(this.picImage, 255);
                this.uploadFailText.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(this.picImage, 255);
                this.uploadFailText.setVisibility(View.GONE);
                break;
            case 2:
                this.progressWheel.setVisibility(View.VISIBLE);
                AppTools.tools.setAplha(this.picImage, 100);
                this.uploadFailText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Each incoming photo is marked as uploaded and remote, so submit does not resend it. The cap
     * is checked and the adapter refreshed after each insert.
     */
    private void addPhotoList(List<PhotoBean> photos) {
        if(photos != null && photos.size() > 0) {
            Iterator iterator = photos.iterator();

            while(iterator.hasNext()) {
                PhotoBean photo = (PhotoBean)iterator.next();
                photo.setUpLoadSuccess(true);
                photo.setLocal(false);
                this.photoList.add(this.photoList.size() - 1, photo);
                int key = this.photoList.size();
                if(key > 8) {
                    this.photoList.remove(key - 1);
                }

                this.photoAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Passed to the detail request in initEvent.
     */
    ApiClient.ResultCallback uploadCallback = new ActivityLoadCallback(this);
}

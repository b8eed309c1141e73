/*
 * Edits an existing marketing event of type 7 (common event) or type 8 (share/forward event) and
 * sends the changes to the server. onCreate reads the type and event bean from the arguments,
 * initView builds two drag-and-drop photo grids and inflates the stub for that type, and loadData
 * requests "eventDetail" with detailCallback as the handler; fillEventDetail fills the form from
 * an ActivityBean. Picking a photo goes picker (1002), then crop (1001), then handlePickedPhotos,
 * which uploads each file; onUploadResult finds the matching photo by its thread tag. Dates come
 * back from TimesSquareActivity under request 888, and submit validates the form before posting
 * "updateEventNew".
 */
package com.velriro.lxq.manager.fragment.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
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
import com.velriro.lxq.manager.bean.BaseBean;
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
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the commit buttons and date rows itself; photo-grid drag, long-click and
 * delete events go to helper listener objects that are given this fragment.
 */
public final class EventEditFragment extends BaseFragment2 implements
        View.OnClickListener {

    ///////////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////////
    private LinearLayout commonLayout, shareLayout;
    EditText title, detail;
    private Button commitBtn, commitRoomBtn;

    TextView numHintText;

    // 通用信息
    EditText priceEdit;
    EditText upperLimitEdit;
    EditText lowerLimitEdit;
    EditText addressEdit;
    TextView starDateText, dateText;
    private RelativeLayout starDateLayout, dateLayout;

    // 转发分享
    EditText inviteNumEdit, shareNumEdit;
    TextView shareDateText;
    private RelativeLayout shareDateLayout;

    // 待删除的服务器图片id
    List<Integer> deleteIds = null;
    /**
     * Remembers which grid opened the photo picker, because the picked photos come back later
     * through onActivityResult with no other marker of their target.
     */
    int pickTarget; // 1.营销展示图 2.其他照片
    /**
     * 7 selects the common-event stub and rules, 8 the share stub and rules; the views of the
     * other stub stay null, so every use of them is guarded by the same check.
     */
    int eventType;
    /**
     * 营销展示图
     */
    CoolDragAndDropGridView shopGrid;
    /**
     * Showcase photos; index 0 is sent as the main picture and the add-button entry sits at the
     * end while fewer than 4 real photos exist.
     */
    ArrayList<PhotoBean> photos;
    GoodsDragGridViewShowAdapter shopAdapter;

    /**
     * 详情
     */
    ArrayList<PhotoBean> otherPhotos;
    GoodsDragGridViewShowOtherAdapter otherAdapter;
    CoolDragAndDropGridView otherGrid;
    /**
     * Set to true by the confirm button and false by the hidden room button, just before submit
     * runs.
     */
    private boolean commitUp;

    /**
     * The bean is stored only when non-null and the type always; onCreate reads both back under
     * the same "bean" and "type" keys.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        EventEditFragment f = new EventEditFragment();
        Bundle args = new Bundle();
        if (bean != null) {
            args.putSerializable("bean", bean);
        }
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Builds the placeholder tile with id -1; it is marked as already uploaded so the upload and
     * pending checks never treat it as a real photo.
     */
    private static PhotoBean createAddButtonBean() {
        PhotoBean bean = new PhotoBean();
        bean.setTitle("添加");
        bean.setId(-1);
        bean.setIsAddBtn(true);
        bean.setUpLoadSuccess(true);
        return bean;
    }

    /**
     * Joins both formatted dates with "至", for example a start and end date rendered as
     * "<start>至<end>".
     */
    private static String formatPeriod(@NonNull long begin, @NonNull long end) {
        return CommonUtils.mUtils.getData(begin) + "至" + CommonUtils.mUtils.getData(end);
    }

    /**
     * Gives the same output as formatPeriod; used when the form is filled from server data.
     */
    private static String formatDateRange(long begin, long end) {
        return CommonUtils.mUtils.getData(begin) + "至" + CommonUtils.mUtils.getData(end);
    }

    /**
     * Both grids use this resolver to turn a stored photo name into a full image URL built from
     * that name and the current shop id.
     */
    @NonNull
    private GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver
    createOtherDelCallback() {
        return new GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver() {
            @Override
            public
            @NonNull
            String resolve(@NonNull String name) {
                return CommonUtils.mUtils.getLXQ_YHJURL(name, "" + appContext.getShopId());
            }
        };
    }

	///////////////////////////////////////////////////////////////////////////////
    // BaseFragment
	///////////////////////////////////////////////////////////////////////////////

    ActivityBean eventBean;
    /**
     * Summary of the submitted event (poster, title, shop id), filled in after the update request
     * has been sent.
     */
    ActivityBean submitBean;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching; the base fragment is expected to add the returned view to
        // the container.
        return inflater.inflate(R.layout.tcevent_addandedt, container, false);
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, eventType stays 0 so neither stub is inflated, and eventBean stays
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            eventType = bundle.getInt("type");
            eventBean = (ActivityBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public final void initView() {
        title = (EditText) rootView.findViewById(R.id.edt_title);
        detail = (EditText) rootView.findViewById(R.id.edt_detail);
        commitRoomBtn = (Button) rootView.findViewById(R.id.btn_commit_room);
        // Only the confirm button is shown on this screen; the room button is hidden even though a
        // click listener is still set on it.
        commitRoomBtn.setVisibility(View.GONE);
        commitBtn = (Button) rootView.findViewById(R.id.btn_commit);
        commitBtn.setText("确定");

        numHintText = (TextView) rootView.findViewById(R.id.tv_num_hint);
        // The input filters cap the details at 1000 characters and the title at 30.
        detail.setFilters(AppTools.tools.InputFilterEdtMaxLength(1000));
        title.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
        // 照片初始化
        final ScrollView con = (ScrollView) rootView.findViewById(R.id.mScrollView);
        // 营销照片
        if (photos == null) {
            // The null check keeps existing photo lists when the view is rebuilt while this
            // fragment instance lives, so a new placeholder is only added the first time.
            photos = new ArrayList<PhotoBean>();
            photos.add(createAddButtonBean());
        }
        shopGrid = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_show);
        shopAdapter = new GoodsDragGridViewShowAdapter(activity, photos,
                appContext);
        shopAdapter.setmUrl(createOtherDelCallback());

        // The showcase grid holds 4 photos; this limit matches the 4 used in the picker count and
        // in trimShopPhotos.
        shopAdapter.setMaxNum(4);
        shopGrid.setAdapter(shopAdapter);
        // Passing the outer ScrollView lets a drag near the edge scroll the whole page and not
        // only the grid.
        shopGrid.setScrollingStrategy(new GridScrollStrategy(con));
        shopGrid.setDragAndDropListener(new EditActivityPhotoDragListener(this));

        shopGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 添加按钮
                PhotoBean bean = photos.get(position);
                if (bean.isAddBtn()) {
                    // The placeholder tile counts toward the size, hence the +1: with photos [a,
                    // b, add], size 3 gives 4 - 3 + 1 = 2 more picks allowed.
                    openPhotoPicker(4 - photos.size() + 1, 1);
                }
            }
        });

        shopGrid.setOnItemLongClickListener(new EditActivityPhotoItemLongClickListener(this));

        shopAdapter.setOnDelItemClick(new EditActivityPhotoDeleteListener(this));

        // 详情中图片
        if (otherPhotos == null) {
            otherPhotos = new ArrayList<PhotoBean>();
            otherPhotos.add(createAddButtonBean());
        }
        otherGrid = (CoolDragAndDropGridView) rootView
                .findViewById(R.id.drapGView_other_show);
        otherAdapter = new GoodsDragGridViewShowOtherAdapter(
                activity, otherPhotos, appContext);
        otherAdapter.setmUrl(createOtherDelCallback());
        otherAdapter.setMaxNum(8);
        otherGrid.setAdapter(otherAdapter);
        otherGrid.setDragAndDropListener(new EditActivityProductDragListener(this));
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PhotoBean bean = otherPhotos.get(position);
                if (bean.isAddBtn()) {
                    // Same count rule with the detail limit of 8: [x, add] gives 8 - 2 + 1 = 7
                    // more picks.
                    openPhotoPicker(8 - otherPhotos.size() + 1, 2);
                }
            }
        });
        otherGrid.setOnItemLongClickListener(new EditActivityProductItemLongClickListener(this));

        otherAdapter.setOnDelItemClick(new PhotoItemClickHandler(this));

        //通用活动
        if (eventType == 7) {
            // ViewStub.inflate works only once, which is safe here because initView inflates the
            // stub for the chosen type a single time.
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.vs_common);
            commonLayout = (LinearLayout) stub.inflate();
            //通用
            priceEdit = (EditText) rootView.findViewById(R.id.edt_common_price);

            upperLimitEdit = (EditText) rootView.findViewById(R.id.edt_up_max_num);
            lowerLimitEdit = (EditText) rootView.findViewById(R.id.edt_down_max_num);
            addressEdit = (EditText) rootView.findViewById(R.id.edt_commmon_address);
            // Caps the address at 180 characters.
            addressEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(180));
            dateText = (TextView) rootView.findViewById(R.id.tv_common_date);
            starDateText = (TextView) rootView.findViewById(R.id.tv_common_star_date);
            starDateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_common_star_date);
            dateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_common_date);

            starDateLayout.setOnClickListener(this);
            dateLayout.setOnClickListener(this);

            //转发分享
        } else if (eventType == 8) {

            // Share events get only the invite count, share count and one date range; no price,
            // address or start date.
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.vs_share);
            shareLayout = (LinearLayout) stub.inflate();
            inviteNumEdit = (EditText) rootView.findViewById(R.id.edt_share_invite_num);
            shareNumEdit = (EditText) rootView.findViewById(R.id.edt_share_num);
            shareDateText = (TextView) rootView.findViewById(R.id.tv_share_date);
            shareDateLayout = (RelativeLayout) rootView.findViewById(R.id.relay_share_date);
            shareDateLayout.setOnClickListener(this);

        }
    }

    @Override
    public final void initListener() {
        commitRoomBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of the 800 allowed detail characters are left; for example, 750
                // typed shows 50. Because the filter allows up to 1000, the number can go
                // negative, and submit then rejects the text.
                numHintText.setText(800 - (s.toString().length()) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public final void initEvent() {

    }

    @Override
    public final void loadData() {
        super.loadData();
        // 获取事件详情
        ArrayList<Param> params = new ArrayList<>();
        // Loading needs the event id, so this fragment expects the "bean" argument to be given.
        params.add(new Param("eventId", eventBean.getId() + ""));
        getRequest("eventDetail", params, detailCallback, this);

    }

    // 提交数据
    private void submit() {
        // 标题 (必填)
        String titleTxt = title.getText().toString();
        // Each check shows one toast and stops at the first failure, so the user fixes one field
        // at a time, in form order.
        if (TextUtils.isEmpty(titleTxt)) {
            ToastUtils.showToast(context, "请填写活动名称");
            return;
        }
        // 主图 (必填)
        if (photos == null) {
            ToastUtils.showToast(context, "请添加活动展示图");
            return;
        }
        // If the first entry is the placeholder, no showcase photo has been picked yet.
        if (photos.size() <= 0 || photos.get(0).isAddBtn()) {
            ToastUtils.showToast(context, "请添加活动展示图");
            return;
        }
        // A photo still uploading has no server name yet, so sending it as the main picture would
        // send nothing usable.
        if (photos.get(0).isUpload()) {
            // 图片正在上传中
            ToastUtils.showToast(context, "活动主图正在上传中，请稍后");
            return;
        }
        // A local photo that finished with an empty name means its upload failed, since
        // onUploadResult stores the server's name only through that callback.
        if (photos.get(0).isLocal() && CommonUtils.mUtils.isEmptys(photos.get(0).getPhotoName())) {
            ToastUtils.showToast(context, "活动主图上传失败，请重新选择");
            return;
        }
        String price = "", place = "";

        // 通用活动
        if (eventType == 7) {
            // 价格
            price = priceEdit.getText().toString();
            if (!TextUtils.isEmpty(price)) {

                double pric = Double.parseDouble(price);

                // An empty price is allowed and sent as "0" later; a non-empty price must lie
                // between 0.01 and 9999999.99 inclusive.
                if (pric < 0.01 || pric > 9999999.99) {

                    ToastUtils.showToast(context, "活动价格范围0.01~9999999.99");
                    return;
                }
            }
            // 报名时间(必填)
            if (validTime <= 0 || pastTime <= 0 || TextUtils.isEmpty(dateText.getText().toString())) {

                ToastUtils.showToast(context, "请选择报名时间");
                return;
            }

            // 上限人数(必填)
            String upNum = upperLimitEdit.getText().toString();
            upNum = TextUtils.isEmpty(upNum) ? "" : upNum;

            // The upper limit is required and must be 0..999; an empty field stops here before any
            // parsing.
            if (TextUtils.isEmpty(upNum) || Integer.parseInt(upNum) < 0 || Integer.parseInt(upNum) > 999) {

                ToastUtils.showToast(context, "上限人数" + upperLimitEdit.getHint().toString());
                return;
            }


            // 下限人数
            String downNum = lowerLimitEdit.getText().toString();
            downNum = TextUtils.isEmpty(downNum) ? "" : downNum;


            // The lower limit follows the same 0..999 rule and is also required.
            if (TextUtils.isEmpty(downNum) || Integer.parseInt(downNum) < 0 || Integer.parseInt(downNum) > 999) {

                ToastUtils.showToast(context, "下限人数" + lowerLimitEdit.getHint().toString());
                return;
            }

            // Equal limits pass: upper 10 and lower 10 are accepted, while upper 5 and lower 10
            // are not.
            if (Integer.parseInt(upNum) < Integer.parseInt(downNum)) {
                ToastUtils.showToast(context, "上限人数要大于下限人数");
                return;
            }


            // 地址(必填)
            place = addressEdit.getText().toString();
            if (TextUtils.isEmpty(place)) {

                ToastUtils.showToast(context, "请填写活动地址");
                return;
            }

            // 举办时间(必填)
            if (beginTime <= 0 || TextUtils.isEmpty(starDateText.getText().toString())) {

                ToastUtils.showToast(context, "请选择活动举办时间");
                return;
            }
            // The start must be strictly after the end of registration; equal times are rejected.
            if (beginTime <= pastTime) {
                ToastUtils.showToast(context, "活动开始举办时间，必须在报名结束时间之后");
                return;
            }
            //转发分享
        } else if (eventType == 8) {

            // 活动时间(必填)
            if (validTime <= 0 || pastTime <= 0 || TextUtils.isEmpty(shareDateText.getText().toString())) {

                ToastUtils.showToast(context, "请选择活动时间");
                return;
            }


            // 获取条件(必填)
            String upNum = inviteNumEdit.getText().toString();
            upNum = TextUtils.isEmpty(upNum) ? "" : upNum;

            // The invite count ("获取条件") must be a whole number from 0 to 999.
            if (TextUtils.isEmpty(upNum) || Integer.parseInt(upNum) < 0 || Integer.parseInt(upNum) > 999) {

                ToastUtils.showToast(context, "获取条件" + inviteNumEdit.getHint().toString());
                return;

            }

            // 数量(必填)
            String num = shareNumEdit.getText().toString();
            num = TextUtils.isEmpty(num) ? "" : num;

            if (TextUtils.isEmpty(num) || Integer.parseInt(num) < 0 || Integer.parseInt(num) > 999) {

                ToastUtils.showToast(context, "数量" + shareNumEdit.getHint().toString());
                return;

            }

        }

        // 详情
        String details = detail.getText().toString();
        // The details are required and limited to 800 characters here, matching the counter.
        if (TextUtils.isEmpty(details) || details.length() > 800) {
            ToastUtils.showToast(context, detail.getHint().toString());
            return;
        }

        ArrayList<Param> params = new ArrayList<>();


        // The id, get type and status are copied unchanged from the loaded event; objectType is
        // always "0".
        params.add(new Param("eventId", eventBean.getId() + ""));

        params.add(new Param("getType", eventBean.getGetType() + ""));

        params.add(new Param("objectType", "0"));

        params.add(new Param("title", titleTxt));//标题

        params.add(new Param("details", details));//活动详情

        params.add(new Param("status", eventBean.getStatus() + ""));

        // 提交主图
        params.add(new Param("defaultPic", photos.get(0).getPhotoName())); // 主图

        // 其他营销展示图
        if (photos != null && photos.size() > 1) {

            int j = 1;

            // Only photos picked locally in this session are sent, numbered from 1 with no gaps:
            // [main, serverPic, newPic, add] sends only otherPic1=newPic. Photos already on the
            // server are not sent again.
            for (PhotoBean bean : photos.subList(1, photos.size())) {

                if (!bean.isAddBtn() && bean.isLocal()) {

                    String strPhoto = bean.getPhotoName();

                    if (CommonUtils.mUtils.isEmptys(strPhoto)) {

                        ToastUtils.showToast(context, "有图片还没上传成功,请先等待上传");
                        return;

                    }
                    params.add(new Param("otherPic" + j, strPhoto));
                    j++;

                }

            }

        }

        // 详情中的照片
        if (otherPhotos != null && otherPhotos.size() > 0) {

            int j = 1;

            // Unlike the showcase list, this loop starts at index 0, because the detail list has
            // no main picture.
            for (PhotoBean bean : otherPhotos) {

                if (!bean.isAddBtn() && bean.isLocal()) {
                    String strPhoto = bean.getPhotoName();
                    if (CommonUtils.mUtils.isEmptys(strPhoto)) {
                        ToastUtils.showToast(context, "有图片还没上传成功,请先等待上传");
                        return;
                    }
                    params.add(new Param("detailPic" + j, strPhoto));
                    j++;
                }
            }
        }

        // Adds the ids of server photos removed from the grids, if any, under "deleteFile".
        appendDeleteIds(params);

        // 通用活动
        if (eventType == 7) {

            // An empty price is sent as "0"; fillEventDetail in turn shows no price when the fee
            // is 0, so both directions stay consistent.
            params.add(new Param("fee", TextUtils.isEmpty(price) ? "0" : price));

            params.add(new Param("validTime", "" + validTime));

            params.add(new Param("pastTime", "" + pastTime));

            // 举办开始时间
            params.add(new Param("beginTime", "" + beginTime));

            // 地址
            params.add(new Param("place", addressEdit.getText().toString()));

            // 上下限
            params.add(new Param("upperLimit", upperLimitEdit.getText().toString()));
            params.add(new Param("lowerLimit", lowerLimitEdit.getText().toString()));


            //转发分享
        } else if (eventType == 8) {

            params.add(new Param("validTime", "" + validTime));

            params.add(new Param("pastTime", "" + pastTime));

            // 上下限
            params.add(new Param("upperLimit", shareNumEdit.getText().toString()));
            params.add(new Param("peopleSum", inviteNumEdit.getText().toString()));
        }


        // The request is sent first; the summary cache and progress dialog below are set up right
        // after it.
        postRequest("updateEventNew", params, submitCallback, this);

        // 提交缓存
        if (submitBean == null) {
            submitBean = new ActivityBean();
        }

        PhotoBean photo = photos.get(0);
        if (photo != null) {

            // A local main photo is shown from its device path; a server photo is shown from the
            // URL built from its name and shop id.
            if (photo.isLocal()) {
                submitBean.setPoster(photos.get(0).getLocalPhotoName());
            } else {
                submitBean.setPoster(CommonUtils.mUtils.getLXQ_YHJURL(photo.getPhotoName(), appContext.getShopId() + ""));
            }
        }
        // 其他信息
        submitBean.setTitle(titleTxt);

        submitBean.setShopId(appContext.getShopId() + "");
        // 弹出进度框
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("提交数据......");
        loadingDialog.show();

    }

    // 上传选中的照片
    private void uploadPhoto(String uri, final int threadTag, final int aimTo) {

        ArrayList<Param> params = new ArrayList<Param>();
        // The upload sends the shop id and a type field alongside the file.
        params.add(new Param("type ", "1"));
        params.add(new Param("shopId", appContext.getShopId() + ""));

        // Uploads the file at the URI's encoded path, and the result callback is given the tag and
        // target grid so the right photo can be updated.
        OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(uri).getEncodedPath(), params,

                new EditActivityRequestCallback(this, threadTag, aimTo),
                this);
    }

    // 上传结束后更新对应照片的状态
    void onUploadResult(int threadTag, int aimTo, boolean success, String photoName) {
        // Finds the first photo in the target grid with a matching tag, clears its uploading flag,
        // and stores the result and name. The tag is the URI's hash code, so if the same URI
        // appears twice, only the first match is updated.
        if (aimTo == 1) {
            for (PhotoBean bean : photos) {
                if (bean.getThreadtag() == threadTag) {
                    bean.setUpload(false);
                    bean.setUpLoadSuccess(success);
                    bean.setPhotoName(photoName);
                    shopAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (aimTo == 2) {
            for (PhotoBean bean : otherPhotos) {
                if (bean.getThreadtag() == threadTag) {
                    bean.setUpload(false);
                    bean.setUpLoadSuccess(success);
                    bean.setPhotoName(photoName);
                    otherAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 删除服务器上的图片
    void deleteServerPhoto(String photoName) {
        // Empty names are skipped; a null callback is passed, so the result of the delete is not
        // handled here.
        if (!CommonUtils.mUtils.isEmptys(photoName)) {
            ArrayList<Param> params = new ArrayList<>();
            params.add(new Param("type", "3"));
            params.add(new Param("shopId", "" + appContext.getShopId()));
            params.add(new Param("picName", photoName));
            postRequest("deletePicUtil", params, null, this);
        }
    }

    @Override
    public final void onClick(View v) {
        // Both commit buttons run the same submit. The start-date row opens the picker in
        // single-date mode 2, and both range rows open it in mode 3.
        switch (v.getId()) {
            case R.id.btn_commit:
                //更新商家活动
                commitUp = true;
                ListingAction.UP.getStatusCode();
                submit();
                break;
            case R.id.btn_commit_room:
                //更新商家活动
                commitUp = false;
                ListingAction.DOWN.getStatusCode();
                submit();
                break;
            case R.id.relay_common_star_date:
                openDatePicker(2);
                break;
            case R.id.relay_common_date:
                openDatePicker(3);
                break;
            case R.id.relay_share_date:
                openDatePicker(3);
                break;
            default:
                break;
        }
    }

    // 选择的日期
    long beginTime, validTime, pastTime;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 889 carries a range (start into validTime, end into pastTime); 887 carries the
        // single start date.
        if (requestCode == 888) {
            switch (resultCode) {
                case 889:
                    //报名时间
                    BundleBean bundle = getNewBundle(data);
                    if (bundle != null) {
                        pastTime = bundle.getEndDate();
                        validTime = bundle.getStarDate();
                        if (eventType == 7) {
                            dateText.setText(formatPeriod(validTime, pastTime));
                        } else if (eventType == 8) {
                            shareDateText.setText(formatPeriod(validTime, pastTime));
                        }
                    }
                    break;
                case 887:
                    //举办开始时间
                    BundleBean bundle1 = getNewBundle(data);
                    if (bundle1 != null) {
                        beginTime = bundle1.getStarDate();
                        // A start not after the registration end is kept in beginTime, but its
                        // label is cleared, which makes submit reject it.
                        if (beginTime > pastTime) {
                            starDateText.setText(getStarDateText());
                        } else {
                            starDateText.setText("");
                            ToastUtils.showToast(context, "举办时间应该在报名时间后");
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // The picked photos are sent to the crop screen at 640×640 first; only the crop result
            // (1001) adds photos to a grid.
            List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
            if (list == null || list.isEmpty()) {
                return;
            }

            Intent intent = new Intent(context, PhotoCropAcrivity.class);
            intent.putExtra("bean", new CropBaen(list, 640, 640));
            startActivityForResult(intent, 1001);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {

            List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
            if (list == null || list.isEmpty()) {
                return;
            }
            handlePickedPhotos(list);

        }
    }

    /**
     * Joins the ids with "&&": [12, 34] becomes "12&&34"; nothing is added when the list is null
     * or empty.
     */
    private void appendDeleteIds(List<Param> params) {

        if (deleteIds != null && deleteIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int id;
            for (int i = 0, len = deleteIds.size(); i < len; i++) {

                id = deleteIds.get(i);
                if (i != 0) {
                    sb.append("&&");
                }
                sb.append(id);
            }

            if (sb.length() > 0) {
                params.add(new Param("deleteFile", sb.toString()));
            }
        }
    }

    /**
     * 提交数据回调
     */
    SimpleResultCallback submitCallback = new EditActivityResultListener(this);

    // 打开照片选择器
    void openPhotoPicker(int count, int target) {
        // The target must be set before the picker starts, because handlePickedPhotos reads it
        // when the result comes back.
        pickTarget = target;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", count);
        startActivityForResult(intent, 1002);
    }

    // 打开日期选择器
    private void openDatePicker(int type) {
        Intent intent = new Intent(context, TimesSquareActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 888);
    }

    /**
     * Each new photo goes in just before the last entry (the placeholder), is marked local and
     * uploading, and starts its own upload tagged with the URI's hash code.
     */
    private void handlePickedPhotos(List<PhotoItem> list) {

        if (pickTarget == 1) {
            PhotoBean pb;
            for (PhotoItem item : list) {
                pb = new PhotoBean();
                pb.setLocalPhotoName(item.uri);
                pb.setThreadtag(item.uri.hashCode());
                pb.setUpload(true);// 设置上传状态为上传中
                pb.setLocal(true);// 设置图片为本地图片
                photos.add(photos.size() - 1, pb);
                uploadPhoto(item.uri, item.uri.hashCode(), pickTarget);

            }

            // 超出上限时去掉添加照片按钮
            int size = photos.size();
            // Example: [main, add] plus 3 picks gives [main, p1, p2, p3, add], size 5 > 4, so the
            // placeholder is removed. The picker count keeps the overflow to at most one entry.
            if (size > 4) {
                photos.remove(size - 1);// 添加照片按钮
            }
            shopAdapter.notifyDataSetChanged();
        } else if (pickTarget == 2) {
            PhotoBean pb;
            for (PhotoItem item : list) {
                pb = new PhotoBean();
                pb.setLocalPhotoName(item.uri);
                pb.setThreadtag(item.uri.hashCode());
                pb.setUpload(true);// 设置上传状态为上传中
                pb.setLocal(true);// 设置图片为本地图片
                otherPhotos.add(otherPhotos.size() - 1, pb);
                uploadPhoto(item.uri, item.uri.hashCode(), pickTarget);
            }
            int size = otherPhotos.size();
            // Same rule for the detail grid: once it holds more than 8 entries, the last one, the
            // placeholder, is dropped.
            if (size > 8) {
                otherPhotos.remove(size - 1);
            }

            otherAdapter.notifyDataSetChanged();
        }
    }

    final String getStarDateText() {

        // Formats the start date into the label shown under the start-date row.
        return String.format("活动举办时间：%1$s", CommonUtils.mUtils.getData(beginTime));
    }

    // 营销展示图超出上限时去掉添加按钮
    final void trimShopPhotos() {
        // Removes only one entry; callers add a single photo at a time, so the overflow never
        // exceeds one.
        int size = photos.size();
        if (size > 4) {
            photos.remove(size - 1);
        }
        shopAdapter.notifyDataSetChanged();
    }

    // 用活动详情填充界面
    void fillEventDetail(ActivityBean bean) {
        if (bean == null) {
            return;
        }
        title.setText(bean.getTitle());
        detail.setText(bean.getDetails());
        if (eventType == 7) {
            String fee = bean.getFee();
            // A fee of 0 or below leaves the price field empty; a text that is not a number would
            // throw in parseDouble.
            if (!CommonUtils.mUtils.isEmptys(fee) && Double.parseDouble(fee) > 0.0) {
                priceEdit.setText(fee);
            }
            // The range is shown only when both ends are present; otherwise validTime and pastTime
            // stay 0 and submit asks for a date.
            if (!CommonUtils.mUtils.isEmptys(bean.getValidTime()) && !CommonUtils.mUtils.isEmptys(bean.getPastTime())) {
                validTime = Long.parseLong(bean.getValidTime());
                pastTime = Long.parseLong(bean.getPastTime());
                dateText.setText(formatDateRange(validTime, pastTime));
            }
            upperLimitEdit.setText(bean.getUpperLimit());
            lowerLimitEdit.setText(bean.getLowerLimit());
            addressEdit.setText(bean.getPlace());
            if (!CommonUtils.mUtils.isEmptys(bean.getBeginTime())) {
                beginTime = Long.parseLong(bean.getBeginTime());
                starDateText.setText(getStarDateText());
            }
        } else if (eventType == 8) {
            if (!CommonUtils.mUtils.isEmptys(bean.getValidTime()) && !CommonUtils.mUtils.isEmptys(bean.getPastTime())) {
                validTime = Long.parseLong(bean.getValidTime());
                pastTime = Long.parseLong(bean.getPastTime());
                shareDateText.setText(formatDateRange(validTime, pastTime));
            }
            inviteNumEdit.setText(bean.getPeopleSum());
            shareNumEdit.setText(bean.getUpperLimit());
        }

        // 照片展示: 3.主图 1.其他展示图 2.详情图
        List<PhotoBean> shopFotoList = bean.getShopFotoList();
        if (shopFotoList != null && shopFotoList.size() > 0) {
            for (PhotoBean pb : shopFotoList) {
                pb.setUpLoadSuccess(true);
                pb.setLocal(false);
                if (pb.getPhotoType() == 3) {
                    photos.add(0, pb);
                    trimShopPhotos();
                } else if (pb.getPhotoType() == 1) {
                    photos.add(photos.size() - 1, pb);
                    trimShopPhotos();
                } else if (pb.getPhotoType() == 2) {
                    otherPhotos.add(otherPhotos.size() - 1, pb);
                    int size = otherPhotos.size();
                    if (size > 8) {
                        otherPhotos.remove(size - 1);
                    }
                    otherAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 活动详情返回数据
     */
    SimpleResultCallback detailCallback = new EditActivityEventListener(this);

}

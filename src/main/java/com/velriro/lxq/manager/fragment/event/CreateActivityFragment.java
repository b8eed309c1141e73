/*
 * Builds and submits a form that creates a game-style activity for the shop: a title, a main
 * picture, a signup period, a short intro, optional rule text, a daily participation limit, an
 * optional gift box and a list of ranked prizes. Picked images go from the picker, through the
 * crop screen, into handlePickedPhotos, which starts an upload; the upload result returns to
 * onPhotoUploaded by matching thread tags. The main picture (mainPhoto) and the detail grid
 * (photoList) keep their upload state, which commitActivity checks before it posts. Prize rows are
 * inflated into giftGroupLayout. Each row is inserted before that layout's last child, and the
 * delButtons and titleViews lists are kept at the same indices as the rows. commitActivity checks
 * each field in a fixed order, stops at the first failure with a toast, and otherwise posts
 * name/value pairs whose response goes to handler35.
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
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.LanguageUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fragment that collects the form fields, runs the photo picking and upload round trips, and
 * assembles the create request; the base fragment provides rootView, context, appContext,
 * sessionManager and the loading helpers used here.
 */
public final class CreateActivityFragment extends BaseFragment2
{
    /**
     * 点击 选择图片时所选择的模式
     */
    int pickMode;
    /**
     * Read from the arguments in onCreate.
     */
    private int type;
    
    
    /**
     * Main picture preview; tapping it opens the picker in mode 1, and updateUploadState dims it
     * while its upload runs.
     */
    private ImageView pictureView;
    
    
    
    private ProgressWheel progressWheel;
    
    /**
     * Upload state of the main picture; it stays null until the first pick, and commitActivity
     * refuses to submit while it is null.
     */
    PhotoBean mainPhoto;
    /**
     * Made visible only by a failed main-picture upload; commitActivity treats it being visible as
     * a blocking error.
     */
    private TextView uploadFailText;
    
    //选择日期
    private long startTime;
    /**
     * startTime and endTime are filled only from the date picker result; both must be above zero
     * before commitActivity will submit.
     */
    private long endTime;
    private LinearLayout dateLayout;
    /**
     * Shows the chosen period as "start至end"; commitActivity also requires this text to be
     * non-empty.
     */
    private MarqueTextView dateText;
    
    
    private EditText descEdit;
    private EditText detailEdit;
    /**
     * Daily participation count; commitActivity accepts only whole numbers from 1 to 9.
     */
    private EditText peopleNumEdit;
    /**
     * giftNameEdit, giftNumEdit and giftIntegralEdit are the optional single gift box; if any one
     * of them is filled, all three are required.
     */
    private EditText giftNameEdit;
    private EditText giftNumEdit;
    /**
     * Win chance of the gift box as a decimal; commitActivity accepts 0.01 to 100.
     */
    private EditText giftIntegralEdit;
    private ClearEditText titleEdit;
    private Button commitButton;
    private Button commitRoomButton;
    /**
     * Bean passed to newInstance; its id is sent as thematicActivitiesId.
     */
    private ActivityBean activityBean;

    
    /**
     * Holds one inflated row per prize, followed by one trailing child that is not a prize row, so
     * the row count is getChildCount() - 1.
     */
    LinearLayout giftGroupLayout;
    CoolDragAndDropGridView dragGridView;
    
    
    LanguageUtils converter;
    
    
    /**
     * Detail pictures shown in the drag grid, with the add-button placeholder kept as the last
     * entry.
     */
    List<PhotoBean> photoList;
    
    
    
    
    
    
    /**
     * Adapter over photoList, capped at 8 through setMaxNum.
     */
    GoodsDragGridViewShowOtherAdapter photoAdapter;
    TextView addPrizeText;
    TextView hintText;
    /**
     * Set to true by the commit button and to false by the commit-room button, just before
     * commitActivity runs.
     */
    boolean isCommitting = false;
    
    
    /**
     * Packs the type and the optional content bean into the arguments bundle, so both survive
     * fragment recreation; the bean is stored only when it is non-null.
     */
    public static Fragment newInstance(int type, BaseBean mContentData)
    {
        Fragment fragment = new CreateActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        
        if (mContentData != null)
        {
            bundle.putSerializable("bean", mContentData);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    
    
    /**
     * Restores type and activityBean from the arguments; if there are no arguments, both keep
     * their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            type = bundle.getInt("type");
            activityBean = (ActivityBean) bundle.getSerializable("bean");
        }
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.ztevent_input_integral, container, false);
    }
    
    
    @Override
    public void beforeInit()
    {
        
    }
    
    /**
     * Binds the views, sets the length limits on the inputs, and wires the detail-picture grid to
     * its adapter and to its drag, click, long-click and delete listeners.
     */
    @Override
    public void initView()
    {
        converter = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
        pictureView = (ImageView) rootView.findViewById(R.id.iv_pic);
        uploadFailText = (TextView) rootView.findViewById(R.id.tv_upload_fail);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);
        // Sizes the main picture to 90dp square and centres it vertically inside its
        // RelativeLayout parent.
        pictureView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 90), DensityUtils.dpToPx(context, 90))
        {
            {
                addRule(RelativeLayout.CENTER_VERTICAL);
            }
        });
        titleEdit = (ClearEditText) rootView.findViewById(R.id.edt_title);
        giftGroupLayout = (LinearLayout) rootView.findViewById(R.id.linLay_group_set);
        //选择日期
        dateLayout = (LinearLayout) rootView.findViewById(R.id.relay_date);
        dateText = (MarqueTextView) rootView.findViewById(R.id.tv_date);
        
        descEdit = (EditText) rootView.findViewById(R.id.edt_desc);
        detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);
        hintText = (TextView) rootView.findViewById(R.id.tv_num_hint);
        commitRoomButton = (Button) rootView.findViewById(R.id.btn_commit_room);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        
        
        // Length caps: 30 characters for the title, 48 for the intro and 800 for the rule text;
        // the 800 limit is checked again in commitActivity.
        titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
        descEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));
        detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
        
        //添加奖品
        addPrizeText = (TextView) rootView.findViewById(R.id.tv_link_add);
        addPrizeText.setText("添加奖品");
        peopleNumEdit = (EditText) rootView.findViewById(R.id.edt_peopleNum);
        giftNameEdit = (EditText) rootView.findViewById(R.id.edt_giftName);
        giftNumEdit = (EditText) rootView.findViewById(R.id.edt_giftNum);
        giftIntegralEdit = (EditText) rootView.findViewById(R.id.edt_giftIntegral);
        
        
        giftNameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
        // Applies the decimal-price input rule to the win-chance field.
        AppTools.tools.setPricePoint(giftIntegralEdit);
        
        // The placeholder is created only when the list is missing, so a view rebuilt for the same
        // instance keeps the photos already picked.
        if (photoList == null)
        {
            photoList = new ArrayList<PhotoBean>();
            PhotoBean bean = new PhotoBean();
            bean.setTitle("添加");
            // The placeholder is marked by id -1 and isAddBtn; handlePickedPhotos inserts new
            // photos in front of it, and commitActivity skips it.
            bean.setId(-1);
            bean.setIsAddBtn(true);
            //是否显示上传状态
            bean.setUpLoadSuccess(true);
            photoList.add(bean);
        }
        dragGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
        photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photoList, appContext);
        // The grid and handlePickedPhotos both count the placeholder, so 8 entries means at most 8
        // grid cells in total.
        photoAdapter.setMaxNum(8);
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setDragAndDropListener(new PhotoDragListener3(this));
        dragGridView.setOnItemClickListener(new AddPhotoClickListener3(this));
        dragGridView.setOnItemLongClickListener(new PhotoLongClickListener3(this));
        //删除事件
        photoAdapter.setOnDelItemClick(new PhotoDeleteListener3(this));
    }
    
    @Override
    public void initListener()
    {
        
        // The rule field gets a character-count watcher; tv_num_hint is the counter view bound in
        // initView.
        detailEdit.addTextChangedListener(new CharCountWatcher2(this));
        // A single listener instance serves all five clickable views and dispatches on the view
        // id.
        ClickListener clickListener = new ClickListener();
        commitButton.setOnClickListener(clickListener);
        commitRoomButton.setOnClickListener(clickListener);
        dateLayout.setOnClickListener(clickListener);
        pictureView.setOnClickListener(clickListener);
        
        addPrizeText.setOnClickListener(clickListener);
        //添加和移除 设置的礼品选项的监听
        giftGroupLayout.setOnHierarchyChangeListener(new ChildChangeListener2(this));
    }
    
    @Override
    public void initEvent()
    {
        // Starts the form with one prize row, and removeGiftItem keeps at least that one row.
        addGiftItem();
    }
    
    /**
     * Routes the form's clicks by view id: the picture opens the picker, the date row opens the
     * calendar, the two commit buttons submit with different status codes, and the add link
     * appends a prize row.
     */
    final class ClickListener implements View.OnClickListener
    {
        
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.iv_pic:
                    // Mode 1 allows a single image, which becomes the main picture.
                    pickPhotos(1, 1);//选择主图
                    break;
                case R.id.relay_date://选择时间
                    Intent datePickeIntent = new Intent(context, TimesSquareActivity.class);
                    datePickeIntent.putExtra("type", 3);
                    // Request code 888 pairs with the 889 result code checked in onActivityResult.
                    startActivityForResult(datePickeIntent, 888);
                    break;
                case R.id.btn_commit://提交
                    // Submits with the UP audit status.
                    isCommitting = true;
                    commitActivity(AuditAction.UP.getStatusCode());
                    MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
                    break;
                // Same checks and request as the commit button, but with the DOWN audit status.
                case R.id.btn_commit_room:
                    isCommitting = false;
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
    
    /**
     * 添加礼品选项
     */
    public void addGiftItem()
    {
        // Creates the inflater lazily from context if the base class has not set one.
        if (inflater == null)
        {
            inflater = LayoutInflater.from(context);
        }
        
        // Inflated without attaching, so the row can be inserted at a chosen index below.
        View childView = inflater.inflate(R.layout.ztevent_add_giftitem, giftGroupLayout, false);
        
        if (childView != null)
        {
            ImageView delButton = (ImageView) childView.findViewById(R.id.iv_link_delete);
            TextView titleView = (TextView) childView.findViewById(R.id.tv_level_name);
            EditText goodsNameEdit = (EditText) childView.findViewById(R.id.edt_levelName);
            EditText goodsNumEdit = (EditText) childView.findViewById(R.id.edt_LevelNum);
            
            if (!CommonUtils.mUtils.isEmptys(null))
            {
                goodsNameEdit.setText(null);
            }
            
            //奖品数量
            if (!CommonUtils.mUtils.isEmptys(null))
            {
                goodsNumEdit.setText(null);
            }
            
            // The row's delete icon ends up calling removeGiftItem, which finds the row by
            // comparing this exact ImageView instance.
            delButton.setOnClickListener(new AddButtonClickListener2(this));
            
            if (delButtons == null)
            {
                delButtons = new ArrayList<ImageView>();
            }
            
            if (titleViews == null)
            {
                titleViews = new ArrayList<TextView>();
            }
            // Inserts the delete icon and the title view at the index the row is about to take,
            // that is, just before the last child, so list index i and child index i refer to the
            // same row. For example, with one row plus the trailing child, the count is 2 and the
            // new row goes in at index 1.
            delButtons.add(giftGroupLayout.getChildCount() - 1, delButton);
            titleViews.add(giftGroupLayout.getChildCount() - 1, titleView);
            // The row is added after the two list inserts, so getChildCount() - 1 gives the same
            // index in all three calls.
            giftGroupLayout.addView(childView, giftGroupLayout.getChildCount() - 1);
        }
    }
    
    
    /**
     * Parallel to the prize rows in giftGroupLayout: entry i belongs to child i.
     */
    List<ImageView> delButtons = null;
    List<TextView> titleViews = null;
    
    /**
     * Handles three round trips. 888 returns the chosen date range; 1002 returns the picked
     * images, which are passed to the crop screen; 1001 returns the cropped images, which are then
     * uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888)
        {// 时间插件
            // The calendar reports a chosen range with the result code 889 and not with RESULT_OK.
            if (resultCode == 889 && data != null)
            {
                // Parses the returned range; when the parse gives null, the previous dates and
                // text are kept.
                BundleBean bundleBean = getNewBundle(data);
                if (bundleBean != null)
                {
                    startTime = bundleBean.getStarDate();
                    endTime = bundleBean.getEndDate();
                    dateText.setText(CommonUtils.mUtils.getData(startTime) + "至" + CommonUtils.mUtils.getData(endTime));
                }
            }
        }
        else if (requestCode == 1002)
        {// 选择图片多选
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list != null && !list.isEmpty())
                {
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    // Every picked image is cropped to 640x640 before it is uploaded.
                    intent.putExtra("bean", new CropBaen(list, 640, 640));
                    startActivityForResult(intent, 1001);
                }
            }
        }
        else if (requestCode == 1001)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list != null && !list.isEmpty())
                {
                    // Runs only when the crop screen returns at least one image; pickMode, set
                    // before the picker opened, decides where the images go.
                    handlePickedPhotos(list);
                }
                
            }
        }
    }
    
    
    /**
     * Removes the prize row whose delete icon is delBtn, by looking up its position in delButtons
     * and removing that position from both lists and from the layout.
     */
    void removeGiftItem(View delBtn)
    {
        if (delBtn != null)
        {
            // Counts forward until the identical view is found, so removeIndex is the row's child
            // index.
            int removeIndex = 0;
            for (ImageView item : delButtons)
            {
                if (item == delBtn)
                {
                    break;
                }
                removeIndex++;
            }
            if (removeIndex >= 0)
            {
                // With only one prize row left (child count 2), the removal is refused with a
                // toast, because a first prize is required.
                if (giftGroupLayout.getChildCount() - 1 <= 1)
                {
                    ToastUtils.show(context, "必须设置一等奖奖品");
                }
                else
                {
                    // Removes from titleViews, delButtons and giftGroupLayout at the same index,
                    // which keeps all three aligned.
                    titleViews.remove(removeIndex);
                    delButtons.remove(removeIndex);
                    giftGroupLayout.removeViewAt(removeIndex);
                }
            }
        }
    }
    
    /**
     * Receives the response to the create request posted in commitActivity.
     */
    private WeakHandler handler35 = new WeakHandler(new ResultHandlerCallback2(this));
    /**
     * Filled after a request is posted with the local picture, shop id and title of the activity
     * being created, and reused by later submissions.
     */
    ActivityBean activityData = null;
    
    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: title, main
     * picture present, main picture not still uploading, main picture uploaded with a server name,
     * signup dates chosen, end date not yet passed, intro, rule length, daily count, then the gift
     * box, the prize rows and the detail pictures. The request is posted only when every check
     * passes.
     */
    void commitActivity(int status)
    {
        
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title))
        {
            ToastUtils.show(context, "请填写游戏名称");
        }
        else if (mainPhoto == null)
        {
            ToastUtils.show(context, "请添加活动展示图");
        }
        else if (mainPhoto.isUpload())
        {
            ToastUtils.show(context, "活动主图正在上传中，请稍后");
        }
        else if (uploadFailText.getVisibility() == View.VISIBLE || CommonUtils.mUtils.isEmptys(mainPhoto.getPhotoName()))
        {
            ToastUtils.show(context, "活动主图上传失败，请重新选择");
        }
        else if (startTime <= 0 || endTime <= 0 || TextUtils.isEmpty(dateText.getText().toString()))
        {
            ToastUtils.show(context, "请选择报名时间");
        }
        else if (endTime < CommonUtils.mUtils.getNowDate2Long())
        {
            ToastUtils.show(context, "报名结束时间已过期");
        }
        else
        {
            String description = descEdit.getText().toString();
            if (TextUtils.isEmpty(description))
            {
                ToastUtils.show(context, "请填写活动简介");
            }
            else
            {
                String desc = detailEdit.getText().toString();
                // This repeats the 800-character cap of the input filter, counting characters with
                // String.length.
                if (!TextUtils.isEmpty(desc) && desc.length() > 800)
                {
                    ToastUtils.show(context, "详情描述最长800个汉字");
                }
                else
                {
                    // The error toasts reuse the field's hint text as the message body.
                    String peopleNumStr = peopleNumEdit.getText().toString();
                    if (TextUtils.isEmpty(peopleNumStr))
                    {
                        ToastUtils.show(context, "每天参与数" + peopleNumEdit.getHint().toString());
                    }
                    else
                    {
                        //里面有起始范围
                        int peoples = Integer.parseInt(peopleNumStr);
                        // For example, "3" passes, while "0" or "10" shows the hint and stops.
                        if (peoples <= 0 || peoples > 9)
                        {
                            ToastUtils.show(context, "每天参与数" + peopleNumEdit.getHint().toString());
                        }
                        else
                        {
                            // Request parameters; the gift box entries, when present, come first.
                            List<NameValuePair> list = new LinkedList<NameValuePair>();
                            
                            
                            String giftName = giftNameEdit.getText().toString();
                            String giftNum = giftNumEdit.getText().toString();
                            String giftIntegral = giftIntegralEdit.getText().toString();
                            
                            
                            // The gift box is optional as a whole: all empty skips it, and any one
                            // filled makes all three required.
                            if (!CommonUtils.mUtils.isEmptys(giftName) || !CommonUtils.mUtils.isEmptys(giftNum)
                                    || !CommonUtils.mUtils.isEmptys(giftIntegral))
                            {
                                if (TextUtils.isEmpty(giftName))
                                {
                                    ToastUtils.show(context, giftNameEdit.getHint().toString());
                                    return;
                                }
                                else if (TextUtils.isEmpty(giftNum))
                                {
                                    ToastUtils.show(context, "礼盒数量" + giftNumEdit.getHint().toString());
                                    return;
                                }
                                else
                                {
                                    int num = Integer.parseInt(giftNum);
                                    // Accepts a gift box count from 0 to 9999.
                                    if (num < 0 || num > 9999)
                                    {
                                        ToastUtils.show(context, "礼盒数量" + giftNumEdit.getHint().toString());
                                        return;
                                    }
                                    else
                                    {
                                        if (TextUtils.isEmpty(giftIntegral))
                                        {
                                            ToastUtils.show(context, "礼盒中奖概率" + giftIntegralEdit.getHint().toString());
                                            return;
                                        }
                                        else
                                        {
                                            float probability = Float.parseFloat(giftIntegral);
                                            // For example, "0.005" or "150" is rejected, and
                                            // "12.5" is accepted.
                                            if (probability < 0.01 || probability > 100)
                                            {
                                                ToastUtils.show(context, "礼盒中奖概率" + giftIntegralEdit.getHint().toString());
                                                return;
                                            }
                                            // The gift box is sent with the suffix 1, as
                                            // giftboxNum1, giftboxName1 and chance1.
                                            list.add(new BasicNameValuePair("giftboxNum1", giftNum));//礼盒数量
                                            list.add(new BasicNameValuePair("giftboxName1", giftName));//礼盒名字
                                            list.add(new BasicNameValuePair("chance1", giftIntegral));//礼盒中奖概率
                                        }
                                    }
                                }
                                
                            }
                            // Fields common to both commit buttons; status carries the UP or DOWN
                            // code of the button pressed.
                            list.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
                            list.add(new BasicNameValuePair("status", String.valueOf(status)));
                            list.add(new BasicNameValuePair("startTime", startTime + ""));
                            list.add(new BasicNameValuePair("endTime", endTime + ""));
                            list.add(new BasicNameValuePair("introduction", description));
                            
                            list.add(new BasicNameValuePair("title", title));
                            if (!TextUtils.isEmpty(desc))
                            {
                                list.add(new BasicNameValuePair("rule", desc));
                            }
                            //活动封面
                            list.add(new BasicNameValuePair("defaultPic", mainPhoto.getPhotoName()));
                            
                            //游戏活动Id
                            list.add(new BasicNameValuePair("thematicActivitiesId", activityBean.getId() + ""));
                            // personTimes is sent as the raw text, which was checked above to be 1
                            // to 9.
                            list.add(new BasicNameValuePair("personTimes", peopleNumStr));
                            // Adds prizeName/prizeNum pairs for every row. A false result means a
                            // row failed its check, or that there are no rows, and nothing is
                            // posted.
                            if (fillPrizeParams(giftGroupLayout, list))
                            {
                                // Detail pictures are numbered from 1 in grid order, skipping the
                                // placeholder, as detailPic1, detailPic2 and so on.
                                int value = 1;
                                if (photoList != null && photoList.size() > 0)
                                {
                                    for (PhotoBean bean : photoList)
                                    {
                                        if (bean.isAddBtn())
                                            continue;
                                        // Only entries marked local are sent.
                                        if (!bean.isLocal())
                                            continue;
                                        String pic = bean.getPhotoName();
                                        // A local entry that has no server name yet, because it is
                                        // still uploading or it failed, blocks the whole
                                        // submission.
                                        if (CommonUtils.mUtils.isEmptys(pic))
                                        {
                                            ToastUtils.show(context, "有详情图片还没上传成功,请先等待上传");
                                            return;
                                        }
                                        list.add(new BasicNameValuePair("detailPic" + value, pic));
                                        value++;
                                    }
                                }
                                
                                // Posts the parameters under the key shopapp_createThematic; the
                                // result reaches handler35 with 11 as the request identifier.
                                sessionManager.postByKey("shopapp_createThematic", handler35, list, GetResult.class, 11);
                                if (activityData == null)
                                    activityData = new ActivityBean();
                                // Keeps the local path of the main picture, not its server name.
                                activityData.setPic(mainPhoto.getLocalPhotoName());
                                activityData.setShopId(appContext.getShopId() + "");
                                activityData.setTitle(title);
                                // The loading indicator is shown after the post call returns.
                                showLoading("提交数据....");
                            }
                            
                        }
                        
                    }
                    
                    
                }
            }
        }
    }
    
    /**
     * Reads every prize row of the given group, skipping its last child, checks each name and
     * count, and appends prizeNameN and prizeNumN, with N counted from 1. It returns false at the
     * first bad row, after a toast or a log line.
     */
    private boolean fillPrizeParams(ViewGroup ViewGroup, List<NameValuePair> pricesDatas)
    {
        if (ViewGroup == null)
            return false;
        // Subtracting 1 leaves out the trailing child, so rows 0 to vpCount-1 are the prizes.
        int vpCount = ViewGroup.getChildCount() - 1;
        // With no prize rows it returns false without a toast, so commitActivity ends silently.
        if (vpCount <= 0)
            return false;
        for (int i = 0; i < vpCount; i++)
        {
            View itemView = ViewGroup.getChildAt(i);
            EditText nameEdit = (EditText) itemView.findViewById(R.id.edt_levelName);
            
            // The name field gets its 24-character cap here, when the form is submitted.
            nameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
            
            EditText numEdit = (EditText) itemView.findViewById(R.id.edt_LevelNum);
            if (nameEdit == null)
            {
                toastUtil.log("数据异常，控件获取不到");
                return false;
            }
            else if (numEdit == null)
            {
                toastUtil.log("数据异常，控件获取不到");
                return false;
            }
            
            String name = nameEdit.getText().toString();
            if (CommonUtils.mUtils.isEmptys(name))
            {
                // Messages name the prize rank, for example "1等奖名称不能为空" for the first row.
                ToastUtils.show(context, (i + 1) + "等奖名称不能为空");
                return false;
            }
            
            String num = numEdit.getText().toString();
            if (CommonUtils.mUtils.isEmptys(num))
            {
                ToastUtils.show(context, (i + 1) + "等奖数量不能为空");
                return false;
            }
            else
            {
                int numValue = Integer.parseInt(num);
                // Accepts a count from 0 to 9999.
                if (numValue < 0 || numValue > 9999)
                {
                    ToastUtils.show(context, (i + 1) + "等奖数量" + numEdit.getHint().toString());
                    return false;
                }
            }
            
            // For example, two rows add prizeName1, prizeNum1, prizeName2 and prizeNum2, in that
            // order.
            pricesDatas.add(new BasicNameValuePair("prizeName" + (i + 1), name));
            pricesDatas.add(new BasicNameValuePair("prizeNum" + (i + 1), num));
        }
        return true;
    }
    
    
    /**
     * 删除活动主图
     */
    final void deletePic(String oldPic)
    {
        
        // Asks the server to delete a picture by name (type 2), and does nothing for an empty
        // name. The first main-picture upload therefore deletes nothing.
        if (!CommonUtils.mUtils.isEmptys(oldPic))
        {
            List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
            params.add(new OkHttpUtils.Param("type", "2"));
            params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
            params.add(new OkHttpUtils.Param("picName", oldPic));
            // The response handler is null, so the result of the delete is not processed here.
            postRequest("deletePicUtil", params, null, CreateActivityFragment.this);
        }
        
    }
    
    /**
     * 选择图片时
     *
     * @param count
     */
    void pickPhotos(int count, int pickType)
    {
        // Stored so that handlePickedPhotos, after the picker and crop round trip, knows whether
        // the images are for the main picture (1) or for the detail grid (2).
        pickMode = pickType;
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", count);
        // count becomes EXTRA_MAX, the picker's selection limit; the result returns as request
        // 1002.
        startActivityForResult(intent, 1002);
    }
    
    /**
     * @param list 裁剪后的图片
     */
    private void handlePickedPhotos(List<PhotoItem> list)
    {
        // Mode 1 uses only the first cropped image and replaces the main picture in place.
        if (pickMode == 1)
        {
            PhotoItem item = list.get(0);
            if (mainPhoto == null)
            {
                mainPhoto = new PhotoBean();
            }
            mainPhoto.setLocalPhotoName(item.uri);
            // The hash of the URI is the thread tag that onPhotoUploaded matches the upload result
            // against.
            mainPhoto.setThreadtag(item.uri.hashCode());
            // Marks the main picture as uploading, which blocks commitActivity until the result
            // arrives.
            mainPhoto.setUpload(true);
            mainPhoto.setLocal(true);
            
            uploadPhoto(item.uri, item.uri.hashCode(), pickMode);
            ImageLoaderUtil.displayDefault(item.uri, pictureView);
            // State 2 dims the preview and shows the progress wheel.
            updateUploadState(2);
        }
        else if (pickMode == 2)
        {
            // Each image gets its own bean, tag and upload.
            for (PhotoItem item : list)
            {
                PhotoBean bean = new PhotoBean();
                bean.setLocalPhotoName(item.uri);
                bean.setThreadtag(item.uri.hashCode());
                bean.setUpload(true);
                bean.setLocal(true);
                // Inserting at size - 1 keeps the add-button placeholder as the last entry.
                photoList.add(photoList.size() - 1, bean);
                uploadPhoto(item.uri, item.uri.hashCode(), pickMode);
            }
            int count = photoList.size();
            // Once the list passes 8 entries, its last entry, the placeholder, is removed. For
            // example, 7 photos plus the placeholder is 8; picking one more makes 9, and dropping
            // the placeholder leaves 8 photos with no add cell.
            if (count > 8)
            {
                photoList.remove(count - 1);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * 上传图片
     *
     * @param path
     * @param threadTag
     */
    private void uploadPhoto(String path, int threadTag, int type)
    {
        // Uploads one file to uploadPicUtil with the shop id. The callback carries threadTag and
        // type, so the result can be routed back to onPhotoUploaded.
        List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
        list.add(new OkHttpUtils.Param("type ", "1"));
        list.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        
        // The picked URI string is parsed and its encoded path is used as the path of the local
        // file.
        String absolutePath = Uri.parse(path).getEncodedPath();
        OkHttpUtils.upLoadFile("uploadPicUtil", "file", absolutePath, list, new ActivityResultCallback2(this, threadTag, type), this);
    }
    
    /**
     * 图片上传结束，更新图片信息
     *
     * @param threadTag
     * @param success
     * @param picureName
     */
    void onPhotoUploaded(int threadTag, int type, boolean success, String picureName)
    {
        // Type 1 results apply only to the current main picture, and type 2 results apply to the
        // grid entry that has the same tag.
        if (type == 1)
        {
            // A result whose tag no longer matches, because a newer image was picked meanwhile, is
            // ignored.
            if (mainPhoto.getThreadtag() == threadTag)
            {
                mainPhoto.setUpload(false);
                mainPhoto.setUpLoadSuccess(success);
                if (success)
                {
                    // The previous server picture is deleted before its name is overwritten, so
                    // each successful re-upload replaces the stored image.
                    deletePic(mainPhoto.getPhotoName());
                    mainPhoto.setPhotoName(picureName);
                    updateUploadState(1);
                }
                else
                {
                    // State -1 shows the failure text, and commitActivity refuses to submit while
                    // it is visible.
                    updateUploadState(-1);
                }
            }
        }
        else if (type == 2)
        {
            // Stops at the first matching tag. The name is stored whether or not the upload
            // succeeded, and commitActivity later rejects entries whose name is empty.
            for (PhotoBean bean : photoList)
            {
                if (bean.getThreadtag() == threadTag)
                {
                    bean.setUpload(false);
                    bean.setUpLoadSuccess(success);
                    bean.setPhotoName(picureName);
                    photoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        
    }
    
    /**
     * 更新图片上传UI
     *
     * @param state
     */
    private void updateUploadState(int state)
    {
        // State 2 means uploading: progress is shown and the preview is dimmed to alpha 100. State
        // 1 means success: the preview is at full alpha and the failure text is hidden. State -1
        // means failure: the preview is at full alpha and the failure text is shown. Any other
        // value leaves the views as they are.
        switch (state)
        {
            case 2:
                progressWheel.setVisibility(View.VISIBLE);
                AppTools.tools.setAplha(pictureView, 100);
                uploadFailText.setVisibility(View.GONE);
                break;
            case 1:
                progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(pictureView, 255);
                uploadFailText.setVisibility(View.GONE);
                break;
            case -1:
                progressWheel.setVisibility(View.GONE);
                AppTools.tools.setAplha(pictureView, 255);
                uploadFailText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
}

/*
 * Builds the form for a thematic prize-game activity (cover image, title, sign-up dates,
 * introduction, optional rules, win coefficient, plays per person and six tiers of named prizes
 * with quantities) and posts it through sessionManager. Images go through a pick, crop and upload
 * chain: pickPhotos opens the picker under request 1002, onActivityResult sends the picks to the
 * cropper under 1001, and handleSelectedPhotos starts one upload per image. Each upload reports
 * back in onUploadResult, which finds the photo by a tag made from its URI. The cover lives in
 * coverPhoto and detail images in photos, whose last entry starts as an add button. commitActivity
 * reads both and will not submit until the cover upload has succeeded and each local detail photo
 * has a server name.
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

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ThematicActivityEditFragment extends
		com.velriro.lxq.manager.base.BaseFragment2 {
	CoolDragAndDropGridView dragGridView;
	/**
	 * Detail photos shown in the drag grid. initView seeds the list with one add-button entry, and
	 * handleSelectedPhotos inserts new photos before it.
	 */
	List<PhotoBean> photos;
	GoodsDragGridViewShowOtherAdapter photoAdapter;
	private int type;
	private LanguageUtils languageUtils;
	private ActivityBean activityBean;
	private ImageView picView;
	/**
	 * Says which slot the current pick, crop and upload chain fills: 1 for the cover, 2 for detail
	 * photos. pickPhotos sets it, and handleSelectedPhotos reads it after the crop returns.
	 */
	int pickMode;	
	/**
	 * Cover image, null until the first cover pick. Its threadtag marks the upload in flight, and
	 * its photoName holds the server name once an upload succeeds.
	 */
	PhotoBean coverPhoto;
	boolean publishNow=false;
	/**
	 * Reused across submissions and filled after each post with the cover's local URI, the shop id
	 * and the title.
	 */
	ActivityBean pendingActivity=null;
	private TextView uploadFailView;
	private ProgressWheel progressWheel;
	private ClearEditText titleEdit;
	private LinearLayout dateLayout;
	private MarqueTextView dateText;
	/**
	 * Start and end of the sign-up range as returned by the date picker. Both stay 0 until a range
	 * is chosen, and commitActivity rejects that.
	 */
	private long startDate;
	private long endDate;
	private Button commitButton;
	private Button commitRoomButton;
	private EditText descEdit;
	TextView numHint;
	private EditText ruleEdit;
	private EditText probabilityEdit;
	private EditText dayCountEdit;
	private EditText levelOneNameEdit;
	private EditText levelOneNumEdit;
	private EditText levelTwoNameEdit;
	private EditText levelTwoNumEdit;
	private EditText levelThreeNameEdit;
	private EditText levelThreeNumEdit;

	private EditText levelFourNameEdit;
	private EditText levelFourNumEdit;
	private EditText levelFiveNameEdit;
	private EditText levelFiveNumEdit;
	private EditText levelFixNameEdit;
	private EditText levelFixNumEdit;	
	/**
	 * Reply target handed to sessionManager.postByKey for the create request; it wraps an
	 * ActivityMessageHandler that is given this fragment.
	 */
	private WeakHandler weakHandler = new WeakHandler(
			new ActivityMessageHandler(this));

	/**
	 * Checks the form from top to bottom and stops at the first failure with a toast, sending no
	 * request, then posts every field to shopapp_createThematic with the given status. The order
	 * of the checks only decides which message the user sees first.
	 */
	private void commitActivity(int status) {		
		String title = titleEdit.getText().toString();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.show(context, "请填写游戏名称");
			return;
		}	
		if(coverPhoto ==null)
		{
			ToastUtils.show(context, "请添加优惠券展示图");
			return;
		}
		// A cover that is still uploading gets its own message, separate from a failed one, so the
		// user knows to wait instead of picking again.
		if(coverPhoto.isUpload())
		{
			ToastUtils.show(context, "主图奖品图正在上传中，请稍后");
			return;
		}
		if(!coverPhoto.isUpLoadSuccess())
		{
			ToastUtils.show(context, "请添加优惠券展示图");
			return;
		}
		// Both bounds must have come back from the date picker, and the label must not be empty.
		if(startDate<=0||endDate<=0||TextUtils.isEmpty(dateText.getText().toString()))
		{
			ToastUtils.show(context, "请选择报名时间");
			return;
		}
		
		// Only the end is compared with the current time, so a range that has already started but
		// not yet ended is accepted.
		if(endDate < CommonUtils.mUtils.getNowDate2Long())
		{
			ToastUtils.show(context, "报名结束时间已过期");
			return;
		}				
	//活动简介	
		String introduction=descEdit.getText().toString();
		if (TextUtils.isEmpty(introduction)) {
			ToastUtils.show(context, "请填写活动简介");
			return;
		}	
		
		String rule=ruleEdit.getText().toString();
		// The rule is optional; when present it may be at most 800 characters, the same cap as the
		// input filter set in initView.
		if(!TextUtils.isEmpty(rule)&&rule.length()>800)
		{
			ToastUtils.show(context, "详情描述最长800个汉字");
			return;
		}
//获奖系数
		String dparamStr=probabilityEdit.getText().toString();
		if (TextUtils.isEmpty(dparamStr)) {
			ToastUtils.show(context, "中奖系数"+probabilityEdit.getHint().toString());
			return;
		}
		// The accepted range is 1 to 7; a value such as 0 or 8 shows a fixed label followed by the
		// field's hint text.
		int dparam = Integer.parseInt(dparamStr);
		if(dparam <=0||dparam>7)
		{
			ToastUtils.show(context, "中奖系数"+ probabilityEdit.getHint().toString());
			return;
		}		
//参与次数
		String personTimesStr=dayCountEdit.getText().toString();
		if (TextUtils.isEmpty(personTimesStr)) {
			ToastUtils.show(context, "参与数"+ dayCountEdit.getHint().toString());
			return;
		}
		// Plays per person must be 1 to 10.
		int personTimes = Integer.parseInt(personTimesStr);
		if(personTimes<=0||personTimes>10)
		{
			ToastUtils.show(context, "参与数"+ dayCountEdit.getHint().toString());
			return;
		}				
//状元奖品
		String oneNameStr = levelOneNameEdit.getText().toString();
		if (TextUtils.isEmpty(oneNameStr)) {
			ToastUtils.show(context, "请填写状元奖品名称");
			return;
		}
		String onNumStr =levelOneNumEdit.getText().toString();
		if (TextUtils.isEmpty(onNumStr)) {
			ToastUtils.show(context, "请填写状元奖品数量");
			return;
		}
		// Each tier's quantity, here and in the tiers below, must be 0 to 9999. A tier may hold
		// zero prizes, but its field may not be left empty.
		int framePrizeNum=Integer.parseInt(onNumStr);
		if(framePrizeNum<0||framePrizeNum>9999)
		{
			ToastUtils.show(context, "状元奖品数量"+ levelFourNumEdit.getHint().toString());
			return;
		}		
//榜眼奖品
		String tweNameStr = levelTwoNameEdit.getText().toString();
		if (TextUtils.isEmpty(tweNameStr)) {
			ToastUtils.show(context, "请填写榜眼奖品名称");
			return;
		}
		String twoNumStr =levelTwoNumEdit.getText().toString();
		if (TextUtils.isEmpty(twoNumStr)) {
			ToastUtils.show(context, "请填写榜眼奖品数量");
			return;
		}
		int levelTwoNum=Integer.parseInt(twoNumStr);
		if(levelTwoNum<0||levelTwoNum>9999)
		{
			ToastUtils.show(context, "榜眼奖品数量"+ levelFourNumEdit.getHint().toString());
			return;
		}
//探花奖品
		String threeNameStr = levelThreeNameEdit.getText().toString();
		if (TextUtils.isEmpty(threeNameStr)) {
			ToastUtils.show(context, "请填写探花奖品名称");
			return;
		}
		String threeNumStr =levelThreeNumEdit.getText().toString();
		if (TextUtils.isEmpty(threeNumStr)) {
			ToastUtils.show(context, "请填写探花奖品数量");
			return;
		}
		int levelThreeNum=Integer.parseInt(threeNumStr);
		if(levelThreeNum<0||levelThreeNum>9999)
		{
			ToastUtils.show(context, "探花奖品数量"+ levelFourNumEdit.getHint().toString());
			return;
		}	
//进士奖品
		String levelFourNameStr = levelFourNameEdit.getText().toString();
		if (TextUtils.isEmpty(levelFourNameStr)) {
			ToastUtils.show(context, "请填写进士奖品名称");
			return;
		}
		String levelFourNumStr =levelFourNumEdit.getText().toString();
		if (TextUtils.isEmpty(levelFourNumStr)) {
			ToastUtils.show(context, "请填写进士奖品数量");
			return;
		}
		int levelFourNum=Integer.parseInt(levelFourNumStr);
		if(levelFourNum<0||levelFourNum>9999)
		{
			ToastUtils.show(context, "进士奖品数量"+ levelFourNumEdit.getHint().toString());
			return;
		}	
//举人奖品
		String levelFiveNameStr = levelFiveNameEdit.getText().toString();
		if (TextUtils.isEmpty(levelFiveNameStr)) {
			ToastUtils.show(context, "请填写举人奖品名称");
			return;
		}
		String levelFiveNumStr =levelFiveNumEdit.getText().toString();
		if (TextUtils.isEmpty(levelFiveNumStr)) {
			ToastUtils.show(context, "请填写举人奖品数量");
			return;
		}
		int levelFiveNum=Integer.parseInt(levelFiveNumStr);
		if(levelFiveNum<0||levelFiveNum>9999)
		{
			ToastUtils.show(context, "举人奖品数量"+ levelFiveNumEdit.getHint().toString());
			return;
		}
//秀才奖品
		String levelFixNameStr = levelFixNameEdit.getText().toString();
		if (TextUtils.isEmpty(levelFixNameStr)) {
			ToastUtils.show(context, "请填写秀才奖品名称");
			return;
		}
		String levelFixNumStr =levelFixNumEdit.getText().toString();
		if (TextUtils.isEmpty(levelFixNumStr)) {
			ToastUtils.show(context, "请填写秀才奖品数量");
			return;
		}
		int levelFixNum=Integer.parseInt(levelFixNumStr);
		if(levelFixNum<0||levelFixNum>9999)
		{
			ToastUtils.show(context, "秀才奖品数量"+ levelFixNumEdit.getHint().toString());
			return;
		}

		// Numeric fields are sent as the text the user typed, not as the parsed ints; the parsing
		// above only checks the ranges.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
		params.add(new BasicNameValuePair("status", String.valueOf(status)));
		params.add(new BasicNameValuePair("startTime", "" + startDate));
		params.add(new BasicNameValuePair("endTime", "" + endDate));
		params.add(new BasicNameValuePair("introduction",introduction));		
		params.add(new BasicNameValuePair("title",title));
		if (!TextUtils.isEmpty(rule)) {
			params.add(new BasicNameValuePair("rule", rule));
		}
		// The cover is sent by its server name, which is stored only after onUploadResult reports
		// success.
		params.add(new BasicNameValuePair("defaultPic", coverPhoto.getPhotoName()));
		params.add(new BasicNameValuePair("thematicActivitiesId", ""+activityBean.getId()));
		//每人游戏次数
		params.add(new BasicNameValuePair("personTimes", personTimesStr));
		//中奖系数
		params.add(new BasicNameValuePair("dparam", dparamStr));
		//状元奖品名称
		params.add(new BasicNameValuePair("prizeName1", oneNameStr));
		//状元奖品数量
		params.add(new BasicNameValuePair("prizeNum1", onNumStr));
		//榜眼奖品名称
		params.add(new BasicNameValuePair("prizeName2", tweNameStr));
		//榜眼奖品数量
		params.add(new BasicNameValuePair("prizeNum2", twoNumStr));
		//探花奖品名称
		params.add(new BasicNameValuePair("prizeName3", threeNameStr));
		//探花奖品数量
		params.add(new BasicNameValuePair("prizeNum3", threeNumStr));
		//进士奖品名称
		params.add(new BasicNameValuePair("prizeName4", levelFourNameStr));
		//进士奖品数量
		params.add(new BasicNameValuePair("prizeNum4", levelFourNumStr));
		//举人奖品名称
		params.add(new BasicNameValuePair("prizeName5", levelFiveNameStr));
		//举人奖品数量
		params.add(new BasicNameValuePair("prizeNum5", levelFiveNumStr));	
		//秀才奖品名称
		params.add(new BasicNameValuePair("prizeName6", levelFixNameStr));
		//秀才奖品数量
		params.add(new BasicNameValuePair("prizeNum6", levelFixNumStr));	
		
		// Only local detail photos are sent, numbered from 1 in list order and skipping other
		// entries. For [local a, non-local b, local c, add button] this adds detailPic1=a and
		// detailPic2=c. Any local photo without a server name aborts the whole submission.
		if (photos != null&& photos.size() > 0) {
			int i = 1;
			for (PhotoBean bean : photos) {
				if (!bean.isAddBtn()) {
					if(bean.isLocal())
					{
						String photoName=bean.getPhotoName();
						if (CommonUtils.mUtils.isEmptys(photoName)) {
							ToastUtils.show(context, "有详情图片还没上传成功,请先等待上传");
							return;
						}
						params.add(new BasicNameValuePair("detailPic"
								+ i, photoName));
						i++;						
					}
				}
			}
		}
		// The reply is routed to weakHandler, which wraps the fragment's message handler.
		sessionManager.postByKey("shopapp_createThematic", weakHandler, params,GetResult.class, 11);
		if(pendingActivity==null)
		{
			pendingActivity=new ActivityBean();
		}
		// Stores the cover's local URI, not its server name, together with the shop id and title.
		pendingActivity.setPic(coverPhoto.getLocalPhotoName());
		pendingActivity.setShopId("" + appContext.getShopId());
		pendingActivity.setTitle(title);		
		
		showLoading("提交数据....");
		return;
	}
	/**
	 * Opens the photo picker for up to max images. The mode is kept in pickMode because the crop
	 * result handled later does not carry it.
	 */
	void pickPhotos(int max, int mode) {
		pickMode = mode;
		Intent i = new Intent(context, PhotoPickActivity.class);
		i.putExtra("EXTRA_MAX", max);
		startActivityForResult(i, 1002);
	}
	// 上传结果回调：mode 1为主图，2为详情图
	void onUploadResult(int threadTag, int mode, boolean success, String photoName) {
		if (mode == 1) {
			// Results whose tag no longer matches the cover are ignored. If the user picks image A
			// and then B before A finishes, A's callback carries A's URI hash and leaves B's state
			// untouched.
			if (coverPhoto.getThreadtag() == threadTag) {
				coverPhoto.setUpload(false);
				coverPhoto.setUpLoadSuccess(success);
				if (success) {
					// 删除服务器上的旧图后记录新图名
					deletePhoto(coverPhoto.getPhotoName());
					coverPhoto.setPhotoName(photoName);
					updateUploadState(1);
				} else {
					// On failure the earlier server name stays stored, but upLoadSuccess is false,
					// so commitActivity still blocks submission.
					updateUploadState(-1);
				}
			}
		} else if (mode == 2) {
			// Updates only the first detail photo with a matching tag, and stores photoName even
			// when the upload failed; the adapter refresh redraws that cell.
			for (PhotoBean bean : photos) {
				if (bean.getThreadtag() == threadTag) {
					bean.setUpload(false);
					bean.setUpLoadSuccess(success);
					bean.setPhotoName(photoName);
					photoAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
	/**
	 * Puts the type and the optional bean into arguments so they survive fragment recreation;
	 * onCreate reads them back.
	 */
	public static Fragment newInstance(int type, BaseBean bean) {
		ThematicActivityEditFragment f = new ThematicActivityEditFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		if (bean != null) {
			args.putSerializable("bean", bean);
		}	
		f.setArguments(args);
		return f;
	}	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			type = args.getInt("type");
			// activityBean stays null when no bean was passed; commitActivity reads its id for
			// thematicActivitiesId.
			activityBean = (ActivityBean) args.getSerializable("bean");
		}
	}
	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {	
		// The layout is not attached to container here; the returned view becomes the fragment's
		// root.
		return inflater.inflate(R.layout.ztevent_bobing_input, container,false);
	}
	@Override
	public final void beforeInit() {
	}
	@Override
	public final void initView() {
		languageUtils=LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
		picView=(ImageView) rootView.findViewById(R.id.iv_pic);
		uploadFailView=(TextView) rootView.findViewById(R.id.tv_upload_fail);
		progressWheel=(ProgressWheel)rootView.findViewById(R.id.mProgressWheel);
		// Forces the cover preview to a 90dp square, centred vertically, whatever the layout file
		// sets.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 90.0F), DensityUtils.dpToPx(context, 90.0F));
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		picView.setLayoutParams(lp);
		titleEdit=(ClearEditText) rootView.findViewById(R.id.edt_title);
		dateLayout=(LinearLayout) rootView.findViewById(R.id.relay_date);
		dateText=(MarqueTextView) rootView.findViewById(R.id.tv_date);
		descEdit=(EditText) rootView.findViewById(R.id.edt_desc);
		ruleEdit=(EditText) rootView.findViewById(R.id.edt_rule);
		numHint=(TextView) rootView.findViewById(R.id.tv_num_hint);	
		
		commitRoomButton = (Button) rootView.findViewById(R.id.btn_commit_room);
		commitButton = (Button) rootView.findViewById(R.id.btn_commit);
		// Length caps: 30 characters for the title, 48 for the introduction and 800 for the rule.
		titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
		descEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));
		ruleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
		//中奖系数、参与次数及各级奖品名称与数量
		probabilityEdit=(EditText)rootView.findViewById(R.id.edt_probability_num);
		dayCountEdit=(EditText)rootView.findViewById(R.id.edt_timesNumDay);
		levelOneNameEdit=(EditText)rootView.findViewById(R.id.edt_levelOneName);
		levelOneNumEdit=(EditText)rootView.findViewById(R.id.edt_LevelOneNum);
		levelTwoNumEdit=(EditText)rootView.findViewById(R.id.edt_LevelTwoNum);
		levelTwoNameEdit=(EditText)rootView.findViewById(R.id.edt_levelTwoName);
		levelThreeNumEdit=(EditText)rootView.findViewById(R.id.edt_LevelThreeNum);
		levelThreeNameEdit=(EditText)rootView.findViewById(R.id.edt_levelThreeName);
		levelFourNumEdit=(EditText)rootView.findViewById(R.id.edt_LevelFourNum);
		levelFourNameEdit=(EditText)rootView.findViewById(R.id.edt_levelFourName);
		levelFiveNumEdit=(EditText)rootView.findViewById(R.id.edt_LevelFiveNum);
		levelFiveNameEdit=(EditText)rootView.findViewById(R.id.edt_levelFiveName);
		levelFixNumEdit=(EditText)rootView.findViewById(R.id.edt_LevelFixNum);
		levelFixNameEdit=(EditText)rootView.findViewById(R.id.edt_levelFixName);		
		levelOneNameEdit.setFilters(AppTools.tools.InputFilterEdt());
		levelTwoNameEdit.setFilters(AppTools.tools.InputFilterEdt());
		levelThreeNameEdit.setFilters(AppTools.tools.InputFilterEdt());
		levelFourNameEdit.setFilters(AppTools.tools.InputFilterEdt());
		levelFiveNameEdit.setFilters(AppTools.tools.InputFilterEdt());
		levelFixNameEdit.setFilters(AppTools.tools.InputFilterEdt());	
		// The list is seeded only when it is null, so a recreated view keeps the photos already
		// chosen. The add-button entry is marked as uploaded so it never looks pending, and
		// commitActivity skips it by its add-button flag.
		if (photos == null) {
			photos = new ArrayList<PhotoBean>();
			PhotoBean p = new PhotoBean();
			p.setTitle("添加");
			p.setId(-1);
			p.setIsAddBtn(true);
			p.setUpLoadSuccess(true);//默认上传成功
			photos.add(p);
		}
		// 多余照片
		dragGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
		photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photos, appContext);
		// The grid holds eight cells; handleSelectedPhotos removes the last entry once the list
		// grows past eight.
		photoAdapter.setMaxNum(8);
		dragGridView.setAdapter(photoAdapter);
		dragGridView.setDragAndDropListener(new PhotoDragListener2(this));
		dragGridView.setOnItemClickListener(new AddPhotoClickListener2(this));
		dragGridView.setOnItemLongClickListener(new PhotoLongClickListener2(this));  //设置长按事件
		
		//设置删除照片事件
		 photoAdapter.setOnDelItemClick(new PhotoDeleteListener(this));
	}
		
	@Override
	public final void initListener() {
		// One listener serves the cover image, the date row, both commit buttons and the
		// probability hint, and picks its action by view id.
		ClickListener click=new ClickListener();
		ruleEdit.addTextChangedListener(new EditLength800WatcherB(this));
		commitButton.setOnClickListener(click);
		commitRoomButton.setOnClickListener(click);
		rootView.findViewById(R.id.tv_probability_hint).setOnClickListener(click);
		dateLayout.setOnClickListener(click);
		picView.setOnClickListener(click);		
	}
	
	@Override
	public final void initEvent() {
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 888 is the date picker's request code, and the picker answers with result code 889
		// rather than RESULT_OK.
		if (requestCode == 888) {
			if (resultCode == 889 && data != null) {
				BundleBean bean = getNewBundle(data);
				if (bean != null) {
					startDate = bean.getStarDate();
					endDate = bean.getEndDate();
					dateText.setText(CommonUtils.mUtils.getData(startDate) + "至"
							+ CommonUtils.mUtils.getData(endDate));
				}
			}		
		} else if ( requestCode ==1002) //选择图片成功
		{
			// Picked images are not uploaded directly. They go to the cropper at 640x640, whose
			// result comes back under 1001.
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				List<PhotoItem> selectedPhotos = (List<PhotoItem>) data.getSerializableExtra("data");
				if(selectedPhotos != null && !selectedPhotos.isEmpty() ) {
					//启动图片剪切
					Intent i = new Intent(context,PhotoCropAcrivity.class);
					int iw = 640;
					int ih = 640;

					CropBaen cropBaen = new CropBaen(selectedPhotos, iw, ih);
					i.putExtra("bean", cropBaen);

					startActivityForResult(i,1001);
				}
			}
		}else if ( requestCode ==1001) //裁切图片成功
		{
			if ( resultCode == Activity.RESULT_OK && data != null ) {
				@SuppressWarnings("unchecked")
				List<PhotoItem> selectedPhotos = (List<PhotoItem>) data.getSerializableExtra("data");
				// pickMode, set before the picker opened, decides in handleSelectedPhotos whether
				// these images fill the cover or the detail grid.
				if(selectedPhotos != null && !selectedPhotos.isEmpty() ) {
					   // 裁切成功,上传图片
					handleSelectedPhotos(selectedPhotos);					
				}
			}
		}
	}
	 /**
	  * Asks the server to remove an image uploaded earlier; an empty name returns at once without
	  * a request.
	  */
	 final void deletePhoto(String oldPicName) {	
		if(CommonUtils.mUtils.isEmptys(oldPicName))
		return;
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("type", "2"));
		params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
		params.add(new OkHttpUtils.Param("picName", oldPicName));
		postRequest("deletePicUtil", params, null, this);
	}
	// pickMode 1为主图，2为详情图
	private void handleSelectedPhotos(final List<PhotoItem> selectedPhotos) {
		// Cover mode uses only the first cropped image and reuses the existing coverPhoto, so its
		// earlier server name is still there for onUploadResult to delete.
		if (pickMode == 1) {
			PhotoItem item=selectedPhotos.get(0);
			if(coverPhoto ==null)
			{
				coverPhoto= new PhotoBean();				
			}
			coverPhoto.setLocalPhotoName(item.uri);
			// The URI hash is the tag that onUploadResult matches, so picking the same URI twice
			// gives the same tag.
			coverPhoto.setThreadtag(item.uri.hashCode());
			coverPhoto.setUpload(true);
			coverPhoto.setLocal(true);
			uploadPhoto(item.uri,item.uri.hashCode(),pickMode);
			ImageLoaderUtil.displayDefault(item.uri, picView);
			// Shows the spinner and dims the preview until onUploadResult reports back.
			updateUploadState(2);
		} else if (pickMode == 2) {
			for (PhotoItem item : selectedPhotos) {
				PhotoBean bean = new PhotoBean();
				bean.setLocalPhotoName(item.uri);
				bean.setThreadtag(item.uri.hashCode());
				bean.setUpload(true);
				bean.setLocal(true);
				// Inserting at size minus one keeps the current last entry, at first the add
				// button, at the end. Each image starts its own upload.
				photos.add(photos.size() - 1, bean);
				uploadPhoto(item.uri,item.uri.hashCode(),pickMode);
			}
			int num = photos.size();
			// Example: seven photos plus the add button make eight entries. Adding one more makes
			// nine, so the last entry (the add button) is removed, leaving eight photos and no add
			// cell.
			if (num > 8) {
				photos.remove(num - 1);
			}		
			photoAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * -1 marks a failed upload: spinner hidden, full opacity, failure label shown. 1 marks a
	 * success with the label hidden. 2 marks an upload in progress, with the spinner shown and the
	 * preview at alpha 100 of 255. Any other value changes nothing.
	 */
	private void updateUploadState(int state) {
		switch (state) {
		case -1:
			progressWheel.setVisibility(View.GONE);
			AppTools.tools.setAplha(picView,255);
			uploadFailView.setVisibility(View.VISIBLE);
			break;
		case 1:
			progressWheel.setVisibility(View.GONE);
			AppTools.tools.setAplha(picView,255);
			uploadFailView.setVisibility(View.GONE);
			break;
		case 2:
			progressWheel.setVisibility(View.VISIBLE);
			AppTools.tools.setAplha(picView,100);
			uploadFailView.setVisibility(View.GONE);
			break;
		default:
			break;
		}		
	}	
	final class ClickListener implements  View.OnClickListener{
		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_pic:
				pickPhotos(1, 1);				
				break;
			case R.id.relay_date:
				Intent dateIntent = new Intent(context,
						TimesSquareActivity.class);
				dateIntent.putExtra("type",
						3);
				startActivityForResult(dateIntent,
						888);				
				break;	
			// The room button submits with the DOWN status and the main button with UP; publishNow
			// records which one was pressed.
			case R.id.btn_commit_room:				
				publishNow=false;
				commitActivity(AuditAction.DOWN.getStatusCode());
				MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
				break;	
			case R.id.btn_commit:				
				publishNow=true;
				commitActivity(AuditAction.UP.getStatusCode());
				MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
				break;	
			// Shows the coefficient explanation from resources in a dialog whose target is this
			// fragment.
			case  R.id.tv_probability_hint:
				SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
				.setCancelableOnTouchOutside(false)	
				.setTitle("提示").setMessage(getString(R.string.ztevent_probability_hint))
				.setPositiveButtonText("关闭")
				.setCancelableOnTouchOutside(true)
				.setTargetFragment(ThematicActivityEditFragment.this, 0)				
				.show();		
				break;				
			default:
				break;
			}		
		}		
		}	
	private void uploadPhoto(String uri, int threadTage,int pickMode) {
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("type ", "1"));
		params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
		OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(uri).getEncodedPath(), params, new UploadCallback(this, threadTage,pickMode), this);
	}	
}

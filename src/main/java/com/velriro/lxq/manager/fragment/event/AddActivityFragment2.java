/*
 * Edit form for a shop's thematic activity. When built with an activity bean it loads the saved
 * detail with shopThematicDetail, then lets the user choose a main picture and up to eight detail
 * pictures, set a date range, prize rows and an optional gift box. Each picked picture goes
 * through PhotoPickActivity, then PhotoCropAcrivity at 640x640, and is uploaded at once; its
 * upload is tracked by a thread tag taken from the URI hash. Prize rows live in linGroup in front
 * of its last child, with prizeDelViews and prizeLevelViews kept in the same order as those rows.
 * submitActivity checks every field in a fixed order and posts the form through sessionManager to
 * shopapp_updateThematic.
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

public final class AddActivityFragment2 extends BaseFragment2
{
	ClearEditText editText_title;
	EditText descedittext, detialEdit;
	private LinearLayout shiyongshijian;
	LinearLayout linGroup;
	private Button btn_commit;
	private Button btn_commit_room;
	TextView tv_num_hint;

	/**
	 * Grid items. The add-button placeholder (id -1, isAddBtn) is kept at the end and real photos
	 * are inserted in front of it. When the size goes past 8, the last entry is dropped: 7 photos
	 * plus the placeholder is 8, one more photo makes 9, and the placeholder is removed.
	 */
	List<PhotoBean> photoList;
	GoodsDragGridViewShowOtherAdapter picAdapter;
	private int fragmentType;
	MarqueTextView dateTxt;
	private ActivityBean activityBean;
	/**
	 * Dates from TimesSquareActivity; both stay 0 until a range is picked, and submitActivity
	 * refuses to post while either is 0.
	 */
	long starDate, endDate;
	private boolean initialized = false;
	private ProgressWheel progressWheel;

	LanguageUtils languageUtils;

	/**
	 * 1 means the main picture and 2 means detail pictures. It is set before the picker opens and
	 * read again after cropping, so both steps of the picking flow share it.
	 */
	int pickMode;

	ImageView picImgv;
	/**
	 * Null until the first main-picture pick. Its photo name stays empty until an upload succeeds,
	 * and submission requires a name.
	 */
	PhotoBean mainPhoto;
	/**
	 * Joined by appendDeletedIds into the deleteFile parameter.
	 */
	ArrayList<Integer> deletedIds;
	/**
	 * prizeDelViews and prizeLevelViews are created on first use. Index i in both lists belongs to
	 * the prize row at child index i of linGroup.
	 */
	List<ImageView> prizeDelViews = null;
	List<TextView> prizeLevelViews = null;
	/**
	 * Summary of the last posted form, holding picture, shop id and title, built after the post is
	 * sent.
	 */
	ActivityBean submittedActivity = null;
	private WeakHandler handler36 = new WeakHandler(new ActivityMessageHandler2(this));
	SimpleResultCallback detailCallback = new ThematicDetailBinder(this);

	/**
	 * The bean is optional and is stored only when non-null. ClickHandler and submitActivity read
	 * activityBean, though, so the save path needs it.
	 */
	public static Fragment newInstance(int type, BaseBean bean)
	{
		AddActivityFragment2 fragment = new AddActivityFragment2();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		if(bean != null)
		{
			bundle.putSerializable("bean", bean);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if(arguments != null)
		{
			fragmentType = arguments.getInt("type");
			activityBean = (ActivityBean) arguments.getSerializable("bean");
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container)
	{
		// attachToRoot is false because the base fragment receives the view as a return value.
		View rootView = inflater.inflate(R.layout.ztevent_input_integral, container, false);
		return rootView;
	}

	CoolDragAndDropGridView picGridView;
	TextView addLinkTv;
	EditText peopleNumEdit, giftNameEdit, giftNumEdit, giftIntegralEdit;
	private TextView uploadFailTv;

	@Override
	public void beforeInit()
	{
	}

	@Override
	public void initView()
	{
		languageUtils = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
		picImgv = (ImageView) rootView.findViewById(R.id.iv_pic);
		uploadFailTv = (TextView) rootView.findViewById(R.id.tv_upload_fail);
		progressWheel = (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);
		// The main picture is forced to a 90dp square, centered vertically in its RelativeLayout
		// parent.
		RelativeLayout.LayoutParams relayParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 90),
																				  DensityUtils.dpToPx(context, 90));
		relayParams.addRule(RelativeLayout.CENTER_VERTICAL);
		picImgv.setLayoutParams(relayParams);

		editText_title = (ClearEditText) rootView.findViewById(R.id.edt_title);
		linGroup = (LinearLayout) rootView.findViewById(R.id.linLay_group_set);
		shiyongshijian = (LinearLayout) rootView.findViewById(R.id.relay_date);
		dateTxt = (MarqueTextView) rootView.findViewById(R.id.tv_date);		
		descedittext = (EditText) rootView.findViewById(R.id.edt_desc);
		detialEdit = (EditText) rootView.findViewById(R.id.edt_detail);
		tv_num_hint = (TextView) rootView.findViewById(R.id.tv_num_hint);
		btn_commit_room = (Button) rootView.findViewById(R.id.btn_commit_room);
		btn_commit = (Button) rootView.findViewById(R.id.btn_commit);
		// Length caps: title 30, introduction 48, detail 800, gift name 24.
		editText_title.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
		descedittext.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));
		detialEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(800));
		addLinkTv = (TextView) rootView.findViewById(R.id.tv_link_add);
		addLinkTv.setText("添加奖品");

		peopleNumEdit = (EditText) rootView.findViewById(R.id.edt_peopleNum);
		giftNameEdit = (EditText) rootView.findViewById(R.id.edt_giftName);
		giftNumEdit = (EditText) rootView.findViewById(R.id.edt_giftNum);
		giftIntegralEdit = (EditText) rootView.findViewById(R.id.edt_giftIntegral);

		giftNameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));


		// The placeholder is created only when the list is null, so photos already added survive
		// the view being built again.
		if(photoList == null)
		{
			photoList = new ArrayList<>();
			PhotoBean photoBean = new PhotoBean();
			photoBean.setTitle("添加");
			photoBean.setId(-1);
			photoBean.setIsAddBtn(true);
			photoBean.setUpLoadSuccess(true);
			photoList.add(photoBean);
		}

		picGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);
		picAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photoList, appContext);
		// The adapter cap of 8 matches the trimming in onPicsPicked and addNetPhotos.
		picAdapter.setMaxNum(8);
		picAdapter.setmUrl(new ImageUrlProvider(this));
		picGridView.setAdapter(picAdapter);
		picGridView.setDragAndDropListener(new PhotoDragListener4(this));
		picGridView.setOnItemClickListener(new AddPhotoItemClickListener(this));
		picGridView.setOnItemLongClickListener(new DragStartLongClickListener(this));
		picAdapter.setOnDelItemClick(new PhotoDeleteListener4(this));

	}

	@Override
	public void initListener()
	{
		detialEdit.addTextChangedListener(new CharCountWatcher3(this));
		ClickHandler clickHandler = new ClickHandler();
		btn_commit.setOnClickListener(clickHandler);
		btn_commit_room.setOnClickListener(clickHandler);
		shiyongshijian.setOnClickListener(clickHandler);
		picImgv.setOnClickListener(clickHandler);
		addLinkTv.setOnClickListener(clickHandler);
		// Fires whenever prize rows are added to or removed from linGroup.
		linGroup.setOnHierarchyChangeListener(new PrizeLabelListener(this));
	}

	@Override
	public void initEvent()
	{
		// This fragment only saves, so the second commit button is hidden.
		btn_commit_room.setVisibility(View.GONE);
		btn_commit.setText("保存");
		if(activityBean != null)
		{
			// The detail load runs only when a bean was supplied. Its result goes to
			// detailCallback.
			showLoading(null);
			List<OkHttpUtils.Param> detailParams  = new ArrayList<>();
			detailParams.add(new OkHttpUtils.Param("shopThematicId",""+activityBean.getId()));
			getRequest("shopThematicDetail",detailParams,detailCallback,this);
		}
	}

	/**
	 * Adds one prize row. Null or empty label and content leave the fields blank, as the add-prize
	 * link does.
	 */
	public void addPrizeItem(String label, String content)
	{
		if(inflater == null)
		{
			inflater = LayoutInflater.from(context);
		}
		// linGroup is passed as parent only so the row gets matching layout params; it is added by
		// hand below.
		View view = inflater.inflate(R.layout.ztevent_add_giftitem, linGroup, false);
		if(view != null)
		{
			ImageView addlinkDel = (ImageView) view.findViewById(R.id.iv_link_delete);
			TextView linkNumTv = (TextView) view.findViewById(R.id.tv_level_name);
			EditText editText_linkTitle = (EditText) view.findViewById(R.id.edt_levelName);
			EditText editText_linkName = (EditText) view.findViewById(R.id.edt_LevelNum);

			if(!CommonUtils.mUtils.isEmptys(label))
			{
				editText_linkTitle.setText(""+label);
			}
			if(!CommonUtils.mUtils.isEmptys(content))
			{
				editText_linkName.setText(""+content);
			}

			addlinkDel.setOnClickListener(new OuterClickListener(this));

			if(prizeDelViews == null)
			{
				prizeDelViews = new ArrayList<>();
			}
			if(prizeLevelViews == null)
			{
				prizeLevelViews = new ArrayList<>();
			}
			// Rows go in front of linGroup's last child, and the two view lists use the same
			// index. With two rows plus the trailing child the count is 3, so the new row and its
			// list entries land at index 2.
			prizeDelViews.add(linGroup.getChildCount() - 1, addlinkDel);
			prizeLevelViews.add(linGroup.getChildCount() - 1, linkNumTv);
			linGroup.addView(view, linGroup.getChildCount() - 1);
		}

	}

	/**
	 * Request code 1002 is handled in onActivityResult, which chains into cropping.
	 */
	void pickPhotos(int max, int mode)
	{
		pickMode = mode;
		Intent intent = new Intent(context,PhotoPickActivity.class);
		intent.putExtra("EXTRA_MAX",max);
		startActivityForResult(intent,1002);
	}

	/**
	 * Called with the tag and mode given to uploadPic. For the main picture, a result whose tag no
	 * longer matches mainPhoto is ignored. So if image A is picked and then image B before A
	 * finishes, only B's result updates the state.
	 */
	void onUploadFinished(int threadTag, int mode, boolean success, String photoName)
	{
		if(mode == 1)
		{
			if(mainPhoto.getThreadtag() == threadTag)
			{
				mainPhoto.setUpload(false);
				mainPhoto.setUpLoadSuccess(success);
				if(success)
				{
					// the previously uploaded main picture is replaced
					deletePic(mainPhoto.getPhotoName());
					mainPhoto.setPhotoName(photoName);
					updateUploadState(1);
				}
				else
				{
					updateUploadState(-1);
				}
			}
		}
		else if(mode == 2)
		{
			// Detail photos are matched by tag, and only the first match is updated. The photo
			// name is stored whether or not the upload succeeded.
			for(PhotoBean bean : photoList)
			{
				if(bean.getThreadtag() == threadTag)
				{
					bean.setUpload(false);
					bean.setUpLoadSuccess(success);
					bean.setPhotoName(photoName);
					picAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Three chains arrive here. Code 888 with result 889 carries the date range. Code 1002 is
		// the picker result, which is sent on to cropping as 1001. Code 1001 is the cropped
		// result, which reaches onPicsPicked.
		if(requestCode == 888 && resultCode == 889)
		{
			if(data != null)
			{
				BundleBean bundleBean = getNewBundle(data);
				if(bundleBean != null)
				{
					starDate = bundleBean.getStarDate();
					endDate = bundleBean.getEndDate();
					// Shows the range as two formatted dates joined by 至.
					dateTxt.setText(CommonUtils.mUtils.getData(starDate) + "至" + CommonUtils.mUtils.getData(endDate));
				}
			}
		}
		else if(requestCode == 1002)
		{
			if(resultCode == Activity.RESULT_OK && data!= null)
			{
				@SuppressWarnings("unchecked")
				List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
				if(photos != null && !photos.isEmpty())
				{
					Intent intent = new Intent(context,PhotoCropAcrivity.class);
					// Cropping is fixed at 640 by 640 for both main and detail pictures.
					CropBaen cropBaen = new CropBaen(photos, 640, 640);
					intent.putExtra("bean",cropBaen);
					startActivityForResult(intent, 1001);
				}
			}
		}
		else if(requestCode == 1001)
		{
			if(resultCode == Activity.RESULT_OK && data != null)
			{
				@SuppressWarnings("unchecked")
				List<PhotoItem> photos = (List<PhotoItem>) data.getSerializableExtra("data");
				if(photos != null && !photos.isEmpty())
				{
					onPicsPicked(photos);
				}
			}
		}

	}

	/**
	 * Adds prizeNameN and prizeNumN for each prize row, numbered from 1. It returns false and
	 * shows a toast on the first empty name, empty count, or count outside 0..9999. It also
	 * returns false with no toast when there are no rows, so a save needs at least one prize. For
	 * example, two rows give prizeName1, prizeNum1, prizeName2, prizeNum2.
	 */
	private boolean collectPrizes(ViewGroup targetGroupView,List<NameValuePair> targetParams)
	{
		if(targetGroupView == null)
		{
			return false;
		}
		// the last child is not a prize row
		int childCount = targetGroupView.getChildCount() - 1;
		if(childCount > 0)
		{
			for(int i = 0; i < childCount; i++)
			{
				View view = targetGroupView.getChildAt(i);
				EditText editText_linkTitle = (EditText) view.findViewById(R.id.edt_levelName);
				editText_linkTitle.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
				EditText editText_lin = (EditText) view.findViewById(R.id.edt_LevelNum);

				if(editText_linkTitle == null)
				{
					toastUtil.log("数据异常，控件获取不到");
					return false;
				}
				if(editText_lin == null)
				{
					toastUtil.log("数据异常，控件获取不到");
					return false;
				}
				String titleStr = editText_linkTitle.getText().toString();
				if(CommonUtils.mUtils.isEmptys(titleStr))
				{
					ToastUtils.showToast(context,(i+1)+"等奖名称不能为空");
					return false;
				}

				String linkStr = editText_lin.getText().toString();
				if(CommonUtils.mUtils.isEmptys(linkStr))
				{
					ToastUtils.showToast(context, (i + 1) + "等奖数量不能为空");
					return false;
				}
				int linkNum = Integer.parseInt(linkStr);
				if(linkNum < 0 || linkNum > 9999)
				{
					ToastUtils.showToast(context, (i + 1) + "等奖数量"+editText_lin.getHint().toString());
					return false;
				}
				targetParams.add(new BasicNameValuePair("prizeName" + (i + 1), titleStr));
				targetParams.add(new BasicNameValuePair("prizeNum" + (i + 1), linkStr));
			}
		}
		else
		{
			return false;
		}
		return true;
	}


	/**
	 * Adds a prize row only when both the name and the count are non-empty, and reports whether a
	 * row was added.
	 */
	boolean addPrizeIfFilled(String prizeName, String numText)
	{
		if(!CommonUtils.mUtils.isEmptys(prizeName) && !CommonUtils.mUtils.isEmptys(numText))
		{
			addPrizeItem(prizeName,numText);
			return true;
		}
		return false;
	}

	/**
	 * Asks the server to delete a picture, with type 2. No callback is given, so the result is not
	 * checked; an empty name sends nothing.
	 */
	void deletePic(String picName)
	{
		if(!CommonUtils.mUtils.isEmptys(picName))
		{
			List<OkHttpUtils.Param> delParams = new ArrayList<>();
			delParams.add(new OkHttpUtils.Param("type","2"));
			delParams.add(new OkHttpUtils.Param("shopId",""+appContext.getShopId()));
			delParams.add(new OkHttpUtils.Param("picName",picName));
			postRequest("deletePicUtil", delParams, null, this);
		}
	}


	/**
	 * In mode 1 only the first cropped item is used. It replaces the local source of mainPhoto,
	 * dims the preview and starts an upload. In mode 2 every item goes in front of the placeholder
	 * and is uploaded.
	 */
	private void onPicsPicked(List<PhotoItem> list)
	{
		if(pickMode == 1)
		{
			PhotoItem item = list.get(0);
			if(mainPhoto == null)
			{
				mainPhoto = new PhotoBean();
			}
			mainPhoto.setLocalPhotoName(item.uri);
			// The URI hash is the tag later matched in onUploadFinished.
			mainPhoto.setThreadtag(item.uri.hashCode());
			mainPhoto.setUpload(true);
			mainPhoto.setLocal(true);
			uploadPic(item.uri,item.uri.hashCode(),pickMode);
			ImageLoaderUtil.displayDefault(item.uri, picImgv);
			updateUploadState(2);

		}
		else if(pickMode == 2)
		{
			for(PhotoItem item : list)
			{
				PhotoBean photoBean = new PhotoBean();
				photoBean.setLocalPhotoName(item.uri);
				photoBean.setThreadtag(item.uri.hashCode());
				photoBean.setUpload(true);
				photoBean.setLocal(true);
				photoList.add(photoList.size()-1,photoBean);
				uploadPic(item.uri, item.uri.hashCode(), pickMode);
			}
			// Only one entry is trimmed after the loop. The list stays at eight only when no more
			// items came back than there were free slots.
			int size = photoList.size();
			if(size > 8)
			{
				photoList.remove(size-1);
			}
			picAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uploads the file at the URI's encoded path. The tag and mode travel with ShopResultCallback
	 * so the result can be tied back to the photo.
	 */
	private void uploadPic(String filePath, int threadTag,int mode)
	{
		List<OkHttpUtils.Param> uploadParams = new ArrayList<>();
		uploadParams.add(new OkHttpUtils.Param("type ","1"));
		uploadParams.add(new OkHttpUtils.Param("shopId",""+appContext.getShopId()));
		OkHttpUtils.upLoadFile("uploadPicUtil","file", Uri.parse(filePath).getEncodedPath(),uploadParams,new ShopResultCallback(this,threadTag,mode),this);
	}

	/**
	 * -1 means failed: full opacity and the failure label shown. 1 means done: full opacity and
	 * the label hidden. 2 means uploading: spinner shown and picture dimmed to alpha 100.
	 */
	private void updateUploadState(int state)
	{
		switch(state)
		{
			case -1:
				progressWheel.setVisibility(View.GONE);
				AppTools.tools.setAplha(picImgv, 255);
				uploadFailTv.setVisibility(View.VISIBLE);
				break;
			case 1:
				progressWheel.setVisibility(View.GONE);
				AppTools.tools.setAplha(picImgv, 255);
				uploadFailTv.setVisibility(View.GONE);
				break;
			case 2:
				progressWheel.setVisibility(View.VISIBLE);
				AppTools.tools.setAplha(picImgv,100);
				uploadFailTv.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Photos from the server are marked uploaded and not local, so submitActivity does not send
	 * them again as detailPic. Trimming runs after each insert, so the placeholder goes as soon as
	 * the list passes eight.
	 */
	void addNetPhotos(List<PhotoBean> list)
	{
		if(list != null && list.size() > 0)
		{
			for(PhotoBean bean : list)
			{
				bean.setUpLoadSuccess(true);
				bean.setLocal(false);
				photoList.add(photoList.size()-1,bean);
				int size = photoList.size();
				if(size > 8)
				{
					photoList.remove(size-1);
				}
				picAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Checks fields in order and stops at the first failure with a toast: title, main picture
	 * present, main picture uploaded, date range, introduction, detail length, daily
	 * participation, gift box, prizes, then detail pictures. Nothing is posted unless all of them
	 * pass.
	 */
	private void submitActivity(int submitState)
	{
		String titleText = editText_title.getText().toString();
		if(TextUtils.isEmpty(titleText))
		{
			ToastUtils.showToast(context,"请填写游戏名称");
			return;
		}
		if(mainPhoto == null)
		{
			ToastUtils.showToast(context,"请添加活动展示图");
			return;
		}
		if(mainPhoto.isUpload())
		{
			ToastUtils.showToast(context,"活动主图正在上传中，请稍后");
			return;
		}
		if(CommonUtils.mUtils.isEmptys(mainPhoto.getPhotoName()))
		{
			ToastUtils.showToast(context,"活动主图上传失败，请重新上传");
			return;
		}
		// Both dates must be set, the label must be non-empty, and the end must not be earlier
		// than the current time.
		if(!(starDate > 0 && endDate > 0) || TextUtils.isEmpty(dateTxt.getText().toString()))
		{
			ToastUtils.showToast(context,"请选择报名时间");
			return;
		}
		else
		{
			if (endDate < CommonUtils.mUtils.getNowDate2Long()) {
				ToastUtils.showToast(context,"报名结束时间已过期");
				return;
			}
		}


		String descStr = descedittext.getText().toString();
		if(TextUtils.isEmpty(descStr))
		{
			ToastUtils.showToast(context,"请填写活动简介");
			return;
		}

		String detailStr = detialEdit.getText().toString();
		if(!TextUtils.isEmpty(detailStr) && detailStr.length() > 800)
		{
			ToastUtils.showToast(context,"详情描述最长800个汉字");
			return;
		}

		String personTimes = peopleNumEdit.getText().toString();
		if(TextUtils.isEmpty(personTimes))
		{
			ToastUtils.showToast(context,"每天参与数"+peopleNumEdit.getHint().toString());
			return;
		}
		else if(Integer.parseInt(personTimes) <= 0 || Integer.parseInt(personTimes) > 9)
		{
			ToastUtils.showToast(context,"每天参与数"+peopleNumEdit.getHint().toString());
			return;
		}

		List<NameValuePair> commitParams = new LinkedList<>();

		String giftNameStr = giftNameEdit.getText().toString();
		String giftNumStr = giftNumEdit.getText().toString();
		String giftChanceStr = giftIntegralEdit.getText().toString();

		// The gift box is all or nothing: filling any one of its three fields makes all three
		// required. The count must be 0..9999 and the chance 0.01..100, so "0.005" is rejected.
		if(!CommonUtils.mUtils.isEmptys(giftNameStr) || !CommonUtils.mUtils.isEmptys(giftNumStr) || !CommonUtils.mUtils.isEmptys(giftChanceStr))
		{

			if(TextUtils.isEmpty(giftNameStr))
			{
				ToastUtils.showToast(context,giftNameEdit.getHint().toString());
				return;
			}
			if(TextUtils.isEmpty(giftNumStr))
			{
				ToastUtils.showToast(context,"礼盒数量"+giftNumEdit.getHint().toString());
				return;
			}
			else
			{
				int giftNum = Integer.parseInt(giftNumStr);
				if(giftNum<0 || giftNum > 9999)
				{
					ToastUtils.showToast(context,"礼盒数量"+giftNumEdit.getHint().toString());
					return;
				}
			}
			if(TextUtils.isEmpty(giftChanceStr))
			{
				ToastUtils.showToast(context,"礼盒中奖概率"+giftIntegralEdit.getHint().toString());
				return;
			}
			else
			{
				float giftChance = Float.parseFloat(giftChanceStr);
				if(giftChance < 0.01 || giftChance > 100)
				{
					ToastUtils.showToast(context,"礼盒中奖概率"+giftIntegralEdit.getHint().toString());
					return;
				}
			}
				commitParams.add(new BasicNameValuePair("giftboxNum1",giftNumStr));
				commitParams.add(new BasicNameValuePair("giftboxName1",giftNameStr));
				commitParams.add(new BasicNameValuePair("chance1",giftChanceStr));
		}

		commitParams.add(new BasicNameValuePair("thematicActivitiesShopId", "" + activityBean.getId()));
		commitParams.add(new BasicNameValuePair("status",String.valueOf(submitState)));
		commitParams.add(new BasicNameValuePair("startTime", "" + starDate));
		commitParams.add(new BasicNameValuePair("endTime", "" + endDate));
		commitParams.add(new BasicNameValuePair("introduction",descStr));
		commitParams.add(new BasicNameValuePair("title",titleText));
		if(!TextUtils.isEmpty(detailStr))
		{
			commitParams.add(new BasicNameValuePair("rule",detailStr));
		}

		commitParams.add(new BasicNameValuePair("defaultPic",mainPhoto.getPhotoName()));
		commitParams.add(new BasicNameValuePair("thematicActivitiesId",""+activityBean.getThematicActivitiesId()));
		commitParams.add(new BasicNameValuePair("personTimes",personTimes));

		// Prizes are checked after the base parameters are built. A failure returns before
		// anything is posted.
		if(!collectPrizes(linGroup, commitParams))
		{
			return;
		}

		appendDeletedIds(commitParams);

		// Only local, non-placeholder photos are sent, as detailPic1, detailPic2 and so on. For a
		// server photo followed by local photos a and b, the result is detailPic1=a and
		// detailPic2=b. Any local photo still without a name stops the save.
		int picIndex = 1;
		if(photoList != null && photoList.size() > 0)
		{
			for(PhotoBean bean : photoList)
			{
				if(!bean.isAddBtn() && bean.isLocal())
				{
					String name = bean.getPhotoName();
					if(!CommonUtils.mUtils.isEmptys(name))
					{
						commitParams.add(new BasicNameValuePair("detailPic"+picIndex,name));
						picIndex ++;
					}
					else
					{
						ToastUtils.showToast(context,"有详情图片还没上传成功,请先等待上传");
						return;
					}
				}
			}
		}

		// The result comes back through handler36. The summary below is filled after the request
		// is queued, and the loading view stays up while it runs.
		sessionManager.postByKey("shopapp_updateThematic",handler36,commitParams,GetResult.class,11);
		if(submittedActivity == null)
		{
			submittedActivity = new ActivityBean();
		}
		if(mainPhoto != null)
		{
			// A local main picture keeps its device URI. A server one is turned into a full URL
			// from its name and the shop id.
			if(mainPhoto.isLocal())
			{
				submittedActivity.setPic(mainPhoto.getLocalPhotoName());
			}
			else
			{
				submittedActivity.setPic(CommonUtils.mUtils.getLXQ_SJURL(mainPhoto.getPhotoName(), appContext.getShopId() + ""));
			}
		}
		submittedActivity.setShopId(appContext.getShopId()+"");
		submittedActivity.setTitle(titleText);
		showLoading("提交数据....");
	}

	final class ClickHandler implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			switch(view.getId())
			{
				case R.id.tv_link_add:
					addPrizeItem(null,null);
					break;
				case R.id.btn_commit:
					// An activity that is currently UP is saved as UP; any other status is saved
					// as DOWN.
					int submitState = activityBean.getStatus() == AuditAction.UP.getStatusCode()?AuditAction.UP.getStatusCode():AuditAction.DOWN.getStatusCode();
					submitActivity(submitState);
					MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
					break;

				case R.id.iv_pic:
					// Picks a single image in main-picture mode.
					pickPhotos(1,1);
					break;
				case R.id.relay_date:
					Intent i = new Intent(context, TimesSquareActivity.class);
					i.putExtra("type",3);
					startActivityForResult(i, 888);
					break;
			}
		}
	}

	/**
	 * Joins the ids with "&&", so [3, 7] becomes "3&&7". Nothing is added when the list is null or
	 * empty.
	 */
	private void appendDeletedIds(List<NameValuePair> targetParams)
	{
		if(deletedIds != null && deletedIds.size() > 0)
		{
			StringBuilder sb = new StringBuilder();
			for(int i = 0,len = deletedIds.size();i<len;i++)
			{
				int id = deletedIds.get(i);
				if(i != 0)
				{
					sb.append("&&");
				}
				sb.append(id);
			}
			if(sb.length() > 0)
			{
				targetParams.add(new BasicNameValuePair("deleteFile", sb.toString()));
			}
		}
	}

	/**
	 * Finds the row by comparing the clicked delete icon by identity. Because the lists follow
	 * linGroup's order, the same index removes the row view.
	 */
	void removePrizeItem(View view)
	{
		if(view != null)
		{
			Iterator<ImageView> iterator = prizeDelViews.iterator();
			int index = 0;
			while(iterator.hasNext() && iterator.next() != view)
			{
				index++;
			}
			if(index >= 0)
			{
				// at least one prize row has to stay
				if(linGroup.getChildCount() - 1 <= 1)
				{
					ToastUtils.showToast(context,"必须设置一等奖奖品");
				}
				else
				{
					prizeLevelViews.remove(index);
					prizeDelViews.remove(index);
					linGroup.removeViewAt(index);
				}
			}
		}
	}

}

/*
 * Edits an existing red-envelope thematic activity. onCreate reads the activity from the
 * arguments, loadData fetches its detail, and fillDetail copies that detail into the form. Cover
 * and detail images go through pick, crop and upload, and only then have server names that can be
 * submitted. commitActivity checks the form, packs it into request parameters and posts it. The
 * detail-image list and the random-gift rows each keep a trailing item, and new entries are
 * inserted just before it. The static helpers give the separate listener classes access to this
 * fragment's private members.
 */
package com.velriro.lxq.manager.fragment.event;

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
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.ui.TimesSquareActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**红包管理 编辑和添加
 *
 * zt类型活动 红包管理
 */
public final class RedEnvelopeEditFragment extends BaseFragment2 implements View.OnClickListener {
	/**
	 * Read from the "type" argument in onCreate; stays 0 when the fragment has no arguments.
	 */
	private int type;
	
	EditText titleEdit,/**<红包标题*/
			 descEdit,/**<简介*/
			 dayCountEdit,/**< 每人天参与规则*/
			 detailEdit,/**<活动详情*/
			 giftMoneyEdit,/**<红包金币总数*/
			 giftCountEdit,/**<奖品数量*/
			 giftNameEdit;/**< 金币奖品名称*/
	/**活动详情 字数提示*/
	TextView redgifNumHint,/**<简介*/
			  detailNumHint;/**<详情*/
	
	private Button commitRoomButton,commitButton;//保存到草稿箱，确定提交
	
	private RelativeLayout dateLayout;//日期选择布局
	TextView dateText;//日期文本
	/**
	 * Epoch values set by the date picker result or by fillDetail; commitActivity rejects zero or
	 * negative values and an endDate earlier than now.
	 */
	long startDate,endDate;//活动时间
	
	/**随机红包设置 */
	TextView addRandomGiftText;
	LinearLayout randomGiftLayout;
	

	/**
	 * Must be non-null before loadData or any commit, because both read its id. Its status also
	 * picks the status sent by the confirm button.
	 */
	ActivityBean editingActivity;//传过来正在编辑的活动对象
	/**立即提交 还是保存到草稿*/
	private boolean publishNow;
	/**
	 * Created lazily on the first commit. After the update request is sent it receives the cover,
	 * shop id and title.
	 */
	ActivityBean pendingActivity;//编辑的对象
	
	/**所有详情图片*/
	CoolDragAndDropGridView dragGridView;
	/**
	 * Ends with an add-button placeholder while fewer than eight real photos are held. Real photos
	 * are inserted before it, and the placeholder is dropped once the size passes 8.
	 */
	ArrayList<PhotoBean> photos; // 详情图片数据集
	GoodsDragGridViewShowOtherAdapter photoAdapter;
	
	/**标题地址 */
	PhotoBean coverPhoto;//封面
	
	private ImageView picView;
	private ProgressWheel progressWheel;// 进度条控件
	private TextView uploadFailView;//文件上传失败提示

	/**
	 * 1 for the cover, 2 for detail images. It is stored here because the picked files only arrive
	 * later, through onActivityResult and then onPhotosPicked.
	 */
	private int pickMode;//选取图片操作类型
	
	/**
	 * Reused across commits; it is cleared with setLength(0) before each join.
	 */
	private StringBuilder picNamesBuilder;//详情图片拼接名称
	
	
	public static Fragment newInstance(int type, BaseBean bean) {
		RedEnvelopeEditFragment fragment = new RedEnvelopeEditFragment();

		Bundle bundle = new Bundle();
		
		bundle.putInt("type", type);
		// A null bean is simply left out, so onCreate then leaves editingActivity null and
		// loadData cannot be used.
		if(bean != null)bundle.putSerializable("bean", bean);
		
		fragment.setArguments(bundle);

		return fragment;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle!=null){
			type = bundle.getInt("type");
			// The cast requires the "bean" argument to be an ActivityBean and not just any
			// BaseBean.
			editingActivity = (ActivityBean) bundle.getSerializable("bean");
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.ztevent_red_envelope_addandedt, container, false);
	}

	@Override
	public final void initView() {
		
		// The cover preview is a square 90 dp on each side, converted to pixels for the layout
		// params.
		int dp=90,width;
		RelativeLayout.LayoutParams param;
		
		titleEdit= (EditText) rootView.findViewById(R.id.edt_title);
		descEdit= (EditText) rootView.findViewById(R.id.edt_redgif_desc);
		dayCountEdit= (EditText) rootView.findViewById(R.id.edt_dayCount);
		detailEdit= (EditText) rootView.findViewById(R.id.edt_detail);
		
		giftMoneyEdit= (EditText) rootView.findViewById(R.id.edt_giftMoney);
		giftNameEdit= (EditText) rootView.findViewById(R.id.edt_giftName);
		giftCountEdit= (EditText) rootView.findViewById(R.id.edt_gift_Count);
		
		redgifNumHint= (TextView) rootView.findViewById(R.id.tv_redgif_num_hint);
		detailNumHint= (TextView) rootView.findViewById(R.id.tv_detial_num_hint);
		addRandomGiftText= (TextView) rootView.findViewById(R.id.tv_addRandomGift);
		randomGiftLayout= (LinearLayout) rootView.findViewById(R.id.linLay_group_randomGift);
		
		dateText= (TextView) rootView.findViewById(R.id.tv_date);
		dateLayout= (RelativeLayout) rootView.findViewById(R.id.relay_date);
		
		commitRoomButton= (Button) rootView.findViewById(R.id.btn_commit_room);
		// Hiding this button leaves commitButton as the only visible way to submit.
		commitRoomButton.setVisibility(View.GONE);//隐藏草稿箱按钮
		
		commitButton= (Button) rootView.findViewById(R.id.btn_commit);
		commitButton.setText("确定");
		
		//设置最多可输入字符
		detailEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(500));
		titleEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
		descEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(48));
		giftNameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
		//封面图
		width= DensityUtils.dpToPx(context, dp);
		param= new RelativeLayout.LayoutParams(width, width);
		picView= (ImageView) rootView.findViewById(R.id.iv_pic);
		picView.setImageResource(R.drawable.shop_add_pic);
		picView.setLayoutParams(param);
		progressWheel= (ProgressWheel) rootView.findViewById(R.id.mProgressWheel);
		uploadFailView= (TextView) rootView.findViewById(R.id.tv_upload_fail);
		picView.setOnClickListener(this);
		
		
		rootView.findViewById(R.id.mScrollView);
		// The placeholder is added only when the list is first created. If the view is rebuilt
		// while the fragment instance survives, the existing photos are reused.
		if (photos == null) {
			photos = new ArrayList<PhotoBean>();
			PhotoBean bean = new PhotoBean();
			bean.setTitle("添加");
			bean.setId(-1);
			bean.setIsAddBtn(true);
			bean.setUpLoadSuccess(true);
			photos.add(bean);
		}

		dragGridView = (CoolDragAndDropGridView) rootView.findViewById(R.id.drapGView_other_show);

		photoAdapter = new GoodsDragGridViewShowOtherAdapter(activity, photos, appContext);
		// Matches the limit of 8 that onPhotosPicked and fillActivity enforce on the list.
		photoAdapter.setMaxNum(8);
		photoAdapter.setmUrl(new GoodsImageUrlProvider(this));

		dragGridView.setAdapter(photoAdapter);
		dragGridView.setDragAndDropListener(new PhotoDragListener(this));
		dragGridView.setOnItemClickListener(new AddPhotoClickListener(this));
		dragGridView.setOnItemLongClickListener(new PhotoLongClickListener(this));

		photoAdapter.setOnDelItemClick(new PhotoSelectCallback(this));
	}

	@Override
	public final void initListener() {
		
		dateLayout.setOnClickListener(this);
		addRandomGiftText.setOnClickListener(this);
		commitRoomButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		
		//输入字数监听
		detailEdit.addTextChangedListener(new SubtitleLengthWatcher(this));
		
		descEdit.addTextChangedListener(new EditLength48Watcher(this));
		
		// Rows are added and removed in randomGiftLayout, and this listener is told about each
		// change.
		randomGiftLayout.setOnHierarchyChangeListener(new PrizeLabelUpdater(this));//监听层级变化
	}

	@Override
	public final void initEvent() {
	}

	/** 详情回调 */
	SimpleResultCallback detailCallback=new ThematicDetailCallback(this);
	
	/**编辑 活动回调*/
	SimpleResultCallback updateCallback=new ActivityUpdateCallback(this);


	@Override
	public final void loadData() {
		super.loadData();

		List<OkHttpUtils.Param> pairs = new ArrayList<OkHttpUtils.Param>();
		// The detail is requested by the id of the activity being edited; the reply goes to
		// detailCallback.
		pairs.add(new OkHttpUtils.Param("shopThematicId", editingActivity.getId()+""));

		getRequest("shopThematicDetail", pairs, detailCallback, this);
	}
	
	
	/**
	 * 删除图片
	 */
	private void deletePicture(String picName) {
		// An empty name sends nothing, so replacing a cover that never had a server name makes no
		// delete request.
		if(CommonUtils.mUtils.isEmptys(picName))return;
		List<OkHttpUtils.Param> pairs = new ArrayList<OkHttpUtils.Param>();
		pairs.add(new OkHttpUtils.Param("type", "3"));
		pairs.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
		pairs.add(new OkHttpUtils.Param("picName", picName));

		// No callback is passed, so the outcome of the delete is not acted on.
		postRequest("deletePicUtil", pairs,null, this);
	}
	
	/**
	 * 上传图片
	 * 
	 * @param path
	 * @param threadTag
	 *            标记
	 * @param mode
	 *            选取图片操作类型
	 */
	private void uploadPicture(String path, int threadTag, int mode) {
		List<OkHttpUtils.Param> pairs = new ArrayList<OkHttpUtils.Param>();
		pairs.add(new OkHttpUtils.Param("type ", "1"));
		pairs.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));

		// threadTag and mode travel with the callback so that onUploadResult can match the reply
		// to the cover or to one detail photo.
		OkHttpUtils.upLoadFile("uploadPicUtil", "file", Uri.parse(path).getEncodedPath(), pairs, new ShopThematicResultCallback(this, threadTag, mode), this);
	}
	
	/**
	 * Checks the fields in a fixed order and shows a toast then stops at the first failure. Only
	 * when every check passes does it post "updateRedpacket" with status as given by the caller.
	 */
	private void commitActivity(int status) {
		String title=titleEdit.getText().toString();
		if(TextUtils.isEmpty(title)){
			ToastUtils.show(context, "请填写活动名称");
			return;
		}
		
		if(coverPhoto==null){
			ToastUtils.show(context, "请添加活动展示图");
			return;
		}
		
		// isUpload is true from the moment a cover is picked until its upload result arrives.
		if(coverPhoto.isUpload()){
			ToastUtils.show(context, "主图活动图正在上传中，请稍后");
			return;
		}
		
		// The fail label is shown only by updateUploadState(-1), so it acts as the flag for a
		// failed cover upload.
		if(uploadFailView.getVisibility()==View.VISIBLE){
			ToastUtils.show(context, "主图活动图上传失败，请重新选择");
			return;
		}
		
		
		if(startDate<=0||endDate<=0||TextUtils.isEmpty(dateText.getText())){
			ToastUtils.show(context, "请选择活动有效期时间");
			return;
		}
		
		if(endDate<CommonUtils.mUtils.getNowDate2Long()){
			ToastUtils.show(context, "有效期已过期");
			return;
		}
		
		
		String introduction=descEdit.getText().toString();//简介
		if(TextUtils.isEmpty(introduction)){
			ToastUtils.show(context, "请填写活动简介");
			return;
		}
		
		String personTimes=dayCountEdit.getText().toString();//每人每次参与数
		if(TextUtils.isEmpty(personTimes)){
			ToastUtils.show(context, "请填写活动每人/天参与数");
			return;
		}else{
			// Accepts 1 to 9; for example "0" or "12" shows the field's hint text as the message.
			int times=Integer.parseInt(personTimes);
			if(times<=0||times>9){
				ToastUtils.show(context, "每人/天参与数"+dayCountEdit.getHint().toString());
				return;
			}
		}
		
		String rule=detailEdit.getText().toString();//规则
		if(TextUtils.isEmpty(rule)){
			ToastUtils.show(context, "请填写活动规则和详情");
			return;
		}
		
		String redPaper=giftMoneyEdit.getText().toString();//红包金币总数
		if(TextUtils.isEmpty(redPaper)){
			ToastUtils.show(context, "请填写金币总数");
			return;
		}
		
		String prizeName=giftNameEdit.getText().toString();//金币奖品名称
		if(TextUtils.isEmpty(prizeName)){
			ToastUtils.show(context, "请填写金币奖品名称");
			return;
		}
		
		String prizeNum=giftCountEdit.getText().toString();//金币奖品数量
		if(TextUtils.isEmpty(prizeNum)){
			ToastUtils.show(context, "请填写金币奖品数量");
			return;
		}else{
			int number=Integer.parseInt(prizeNum);
			// Unlike the daily count, zero is allowed here: the range is 0 to 9999.
			if(number<0||number>9999){
				ToastUtils.show(context, "输入金币奖品数量范围0—9999");
				return;
			}
		}
		
		
		//提交
		List<OkHttpUtils.Param> pairs=new ArrayList<OkHttpUtils.Param>();
		pairs.add(new OkHttpUtils.Param("thematicActivitiesShopId", editingActivity.getId()+""));
		pairs.add(new OkHttpUtils.Param("shopId", appContext.getShopId()+""));
		
		pairs.add(new OkHttpUtils.Param("title", title));
		pairs.add(new OkHttpUtils.Param("startTime", startDate+""));
		pairs.add(new OkHttpUtils.Param("endTime", endDate+""));
		
		pairs.add(new OkHttpUtils.Param("introduction", introduction));
		pairs.add(new OkHttpUtils.Param("personTimes", personTimes));
		pairs.add(new OkHttpUtils.Param("rule", rule));
		
		pairs.add(new OkHttpUtils.Param("redPaper", redPaper));
		pairs.add(new OkHttpUtils.Param("prizeName", prizeName));
		pairs.add(new OkHttpUtils.Param("prizeNum", prizeNum));
		
		pairs.add(new OkHttpUtils.Param("status", String.valueOf(status)));//状态
		
		
		//封面
		pairs.add(new OkHttpUtils.Param("pic", coverPhoto.getPhotoName()));
		
		//详情图
		int imageCount=0;
		// Joins the server names of the locally picked detail photos with "::". For example, two
		// uploaded photos named a.jpg and b.jpg give "a.jpg::b.jpg". The add placeholder and
		// photos that came from the server are skipped.
		if(photos!=null&&photos.size()>0){
			if(picNamesBuilder==null)picNamesBuilder=new StringBuilder();
			picNamesBuilder.setLength(0);
			
			String picName;
			for(PhotoBean bean : photos){
				if(bean.isAddBtn())continue;
				if(!bean.isLocal())continue;
				
				picName=bean.getPhotoName();
				
				if(imageCount!=0){
					picNamesBuilder.append("::");
				}
				
				// A picked photo whose upload has not yet set a name stops the whole commit. The
				// separator appended just before it does not matter, because nothing is sent.
				if(CommonUtils.mUtils.isEmptys(picName)){
					ToastUtils.show(context, "有详情图片还没上传成功,请先等待上传");
					return;
				}
				
				picNamesBuilder.append(picName);
				imageCount++;
			}
			
			if(picNamesBuilder.length()>0){
				pairs.add(new OkHttpUtils.Param("pictures", picNamesBuilder.toString()));
			}
		}
		
		//删除的所有详情图片id
		appendDelPhotoIds(pairs);
		
		//随机奖品
		if(!appendRandomGifts(pairs))return;
		
		
		// The request is posted before pendingActivity is filled and before the loading dialog is
		// shown.
		postRequest("updateRedpacket", pairs, updateCallback, this);
		
		if(pendingActivity==null)pendingActivity=new ActivityBean();
		if(coverPhoto!=null){
			// A newly picked cover keeps its local uri. A cover from the server is turned into a
			// full URL built from its name and the shop id.
			if(coverPhoto.isLocal())pendingActivity.setPic(coverPhoto.getLocalPhotoName());
			else
				pendingActivity.setPic(CommonUtils.mUtils.getLXQ_SJURL(coverPhoto.getPhotoName(),appContext.getShopId()+""));
		}
		pendingActivity.setShopId(appContext.getShopId()+"");
		pendingActivity.setTitle(title);
		showLoading("提交数据....");
	}
	
	/**删除的图片ids*/
	List<Integer> delPhotoIds=null;
	
	/**
	 * 删除图片ids拼接
	 *
	 */
	private void appendDelPhotoIds(List<OkHttpUtils.Param> pairs) {
		// Ids are joined with "-"; for example, [3, 7] gives delPhoto=3-7. Nothing is added when
		// the list is null or empty.
		if(delPhotoIds!=null&&delPhotoIds.size()>0) {
			int id,size=delPhotoIds.size();
			StringBuilder idsBuilder=new StringBuilder();
			
			for (int i = 0; i < size; i++) {
				id=delPhotoIds.get(i);
				
				if (i != 0) {
					idsBuilder.append("-");
				}
				
				idsBuilder.append(id);
			}
			
			if(idsBuilder.length()>0) pairs.add(new OkHttpUtils.Param("delPhoto", idsBuilder.toString()));
		}
	}

	/**
	 * 随机奖品添加
	 * @param gifts //随机商品集
	 */
	private void addRandomGifts(List<ActivityBean.RandomGiftSet> gifts) {
		// Builds one row per gift set, in list order, ahead of the trailing child.
		if(gifts==null||gifts.isEmpty())return;
		
		for (ActivityBean.RandomGiftSet randomGiftSet : gifts) {
			addRandomGiftRow(randomGiftSet);
		}
	}
	
	/**
	 * 选择图片数量
	 * @param number
	 * @param mode 模式
	 */
	private void pickPhotos(int number,int mode) {
		// Saved before launching because the result comes back asynchronously. number caps how
		// many photos the picker lets the user choose.
		this.pickMode=mode;
		Intent intent = new Intent(context, PhotoPickActivity.class);
		intent.putExtra("EXTRA_MAX", number);
		startActivityForResult(intent, 1002);
	}
	
	/** 封面和详情图片*/
	private void fillActivity(List<PhotoBean> photos,ActivityBean bean) {
		PhotoBean photoBean;
		
		if(bean!=null){
			// The cover comes from the server, so it is marked as neither local nor uploading, and
			// commitActivity sends its existing name unchanged.
			if(coverPhoto==null)coverPhoto=new PhotoBean();
			coverPhoto.setUpload(false);
			coverPhoto.setLocal(false);//网络图片
			coverPhoto.setPhotoName(bean.getPic());//设置名字
			ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_SJURL(bean.getPic(), appContext.getShopId()+""), picView);
		}
		
		if(photos!=null&&photos.size()>0){
			for (int i = 0; i < photos.size(); i++) {
				photoBean = photos.get(i);
				
				photoBean.setUpLoadSuccess(true);
				photoBean.setLocal(false);
				

				// Each server photo goes before the last element. When the size passes 8, the last
				// element is removed. For example, 8 photos plus the placeholder make 9, so the
				// placeholder is dropped.
				this.photos.add(this.photos.size() - 1, photoBean);
				
				if (this.photos.size() > 8) {
					this.photos.remove(this.photos.size()-1);
				}

				photoAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**子项数据*/
	private boolean appendRandomGifts(List<OkHttpUtils.Param> pairs ) {
		
		// The last child of randomGiftLayout is not a gift row, so it is left out of the count. A
		// count of 0 adds no gift parameters and still returns true.
		int childCount=randomGiftLayout.getChildCount()-1;
		
		if(childCount>0){
			View childView;//子块数据
			StringBuilder nameBuilder=new StringBuilder();//金币奖品名称集
			StringBuilder countBuilder=new StringBuilder();//金币奖品数量集
			StringBuilder randomsBuilder=new StringBuilder();//金币奖品中奖概率集
			
			//子集数据
			EditText giftboxName;
			String giftboxName_text;
			EditText giftboxNum;
			String giftboxNum_text;
			EditText chances;
			String chances_text;
			
			for (int i = 0; i < childCount; i++) {
				childView=randomGiftLayout.getChildAt(i);
				giftboxName= (EditText) childView.findViewById(R.id.edt_random_giftTypeName);
				giftboxNum= (EditText) childView.findViewById(R.id.edt_random_giftCount);
				chances= (EditText) childView.findViewById(R.id.edt_random_probability);
				
				//金币奖品名称
				giftboxName_text=giftboxName.getText().toString();
				if(TextUtils.isEmpty(giftboxName_text)){
					ToastUtils.show(context, String.format("请填写第%1$02d个随机奖品名称", i+1));
					return false;
				}
				
				
				//金币奖品数量
				giftboxNum_text=giftboxNum.getText().toString();
				if(TextUtils.isEmpty(giftboxNum_text)){
					ToastUtils.show(context, String.format("请填写第%1$02d个随机奖品数量", i+1));
					return false;
				}else{
					int number=Integer.parseInt(giftboxNum_text);
					if(number<0||number>9999){
						ToastUtils.show(context, String.format("第%1$02d个随机奖品数量范围0-9999", i+1));
						return false;
					}
				}
				
				//中奖概率
				chances_text=chances.getText().toString();
				if(TextUtils.isEmpty(chances_text)){
					ToastUtils.show(context, String.format("请填写第%1$02d个随机中奖概率量", i+1));
					return false;
				}else{
					// Decimal values such as 12.5 are accepted. The range 0 to 100 is inclusive at
					// both ends.
					float randoms=Float.parseFloat(chances_text);
					if(randoms<0||randoms>100){
						ToastUtils.show(context, String.format("第%1$02d个随机中奖概率范围0-100", i+1));
						return false;
					}
				}
				
				// Every earlier row already passed the empty-name check, so from the second row on
				// the three lists always get a "::" separator together. This keeps their entries
				// aligned by index.
				if(i!=0&&nameBuilder.length()>0){
					nameBuilder.append("::");
					countBuilder.append("::");
					randomsBuilder.append("::");
				}
				nameBuilder.append(giftboxName_text);
				countBuilder.append(giftboxNum_text);
				randomsBuilder.append(chances_text);
			}
			
			// All three parameters hold the same number of "::"-separated entries, one per row.
			if(nameBuilder.length()>0){
				pairs.add(new OkHttpUtils.Param("giftboxNames", nameBuilder.toString()));
				pairs.add(new OkHttpUtils.Param("giftboxNums", countBuilder.toString()));
				pairs.add(new OkHttpUtils.Param("chances", randomsBuilder.toString()));
				return true;
			}
			return false;
		}
		return true;
	}
	
	/** 日期工具*/
	private static String formatDateRange(@NonNull long startDate, @NonNull long endDate) {
		// Joins both formatted dates with 至; it is used both after the date picker and after
		// loading the detail.
		return CommonUtils.mUtils.getData(startDate)+"至"+CommonUtils.mUtils.getData(endDate);		
	}
	
	private void onPhotosPicked(List<PhotoItem> paths) {
		// Mode 1 reuses the existing cover bean, so its old server name survives until
		// onUploadResult deletes it after the new upload succeeds.
		if (pickMode == 1) {
			PhotoItem path=paths.get(0);
			PhotoBean item = null;
			
			//单图片
			if (coverPhoto!=null) {
				item=coverPhoto;
			} else {
				item = new PhotoBean();
			}
			item.setLocalPhotoName(path.uri);
			// The uri's hashCode is the tag that matches this upload's reply. If another cover is
			// picked before the reply arrives, the tag changes and the older reply is ignored.
			item.setThreadtag(path.uri.hashCode());
			item.setUpload(true);
			item.setLocal(true);
			coverPhoto=item;//标题图片

			uploadPicture(path.uri, path.uri.hashCode(), pickMode);
			ImageLoaderUtil.displayDefault(path.uri, picView);

			// Shows the progress wheel and dims the preview until onUploadResult reports the
			// outcome.
			updateUploadState(2);
		}else if (pickMode == 2) {
			for (PhotoItem picturePath : paths) {
				PhotoBean item = new PhotoBean();
				item.setLocalPhotoName(picturePath.uri);
				item.setThreadtag(picturePath.uri.hashCode());
				item.setUpload(true);
				item.setLocal(true);

				// Each picked photo goes before the last element and its upload starts at once.
				// The size limit is checked only once, after the whole batch has been added.
				photos.add(photos.size() - 1, item);

				uploadPicture(picturePath.uri, picturePath.uri.hashCode(), pickMode);
			}

			if (photos.size() > 8) {
				photos.remove(photos.size()-1);
			}

			photoAdapter.notifyDataSetChanged();
		}
	}
	
	/** 添加一项随机红包 */
	private void addRandomGiftRow(ActivityBean.RandomGiftSet set) {
		// Creates the inflater lazily when it is not already set.
		if(inflater==null)inflater=LayoutInflater.from(context);
		
		View childView=inflater.inflate(R.layout.ztevent_add_random_gift_item, randomGiftLayout,false);
		if(childView!=null){
			ImageView delImage;
			EditText idEdit;
			EditText giftCountEdit,randomEdit;
			TextView randomGiftHint;
			
			delImage= (ImageView) childView.findViewById(R.id.iv_random_Del);
			idEdit= (EditText) childView.findViewById(R.id.edt_random_giftTypeName);
			giftCountEdit= (EditText) childView.findViewById(R.id.edt_random_giftCount);
			randomEdit= (EditText) childView.findViewById(R.id.edt_random_probability);
			randomGiftHint= (TextView) childView.findViewById(R.id.tv_giftTypeName_hint);
			
			idEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));
			
			
			if(set!=null){
				idEdit.setText(set.getGiftboxName());
				giftCountEdit.setText(set.getGiftboxNum()+"");
				randomEdit.setText(set.getChance()+"");
			}
			
			delImage.setOnClickListener(new SecondaryClickListener2(this));
			
			if(delButtons==null)delButtons=new ArrayList<>();
			if(typeHints==null)typeHints=new ArrayList<>();
			
			// delButtons and typeHints are filled at the same index the row will take in
			// randomGiftLayout. Both lists are filled before addView, so all three stay aligned
			// for removeRandomGiftRow.
			delButtons.add(randomGiftLayout.getChildCount()-1,delImage);
			typeHints.add(randomGiftLayout.getChildCount()-1,randomGiftHint);
			
			randomGiftLayout.addView(childView,randomGiftLayout.getChildCount()-1);
		}
	}
	 
	/**删除图片的集合*/
	List<ImageView> delButtons=null;
	
	/**随机红包名称提示*/
	List<TextView> typeHints=null;
	
	/**
	 * 修改图片上传状态: 2 上传中, 1 成功, -1 失败
	 */
	private void updateUploadState(int type) {
		// Expects 2 (uploading: wheel shown, preview dimmed), 1 (success) or -1 (failure: fail
		// label shown). Any other value changes nothing.
		switch (type) {
			case 2:
				progressWheel.setVisibility(View.VISIBLE);
				AppTools.tools.setAplha(picView, 100);
				uploadFailView.setVisibility(View.GONE);
				break;
			case 1:
				progressWheel.setVisibility(View.GONE);
				AppTools.tools.setAplha(picView, 255);
				uploadFailView.setVisibility(View.GONE);
				break;
			case -1:
				progressWheel.setVisibility(View.GONE);
				AppTools.tools.setAplha(picView, 255);
				uploadFailView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<PhotoItem> paths;
		
		switch (requestCode) {
		// Date results are applied only when the result code is 889. The picker returns the start
		// and end dates in a BundleBean.
		case 888://时间
			switch (resultCode) {
				case 889://选取时间
					BundleBean bundleBean=getNewBundle(data);
					if(bundleBean!=null){
						startDate=bundleBean.getStarDate();
						endDate=bundleBean.getEndDate();
						
						dateText.setText(formatDateRange(startDate, endDate));
					}
					break;
			}
			break;
		// The picked photos are not used directly: they are sent to the crop screen at 640 x 640,
		// and its result comes back as request 1001.
		case 1002://选择图片
			if(resultCode==Activity.RESULT_OK&&data!=null){
				paths = (List<PhotoItem>) data.getSerializableExtra("data");
				
				if(paths!=null&&paths.size()>0){
					Intent intent1 = new Intent(context, PhotoCropAcrivity.class);
					intent1.putExtra("bean", new CropBaen(paths, 640, 640));
					startActivityForResult(intent1, 1001);
				}
			}
			break;
		case 1001://裁剪的结果
			if(resultCode==Activity.RESULT_OK&&data!=null){
				paths = (List<PhotoItem>) data.getSerializableExtra("data");
				// Only the cropped list reaches onPhotosPicked, which uses pickMode saved when the
				// pick began.
				if(paths!=null&&!paths.isEmpty())
					onPhotosPicked(paths);
			}
			break;
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_pic://标题图片
				pickPhotos(1, 1);
				break;
			case R.id.btn_commit://立即发布
				publishNow=true;
				// An activity that is currently up is resubmitted as up; an activity in any other
				// status is submitted as down.
				commitActivity(editingActivity.getStatus()==AuditAction.UP.getStatusCode()?//如果是上架状态就按上架提交，其他状态都按下架提交
						AuditAction.UP.getStatusCode():AuditAction.DOWN.getStatusCode());
				break;
			case R.id.btn_commit_room://保存到草稿箱
				publishNow=false;
				// Always submits the down status, whatever the current status is.
				commitActivity(AuditAction.DOWN.getStatusCode());
				break;
			case R.id.relay_date://选择日期
				Intent intent=new Intent(context, TimesSquareActivity.class);
				// Passes type 3 to the date screen and waits on request 888 for the chosen range.
				intent.putExtra("type", 3);
				
				startActivityForResult(intent, 888);
				break;
			case R.id.tv_addRandomGift://添加内容
				// A null set adds an empty row.
				addRandomGiftRow((ActivityBean.RandomGiftSet) null);
				break;
		}
	}

	/** 选取详情图片 */
	static void pickDetailPhotos(RedEnvelopeEditFragment fragment, int number) {
		// Called from outside this class to start a detail-photo pick in mode 2.
		fragment.pickPhotos(number, 2);
	}

	/**
	 * 图片上传结果
	 * @param mode 1 封面, 2 详情图
	 */
	static void onUploadResult(RedEnvelopeEditFragment fragment, int threadTag, int mode, boolean success, String photoName) {
		if (mode == 1) {
			// Mode 1 replies apply only when the tag matches the current cover, so replies for a
			// replaced cover are dropped.
			if (fragment.coverPhoto.getThreadtag() == threadTag) {
				fragment.coverPhoto.setUpload(false);
				fragment.coverPhoto.setUpLoadSuccess(success);
				if (success) {
					//删除旧封面
					fragment.deletePicture(fragment.coverPhoto.getPhotoName());
					fragment.coverPhoto.setPhotoName(photoName);
					fragment.updateUploadState(1);
				} else {
					fragment.updateUploadState(-1);
				}
			}
		} else if (mode == 2) {
			// Updates the first detail photo with the same tag and stops there. The name is set
			// even when the upload fails.
			for (PhotoBean bean : fragment.photos) {
				if (bean.getThreadtag() == threadTag) {
					bean.setUpload(false);
					bean.setUpLoadSuccess(success);
					bean.setPhotoName(photoName);
					fragment.photoAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/** 删除一项随机红包 */
	static void removeRandomGiftRow(RedEnvelopeEditFragment fragment, View view) {
		if (view == null) return;
		int index = 0;
		// Finds the row's position by comparing the clicked view with the stored delete buttons.
		// The same index is then removed from both lists and from the layout.
		for (ImageView delButton : fragment.delButtons) {
			if (delButton == view) break;
			index++;
		}
		if (index >= 0) {
			fragment.delButtons.remove(index);
			fragment.typeHints.remove(index);
			fragment.randomGiftLayout.removeViewAt(index);
		}
	}

	/** 删除服务器上的图片 */
	static void requestDeletePicture(RedEnvelopeEditFragment fragment, String picName) {
		fragment.deletePicture(picName);
	}

	/** 填充活动详情 */
	static void fillDetail(RedEnvelopeEditFragment fragment, ActivityBean bean) {
		// The title is always filled in. The other fields, the images and the random gifts are
		// filled only when both times are present.
		if (bean == null) return;
		fragment.titleEdit.setText(bean.getTitle());
		if (!CommonUtils.mUtils.isEmptys(bean.getStartTime()) && !CommonUtils.mUtils.isEmptys(bean.getEndTime())) {
			// The server sends the times as numeric strings, which are parsed as long epoch
			// values.
			fragment.startDate = Long.parseLong(bean.getStartTime());
			fragment.endDate = Long.parseLong(bean.getEndTime());
			fragment.dateText.setText(formatDateRange(fragment.startDate, fragment.endDate));
			fragment.descEdit.setText(bean.getIntroduction());
			fragment.dayCountEdit.setText(bean.getPersonTimes());
			fragment.detailEdit.setText(bean.getRule());
			fragment.giftMoneyEdit.setText("" + bean.getRedPaper());
			fragment.giftNameEdit.setText(bean.getPrizeName1());
			fragment.giftCountEdit.setText(bean.getPrizeNum1());
			fragment.fillActivity(bean.getIntegralPhotos(), bean);
			fragment.addRandomGifts(bean.getGiftboxes());
		}
	}
}

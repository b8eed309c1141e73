/*
 * Edits an existing themed shop event: the type and ActivityBean come from the fragment arguments,
 * and when a bean is present the event detail is fetched and handled by detailHandler. The user
 * sets a title, a date range, a description, rules, participant limits, prize rows, one main
 * picture and up to eight detail pictures. Pictures go through pick (request 1002), then crop
 * (1001), then upload, and uploadMode decides whether a result fills mainPhoto or the photos list.
 * Upload replies come back through onUploadResult, matched by a hash of the image uri. submit
 * checks the fields in a fixed order, then builds name/value pairs and posts them, with the reply
 * going to submitHandler.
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
import java.util.List;

import org.apache.http.NameValuePair;

public final class EventInputFragment extends BaseFragment2 {
	private int type;
	/**
	 * Stays at -100 when no bean is passed, so initEvent leaves the hint and rate layouts
	 * untouched; it changes them only for type 1 or 2.
	 */
	private int activityType = -100;
	private ActivityBean activity2;
	private ProgressWheel progressWheel;
	private TextView uploadFailView;
	ImageView picView;
	private LinearLayout dateLayout;
	MarqueTextView dateText;
	LinearLayout groupSetLayout;
	EditText descEdit;
	TextView numHint;
	EditText peopleNumEdit;
	EditText timesPerDayEdit;
	private LinearLayout rateCountLayout;
	private LinearLayout rateNumberLayout;
	private Button commitButton;
	EditText detailEdit;
	ClearEditText titleEdit;
	TextView addPrizeText;
	private Button btnCommitRoom;
	private TextView eventSetHint;
	private boolean initialized = false;
	/**
	 * Parallel lists kept in the same order as the prize rows in groupSetLayout: deletePrize finds
	 * a row's index by its delete icon and removes that same index from both lists and from the
	 * layout.
	 */
	List<ImageView> giftIconViews = null;
	List<TextView> giftNameViews = null;

	/**
	 * Filled from the calendar screen result in onActivityResult; submit refuses to send unless
	 * both values are positive.
	 */
	long startDate;
	long endDate;
	/**
	 * Grid data whose last entry starts as the "add" placeholder, so new pictures are inserted at
	 * size-1, just before it.
	 */
	List<PhotoBean> photos;
	GoodsDragGridViewShowOtherAdapter adapter;
	/**
	 * Ids joined with "&&" into the deleteFile parameter by appendDeletedFiles.
	 */
	ArrayList<Integer> deletedIndexes;
	/**
	 * Filled after posting with the picture, shop id and title of the submitted event.
	 */
	ActivityBean submittedActivity = null;
	CoolDragAndDropGridView dragGridView;
	/**
	 * Both handlers wrap a handler object built with this fragment; submit replies go to one and
	 * detail replies to the other.
	 */
	private WeakHandler submitHandler = new WeakHandler(
			new ActivityResultHandler(this));
	private WeakHandler detailHandler = new WeakHandler(
			new DetailLoadHandler(this));

	public static Fragment newInstance(int type, BaseBean t) {
		// The bean is stored under "bean" only when non-null; onCreate reads both keys back.
		EventInputFragment f = new EventInputFragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		if (t != null) {
			b.putSerializable("bean", t);
		}
		f.setArguments(b);
		return f;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, type stays 0 and activity2 stays null.
		Bundle b = getArguments();
		if (b != null) {
			type = b.getInt("type");
			activity2 = (ActivityBean) b.getSerializable("bean");
			if (activity2 != null) {
				activityType = activity2.getType();
			}
		}

	}

	@Override
	public final View createView(final LayoutInflater inflater,
			final ViewGroup container) {
		return inflater.inflate(R.layout.ztevent_input, container, false);
	}

	/**
	 * 多语言处理
	 */
	LanguageUtils language;

	@Override
	public final void beforeInit() {

	}

	@Override
	public final void initView() {
		language = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
		picView = (ImageView) rootView.findViewById(R.id.iv_pic);
		uploadFailView = (TextView) rootView.findViewById(R.id.tv_upload_fail);
		progressWheel = (ProgressWheel) rootView
				.findViewById(R.id.mProgressWheel);
		// Fixes the main picture at a 90dp square, centred vertically in its RelativeLayout
		// parent.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 90.0F),
				DensityUtils.dpToPx(context, 90.0F));
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		picView.setLayoutParams(lp);
		titleEdit = (ClearEditText) rootView.findViewById(R.id.edt_title);
		groupSetLayout = (LinearLayout) rootView
				.findViewById(R.id.linLay_group_set);
		dateLayout = (LinearLayout) rootView.findViewById(R.id.relay_date);
		dateText = (MarqueTextView) rootView.findViewById(R.id.tv_date);
		descEdit = (EditText) rootView.findViewById(R.id.edt_desc);
		detailEdit = (EditText) rootView.findViewById(R.id.edt_detail);
		numHint = (TextView) rootView.findViewById(R.id.tv_num_hint);
		btnCommitRoom = (Button) rootView.findViewById(R.id.btn_commit_room);
		commitButton = (Button) rootView.findViewById(R.id.btn_commit);
		// Title, description and detail text are limited to 30, 48 and 800 characters; submit
		// checks the 800 limit again.
		titleEdit.setFilters(AppTools.tools
				.InputFilterEdtMaxLength(30));
		descEdit.setFilters(AppTools.tools
				.InputFilterEdtMaxLength(48));
		detailEdit.setFilters(AppTools.tools
				.InputFilterEdtMaxLength(800));
		addPrizeText = (TextView) rootView.findViewById(R.id.tv_link_add);
		addPrizeText.setText("添加奖品");
		eventSetHint = (TextView) rootView.findViewById(R.id.tv_event_set_hint);
		peopleNumEdit = (EditText) rootView.findViewById(R.id.edt_peopleNum);
		timesPerDayEdit = (EditText) rootView
				.findViewById(R.id.edt_timesNumDay);
		rateCountLayout = (LinearLayout) rootView
				.findViewById(R.id.linLay_gailv_count);
		rateNumberLayout = (LinearLayout) rootView
				.findViewById(R.id.linLay_gailv_number);

		// The placeholder is seeded only when the list does not exist yet, so running initView
		// again keeps pictures already picked.
		if (photos == null) {
			photos = new ArrayList<PhotoBean>();
			PhotoBean photo = new PhotoBean();
			photo.setTitle("添加");
			photo.setId(-1);
			photo.setIsAddBtn(true);
			photo.setUpLoadSuccess(true);
			photos.add(photo);
		}
		dragGridView = (CoolDragAndDropGridView) rootView
				.findViewById(R.id.drapGView_other_show);
		adapter = new GoodsDragGridViewShowOtherAdapter(
				activity, photos, appContext);
		// The maximum of 8 matches the trimming at 8 in onPhotosPicked and addUploadedPhotos.
		adapter.setMaxNum(8);
		adapter.setmUrl(new DetailImageUrlProvider(this));
		dragGridView.setAdapter(adapter);
		dragGridView.setDragAndDropListener(new PhotoDragCallback(this));
		dragGridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
		dragGridView.setOnItemLongClickListener(new PhotoGridLongClickListener(this));
		adapter.setOnDelItemClick(new PhotoSelectCallback2(this));
	}

	@Override
	public final void initListener() {
		detailEdit.addTextChangedListener(new ContentCharCountWatcher(this));
		// One listener instance serves every clickable view and dispatches on the view id.
		ClickListener l = new ClickListener();
		commitButton.setOnClickListener(l);
		btnCommitRoom.setOnClickListener(l);
		dateLayout.setOnClickListener(l);
		picView.setOnClickListener(l);
		addPrizeText.setOnClickListener(l);
		groupSetLayout
				.setOnHierarchyChangeListener(new GridPrizeLabelListener(this));
	}

	@Override
	public final void initEvent() {
		// Type 1 shows the rate layouts with the normal hint; type 2 hides them and shows the
		// points hint.
		if (activityType == 1) {
			eventSetHint
					.setText(resources.getString(R.string.ztevent_set_hint));
			rateCountLayout.setVisibility(View.VISIBLE);
			rateNumberLayout.setVisibility(View.VISIBLE);
		} else if (activityType == 2) {
			eventSetHint.setText(resources
					.getString(R.string.ztevent_set_jf_hint));
			rateCountLayout.setVisibility(View.GONE);
			rateNumberLayout.setVisibility(View.GONE);
		}
		// The room button is always hidden here, and the commit button becomes a save button.
		btnCommitRoom.setVisibility(View.GONE);
		commitButton.setText("保存");
		// The detail request is sent only when editing a bean; the thematic id comes from the bean
		// and the reply goes to detailHandler.
		if (activity2 != null) {
			showLoading((String) null);
			List<org.apache.http.NameValuePair> pairs = new java.util.LinkedList<org.apache.http.NameValuePair>();
			pairs.add(new org.apache.http.message.BasicNameValuePair(
					"shopThematicId", activity2.getId() + ""));
			sessionManager.getByKey("shopapp_shopThematicDetail",
					detailHandler, pairs, GetResult.class, 11);
		}
	}

	PhotoBean mainPhoto;

	/**
	 * 显示添加礼品设置界面
	 */
	public final void addPrizeItem(final String prizeName, final String prizeNum) {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		View item = inflater.inflate(R.layout.ztevent_add_giftitem,
				groupSetLayout, false);
		if (item != null) {
			ImageView delete = (ImageView) item
					.findViewById(R.id.iv_link_delete);

			// New rows go just before the last child of groupSetLayout, which therefore always
			// stays last. For example, with two children (one prize row plus the trailing child)
			// the tag is 1, so the row lands at index 1 and both lists receive index 1.
			int tag = groupSetLayout.getChildCount() - 1;
			TextView nameView = (TextView) item.findViewById(R.id.tv_level_name);
			EditText name = (EditText) item.findViewById(R.id.edt_levelName);
			EditText num = (EditText) item.findViewById(R.id.edt_LevelNum);
			name.setFilters(AppTools.tools
					.InputFilterEdtMaxLength(30));
			// Fields are prefilled only with non-empty values, so addPrizeItem(null, null) yields
			// a blank row.
			if (!CommonUtils.mUtils.isEmptys(prizeName)) {
				name.setText(prizeName);
			}
			if (!CommonUtils.mUtils.isEmptys(prizeNum)) {
				num.setText(prizeNum);
			}
			delete.setOnClickListener(new SecondaryClickListener());

			if (giftIconViews == null) {
				giftIconViews = new ArrayList<ImageView>();
			}
			if (giftNameViews == null) {
				giftNameViews = new ArrayList<TextView>();
			}
			giftIconViews.add(tag, delete);
			giftNameViews.add(tag, nameView);
			groupSetLayout.addView(item, tag);
		}

	}

	int uploadMode;

	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Calendar result: request 888 with result 889 carries a BundleBean whose start and end
		// are shown as "start至end".
		if (requestCode == 888) {
			if (resultCode == 889) {
				if (data != null) {
					BundleBean bb = getNewBundle(data);
					if (bb != null) {
						startDate = bb.getStarDate();
						endDate = bb.getEndDate();
						dateText.setText(CommonUtils.mUtils.getData(startDate)
								+ "至" + CommonUtils.mUtils.getData(endDate));
					}
				}
			}
		} else if (requestCode == 1002) {
			// -1 is Activity.RESULT_OK. A non-empty selection is passed on to the crop screen at
			// 640×640, whose result returns as request 1001.
			if (resultCode == -1) {
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<PhotoItem> photos = (List<PhotoItem>) data
							.getSerializableExtra("data");
					if (photos != null && !photos.isEmpty()) {
						Intent intent = new Intent(context,
								PhotoCropAcrivity.class);
						CropBaen bean = new CropBaen(photos, 640, 640);
						intent.putExtra("bean", bean);
						startActivityForResult(intent, 1001);

					}

				}
			}
		} else if (requestCode == 1001) {
			// Cropped pictures are handed to onPhotosPicked, which reads uploadMode to decide
			// where they go.
			if (resultCode == -1 && data != null) {
				@SuppressWarnings("unchecked")
				List<PhotoItem> photos1 = (List<PhotoItem>) data
						.getSerializableExtra("data");
				if (photos1 != null && !photos1.isEmpty()) {
					onPhotosPicked(photos1);
				}
			}
		}
	}

	/**
	 * 校验输入并提交活动数据
	 *
	 * @param status
	 *            提交的活动状态
	 */
	private void submit(final int status) {
		// The checks run in order, and the first failure shows a toast and returns before anything
		// is sent.
		String title = titleEdit.getText().toString();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.show(context, "请填写游戏名称");
			return;
		}

		if (mainPhoto == null) {
			ToastUtils.show(context, "请添加活动展示图");
			return;
		}

		// isUpload stays true from the pick until onUploadResult, so saving is blocked while the
		// main picture is still uploading.
		if (mainPhoto.isUpload()) {
			ToastUtils.show(context, "活动主图正在上传中，请稍后");
			return;
		}

		// The fail label becomes visible only through setUploadState(-1), which marks a failed
		// main upload.
		if (uploadFailView.getVisibility() == View.VISIBLE) {
			ToastUtils.show(context, "活动主图上传失败，请重新选择");
			return;
		}

		if (startDate <= 0 || endDate <= 0
				|| TextUtils.isEmpty(dateText.getText().toString())) {
			ToastUtils.show(context, "请选择报名时间");
			return;
		}

		// Rejects a range whose end lies before the current time.
		if (endDate < CommonUtils.mUtils.getNowDate2Long()) {
			ToastUtils.show(context, "报名结束时间已过期");
			return;
		}

		String desc = descEdit.getText().toString();
		if (TextUtils.isEmpty(desc)) {
			ToastUtils.show(context, "请填写活动简介");
			return;
		}

		String details = detailEdit.getText().toString();
		if (!TextUtils.isEmpty(details) && details.length() > 800) {
			ToastUtils.show(context, "详情描述最长800个汉字");
			return;
		}

		String peopleNum = peopleNumEdit.getText().toString();
		String timesNum = timesPerDayEdit.getText().toString();

		// Only type 1 events need the people count (1 to 9999999) and the per-person daily count
		// (1 to 5); the hint text is appended to the toast.
		if (activity2.getType() == 1) {

			if (TextUtils.isEmpty(peopleNum)) {
				ToastUtils.show(context, "预计参与人数"
						+ peopleNumEdit.getHint().toString());
				return;
			} else {
				int num = Integer.parseInt(peopleNum);
				if (num <= 0 || num > 9999999) {
					ToastUtils.show(context, "预计参与人数"
							+ peopleNumEdit.getHint().toString());
					return;
				}
			}

			if (TextUtils.isEmpty(timesNum)) {
				ToastUtils.show(context, "每人/天参与数"
						+ timesPerDayEdit.getHint().toString());
				return;
			} else {
				int times = Integer.parseInt(timesNum);
				if (times <= 0 || times > 5) {
					ToastUtils.show(context, "每人/天参与数"
							+ timesPerDayEdit.getHint().toString());
					return;
				}

			}
		}

		// Common fields are sent for every type; rule is added only when the detail text is
		// non-empty.
		List<org.apache.http.NameValuePair> pairs = new java.util.LinkedList<org.apache.http.NameValuePair>();

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"thematicActivitiesShopId", activity2.getId() + ""));

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"status", status + ""));

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"startTime", startDate + ""));
		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"endTime", endDate + ""));

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"introduction", desc));

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"title", title));

		if (!TextUtils.isEmpty(details)) {
			pairs.add(new org.apache.http.message.BasicNameValuePair(
					"rule", details));
		}

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"defaultPic", mainPhoto.getPhotoName()));

		pairs.add(new org.apache.http.message.BasicNameValuePair(
				"thematicActivitiesId", activity2
						.getThematicActivitiesId()
						+ ""));

		// The count fields are sent only for type 1, matching the checks above.
		if (activity2.getType() == 1) {

			pairs.add(new org.apache.http.message.BasicNameValuePair(
					"peopleNum", peopleNum));
			pairs.add(new org.apache.http.message.BasicNameValuePair(
					"personTimes", timesNum));
		}

		// Posting happens only when collectPrizes returns true, meaning at least one prize row
		// exists and every row passed its checks.
		if (collectPrizes(groupSetLayout, pairs)) {
			appendDeletedFiles(pairs);

			// Only pictures picked in this session (local, not the placeholder) are sent, numbered
			// detailPic1, detailPic2 and so on in grid order. An empty name means that upload has
			// not finished, so the whole submit stops.
			if (photos != null && photos.size() > 0) {
				int index = 1;
				for (PhotoBean p : photos) {
					if (!p.isAddBtn()) {
						if (p.isLocal()) {
							String name = p.getPhotoName();
							if (CommonUtils.mUtils
									.isEmptys(name)) {
								ToastUtils.show(context,
										"有详情图片还没上传成功,请先等待上传");
								return;
							}
							pairs.add(new org.apache.http.message.BasicNameValuePair(
									"detailPic" + (index++), name));
						}
					}
				}
			}
			sessionManager
					.postByKey("shopapp_updateThematic",
							submitHandler, pairs,
							GetResult.class, 11);
			// A local main picture keeps its local path; otherwise the server URL is built from
			// the picture name and the shop id.
			if (submittedActivity == null) {
				submittedActivity = new ActivityBean();
			}

			if (mainPhoto != null) {
				if (mainPhoto.isLocal()) {
					submittedActivity.setPic(mainPhoto
							.getLocalPhotoName());
				} else {
					submittedActivity
							.setPic(CommonUtils.mUtils
									.getLXQ_SJURL(
											mainPhoto.getPhotoName(),
											appContext
													.getShopId()
													+ ""));
				}

			}

			submittedActivity.setShopId(appContext.getShopId() + "");
			submittedActivity.setTitle(title);
			// The loading view is shown only after the request has been queued.
			showLoading("提交数据....");
		}
	}

	/**
	 * 打开图片选择
	 *
	 * @param max
	 *            最多可选张数
	 * @param mode
	 *            1上传主图，2添加多图
	 */
	void pickPhoto(final int max, final int mode) {
		// The mode is stored on the fragment because the picked pictures come back later through
		// onActivityResult.
		uploadMode = mode;
		Intent i = new Intent(context, PhotoPickActivity.class);
		i.putExtra("EXTRA_MAX", max);
		startActivityForResult(i, 1002);
	}

	final class ClickListener implements View.OnClickListener {

		@Override
		public final void onClick(final View v) {
			switch (v.getId()) {
			case R.id.tv_link_add:
				addPrizeItem(null, null);
				break;
			case R.id.btn_commit:
				// Saves with DOWN unless the event already has UP status, in which case it stays
				// up.
				int status = AuditAction.DOWN.getStatusCode();
				if (activity2.getStatus() == AuditAction.UP.getStatusCode()) {
					status = AuditAction.UP.getStatusCode();
				}
				submit(status);
				MobclickAgent.onEvent(context, "AddPlayActivityUI_CommitClick");
				break;
			case R.id.relay_date:// 选择日期
				Intent intent = new Intent(context, TimesSquareActivity.class);
				intent.putExtra("type", 3);
				startActivityForResult(intent, 888);
				break;
			case R.id.iv_pic:
				pickPhoto(1, 1);
				break;
			default:
				break;
			}
		}
	}

	final class SecondaryClickListener implements View.OnClickListener {

		@Override
		public final void onClick(final View v) {
			deletePrize(v);
		}
	}

	private boolean collectPrizes(final ViewGroup group,
			final List<org.apache.http.NameValuePair> 奖品列表) {
		if (group == null) {
			return false;
		}
		int size = group.getChildCount();
		int nameFailed = 0;
		int numFailed = 0;
		if (size > 1) {
			// Every child except the last is a prize row, and levels are numbered lv+1. For
			// example, three children give two rows, sent as prizeName1/prizeNum1 and
			// prizeName2/prizeNum2.
			for (int lv = 0; lv < size - 1; lv++) {
				View item = group.getChildAt(lv);
				EditText name = (EditText) item
						.findViewById(R.id.edt_levelName);
				name.setFilters(AppTools.tools
						.InputFilterEdtMaxLength(24));
				EditText num = (EditText) item.findViewById(R.id.edt_LevelNum);
				if (name == null) {
					toastUtil.log("数据异常，控件获取不到");
					return false;
				}

				if (num == null) {
					toastUtil.log("数据异常，控件获取不到");
					return false;
				}

				String levelName = name.getText().toString();
				if (CommonUtils.mUtils.isEmptys(levelName)) {
					nameFailed = lv + 1;
					ToastUtils.show(context, nameFailed + "等奖名称不能为空");
					return false;
				}
				String levelNum = num.getText().toString();
				if (CommonUtils.mUtils.isEmptys(levelNum)) {
					numFailed = lv + 1;
					ToastUtils.show(context, numFailed + "等奖数量不能为空");
					return false;
				}

				// Accepts quantities from 0 to 9999.
				int numb = Integer.parseInt(levelNum);
				if (numb < 0 || numb > 9999) {
					numFailed = lv + 1;
					ToastUtils.show(context, numFailed + "等奖数量"
							+ num.getHint().toString());
					return false;
				}
				奖品列表.add(new org.apache.http.message.BasicNameValuePair(
						"prizeName" + (lv + 1), levelName));
				奖品列表.add(new org.apache.http.message.BasicNameValuePair(
						"prizeNum" + (lv + 1), levelNum));
			}
			return true;
		}
		// With one child or none there are no prize rows, so the result is false and submit posts
		// nothing.
		return false;
	}

	final boolean addPrizeIfValid(final String prizeName, final String prizeNum) {
		// Adds a row only when both name and quantity are non-empty, and reports whether it did.
		boolean result = false;
		if (CommonUtils.mUtils.isEmptys(prizeName)) {
		} else {
			if (!CommonUtils.mUtils.isEmptys(prizeNum)) {
				addPrizeItem(prizeName, prizeNum);
				result = true;
			}
		}
		return result;
	}

	void deletePrize(final View v) {
		if (v != null) {
			// Counts icons until the clicked view is found, giving the row index that is shared
			// with giftNameViews and the layout.
			Iterator<ImageView> iterator = giftIconViews.iterator();
			int index = 0;
			while (iterator.hasNext() && iterator.next() != v) {
				index++;
			}
			if (index >= 0) {
				// Row count is childCount-1; when one row or fewer remains, deletion is refused
				// with a toast saying a first prize is required.
				if (groupSetLayout.getChildCount() - 1 <= 1) {
					ToastUtils.show(context, "必须设置一等奖奖品");
				} else {
					giftNameViews.remove(index);
					giftIconViews.remove(index);
					groupSetLayout.removeViewAt(index);
				}
			}
		}
	}

	/**
	 * 删除线上图片
	 *
	 * @param picName
	 */
	final void deletePic(final String picName) {
		// Empty names are skipped, so a picture that was never uploaded triggers no request.
		if (!CommonUtils.mUtils.isEmptys(picName)) {

			List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
			list.add(new OkHttpUtils.Param("type", "2"));
			list.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
			list.add(new OkHttpUtils.Param("picName", picName));

			postRequest("deletePicUtil", list, null, this);
		}
	}

	private void onPhotosPicked(final List<PhotoItem> items) {
		// Mode 1 uses only the first item as the main picture and shows it immediately in the
		// dimmed uploading state.
		if (uploadMode == 1) {
			PhotoItem item = items.get(0);
			if (mainPhoto == null) {
				mainPhoto = new PhotoBean();
			}
			mainPhoto.setLocalPhotoName(item.uri);
			// The uri hash is the tag that onUploadResult uses to match the server reply to this
			// picture.
			mainPhoto.setThreadtag(item.uri.hashCode());
			mainPhoto.setUpload(true);
			mainPhoto.setLocal(true);
			uploadPic(item.uri, item.uri.hashCode(), uploadMode);
			ImageLoaderUtil.displayDefault(item.uri, picView);
			setUploadState(2);
		} else if (uploadMode == 2) {
			for (PhotoItem item : items) {
				PhotoBean photo = new PhotoBean();
				photo.setLocalPhotoName(item.uri);
				photo.setThreadtag(item.uri.hashCode());

				photo.setUpload(true);
				photo.setLocal(true);
				// Each picture goes in before the placeholder. With seven pictures plus the
				// placeholder, adding one makes nine entries, and the trim drops the last one, the
				// placeholder, leaving eight pictures.
				photos.add(photos.size() - 1, photo);
				uploadPic(item.uri, item.uri.hashCode(), uploadMode);
			}

			int size = photos.size();
			if (size > 8) {
				photos.remove(size - 1);
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void setUploadState(final int state) {
		// 2 shows the wheel and dims the picture to alpha 100; 1 restores alpha 255; -1 also shows
		// the fail label that submit checks.
		switch (state) {
		case 2:// 上传中
			progressWheel.setVisibility(View.VISIBLE);
			AppTools.tools.setAplha(picView, 100);
			uploadFailView.setVisibility(View.GONE);
			break;
		case 1:// 成功
			progressWheel.setVisibility(View.GONE);
			AppTools.tools.setAplha(picView, 255);
			uploadFailView.setVisibility(View.GONE);
			break;
		case -1://失败
			progressWheel.setVisibility(View.GONE);
			AppTools.tools.setAplha(picView, 255);
			uploadFailView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * 上传图片
	 *
	 * @param uri
	 *            图片路径
	 * @param threadTag
	 *            唯一标识
	 * @param mode
	 *            1上传主图，2添加多图
	 */
	private void uploadPic(final String uri, final int threadTag, final int mode) {

		List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
		list.add(new OkHttpUtils.Param("type ", "1"));
		list.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));

		// The uri string is parsed and its encoded path is sent as the file to upload; the
		// callback carries the tag and mode back.
		Uri tempUri = Uri.parse(uri);
		OkHttpUtils.upLoadFile("uploadPicUtil", "file",
				tempUri.getEncodedPath(), list, new PhotoResultCallback(this, threadTag, mode),
				this);
	}

	/**
	 * 处理图片上传结果
	 *
	 * @param threadTag
	 *            唯一标识
	 * @param mode
	 *            1上传主图，2添加多图
	 * @param success
	 *            是否上传成功
	 * @param photoName
	 *            服务器返回的图片名称
	 */
	void onUploadResult(final int threadTag, final int mode,
			final boolean success, final String photoName) {
		if (mode == 1) {
			// A reply whose tag differs from the current main picture is ignored, so a slow upload
			// from an earlier pick cannot overwrite a newer one.
			if (mainPhoto.getThreadtag() == threadTag) {
				mainPhoto.setUpload(false);
				mainPhoto.setUpLoadSuccess(success);
				if (success) {
					// The previously uploaded server picture is deleted before its name is
					// replaced; deletePic does nothing when no name was set yet.
					deletePic(mainPhoto.getPhotoName());
					mainPhoto.setPhotoName(photoName);
					setUploadState(1);
				} else {
					setUploadState(-1);
				}
			}
		} else if (mode == 2) {
			// Updates the first photo with a matching tag, storing the returned name even on
			// failure, then refreshes the grid and stops.
			for (PhotoBean p : photos) {
				if (p.getThreadtag() == threadTag) {
					p.setUpload(false);
					p.setUpLoadSuccess(success);
					p.setPhotoName(photoName);
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * 添加多张线上图片
	 *
	 * @param beans
	 *            已上传的图片
	 */
	final void addUploadedPhotos(final List<PhotoBean> beans) {
		// Pictures already on the server are marked uploaded and not local, so submit does not
		// resend them as detailPic entries; the list is trimmed to 8 after each insert.
		if (beans != null && beans.size() > 0) {
			for (PhotoBean photo1 : beans) {
				photo1.setUpLoadSuccess(true);
				photo1.setLocal(false);
				photos.add(photos.size() - 1, photo1);
				int size2 = photos.size();
				if (size2 > 8) {
					photos.remove(size2 - 1);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void appendDeletedFiles(final List<NameValuePair> result) {
		if (deletedIndexes != null) {
			if (deletedIndexes.size() > 0) {
				StringBuilder builder = new StringBuilder();
				// Ids are joined in list order with "&&" between them; for example, [3, 7] becomes
				// "3&&7".
				for (int i = 0, size = deletedIndexes.size(); i < size; i++) {
					int id = deletedIndexes.get(i);
					if (i != 0) {
						builder.append("&&");
					}
					builder.append(id);
				}
				if (builder.length() > 0) {
					result.add(new org.apache.http.message.BasicNameValuePair(
							"deleteFile", builder.toString()));
				}
			}
		}
	}

}

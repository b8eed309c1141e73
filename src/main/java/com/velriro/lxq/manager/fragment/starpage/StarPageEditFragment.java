/*
 * Edits a shop start page of up to three slots, each holding an image and a description. The bean
 * from the arguments becomes starPage in onCreate, initEvent draws it and fetches the template
 * detail, and ShopStartCallback redraws with the reply. Tapping a slot image runs the picker and
 * then the crop activity, and uploadPhotos sends the result with a PhotoUploadCallback that writes
 * the server file name into pickedPhotos. submit posts the descriptions and stored names through
 * sessionManager to StarPageHandlerCallback, while reset asks for confirmation and posts through
 * ResetCallback. pickedPhotos, keyed by slot ImageView id, is the state all these classes share.
 */
package com.velriro.lxq.manager.fragment.starpage;

import static com.velriro.lxq.manager.utils.CommonUtils.mUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.StarPageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class StarPageEditFragment extends BaseFragment2 implements
		View.OnClickListener, ISimpleDialogListener {

	private EditText descOne, descTwo, descThree;
	private ImageView picOne, picTwo, picThree;
	private RelativeLayout layoutPicTwo, layoutPicThree;
	private Button resetButton;
	Button commitButton;
	/**
	 * Pixel sizes set in initView from 80dp and 16dp; createPicLayoutParams reads them, so it must
	 * run after they are set.
	 */
	private int picSize = 0;
	private int picPadding;

	private ProgressWheel progressWheelOne, progressWheelTwo,
			progressWheelThree;

	/**
	 * Created lazily by putPhoto or uploadPhotos, so it stays null until a picture is known; the
	 * callbacks read it directly.
	 */
	SparseArray<PhotoBean> pickedPhotos = null;
	/**
	 * The slot id of the last tapped image. It is kept across the picker and crop activities
	 * because their results no longer carry the view. It is -1 before any tap.
	 */
	private int currentPicId = -1;

	StarPageBean starPage;
	/**
	 * Receives the submit result that sessionManager.postByKey delivers.
	 */
	private WeakHandler handler21 = new WeakHandler(new StarPageHandlerCallback(
			this));

	/**
	 * Handles the updateStart reply posted after a reset is confirmed.
	 */
	SimpleResultCallback startUpdateCallback = new ResetCallback(this);
	SimpleResultCallback templateDetailCallback = new ShopStartCallback(this);

	/**
	 * onCreate casts the "bean" argument to StarPageBean, so callers must pass one or null; "type"
	 * is stored but not read in this class.
	 */
	public static Fragment newInstance(int param1, BaseBean bean) {
		StarPageEditFragment f = new StarPageEditFragment();
		Bundle args = new Bundle();
		args.putInt("type", param1);
		if (bean != null) {
			args.putSerializable("bean", bean);
		}
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			starPage = (StarPageBean) args.getSerializable("bean");
		}
	}

	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup container) {
		return inflater.inflate(R.layout.promotion_starpager_edt, container,
				false);
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		// Sizes come first because createPicLayoutParams below uses them.
		picSize = DensityUtils.dpToPx(context, 80.0F);
		picPadding = DensityUtils.dpToPx(context, 16.0F);
		progressWheelOne = (ProgressWheel) rootView
				.findViewById(R.id.mProgressWheel_one);
		progressWheelTwo = (ProgressWheel) rootView
				.findViewById(R.id.mProgressWheel_two);
		progressWheelThree = (ProgressWheel) rootView
				.findViewById(R.id.mProgressWheel_three);

		picOne = (ImageView) rootView.findViewById(R.id.iv_pic_one);
		picTwo = (ImageView) rootView.findViewById(R.id.iv_pic_two);
		picThree = (ImageView) rootView.findViewById(R.id.iv_pic_three);
		descOne = (EditText) rootView.findViewById(R.id.edt_desc_one);
		descTwo = (EditText) rootView.findViewById(R.id.edt_desc_two);
		descThree = (EditText) rootView.findViewById(R.id.edt_desc_three);
		layoutPicThree = (RelativeLayout) rootView
				.findViewById(R.id.relay_starPageThree);
		layoutPicTwo = (RelativeLayout) rootView
				.findViewById(R.id.relay_starPageTwo);
		// Slots two and three stay hidden until showStarPage finds startCate high enough.
		layoutPicTwo.setVisibility(View.GONE);
		layoutPicThree.setVisibility(View.GONE);

		descOne.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
		descTwo.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));
		descThree.setFilters(AppTools.tools.InputFilterEdtMaxLength(30));

		resetButton = (Button) rootView.findViewById(R.id.btn_reset);
		commitButton = (Button) rootView.findViewById(R.id.btn_commit);

		// Each call builds a fresh params object, so the three images do not share one.
		picOne.setLayoutParams(createPicLayoutParams());
		picTwo.setLayoutParams(createPicLayoutParams());
		picThree.setLayoutParams(createPicLayoutParams());

	}

	/**
	 * Gives a square picSize image pinned to the parent's right edge and vertically centred, with
	 * picPadding on every side.
	 */
	private RelativeLayout.LayoutParams createPicLayoutParams() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				picSize, picSize);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(picPadding, picPadding, picPadding, picPadding);
		return params;
	}

	@Override
	public void initListener() {
		picOne.setOnClickListener(this);
		picTwo.setOnClickListener(this);
		picThree.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void initEvent() {
		// The argument bean is drawn at once, and the detail reply redraws it later. Drawing twice
		// does no harm to pickedPhotos because put replaces the entry under the same slot id.
		showStarPage(starPage);
		if (starPage != null) {
			List<Param> params = new ArrayList<>();
			params.add(new Param("shopId", appContext.getShopId() + ""));
			params.add(new Param("templatId", starPage.getTemplatId() + ""));
			getRequest("shopStartTemplatDetail", params, templateDetailCallback, this);
		}
	}

	/**
	 * A null bean leaves the screen untouched. Each edit flag enables its control only when it
	 * equals 1, so 0 or any other value locks the control.
	 */
	void showStarPage(StarPageBean bean) {
		if (bean != null) {
			if (bean.getPicEditOne() != 1) {
				picOne.setEnabled(false);
			} else {
				picOne.setEnabled(true);
			}
			if (bean.getPicEditTwo() != 1) {
				picTwo.setEnabled(false);
			} else {
				picTwo.setEnabled(true);
			}
			if (bean.getPicEditThree() != 1) {
				picThree.setEnabled(false);
			} else {
				picThree.setEnabled(true);
			}
			if (bean.getDispEditOne() != 1) {
				descOne.setEnabled(false);
			} else {
				descOne.setEnabled(true);
			}
			if (bean.getDispEditTwo() != 1) {
				descTwo.setEnabled(false);
			} else {
				descTwo.setEnabled(true);
			}
			if (bean.getDispEditThree() != 1) {
				descThree.setEnabled(false);
			} else {
				descThree.setEnabled(true);
			}

			// Code "6" locks the first picture whatever its edit flag says.
			if (bean.getCode().equals("6")) {
				picOne.setEnabled(false);
			}

			// startCate is how many slots show: a value of 2 fills slots one and two, while slot
			// three stays hidden from initView. Slot one's layout is never hidden, so it needs no
			// visibility change.
			if (bean.getStartCate() > 0) {
				String descOneStr = bean.getDispOne();
				// When the shop's own text is empty, the template's description is used instead.
				if (mUtils.isEmptys(descOneStr))
					descOneStr = bean.getTemplatDispOne();
				String picOnePre;

				String picOneUrl = bean.getPicOne();

				if (mUtils.isEmptys(picOneUrl)) {
					picOnePre = mUtils.getLXQ_STAR_PAGE(bean
							.getTemplatPicOne());
				} else {
					// Registering the existing server name lets submit resend it without a new
					// upload.
					putPhoto(picOneUrl, picOne.getId());

					picOnePre = mUtils.getLXQ_SJURL(picOneUrl, bean.getShopId());
				}

				descOne.setText(descOneStr);
				ImageLoaderUtil.displayAvatar(picOnePre, picOne);
			}
			if (bean.getStartCate() > 1) {
				layoutPicTwo.setVisibility(View.VISIBLE);
				String descTwoStr = bean.getDispTwo();
				if (mUtils.isEmptys(descTwoStr))
					descTwoStr = bean.getTemplatDispTwo();
				String picTwoPre;

				String picTwoUrl = bean.getPicTwo();
				if (mUtils.isEmptys(picTwoUrl)) {
					picTwoPre = mUtils.getLXQ_STAR_PAGE(bean
							.getTemplatPicTwo());
				} else {
					putPhoto(picTwoUrl, picTwo.getId());

					picTwoPre = mUtils.getLXQ_SJURL(picTwoUrl, bean.getShopId());
				}
				descTwo.setText(descTwoStr);
				ImageLoaderUtil.displayAvatar(picTwoPre, picTwo);
			}
			if (bean.getStartCate() > 2) {
				layoutPicThree.setVisibility(View.VISIBLE);

				String descThreeStr = bean.getDispThree();
				if (mUtils.isEmptys(descThreeStr))
					descThreeStr = bean.getTemplatDispThree();
				String picThreePre;
				String picThreeUrl = bean.getPicThree();
				if (mUtils.isEmptys(picThreeUrl)) {
					descThreeStr = bean.getTemplatDispThree();
					picThreePre = mUtils.getLXQ_STAR_PAGE(bean
							.getTemplatPicThree());
				} else {
					putPhoto(picThreeUrl, picThree.getId());

					picThreePre = mUtils.getLXQ_SJURL(picThreeUrl, bean.getShopId());
				}
				descThree.setText(descThreeStr);
				ImageLoaderUtil.displayAvatar(picThreePre, picThree);

			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pic_one:
		case R.id.iv_pic_two:
		case R.id.iv_pic_three:
			// The three images share this case; the tapped id decides which slot the later upload
			// fills.
			currentPicId = v.getId();
			Intent pickIntent = new Intent(context, PhotoPickActivity.class);
			// Only one picture per pick, since each slot holds one image.
			pickIntent.putExtra("EXTRA_MAX", 1);// 设置最大图片选择数
			// Request 1002 leads to the crop step in onActivityResult.
			startActivityForResult(pickIntent, 1002);

			break;
		case R.id.btn_reset:
			// Request code 102 sends the confirm button to onPositiveButtonClicked, which posts
			// the reset.
			SimpleDialogFragment
					.createBuilder(activity, getChildFragmentManager())
					.setTitle("提示").setMessage("是否重置？").setPositiveButtonText("确认")
					.setNegativeButtonText("取消")
					.setTargetFragment(StarPageEditFragment.this, 102)
					.show();

			break;
		case R.id.btn_commit:
			submit();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// There are two steps. A 1002 pick result opens the crop activity as request 1001, and a
		// 1001 crop result starts the upload. A cancel or an empty list ends the chain with
		// nothing uploaded.
		if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<PhotoItem> photoItems = (List<PhotoItem>) data
							.getSerializableExtra("data");
					if (photoItems != null && !photoItems.isEmpty()) {
						Intent phototImage = new Intent(context,
								PhotoCropAcrivity.class);
						CropBaen bean = new CropBaen(photoItems, 458, 664);
						phototImage.putExtra("bean", bean);
						startActivityForResult(phototImage, 1001);
					}
				}
			}
		} else if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<PhotoItem> photoItems = (List<PhotoItem>) data.getSerializableExtra("data");
					if (photoItems != null && !photoItems.isEmpty()) {
						uploadPhotos(photoItems);
					}
				}
				
			}
		}

		
	}

	/**
	 * Records a picture that is already on the server, so it is marked neither uploading nor
	 * local; threadTag is the slot id used as the key.
	 */
	private void putPhoto(String fileName, int threadTag) {
		if (pickedPhotos == null) {
			pickedPhotos = new SparseArray<>(3);
		}

		PhotoBean pb = new PhotoBean();
		pb.setPhotoName(fileName);
		pb.setUpload(false);
		pb.setLocal(false);
		pickedPhotos.put(threadTag, pb);
	}

	/**
	 * Each item replaces the slot's entry under currentPicId and starts its own upload. With the
	 * picker capped at one, that means one upload per tap.
	 */
	private void uploadPhotos(List<PhotoItem> photoItems) {
		if (pickedPhotos == null) {
			pickedPhotos = new SparseArray<>(3);
		}
		for (PhotoItem photoItem : photoItems) {
			PhotoBean pb = new PhotoBean();
			pb.setLocalPhotoName(photoItem.uri);
			// The upload callback finds this entry again by this tag, not by its key.
			pb.setThreadtag(currentPicId);
			pb.setUpload(true);
			pb.setLocal(true);
			pickedPhotos.put(currentPicId, pb);

			if (currentPicId == picOne.getId()) {
				ImageLoaderUtil.displayFadeBig(photoItem.uri, picOne);
				// Dims the image to alpha 100 of 255 and shows the spinning wheel until
				// resetPicState undoes both.
				setImageAlphaCompat(picOne, 100);
				progressWheelOne.setVisibility(View.VISIBLE);
			} else if (currentPicId == picTwo.getId()) {
				ImageLoaderUtil.displayFadeBig(photoItem.uri, picTwo);
				setImageAlphaCompat(picTwo, 100);
				progressWheelTwo.setVisibility(View.VISIBLE);
			} else if (currentPicId == picThree.getId()) {
				ImageLoaderUtil.displayFadeBig(photoItem.uri, picThree);
				setImageAlphaCompat(picThree, 100);
				progressWheelThree.setVisibility(View.VISIBLE);
			}

			// upload
			String filePath = photoItem.uri;
			int threadTag = currentPicId;
			int id = currentPicId;

			List<Param> params = new ArrayList<>();
			params.add(new Param("type ", "1"));
			params.add(new Param("shopId", appContext.getShopId() + ""));
			String url = Uri.parse(filePath).getEncodedPath();
			PhotoUploadCallback callback = new PhotoUploadCallback(this, id,
					threadTag);
			OkHttpUtils.upLoadFile("uploadPicUtil", "file", url, params, callback, this);

		}

	}

	/**
	 * Ends the uploading look of a slot by restoring full alpha 255 and hiding the wheel. An id
	 * that matches no slot does nothing.
	 */
	void resetPicState(int id) {
		if (id == picOne.getId()) {
			setImageAlphaCompat(picOne, 255);
			progressWheelOne.setVisibility(View.GONE);
		} else if (id == picTwo.getId()) {
			setImageAlphaCompat(picTwo, 255);
			progressWheelTwo.setVisibility(View.GONE);
		} else if (id == picThree.getId()) {
			setImageAlphaCompat(picThree, 255);
			progressWheelThree.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// 102 is the reset confirmation. The positive button of the 101 success dialog falls to
		// default and only closes the dialog.
		switch (requestCode) {
		case 102:
			if (starPage != null) {
				List<Param> params = new ArrayList<>();
				params.add(new Param("templatId", starPage.getTemplatId() + ""));
				params.add(new Param("shopId", appContext.getShopId() + ""));
				// An empty shop status is sent as "0", the same rule submit uses.
				if (mUtils.isEmptys(starPage.getShopStartStatus())) {
					params.add(new Param("status", 0 + ""));
				} else {
					params.add(new Param("status", starPage.getShopStartStatus()));
				}
				// The loading text shows while updateStart runs, and ResetCallback handles the
				// reply.
				showLoading("初始化数据中....");
				postRequest("updateStart", params, startUpdateCallback, this);

			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		switch (requestCode) {
		// 101 is the success dialog shown after a submit or a reset; its close button ends the
		// activity.
		case 101:
			activity.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	private void submit() {
		// Nothing is sent while starPage is null.
		if (starPage != null) {
			List<NameValuePair> form = new LinkedList<>();
			form.add(new BasicNameValuePair("templatId", starPage
					.getTemplatId() + ""));
			form.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
			if (mUtils.isEmptys(starPage.getShopStartStatus())) {
				form.add(new BasicNameValuePair("status", 0 + ""));
			} else {
				form.add(new BasicNameValuePair("status", starPage
						.getShopStartStatus()));
			}
			// An empty description goes out as a single space, so each disp field is always
			// present with a value.
			String descOneString = descOne.getText().toString();
			if (!mUtils.isEmptys(descOneString)) {
				form.add(new BasicNameValuePair("dispOne", descOneString));
			} else {
				form.add(new BasicNameValuePair("dispOne", " "));
			}

			String descTwoString = descTwo.getText().toString();
			if (!mUtils.isEmptys(descTwoString)) {
				form.add(new BasicNameValuePair("dispTwo", descTwoString));
			} else {
				form.add(new BasicNameValuePair("dispTwo", " "));
			}

			String descThreeString = descThree.getText().toString();
			if (!mUtils.isEmptys(descThreeString)) {
				form.add(new BasicNameValuePair("dispThree", descThreeString));
			} else {
				form.add(new BasicNameValuePair("dispThree", " "));
			}

			// Only slots present in the map send a pic field, and only when they hold a server
			// file name. A failed upload leaves no name, so that slot is skipped with a toast that
			// shows the slot number. The cap of 3 matches the three slots.
			if (pickedPhotos != null && pickedPhotos.size() > 0) {
				int size = pickedPhotos.size();
				if (size > 3) {
					size = 3;
				}
				for (int i = 0; i < size; i++) {
					int key = pickedPhotos.keyAt(i);
					PhotoBean photoBean = pickedPhotos.get(key);
					String photoName = photoBean.getPhotoName();
					if (!mUtils.isEmptys(photoName)) {
						if (key == picOne.getId()) {
							form.add(new BasicNameValuePair("picOne",
									photoBean.getPhotoName()));
						} else if (key == picTwo.getId()) {
							form.add(new BasicNameValuePair("picTwo",
									photoBean.getPhotoName()));
						} else if (key == picThree.getId()) {
							form.add(new BasicNameValuePair("picThree",
									photoBean.getPhotoName()));
						}
					} else {
						// The slot number comes from the key: picTwo's id gives 2, and any key
						// other than the first two ids gives 3. A picture still uploading has no
						// name yet and also lands here.
						ToastUtils.show(context, "第" + (key == picOne.getId() ? 1
								: key == picTwo.getId() ? 2 : 3) + "启动页上传失败!");
					}
				}

			}
			// Stays disabled until StarPageHandlerCallback re-enables it, which blocks a second
			// submit while one is in flight.
			commitButton.setEnabled(false);
			showLoading("提交数据中....");
			// 5001 is the code StarPageHandlerCallback treats as the submit result.
			sessionManager.postByKey("shopapp_updateStart", handler21, form,
					GetResult.class, 5001);

		}

	}
}

/*
 * Shows one album's photos in a three-column grid loaded from the server, sending an album filter
 * only for a non-default album. It lets the user pick, crop and upload new photos, and delete a
 * photo, move it to the top or move it into another album. The helper classes in this package hold
 * a reference back to this fragment and read and write its package-private fields: the adapters,
 * the selected photo and position, the target album id and the upload popup views. Upload
 * broadcasts trigger a background recount whose result reaches the popup through handler24.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.adapter.PhotoListAdapter;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.customrecyclerview.RecyclerViewEmptySupport;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.UpLoadPhotoActivity;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.PhotoLocalDateActiviy;
import com.velriro.lxq.manager.ui.PhotoToPictureActivity;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.velriro.lxq.manager.widget.ItemSpaceDecoration;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * onClick handles the action sheet and the popup's close button, onResult handles the album-name
 * dialog, and onPositiveButtonClicked handles the delete and move-to-top confirmations. isEditing,
 * exitEditing and isModified answer PhotoToPictureActivity.
 */
public final class PictureManagerFragment extends RefreshFragment implements View.OnClickListener, TimeOneDialog.ResultListener, PhotoToPictureActivity.EditableFragment, PhotoToPictureActivity.ModifiableFragment, ISimpleDialogListener {

	RelativeLayout uploadPopLayout;

	TextView uploadHint;
	private ImageView closeView;
	ProgressBar progressBar;

	private RecyclerViewEmptySupport recyclerView;
	PhotoListAdapter photoAdapter;
	EmptyViewHelper2 gridHelper;
	/**
	 * The album shown here, read from the "bean" argument in onCreate. It is null when newInstance
	 * got no bean; then no album filter is sent and uploads carry no album.
	 */
	ShopPhotos cate;
	TextView numberText;
	int pageIndex2 = 0;

	@Override
	public boolean hasLoadMore() {
		return false;
	}

	@Override
	public void loadPage(int index) {
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
		// Requests 20 photos per page. index is passed unchanged as pageNo, and the callers in
		// this package ask for page 0.
		params.add(new OkHttpUtils.Param("pageSize", "20"));
		params.add(new OkHttpUtils.Param("pageNo", String.valueOf(index)));
		params.add(new OkHttpUtils.Param("order", "2,0"));
		// A default album sends no fotoCateId, and neither does a null cate.
		if (cate != null && cate.getIsDefaultCate() == 0) {
			params.add(new OkHttpUtils.Param("fotoCateId", "" + cate.getId()));
		}
		// Results go to loadCallback. The last argument is this fragment, the same object
		// onDestroy passes to OkHttpUtils.cancelTag.
		getListModel(OkHttpUtils.JoinLXQURl("shopFotoListByCate"), GetResult.class, params,
				loadCallback, this);
	}

	@Override
	public boolean isEditing() {
		return photoAdapter.selectMode;
	}

	@Override
	public void exitEditing() {
		photoAdapter.selectMode = false;
		photoAdapter.notifyDataSetChanged();
	}

	public static Fragment newInstance(BaseBean bean) {
		PictureManagerFragment fragment = new PictureManagerFragment();
		Bundle args = new Bundle();
		// A null bean leaves the arguments empty, so cate stays null after onCreate.
		if (bean != null) {
			args.putSerializable("bean", bean);
		}
		fragment.setArguments(args);
		return fragment;
	}

	public PictureManagerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle pBundle = getArguments();
		if (pBundle != null) {
			cate = (ShopPhotos) pBundle.getSerializable("bean");
		}
	}

	@Override
	public Object getData2() {
		openPicker();
		MobclickAgent.onEvent(context, "PictureManagerUI_AddPicClick");
		return super.getData2();
	}

	final void openPicker() {
		Intent intent = new Intent(this.context, PhotoPickActivity.class);
		// Allows up to 5 photos per pick; the result comes back to onActivityResult with request
		// code 1002.
		intent.putExtra("EXTRA_MAX", 5);
		startActivityForResult(intent, 1002);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List lists;
		// This is a two-step flow. The picker result (1002) opens the cropper with the selected
		// list and 640 by 640, and the cropper's result (1001) opens the upload screen with the
		// cropped list and this album. -1 is Activity.RESULT_OK; a cancel or an empty list stops
		// the flow.
		if(requestCode == 1002) {
			if(resultCode == -1 && data != null) {
				lists = (List)data.getSerializableExtra("data");
				if(lists != null && !lists.isEmpty()) {
					Intent i = new Intent(this.context, PhotoCropAcrivity.class);
					i.putExtra("bean", new CropBaen(lists, 640, 640));
					startActivityForResult(i, 1001);
				}
			}
		} else if(requestCode == 1001) {
			if(resultCode == -1 && data != null) {
				lists = (List)data.getSerializableExtra("data");
				if(lists != null && !lists.isEmpty()) {
					Intent i = new Intent(this.context, UpLoadPhotoActivity.class);
					i.putExtra("EXTRA_MAX", 6);
					i.putExtra("EXTRA_DATA", (Serializable) lists);
					if(this.cate != null) {
						i.putExtra("bean", this.cate);
					}

					this.startActivity(i);
				}
			}
		}
	}

	/**
	 * Receives UPDATE_PROGRESS and HIDE_POPUP messages from CountUploadTask and hands them to
	 * UploadProgressCallback.
	 */
	protected WeakHandler handler24 = new WeakHandler(new UploadProgressCallback(this));

	@Override
	public View createView(LayoutInflater inflate, ViewGroup viewGroup) {
		return inflate.inflate(R.layout.picture_list, viewGroup, false);
	}

	@Override
	public void initViews() {
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}

		numberText = (TextView)rootView.findViewById(R.id.tv_number);
		numberText.setVisibility(View.GONE);

		this.recyclerView = (RecyclerViewEmptySupport)this.rootView.findViewById(R.id.mRcyView);
		this.recyclerView.setHasFixedSize(true);
		GridLayoutManager manager = new GridLayoutManager(this.context, 3);
		this.recyclerView.addItemDecoration(new ItemSpaceDecoration(this.context));
		this.recyclerView.setLayoutManager(manager);
		this.photoAdapter = new PhotoListAdapter(this.context);
		this.recyclerView.setAdapter(this.photoAdapter);
		this.photoAdapter.listener = new PhotoItemListener(this);



		this.uploadPopLayout = (RelativeLayout)this.rootView.findViewById(R.id.rel_uploadPop);
		this.uploadHint = (TextView)this.rootView.findViewById(R.id.tv_upload_hint);
		this.closeView = (ImageView)this.rootView.findViewById(R.id.iv_close);
		this.progressBar = (ProgressBar)this.rootView.findViewById(R.id.mProbar);
		this.uploadPopLayout.setVisibility(View.GONE);

		this.closeView.setOnClickListener(this);

		EmptyViewHelper2 helper = new EmptyViewHelper2(this.recyclerView, this.context);
        helper.setClickListener(new EmptyViewClickListener(this, helper));
		this.gridHelper = helper;
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		// When an album is known, its stored picture count is shown right away, and a background
		// recount starts so an unfinished upload brings up its progress popup.
		if(cate != null) {
			updateCountText(cate.getTotalPicture());
			finishLoadMore();
		}

		// Both upload actions trigger a recount, and the finished action also reloads page 0. The
		// receiver is unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.velriro.zjs.shopmanager.action.upload.picture.ok");
		intentFilter.addAction("com.velriro.zjs.shopmanager.action.upload.picture.ing");
		LocalBroadcastManager.getInstance(this.context).registerReceiver(this.uploadReceiver, intentFilter);
	}

	/**
	 * Used by UploadProgressCallback: %1$d is the success count and %2$d the total, and the braces
	 * delimit the span passed to TextStyler.markBetween.
	 */
	String progressFormat = "上传中...{(%1$d / %2$d)}";
	private BroadcastReceiver uploadReceiver = new UploadReceiver(this);

	/**
	 * Only submits CountUploadTask to TaskExecutor, which posts its result to handler24. It is
	 * called from initListeners and UploadReceiver.
	 */
	public void finishLoadMore() {
		TaskExecutor.getInstance();
		TaskExecutor.execute(new CountUploadTask(this));
	}

	@Override
	public boolean isModified() {
		return this.uploading;
	}

	// A deleted photo changes the album's count, so the album list reloads on return.
	final void onPhotoDeleted() {
		this.uploading = true;
	}

	@Override
	public void onDestroy() {
		// Cancels requests tagged with this fragment and unregisters the receiver before the base
		// teardown. Nulling the field makes a second call skip unregistering.
		OkHttpUtils.cancelTag(this);
		if(this.uploadReceiver != null) {
			LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.uploadReceiver);
			this.uploadReceiver = null;
		}

		super.onDestroy();
	}

	BottomDialog dialog;
	/**
	 * Replaced each time the album dialog opens; CategoryItemClickListener reads items and
	 * triggers redraws through this field.
	 */
	AbsCommonAdapter<ShopPhotos> cateAdapter;
	ShopPhotos selectedPhoto = null;
	/**
	 * The fragment's own copy of the position. The adapter keeps a separate selectedPosition,
	 * which DialogClickListener and tv_cancel use.
	 */
	int selectedPosition;
	boolean uploading = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_delete: {
				// Both confirmations target this fragment, with request code 5002 for delete and
				// 5005 for move to top. The answer arrives in onPositiveButtonClicked, which acts
				// on selectedPhoto.
				SimpleDialogFragment.createBuilder(this.activity, this.getChildFragmentManager())
						.setTitle("确定删除该图片")
						.setPositiveButtonText("确定")
						.setNegativeButtonText("取消")
						.setTargetFragment(this, 5002)
						.setTag("photo=tag")
						.show();
			} break;
			case R.id.tv_top: {
				SimpleDialogFragment.createBuilder(this.activity, this.getChildFragmentManager())
						.setTitle("确定置顶该图片")
						.setPositiveButtonText("确定")
						.setNegativeButtonText("取消")
						.setTargetFragment(this, 5005)
						.setTag("photo=tag")
						.show();
			} break;
			case R.id.tv_addOther: {
				BottomDialog cateDialog = this.createBottomDialog(this.activity, R.layout.photo_manager_dialog);
				ListView listView = (ListView)cateDialog.view.findViewById(R.id.mListView);
				// Row padding is 10 dp converted to pixels, and the list height is two thirds of
				// the screen width.
				int pd = DensityUtils.dpToPx(this.context, 10.0F);
				AbsListView.LayoutParams lpm = new AbsListView.LayoutParams(-1, -2);
				listView.setLayoutParams(new LinearLayout.LayoutParams(-1, AppContext.getScreenWidth() * 2 / 3));
				this.cateAdapter = new CategoryAdapter(this, this.context, pd);
				listView.setAdapter(this.cateAdapter);
				listView.setOnItemClickListener(new CategoryItemClickListener(this));
				Button ok = (Button)cateDialog.view.findViewById(R.id.btn_ok);
				Button cancle = (Button)cateDialog.view.findViewById(R.id.btn_cancle);
				TextView addPhoto = (TextView)cateDialog.view.findViewById(R.id.tv_add_photo);
				// One listener serves ok, cancel and add-album, and it dismisses this dialog after
				// any of them.
				DialogClickListener oclisten = new DialogClickListener(cateDialog);
				ok.setOnClickListener(oclisten);
				cancle.setOnClickListener(oclisten);
				addPhoto.setOnClickListener(oclisten);
				List<ShopPhotos> caches = null;
				// Album choices come only from the cached JSON album list; with no cache the
				// dialog opens empty.
				String cache = CacheStore.getInstance().getStringPrefOf(this.context, "photoListCache", "photoList");
				if(!TextUtils.isEmpty(cache)) {
					caches = JSONArray.parseArray(cache, ShopPhotos.class);
				}

				if(caches != null && caches.size() > 0) {
					this.cateAdapter.addData(caches, false);
				}

				cateDialog.show();
			} break;
			case R.id.tv_cancel: {
				// Redraws the previously selected cell before setting the adapter's selection to
				// -1.
				this.photoAdapter.notifyItemChanged(this.photoAdapter.selectedPosition);
				this.photoAdapter.selectedPosition = -1;
			} break;
			case R.id.iv_close: {
				this.uploadPopLayout.setVisibility(View.GONE);
			}
		}

		// Every click, including iv_close, dismisses the action sheet if one was created.
		if(this.dialog != null) {
			this.dialog.dismiss();
		}

	}

	SimpleResultCallback loadCallback = new PhotoListCallback(this);

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		ShopPhotos photos;
		List params;
		// Depends on selectedPhoto having been set by PhotoItemListener before the confirmation
		// was shown.
		if(requestCode == 5002) {
			photos = this.selectedPhoto;
			params = new ArrayList();
			params.add(new OkHttpUtils.Param("shopfotoId", "" + photos.getFotoId()));
			postModel(OkHttpUtils.JoinLXQURl("deleteShopFoto"), GetResult.class, params, this.deleteCallback, this);
		} else if(requestCode == 5005) {
			photos = this.selectedPhoto;
			params = new ArrayList();
			params.add(new OkHttpUtils.Param("fotoId", "" + photos.getFotoId()));
			postModel(OkHttpUtils.JoinLXQURl("moveFotoTop"), GetResult.class, params, this.moveTopCallback, this);
		}

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	/**
	 * Response handlers for creating an album, moving a photo, deleting and moving to top; each
	 * one holds this fragment.
	 */
	SimpleResultCallback createCateCallback = new AddAlbumCallback2(this);
	SimpleResultCallback addToCateCallback = new MovePhotoCallback(this);
	SimpleResultCallback deleteCallback = new DeletePhotoCallback(this);
	SimpleResultCallback moveTopCallback = new MoveTopCallback(this);

	@Override
	public void onResult(int requestCode, Intent data) {
		// Code 5001 comes from AlbumNameDialog, opened by "add photo" in the album dialog. An
		// empty name sends nothing.
		if(requestCode == 5001) {
			String cateName = data.getStringExtra("string");
			if(!TextUtils.isEmpty(cateName)) {
				List<OkHttpUtils.Param> params = new ArrayList();
				params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
				params.add(new OkHttpUtils.Param("fotoCateName", cateName));
				showLoading("提交数据");
				postModel(OkHttpUtils.JoinLXQURl("saveFotoCate"), GetResult.class, params, this.createCateCallback, this);
			}
		}

	}

	// "0" stands for no album, so the album id is only sent for a real album
	private void addPhotoToCate(String cateId, String fotoIds) {
		List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
		if (!CommonUtils.mUtils.isEmptys(cateId) && !cateId.equals("0")) {
			params.add(new OkHttpUtils.Param("fotoCateId", cateId));
		}
		params.add(new OkHttpUtils.Param("fotoIds", fotoIds));
		postModel(OkHttpUtils.JoinLXQURl("addFotoToCate"), GetResult.class, params, this.addToCateCallback, this);
	}

	/**
	 * The message codes CountUploadTask sends and UploadProgressCallback handles.
	 */
	static final int UPDATE_PROGRESS = 1;
	static final int HIDE_POPUP = -1;
	/**
	 * The target album for a move, -1 until a row is tapped. CategoryAdapter marks the row with
	 * this id.
	 */
	int selectedCateId = -1;

	public void updateCountText(String count) {
		// A count that passes isEmptys but is not an integer makes parseInt throw. An empty or
		// zero count hides the label, but its text is still set.
		if(!CommonUtils.mUtils.isEmptys(count) && Integer.parseInt(count) != 0) {
			numberText.setVisibility(View.VISIBLE);
		} else {
			numberText.setVisibility(View.GONE);
		}

		// For example, count "12" gives "12张图片".
		this.numberText.setText(String.format("%1$s张图片", new Object[]{count}));
	}

	/**
	 * An inner class, so it reads selectedCateId and photoAdapter when clicked rather than when
	 * the dialog was built.
	 */
	final class DialogClickListener implements View.OnClickListener {
		private BottomDialog bottomDialog;

		public DialogClickListener(BottomDialog bottomDialog) {
			this.bottomDialog = bottomDialog;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.btn_ok:
					// Moves the photo at the adapter's selectedPosition, not the fragment's
					// selectedPosition, into selectedCateId.
					addPhotoToCate("" + selectedCateId, "" + photoAdapter.getPhoto(photoAdapter.selectedPosition).getFotoId());
					break;
				case R.id.tv_add_photo: {
					// Opens the album-name dialog with request code 5001, whose result comes back
					// to onResult.
					AlbumNameDialog.newInstance(activity, PictureManagerFragment.this, 5001, null);
				} break;
				default:
					break;
			}

			if(this.bottomDialog != null) {
				this.bottomDialog.dismiss();
			}
		}
	}
}

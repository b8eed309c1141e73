/*
 * Multi-image picker over the MediaStore. beforeInit reads the limit, initData attaches empty
 * cursor adapters, and afterInit starts loader 0. Its first result also builds the folder list.
 * Picking a folder switches loaderId, and onLoadFinished puts each cursor into the matching grid
 * adapter. selectedList is the shared selection. The grid's check boxes change it through
 * clickPhotoItem, and the adapters read it to show checks. The preview pager (request 20) and the
 * camera (request 21) report back through onActivityResult. returnSelection is the single exit
 * that carries the selection.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Picks up to "EXTRA_MAX" images (9 when absent) from the device's MediaStore, by folder, or one
 * new photo from the camera. The result (RESULT_OK) carries the chosen photos as an
 * ArrayList&lt;PhotoItem&gt; under "data", each uri in file:// form.
 */
public class PhotoPickActivity extends BaseActivity3 implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

	/** Thumbnails of the grid and the folder list. */
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_big).showImageForEmptyUri(R.drawable.default_big)
			.showImageOnFail(R.drawable.default_big).cacheInMemory(true).cacheOnDisk(false)
			.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * The id, the file path used as the photo uri, and the bucket name used to build the folder
	 * list.
	 */
	static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
	/**
	 * Newest first, so the first row of each bucket that buildFolders meets is that bucket's
	 * newest photo.
	 */
	static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";
	static final String ALL_PHOTOS = "所有图片";

	/**
	 * Read by the grid adapters through the activity to check boxes. contains and remove depend on
	 * PhotoItem equality, since new PhotoItem objects are built from uris.
	 */
	ArrayList<PhotoItem> selectedList = new ArrayList<PhotoItem>();
	int maxCount = 9;
	/** Loader 0 is all photos (with the camera cell); loader n is folder n of the folder list. */
	int loaderId = 0;
	Uri cameraUri;
	FolderAdapter folderAdapter;
	TextView folderNameView;
	View folderListView;
	private final ArrayList<PhotoSelection> folders = new ArrayList<PhotoSelection>();
	private GridView gridView;
	private AllPhotoAdapter allAdapter;
	private PhotoCursorAdapter folderPhotoAdapter;
	private TextView doneView;
	private TextView previewView;

	/** Selection of the rows of one folder; an empty name means every image. */
	static String folderSelection(String folder) {
		// For example, folder "Camera" gives a selection on the bucket name with the argument
		// {"Camera"}. An empty name gives a null selection and null arguments, so every image row
		// matches.
		return folder == null || folder.length() == 0 ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
	}

	static String[] folderArgs(String folder) {
		return folder == null || folder.length() == 0 ? null : new String[]{folder};
	}

	static void showFolderList(PhotoPickActivity activity) {
		activity.folderListView.setVisibility(View.VISIBLE);
		// Slides the folder list up from one own-height below into place in 250 ms.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(250);
		activity.folderListView.startAnimation(in);
	}

	static void hideFolderList(PhotoPickActivity activity) {
		// Slides the list down by its own height in 250 ms. The listener acts once the slide ends.
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
		out.setDuration(250);
		out.setAnimationListener(new HideAnimationListener(activity));
		activity.folderListView.startAnimation(out);
	}

	@Override
	public void beforeInit() {
		setContentView(R.layout.activity_photo_pick);
		maxCount = getIntent().getIntExtra("EXTRA_MAX", 9);
	}

	@Override
	public void initView() {
		findViewById(R.id.common_left_one).setOnClickListener(this);
		((TextView) findViewById(R.id.common_title)).setText("选择图片");
		doneView = (TextView) findViewById(R.id.common_two_right_one);
		previewView = (TextView) findViewById(R.id.tv_preview);
		folderNameView = (TextView) findViewById(R.id.tv_folder);
		folderListView = findViewById(R.id.lv_folder);
		gridView = (GridView) findViewById(R.id.mGridView);
	}

	@Override
	public void initListener() {
		doneView.setOnClickListener(this);
		previewView.setOnClickListener(new OpenDetailClickListener(this));
		folderNameView.setOnClickListener(new FolderToggleClickListener(this));
		gridView.setOnItemClickListener(new PhotoItemClickListener2(this));
		((ListView) folderListView).setOnItemClickListener(new FolderItemClickListener(this));
	}

	@Override
	public void initData() {
		folderAdapter = new FolderAdapter(folders);
		((ListView) folderListView).setAdapter(folderAdapter);
		// Both grid adapters start without a cursor; onLoadFinished fills them.
		allAdapter = new AllPhotoAdapter(self, null, false, this);
		folderPhotoAdapter = new PhotoCursorAdapter(self, null, false, this);
		gridView.setAdapter(allAdapter);
		folderNameView.setText(ALL_PHOTOS);
		// Shows the empty count, e.g. "完成(0/9)", before any photo is loaded.
		updateSelectCount();
	}

	@Override
	public void afterInit() {
		// initLoader reuses a loader that already exists with this id, so an existing result is
		// delivered again rather than queried anew.
		getLoaderManager().initLoader(loaderId, null, this);
	}

	/** The camera cell is shown only in the all-photos grid. */
	boolean hasCameraItem() {
		return loaderId == 0;
	}

	/** A grid check box was tapped: its tag is the photo's uri. */
	void clickPhotoItem(View v) {
		CheckBox box = (CheckBox) v;
		PhotoItem item = new PhotoItem((String) v.getTag());
		// A CheckBox toggles itself before its click listener runs, so each branch sets the state
		// explicitly. When the limit is reached, for example a tenth tap with 9 of 9 chosen, the
		// box is unchecked again and a toast shows.
		if (selectedList.contains(item)) {
			selectedList.remove(item);
			box.setChecked(false);
		} else if (selectedList.size() >= maxCount) {
			box.setChecked(false);
			ToastUtils.show(appContext, String.format("最多只能选择%d张", maxCount));
		} else {
			selectedList.add(item);
			box.setChecked(true);
		}
		updateSelectCount();
	}

	private void updateSelectCount() {
		int size = selectedList.size();
		// For example, 3 chosen with a limit of 9 reads "完成(3/9)" and "预览(3)".
		doneView.setText(String.format("完成(%1$d/%2$d)", size, maxCount));
		previewView.setText(size > 0 ? String.format("预览(%d)", size) : "预览");
	}

	private void returnSelection() {
		Intent data = new Intent();
		// The list goes in as a Serializable extra under "data".
		data.putExtra("data", selectedList);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_left_one:
				finish();
				break;
			case R.id.common_two_right_one:
				returnSelection();
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 20 replaces the selection with the list handed back. notifyDataSetChanged
		// redraws the check boxes in whichever grid is showing.
		if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
			// The detail pager hands back the selection as it left it, and whether it was confirmed.
			@SuppressWarnings("unchecked")
			ArrayList<PhotoItem> list = (ArrayList<PhotoItem>) data.getSerializableExtra("PICK_DATA");
			if (list != null) {
				selectedList.clear();
				selectedList.addAll(list);
				((android.widget.BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
				updateSelectCount();
			}
			if (data.getBooleanExtra("DONE", false)) {
				returnSelection();
			}
		} else if (requestCode == 21 && resultCode == RESULT_OK && cameraUri != null) {
			// The new photo is announced to the media scanner and returned with the selection.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri));
			// The camera photo joins the selection only if there is room, but the picker finishes
			// either way.
			if (selectedList.size() < maxCount) {
				selectedList.add(new PhotoItem(cameraUri.getPath()));
			}
			returnSelection();
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Id 0, or any id past the end of the folder list, loads every image. Any other id filters
		// on that folder's bucket name in tag.
		String folder = id == 0 || id >= folders.size() ? "" : folders.get(id).tag;
		return new CursorLoader(self, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
				folderSelection(folder), folderArgs(folder), SORT_ORDER);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (loader.getId() == 0) {
			// The folder list is built once, from the first all-photos result. Later reloads of
			// loader 0 do not recount the folders.
			if (folders.isEmpty()) {
				buildFolders(data);
			}
			allAdapter.swapCursor(data);
			if (gridView.getAdapter() != allAdapter) {
				gridView.setAdapter(allAdapter);
			}
		} else {
			// Folder results go to a separate adapter, so switching back to all photos does not
			// need a new query.
			folderPhotoAdapter.swapCursor(data);
			if (gridView.getAdapter() != folderPhotoAdapter) {
				gridView.setAdapter(folderPhotoAdapter);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		(loader.getId() == 0 ? allAdapter : folderPhotoAdapter).swapCursor(null);
	}

	/** The folder list: all photos first, then one entry per bucket with its newest photo and count. */
	private void buildFolders(Cursor cursor) {
		// A LinkedHashMap keeps buckets in first-seen order. With newest-first rows, the bucket
		// holding the newest photo comes first.
		LinkedHashMap<String, PhotoSelection> buckets = new LinkedHashMap<String, PhotoSelection>();
		PhotoItem first = null;
		int total = 0;
		if (cursor != null && cursor.moveToFirst()) {
			int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			do {
				PhotoItem photo = new PhotoItem(cursor.getString(dataColumn));
				String bucket = cursor.getString(bucketColumn);
				if (first == null) {
					first = photo;
				}
				total++;
				// Rows without a bucket name count toward the all-photos total but join no folder.
				if (bucket == null) {
					continue;
				}
				PhotoSelection folder = buckets.get(bucket);
				if (folder == null) {
					// Each bucket starts at 0, and the increment below counts its rows. For
					// example, three "Camera" rows give a count of 3, with the first (newest) row
					// as the cover.
					folder = new PhotoSelection(bucket, photo, 0);
					buckets.put(bucket, folder);
				}
				folder.position++;
			} while (cursor.moveToNext());
		}
		// The all-photos entry always comes first. When there are no images, it gets a PhotoItem
		// with an empty path and a total of 0.
		folders.add(new PhotoSelection(ALL_PHOTOS, first != null ? first : new PhotoItem(""), total));
		folders.addAll(buckets.values());
		// Marks the all-photos entry as the current folder, matching loaderId 0.
		folderAdapter.setSelect(0);
	}
}

/*
 * The pages come either from the "ALL_DATA" items' uri values or from a MediaStore query that
 * reuses PhotoPickActivity's projection, folder filter and sort order. PreviewPagerAdapter builds
 * one fragment per entry of paths and keeps the live fragments by position. This lets
 * onPageSelected push paths into the shown page and its neighbours and set the title and check
 * box. selectedList is the one selection state: the static add and remove helpers change it, and
 * updateTitle and returnSelection read it. initView must run before initListener and initData,
 * which use the found views, and initData must fill paths before afterInit sets up the pager.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the photos of a folder ("FOLDER_NAME", empty for all), or over the
 * photos of "ALL_DATA" when given, starting at "PHOTO_BEGIN". The check box adds or drops the
 * shown photo (at most "EXTRA_MAX"). The selection goes back as "PICK_DATA" with "DONE" true when
 * confirmed.
 */
public class PhotoPickDetailActivity extends BaseActivity3 implements View.OnClickListener {

	/** A page that shows the photo at a path. */
	public interface PhotoPathLoader {
		void loadPhoto(String photoPath);
	}

	/** Told which page is shown. */
	public interface PageSelectListener {
		void onPageSelected(int position);
	}

	PhotoViewPager viewPager;
	/**
	 * Not null once initData has run; membership is tested with a fresh PhotoItem built from a
	 * path, so it rests on PhotoItem's equality.
	 */
	ArrayList<PhotoItem> selectedList;
	/**
	 * Used here only as the limit shown in the done label.
	 */
	int maxCount;
	/**
	 * One entry per page: index i is pager position i. It is filled once, in initData.
	 */
	private final ArrayList<String> paths = new ArrayList<String>();
	private CheckBox checkBox;
	private TextView titleView;
	private TextView doneView;

	static void addSelection(PhotoPickDetailActivity activity, String path) {
		PhotoItem item = new PhotoItem(path);
		// The contains check keeps one entry per equal item, so selecting the same path twice
		// leaves a single entry.
		if (!activity.selectedList.contains(item)) {
			activity.selectedList.add(item);
		}
	}

	static void removeSelection(PhotoPickDetailActivity activity, String path) {
		// Removes the first item equal to the path; nothing changes when the path is not selected.
		activity.selectedList.remove(new PhotoItem(path));
	}

	String getPathAt(int position) {
		// ArrayList throws IndexOutOfBoundsException outside 0..size-1, so callers keep to the
		// adapter's count.
		return paths.get(position);
	}

	void updateTitle() {
		// With 3 selected and a limit of 9 the label reads "完成(3/9)". It needs doneView, so it
		// only works after initView.
		doneView.setText(String.format("完成(%1$d/%2$d)", selectedList.size(), maxCount));
	}

	@Override
	public void beforeInit() {
		setContentView(R.layout.activity_photo_pick_detail);
	}

	@Override
	public void initView() {
		findViewById(R.id.common_left_one).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_title);
		doneView = (TextView) findViewById(R.id.common_two_right_one);
		checkBox = (CheckBox) findViewById(R.id.cb_pick);
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
	}

	@Override
	public void initListener() {
		doneView.setOnClickListener(this);
		checkBox.setOnClickListener(new CheckBoxClickListener(this));
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initData() {
		Intent intent = getIntent();
		// Falls back to 9 when the caller gives no limit.
		maxCount = intent.getIntExtra("EXTRA_MAX", 9);
		selectedList = (ArrayList<PhotoItem>) intent.getSerializableExtra("PICK_DATA");
		if (selectedList == null) {
			selectedList = new ArrayList<PhotoItem>();
		}
		// When present, this list decides the pages and the folder query below is skipped.
		List<PhotoItem> shown = (List<PhotoItem>) intent.getSerializableExtra("ALL_DATA");
		if (shown != null) {
			for (PhotoItem item : shown) {
				paths.add(item.uri);
			}
		} else {
			// The same rows, in the same order, as the picker's grid for this folder.
			String folder = intent.getStringExtra("FOLDER_NAME");
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					PhotoPickActivity.PROJECTION, PhotoPickActivity.folderSelection(folder),
					PhotoPickActivity.folderArgs(folder), PhotoPickActivity.SORT_ORDER);
			// A null cursor leaves paths empty, so the pager gets no pages.
			if (cursor != null) {
				int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				while (cursor.moveToNext()) {
					// Each MediaStore DATA file path is turned into a file uri before it is
					// stored.
					paths.add(PhotoItem.toFileUri(cursor.getString(dataColumn)));
				}
				cursor.close();
			}
		}
		updateTitle();
	}

	@Override
	public void afterInit() {
		// The adapter is also the page listener, so page changes reach its onPageSelected.
		PreviewPagerAdapter adapter = new PreviewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(adapter);
		int begin = getIntent().getIntExtra("PHOTO_BEGIN", 0);
		// Outside 0..size-1 nothing is posted, and the pager opens on its first page.
		if (begin >= 0 && begin < paths.size()) {
			// Posted so the first pages exist when the start page is shown.
			handler.postDelayed(new PageSelectTask(this, adapter, begin), 100);
		}
	}

	private void returnSelection(boolean done) {
		Intent data = new Intent();
		data.putExtra("PICK_DATA", selectedList);
		data.putExtra("DONE", done);
		// RESULT_OK is set on both the confirm and the back path; only the "DONE" extra tells them
		// apart.
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back hands the selection back with DONE false rather than cancelling.
		returnSelection(false);
	}

	@Override
	public void onClick(View v) {
		// Only the done label confirms; the back button in the title bar returns with DONE false.
		returnSelection(v.getId() == R.id.common_two_right_one);
	}

	/** One PhotoPreviewFragment per photo; a selected page and its neighbours get their photo. */
	final class PreviewPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, PageSelectListener {
		/**
		 * The fragments now instantiated, keyed by position, so onPageSelected can reach a page's
		 * neighbours.
		 */
		private final SparseArray<Fragment> pages = new SparseArray<Fragment>();

		PreviewPagerAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public Fragment getItem(int position) {
			// The fragment gets no path here; its photo arrives through loadPhoto once its page is
			// selected.
			return new PhotoPreviewFragment();
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			pages.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Dropped before the state adapter destroys it, so no stale fragment is reached later.
			pages.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public void onPageSelected(int position) {
			// Position 0 of 12 photos shows "1/12".
			titleView.setText(String.format("%1$d/%2$d", position + 1, paths.size()));
			checkBox.setChecked(selectedList.contains(new PhotoItem(getPathAt(position))));
			// Walks position-1 to position+1. At either end the outside index finds no fragment,
			// and pages whose view is not yet created are skipped.
			for (int i = position - 1; i <= position + 1; i++) {
				Fragment page = pages.get(i);
				if (page instanceof PhotoPathLoader && page.getView() != null) {
					((PhotoPathLoader) page).loadPhoto(getPathAt(i));
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}

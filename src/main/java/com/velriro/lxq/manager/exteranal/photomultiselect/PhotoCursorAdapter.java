package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shop.manager.AppContext;
import com.shop.manager.R;

/**
 * Grid cells for the MediaStore image rows: a thumbnail and a check box that tells the picker to
 * add or drop the photo. Three square-ish cells per row.
 */
public class PhotoCursorAdapter extends CursorAdapter {

	final PhotoPickActivity mActivity;
	final LayoutInflater mInflater;
	private final int cellHeight;

	public PhotoCursorAdapter(Context context, Cursor c, boolean autoRequery, PhotoPickActivity activity) {
		super(context, c, autoRequery);
		mActivity = activity;
		mInflater = LayoutInflater.from(context);
		int space = context.getResources().getDimensionPixelSize(R.dimen.pickimage_gridlist_item_space);
		cellHeight = (AppContext.getScreenWidth() - space * 4) / 3;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.photopick_gridlist_item, parent, false);
		view.getLayoutParams().height = cellHeight;
		view.findViewById(R.id.cb_pick).setOnClickListener(new PhotoItemClickListener(this));
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		String uri = PhotoItem.toFileUri(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
		CheckBox check = (CheckBox) view.findViewById(R.id.cb_pick);
		// The check box carries the photo's uri for PhotoPickActivity.clickPhotoItem.
		check.setTag(uri);
		check.setChecked(mActivity.selectedList.contains(new PhotoItem(uri)));
		ImageLoader.getInstance().displayImage(uri, (ImageView) view.findViewById(R.id.iv_photo),
				PhotoPickActivity.defaultOptions);
	}
}

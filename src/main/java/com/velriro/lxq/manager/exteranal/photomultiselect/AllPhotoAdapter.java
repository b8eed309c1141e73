/*
 * Shows the photo grid with an extra camera cell in front of the cursor's rows, so each grid
 * position above zero maps to cursor row position minus one. Clicking the camera cell runs a
 * TakePhotoClickListener bound to this adapter.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.AppContext;
import com.shop.manager.R;

public class AllPhotoAdapter extends PhotoCursorAdapter {
	
	private Context context;
	
	public AllPhotoAdapter(Context context, Cursor c, boolean autoRequery, PhotoPickActivity activity) {
		super(context, c, autoRequery, activity);
		this.context = context;
	}
	
	/**
	 * One extra cell for the camera entry, so an empty cursor still gives a count of 1.
	 */
	public int getCount() {
		return super.getCount() + 1;
	};
	
	public Object getItem(int position) {
		if (0 < position) {
			return super.getItem(position - 1);
		}
		return super.getItem(position);
	};
	
	public long getItemId(int position) {
		if (0 < position) {
			return super.getItemId(position - 1);
		}
		// The camera cell has no cursor row, so it gets the id -1.
		return -1;
	};
	
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (0 < position) {
			return super.getDropDownView(position - 1, convertView, parent);
		}
		return getView(position, convertView, parent);
	};
	
	public int getViewTypeCount() {
		// Two view types keep recycled camera cells apart from photo cells, so a reused
		// convertView at position 0 already has the camera layout.
		return 2;
	};
	
	public int getItemViewType(int position) {
		return (position == 0) ? 0 : 1;
	};
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (0 < position) {
			view = super.getView(position - 1, view, parent);
		} else if (view == null) {
			// the first cell is the camera entry
			view = (View) mInflater.inflate(R.layout.photopick_gridlist_item_camera2, parent, false);
			int space = context.getResources()
					.getDimensionPixelSize(R.dimen.pickimage_gridlist_item_space);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// Three columns with four gaps: a 1080-pixel screen with 10-pixel space gives (1080 -
			// 40) / 3 = 346 pixels.
			params.height = (AppContext.getScreenWidth() - space * 4) / 3;
			view.setOnClickListener(new TakePhotoClickListener(this));
		}
		return view;
	};
}

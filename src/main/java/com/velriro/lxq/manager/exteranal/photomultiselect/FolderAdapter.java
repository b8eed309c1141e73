/*
 * Lists photo folders for the picker. Each row shows the folder's tag, a count taken from its
 * position field, and a thumbnail of its photo loaded through Universal Image Loader. A single
 * selection is kept as the chosen folder's tag: setSelect records it and refreshes the list, and
 * getView marks each row whose tag equals it.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 文件夹列表Adapter
 */
public class FolderAdapter extends BaseAdapter {
	
	/**
	 * Holds a tag rather than an index, so rows are matched by tag and two folders sharing a tag
	 * would both be marked.
	 */
	private String mSelect = "";
	
	ArrayList<PhotoSelection> mFolderData = new ArrayList<PhotoSelection>();
	
	public FolderAdapter(ArrayList<PhotoSelection> data) {
		this.mFolderData = data;
	}
	
	public String getSelect() {
		return mSelect;
	}
	
	public void setSelect(int index) {
		// An index at or beyond the end is ignored, leaving the selection and the list unchanged.
		if (index < getCount()) {
			mSelect = mFolderData.get(index).tag;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mFolderData.size();
	}
	
	@Override
	public Object getItem(int index) {
		return mFolderData.get(index);
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	static final class ViewHolder {
		
		ImageView icon;
		TextView name;
		TextView count;
		View check;
	}
	
	@Override
	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder holder;
		// The inflater comes from the parent's context because the adapter keeps no context of its
		// own.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (view == null) {
			view = inflater.inflate(R.layout.photopick_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.foldIcon);
			holder.name = (TextView) view.findViewById(R.id.foldName);
			holder.count = (TextView) view.findViewById(R.id.photoCount);
			holder.check = (View) view.findViewById(R.id.check);
			// The holder is stored on the view, so a recycled row skips the findViewById lookups.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		PhotoSelection folder = mFolderData.get(index);
		String pic = folder.photo.uri;
		int size = folder.position;
		holder.name.setText(folder.tag);
		// A folder whose position is 12 reads "12张".
		holder.count.setText(String.format(Locale.getDefault(), "%d张", size));
		ImageLoader.getInstance().displayImage(PhotoItem.toFileUri(pic), holder.icon,
			PhotoPickActivity.defaultOptions);
		// Both branches set visibility because a recycled row may still carry the previous row's
		// check state; INVISIBLE keeps the space so rows stay aligned.
		if (folder.tag.equals(mSelect)) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.check.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}

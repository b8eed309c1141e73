/*
 * Grid adapter for picking photos to upload. It shows each PhotoItem in mList plus one extra
 * trailing cell used as the add button. getCount reports one more than the list size, and getView
 * draws the last position as the add icon and the others as loaded images with a delete badge. The
 * adapter handles delete-badge clicks itself by removing that photo through delItem. maxNum hides
 * the add icon once that many photos are shown.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.CommonBaseAdapter;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：上传图片
 */

public class UploadImgAdapter extends CommonBaseAdapter<PhotoItem> implements View.OnClickListener {
    private List<PhotoItem> mList = null;
    /**
     * With the default of 0, the add icon is hidden while the list is empty, because the add cell
     * then sits at position 0.
     */
    private int maxNum = 0;
    private OnItemDeleteListener mItemDeleteOnClick;

    public UploadImgAdapter(Context context) {
        super(context);
        mList = new ArrayList<PhotoItem>();
    }

    public List<PhotoItem> getData() {
        return mList;
    }

    public OnItemDeleteListener getmItemDeleteOnClick() {
        return mItemDeleteOnClick;
    }

    public void setmItemDeleteOnClick(OnItemDeleteListener mItemDeleteOnClick) {
        this.mItemDeleteOnClick = mItemDeleteOnClick;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void addData(List<PhotoItem> addData, boolean clear) {
        if (clear) {
            mList.addAll(addData);
        } else {
            mList.clear();
            mList.addAll(addData);
        }
        notifyDataSetChanged();
    }

    /**
     * Negative positions are ignored. An empty list still refreshes without removing anything.
     */
    public void delItem(int position) {
        if (position >= 0) {
            if (mList != null && mList.size() > 0) {
                mList.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    public void clearData(boolean clear) {
        if (clear) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The +1 is the add cell. For example, three photos give a count of 4, with position 3 as
        // the add button.
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Must not be called for the last position, because that cell has no backing item.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.photo_upload_item_img, parent, false);
            holder = new ImgViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImgViewHolder) convertView.getTag();
        }
        if (position == getCount() - 1) {
            // Example with maxNum 9: once nine photos fill positions 0..8, the add cell is at 9
            // and its icon is hidden.
            if (position == maxNum) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            // The add cell never shows a delete badge, so its tagged position is never clicked.
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.ic_photo_add);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayWithFlag(((PhotoItem) getItem(position)).uri, holder.imageView, false);
        }
        holder.deleteView.setOnClickListener(this);
        // The tag carries the position so that onClick knows which photo to remove.
        holder.deleteView.setTag(position);
        return convertView;
    }

    public static final class ImgViewHolder {
        ImageView imageView;
        ImageView deleteView;

        public ImgViewHolder(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete) {
            // The tag is an Integer position, unboxed to int here.
            delItem((int) v.getTag());
        }
    }

    public interface OnItemDeleteListener {

    }
}

/*
 * Shows shop photos in a three-column grid with at most one highlighted item. addData replaces or
 * appends a page, and removeAll and removePhoto take items out. Every item view routes taps and
 * long taps to this adapter, which stores the tapped position in selectedPosition, rebinds the old
 * and new positions, then forwards the position to the holder's PhotoListActionListener. The
 * select icon shows only while selectMode is true on the item at selectedPosition.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public final class PhotoListAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Public and mutable. Code that changes it directly has to notify the adapter itself, or the
     * grid keeps drawing the old items.
     */
    public List<ShopPhotos> photos;
    /**
     * Copied into each holder in onCreateViewHolder, so it must be set before the first holders
     * are created. Holders made earlier keep the earlier value, and with a null value their clicks
     * do nothing.
     */
    public PhotoListActionListener listener;
    public boolean selectMode = false;
    /**
     * -1 means no item is selected. The click handlers skip notifying negative positions.
     */
    public int selectedPosition = -1;
    private int previousSelectedPosition = -1;
    private Context context;
    /**
     * One LayoutParams instance is shared by every item image, so all tiles are the same square.
     * For example, a 1080px-wide screen at density 3 gives (1080 - 120) / 3 = 320px per side.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    public PhotoListAdapter(Context context) {
        this.context = context;
        this.photos = new ArrayList<>();
        // 屏幕宽度减去40dp后三等分，就是每项的宽度
        int itemWidth = (AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 40.0F)) / 3;
        // 设置每项的宽度和高度
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        // 设置每项水平居中
        itemLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photo_list_item, parent, false);
        PhotoListViewHolder holder = new PhotoListViewHolder(view, listener);
        // 为新创建的ViewHolder中的图片设置布局参数
        holder.photoImage.setLayoutParams(itemLayoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoListViewHolder photoHolder = (PhotoListViewHolder) holder;
        ShopPhotos photo = getPhoto(position);
        if (photo != null) {
            ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_SJURL(photo.getFoto(), photo.getShopId()), photoHolder.photoImage);
            if (selectMode && position == selectedPosition) {
                photoHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                photoHolder.selectIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public final ShopPhotos getPhoto(int i) {
        // This only guards against a null list. An index outside the list still throws from
        // List.get.
        return photos != null ? photos.get(i) : null;
    }

    /**
     * With clear true (a first page) the list is replaced, otherwise the page is appended.
     */
    public final void addData(List<ShopPhotos> list, boolean clear) {
        if (clear) {
            photos.clear();
        }
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public final void removeAll() {
        photos.clear();
        notifyDataSetChanged();
    }

    public final void removePhoto(int position) {
        if (photos != null && photos.size() > 0) {
            photos.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onClick(View v) {
        PhotoListViewHolder holder = (PhotoListViewHolder) v.getTag();
        if (holder.listener != null) {
            // The previous selection is saved before it is overwritten, so both the new and the
            // old tile are rebound and the select icon moves. getAdapterPosition gives -1 while a
            // layout is pending, hence the >= 0 checks.
            previousSelectedPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
            if (previousSelectedPosition >= 0) notifyItemChanged(previousSelectedPosition);
            holder.listener.onItemClick(holder.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        PhotoListViewHolder holder = (PhotoListViewHolder) v.getTag();
        if (holder.listener != null) {
            previousSelectedPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
            if (previousSelectedPosition >= 0) notifyItemChanged(previousSelectedPosition);
            holder.listener.onItemLongClick(holder.getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed, so the framework may also deliver
        // onClick when the finger lifts.
        return false;
    }

    public interface PhotoListActionListener {
        /**
         * Invoked when the user taps an item.
         *
         * @param position Index of the item clicked
         */
        void onItemClick(int position);

        /**
         * Invoked when the user long-taps an item.
         *
         * @param position Index of the item long clicked
         */
        void onItemLongClick(int position);
    }

    public final class PhotoListViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage, selectIcon;
        private PhotoListActionListener listener;

        public PhotoListViewHolder(View view, PhotoListActionListener listener) {
            super(view);
            this.listener = listener;
            photoImage = (ImageView) view.findViewById(R.id.iv_pic);
            selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            // The tag lets the adapter's shared onClick and onLongClick find this holder from the
            // clicked view.
            view.setTag(this);
            view.setOnClickListener(PhotoListAdapter.this);
            view.setOnLongClickListener(PhotoListAdapter.this);
        }
    }
}

/*
 * Shows shop albums in a three-column grid followed by one extra add-album tile, so the item count
 * is the album count plus one. Album tiles show a cover, a name and a picture count. The trailing
 * tile shows a fixed add image and hides while selectMode is on. Clicks from every tile reach this
 * adapter, which forwards the position to the holder's OnPhotoActionListener and tracks one
 * selected album. It redraws the old, new and last positions so the highlight and the add tile
 * follow selectMode.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public final class PhotoManagerAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Holds only albums; the add tile is never stored here. The list index therefore equals the
     * adapter position for every tile but the last.
     */
    public List<ShopPhotos> photos;
    public OnPhotoActionListener listener;
    public boolean selectMode = false;
    public int selectedPosition = -1;
    private int previousSelectedPosition = -1;
    private Context context;
    private RelativeLayout.LayoutParams itemLayoutParams;

    public PhotoManagerAdapter(Context context) {
        this.context = context;
        this.photos = new ArrayList<>();
        // 屏幕宽度减去40dp后三等分，就是每项的宽度
        int itemWidth = (AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 40.0F)) / 3;
        // All tiles share this one square size. For example, a 1080px screen at density 3 gives
        // (1080 - 120) / 3 = 320px.
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        itemLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photo_manager_list_item, parent, false);
        // The listener is captured per holder at creation, so it has to be set before the grid
        // first lays out.
        PhotoViewHolder holder = new PhotoViewHolder(view, listener);
        holder.photoImage.setLayoutParams(itemLayoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

        // The last position is the add tile and never reaches getPhoto. For example, 4 albums give
        // 5 items, and position 4 is the add tile.
        if (position == getItemCount() - 1) {
            ((PhotoViewHolder) holder).selectIcon.setVisibility(View.GONE);
            // Holders are recycled between album tiles and the add tile. Each branch therefore
            // resets text, scale type, alpha and visibility, or an album's cover scaling or
            // dimming would carry over.
            photoHolder.nameText.setText("添加相册");
            photoHolder.photoImage.setScaleType(ImageView.ScaleType.CENTER);
            photoHolder.photoImage.setImageResource(R.drawable.photo_add);
            applyAlpha(photoHolder.photoImage, 255);
            photoHolder.countText.setVisibility(View.GONE);

            if (selectMode) {
                // INVISIBLE rather than GONE keeps the tile's space in the grid while it is
                // hidden.
                photoHolder.photoImage.setVisibility(View.INVISIBLE);
                photoHolder.nameText.setVisibility(View.INVISIBLE);
            } else {
                photoHolder.nameText.setVisibility(View.VISIBLE);
                photoHolder.photoImage.setVisibility(View.VISIBLE);
            }
        } else {
            ShopPhotos album = getPhoto(position);
            // Restores views the add-tile branch may have hidden when this holder was last used
            // for that tile.
            photoHolder.photoImage.setVisibility(View.VISIBLE);
            photoHolder.countText.setVisibility(View.VISIBLE);
            photoHolder.nameText.setVisibility(View.VISIBLE);
            photoHolder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (album != null) {
                ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_SJURL(album.getCoverImg(), album.getShopId()), photoHolder.photoImage);
                if (selectMode && position == selectedPosition) {
                    ((PhotoViewHolder) holder).selectIcon.setVisibility(View.VISIBLE);
                    // The selected album's image is dimmed to alpha 100 out of 255 under the
                    // select icon.
                    applyAlpha(photoHolder.photoImage, 100);
                } else {
                    ((PhotoViewHolder) holder).selectIcon.setVisibility(View.GONE);
                    applyAlpha(photoHolder.photoImage, 255);
                }
                photoHolder.nameText.setText(album.getName());
                photoHolder.countText.setText(album.getTotalPicture() + "张");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items, with no add tile. An empty list still gives 1 item, the add
        // tile.
        return photos != null ? photos.size() + 1 : 0;
    }

    public final ShopPhotos getPhoto(int i) {
        return photos != null ? photos.get(i) : null;
    }

    /**
     * Removes the album at this position; the add tile stays.
     */
    public final void removeItem(int position) {
        // The bounds check rejects negative positions and the add tile's position, which equals
        // photos.size().
        if (photos != null && position >= 0 && position < photos.size()) {
            photos.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Redraws one album, for example after a rename. */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public final void clearPhotos() {
        // Notifies only when something was actually removed.
        if (photos != null && photos.size() > 0) {
            photos.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        PhotoViewHolder holder = (PhotoViewHolder) v.getTag();
        if (holder.listener != null) {
            // The listener hears of the tap before the selection changes, and selection is tracked
            // only if selectMode is true afterward. A listener that turns selectMode on here
            // therefore gets the tapped album highlighted in the same pass.
            holder.listener.onItemClick(holder.getAdapterPosition());
            if (selectMode) {
                previousSelectedPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
                if (previousSelectedPosition >= 0) notifyItemChanged(previousSelectedPosition);
                // 多选模式下，始终刷新最后一个位置（添加相册项）
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        PhotoViewHolder holder = (PhotoViewHolder) v.getTag();
        if (holder.listener != null) {
            // A long click updates the selection in any mode, before the listener runs. The add
            // tile is refreshed only if selectMode is on once the listener returns.
            previousSelectedPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
            if (previousSelectedPosition >= 0) notifyItemChanged(previousSelectedPosition);
            holder.listener.onItemLongClick(holder.getAdapterPosition());
            if (selectMode) {
                // 多选模式下，始终刷新最后一个位置（添加相册项）
                notifyItemChanged(getItemCount() - 1);
            }
        }
        return false;
    }

    public interface OnPhotoActionListener {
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

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage, selectIcon;
        private TextView countText, nameText;
        private OnPhotoActionListener listener;

        public PhotoViewHolder(View view, OnPhotoActionListener listener) {
            super(view);
            this.listener = listener;
            photoImage = (ImageView) view.findViewById(R.id.iv_pic);
            selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            countText = (TextView) view.findViewById(R.id.tv_allNum);
            nameText = (TextView) view.findViewById(R.id.tv_photoName);
            // The tag lets the adapter's shared click handlers recover this holder from the
            // clicked view.
            view.setTag(this);
            view.setOnClickListener(PhotoManagerAdapter.this);
            view.setOnLongClickListener(PhotoManagerAdapter.this);
        }
    }

    /**
     * Below API 16 the older ImageView.setAlpha(int) is used, and from API 16 setImageAlpha. Both
     * take 0 to 255 and apply it to the drawn image.
     */
    private static void applyAlpha(ImageView view, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setAlpha(alpha);
        } else {
            view.setImageAlpha(alpha);
        }
    }
}

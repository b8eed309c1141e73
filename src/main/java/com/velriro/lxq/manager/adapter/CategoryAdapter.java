/*
 * Shows a RecyclerView list of category rows, each with a name and a delete icon. Rows come from
 * the public items list. onCreateViewHolder gives each new holder the current deleteListener,
 * whose click handler reports the row's position, and removeItem drops that row and animates its
 * removal. Callers must set deleteListener before the list creates its views, because each holder
 * keeps the value it was built with.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.callback.PageListener;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    public List<CategoryItem> items;


    public CategoryAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<CategoryItem>();
    }

    public PageListener<CategoryItem> deleteListener;

    /**
     * Does nothing when the list is empty. Otherwise a position outside 0..size-1 throws from
     * List.remove.
     */
    public void removeItem(int position) {
        if (items != null && items.size() > 0) {
            items.remove(position);
            // notify the list of the removed position
            notifyItemRemoved(position);
        }
    }

    /**
     * Category row data. The id is kept in itemId through the BaseBean getter and setter pair,
     * while name, level and code are plain fields.
     */
    public static final class CategoryItem extends BaseBean {
        private static final long serialVersionUID = -136245486940316507L;
        private int itemId;
        public String name;
        public int level;
        public String code;

        @Override
        public int getId() {
            return itemId;
        }

        @Override
        public void setId(int id) {
            itemId = id;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.category_sel, parent, false);
        // The listener is passed now, so a later change to deleteListener reaches only holders
        // created after it.
        return new CategoryViewHolder(v, deleteListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder h = (CategoryViewHolder) holder;
        final CategoryItem categoryItem = getItem(position);
        // Only the name is bound; level and code are not shown.
        if (categoryItem != null) {
            h.nameView.setText(categoryItem.name);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public CategoryItem getItem(int position) {
        // Returns null only when items is null; an out-of-range position throws.
        return items != null ? items.get(position) : null;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        private ImageView deleteView;

        public CategoryViewHolder(View itemView, PageListener<CategoryItem> deleteListener) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_txt);
            this.deleteView = (ImageView) itemView.findViewById(R.id.iv_del);
            deleteView.setOnClickListener(new CategoryDeleteListener(this, deleteListener));
        }
    }
}

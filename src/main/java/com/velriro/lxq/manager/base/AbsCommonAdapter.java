/*
 * Backs a list view with an in-memory list of items. getCount, getItem and getItemId read datas.
 * getView asks ViewHolder for a row of layoutId and hands it, with the item, to the subclass's
 * convert. Every mutator changes datas and then calls notifyDataSetChanged so the list redraws.
 * The two addItemData methods skip that call when notify is false, so a run of inserts can end
 * with a single refresh.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout. Rows are inflated and cached through ViewHolder; subclasses
 * bind one item in convert. addData with append false replaces the rows, clearData(true) empties
 * them.
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {
    /**
     * context and mContext are set to the same object, so either name reaches it.
     */
    public Context context;
    public Context mContext;
    public AppContext app;
    public Resources resources;
    protected final int layoutId;
    /**
     * getData hands out this list itself, so a caller who changes it must call
     * notifyDataSetChanged before the rows show the change.
     */
    protected final List<T> datas = new ArrayList<T>();

    public AbsCommonAdapter(Context context, int layoutId) {
        // With this constructor app stays null.
        this(context, layoutId, null);
    }

    public AbsCommonAdapter(Context context, int layoutId, AppContext app) {
        this.context = context;
        this.mContext = context;
        this.app = app;
        this.layoutId = layoutId;
        // The resources are read once here, so a null context fails at construction rather than at
        // the first row.
        this.resources = context.getResources();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id shifts when rows are inserted or removed above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.convertView;
    }

    public List<T> getData() {
        return datas;
    }

    /** With append false the current rows are replaced by list. */
    public void addData(List<? extends T> list, boolean append) {
        if (!append) {
            datas.clear();
        }
        // A null list is skipped after the clear, so addData(null, false) leaves getCount at 0 and
        // still refreshes.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItemData(T item, int index, boolean notify) {
        // index must lie between 0 and size, or List.add throws IndexOutOfBoundsException; this
        // method has no range check as remove does.
        datas.add(index, item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addItemData(T item, boolean notify) {
        datas.add(item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        // Positions out of range are ignored and no refresh happens; for example, remove(3) on
        // three rows changes nothing.
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    /** Empties the rows when clear is true; false leaves them. */
    public void clearData(boolean clear) {
        if (clear) {
            datas.clear();
            notifyDataSetChanged();
        }
    }
}

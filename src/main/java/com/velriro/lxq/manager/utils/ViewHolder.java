/*
 * Caches child-view lookups for one adapter row. getHolder either inflates a new row and stores
 * the holder in its tag, or recovers the holder from a recycled row. getView and getOldPriceView
 * then fill a SparseArray keyed by view id, so each findViewById runs at most once per row.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;

/**
 * 万能的Viewholder
 * <p/>
 */
public class ViewHolder {
    private int position;
    // 存放控件的 SparseArray集合
    private final SparseArray<View> views;
    // 缓存的转换View
    public View convertView;

    /**
     * 构造方法，完成相关的初始化
     *
     * @param context
     * @param parent
     * @param layoutId
     * @param position
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.position = position;
        // 初始化容器
        this.views = new SparseArray<View>();
        // 初始化转换试图
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // Tagging the row with its holder lets getHolder recover it when the adapter recycles the
        // view. Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent.
        convertView.setTag(this);
    }

    /**
     * 获得baseadapter中getview中的viewholder的值。如果ConvertView不存在则创建
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder getHolder(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            synchronized (ViewHolder.class) {
                if (convertView == null) {
                    return new ViewHolder(context, parent, layoutId, position);
                }
            }
        }
        // A recycled view must have been made by getHolder, because its tag is cast back to
        // ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public final <T extends View> T getView(int viewId, ViewGroup.LayoutParams params) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // Params are applied only on the first lookup of an id; later calls return the cached
            // view and ignore them. The cast is unchecked, so a wrong type fails where the caller
            // assigns the result.
            if (params != null) {
                view.setLayoutParams(params);
            }
            views.put(viewId, view);
        }
        return (T) view;
    }


    public final <T extends View> T getOldPriceView() {
        View view = views.get(R.id.tv_oldPrice);
        if (view == null) {
            view = convertView.findViewById(R.id.tv_oldPrice);
            // The strike-through is applied once, when the view is first looked up.
            if (view instanceof TextView) {
                AppTools.tools.setTxtThru((TextView) view);
            }
            views.put(R.id.tv_oldPrice, view);
        }
        return (T) view;
    }
}

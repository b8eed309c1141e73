package com.velriro.lxq.manager.callback;

import android.view.View;

/**
 * All returns are plain Object, so callers cast the holder, data and items themselves.
 */
public interface ViewBinder {

    /**
     * 封装ViewHolder
     *
     * @param convertView 整个取出的View控件
     * @return 返回一个ViewHolder
     */
    public Object createHolder(View convertView);

    /**
     * 取出数据类型
     * @return 返回Object数据
     */
    public Object getData2();

    public Object getItem2(int position);
}

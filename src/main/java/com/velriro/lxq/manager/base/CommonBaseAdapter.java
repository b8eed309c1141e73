/*
 * Base list adapter that caches an inflater and resources from the given context and reports zero
 * rows. It renders nothing until a subclass overrides getCount, getItem and getView, and printl
 * logs through a logger fetched on first use.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;

public class CommonBaseAdapter<T extends BaseBean> extends BaseAdapter {
    public LayoutInflater mInflater = null;
    public Resources resources;
    protected Context context;
    protected AppContext app;
    private Logger log;

    public CommonBaseAdapter(Context context) {
        this(context, null);
    }

    public CommonBaseAdapter(Context context, AppContext app) {
        this.app = app;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        // Returning 0 keeps the null from getView from ever reaching the list. A subclass that
        // returns a positive count must also override getView.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    protected void printl(String string) {
        if (log == null) {
            log = LibraryProvider.getUtilLibrary();
        }
        log.log(string);
    }
}

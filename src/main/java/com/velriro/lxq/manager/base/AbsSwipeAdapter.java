/*
 * Base swipe-list adapter whose overrides all return empty defaults, so it shows no rows until a
 * subclass supplies the count, layouts and views. The constructors cache an inflater and resources
 * from the given context, and printl sends text to a logger fetched on first use.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.exteranal.swipe.BaseSwipeAdapter;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;

public class AbsSwipeAdapter extends BaseSwipeAdapter {
    public LayoutInflater mInflater = null;
    public Resources mResources;
    protected Context context;
    protected AppContext app;
    private Logger log;

    public AbsSwipeAdapter(Context context) {
        this(context, null);
    }

    /**
     * app stays null when the one-argument constructor is used. context must be non-null because
     * it is dereferenced right away.
     */
    public AbsSwipeAdapter(Context context, AppContext app) {
        this.app = app;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return null;
    }

    @Override
    public void fillValues(int position, View convertView) {

    }

    @Override
    public int getCount() {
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

    public void printl(String string) {
        // The logger is fetched lazily, so adapters that never log never ask LibraryProvider for
        // it.
        if (log == null) {
            log = LibraryProvider.getUtilLibrary();
        }
        log.log(string);
    }
}

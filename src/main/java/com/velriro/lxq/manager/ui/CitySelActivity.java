/*
 * Lets the user pick a city and returns the pick to the caller. The choices are an alphabetical
 * list with a letter index, a hot-city grid, the located city, or a text search. initListeners
 * loads and sorts the full city list from the local database. It also starts a location request
 * whose result comes back through locationHandler. loadData fills the hot-city grid from a cached
 * JSON preference or, when that is empty, from the allCity request. Search queries the same
 * database table, and a selection ends in finishWithCity.
 */
package com.velriro.lxq.manager.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.R;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.letterview.LetterListView;
import com.velriro.lxq.manager.exteranal.letterview.MyLetterAdapter;
import com.velriro.lxq.manager.exteranal.letterview.MyListView;
import com.velriro.lxq.manager.exteranal.letterview.PinyinComparator;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CityDataLoader;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DataCacheManager;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.LocationHelper;
import com.velriro.lxq.manager.widget.AbsGridView;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件描述：城市选择页面
 */
@SuppressWarnings("unused")
public class CitySelActivity extends TitleActivity {

    ListView cityListView;
    EditText searchEdit;
    LetterListView letterListView;
    TextView locationText;
    /**
     * Grid of hot cities inside the list header, filled by loadData.
     */
    AbsCommonAdapter<CityBean> cityAdapter;
    MyLetterAdapter letterAdapter;
    /**
     * Backs cityListView with search results and is emptied before each search.
     */
    AbsCommonAdapter<CityBean> searchAdapter;
    String cityCode = null;
    String cityName = null;

    // 返回选中的城市并关闭页面
    static void finishWithCity(CitySelActivity activity, String city, String code) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("cityCode", code);
        // The result carries code 104, with the name under city and the code under cityCode.
        activity.setResult(104, intent);
        activity.finish();
    }

    @Override
    public final void initArgs() {
        setContentView(R.layout.city_sel);
    }

    @Override
    public final void initViews() {
       initTitleBar("城市选择");
    }

    @Override
    public final void initListeners() {

        searchEdit = (EditText) findViewById(R.id.edt_search);
        searchEdit.setFilters(AppTools.tools.InputFilterEdt());
        cityListView = (ListView) findViewById(R.id.mListView);
        searchAdapter = new CityListAdapter(this, appContext);
        cityListView.setAdapter(searchAdapter);
        cityListView.setOnItemClickListener(new CityItemClickListener(CitySelActivity.this));
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard tied to the search field's window.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        letterListView = (LetterListView) findViewById(R.id.letterListView);
        ArrayList<String> sortKeys = new ArrayList<>();
        try {
            // A null result from the table falls back to CityDataLoader. If findAll throws,
            // neither the fallback nor the cache-time check runs, and cityList keeps its previous
            // value.
            cityList = appContext.dbUtils.findAll(CityBean.class);
            if (cityList == null) {
                cityList = CityDataLoader.loadCities(appContext);
            }
            DataCacheManager.mUtils.CheckCityCacheTime();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Sort keys are collected after sorting, so the letter index follows the same order as the
        // list rows. With no cities, the index gets an empty key list.
        if (cityList != null) {
            Collections.sort(cityList, new PinyinComparator());
            for (CityBean bean : cityList) {
                sortKeys.add(bean.getSortKey());
            }
        }

        letterListView.setLetter(R.id.alpha, R.id.alpha, sortKeys);
        letterAdapter = new MyLetterAdapter(this, cityList);
        MyListView listView = letterListView.getListView();
        View layout = inflater.inflate(R.layout.city_sel_head, listView, false);
        // Added as a non-selectable header, so the location text and hot-city grid scroll with the
        // letter list.
        listView.addHeaderView(layout, null, false);
        locationText = (TextView) findViewById(R.id.tv_location);
        locationText.setEnabled(false);
        locationText.setText("定位中......");
        locationText.setOnClickListener(new CityLocateClickListener(CitySelActivity.this));
        // Location results are delivered to locationHandler, which wraps a
        // CityLocationHandlerCallback bound to this activity.
        LocationHelper manager = LocationHelper.getInstance();
        manager.startLocation(appContext, manager.getClient(appContext), locationHandler);
        LocationHelper.requestOnce(manager.getClient(appContext));
        AbsGridView mAbsGridView = (AbsGridView) layout.findViewById(R.id.mAbsGridView);
        // Sizes are dp converted to pixels. Both grid spacings use the 10 dp value. The 16 dp
        // value and the 8 dp side padding go to the adapter, together with 80 by 36 dp cells.
        int spacingVertical = DensityUtils.dpToPx(appContext, 10);
        int spacingHorizontal = DensityUtils.dpToPx(appContext, 16);
        int paddingLeftRight = DensityUtils.dpToPx(appContext, 8);
        int cellWidth = DensityUtils.dpToPx(appContext, 80);
        int cellHeight = DensityUtils.dpToPx(appContext, 36);
        mAbsGridView.setVerticalSpacing(spacingVertical);
        mAbsGridView.setHorizontalSpacing(spacingVertical);
        cityAdapter = new CityGridAdapter(this,
                appContext, cellWidth, cellHeight, spacingHorizontal, paddingLeftRight);
        mAbsGridView.setAdapter(cityAdapter);
        mAbsGridView.setOnItemClickListener(new CityGridItemClickListener(CitySelActivity.this));
        letterListView.setAdapter(letterAdapter);
        letterListView.setOnItemClickListener(new CityLetterSelectListener(CitySelActivity.this));
    }

    @Override
    public final void initData() {

        // Wired here because searchEdit is only looked up in initListeners.
        searchEdit.setOnEditorActionListener(new CitySearchEditorActionListener(CitySelActivity.this));
        searchEdit.addTextChangedListener(new CitySearchTextWatcher(CitySelActivity.this));
    }

    @Override
    public final void loadData() {
        // An empty HotCityCache string means there are no cached hot cities yet.
        String str = CacheStore.getInstance().getCategoryPrefs(appContext)
                .getString("HotCityCache", "");
        if (CommonUtils.mUtils.isEmptys(str)) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.show();
            // Requests only cities with isHot 1 and status 1. The reply goes to hotCityCallback
            // while the loading dialog is showing.
            List<OkHttpUtils.Param> param = new LinkedList<>();
            param.add(new OkHttpUtils.Param("isHot", "1"));
            param.add(new OkHttpUtils.Param("status", "1"));
            getModelAsync("allCity", param, hotCityCallback, this);
        } else {
            // Cached JSON is parsed directly into CityBean objects and appended to the grid; the
            // cache time is checked afterwards.
            List<CityBean> result = JSONArray.parseArray(str,CityBean.class);
            if (cityAdapter!=null)cityAdapter.addData(result,false);
            DataCacheManager.mUtils.CheckHotCityCacheTime();
        }
    }

    /**
     * Created with the other fields, so it already exists when loadData passes it to the request.
     */
    SimpleResultCallback hotCityCallback = new CityListResultCallback(this);


    private WeakHandler locationHandler = new WeakHandler(new CityLocationHandlerCallback(this));

    SimpleResultCallback locationCallback = new CityResultCallback(this);

    /**
     * Filled in initListeners, sorted in place, and handed to the letter adapter.
     */
    private  List<CityBean> cityList = null;

    /**
     * Matches cities whose cityname or key contains the text anywhere; for example, input an
     * becomes the pattern %an% for both columns. The search list is cleared before showing
     * results, and a toast appears when nothing matches. A database error is thrown before the
     * clear, so it leaves the list untouched.
     */
    protected final void searchCity(String cotent) {
        Selector selector = Selector.from(CityBean.class).where("cityname", "like",
                "%" + cotent + "%").or("key", "like", "%" + cotent + "%");
        try {
            List<CityBean> result = appContext.dbUtils.findAll(selector);
            if (result != null && result.size() > 0) {
                searchAdapter.clearData(true);
                searchAdapter.addData(result, false);
            } else {
                searchAdapter.clearData(true);
                ToastUtils.show(appContext, "搜索无数据结果！");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }





}

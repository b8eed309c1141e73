/*
 * Lets the user set the current shop style's background, either a preset picture from the server's
 * list or a custom picture they pick, crop and upload. loadData fetches the style and
 * StyleLoadCallback fills the list and marks the current choice. picCode holds the chosen preset
 * code, picUrl holds the uploaded custom picture, and a visible selView check mark in the header
 * means the custom picture is the choice. Picking runs openPicker, then the crop screen, then an
 * upload whose reply comes back through UploadCallback and PicUploadCallback to showUploadResult.
 * getData2 saves whichever choice is active through saveStyle, and StyleSaveCallback then
 * broadcasts the change and finishes the activity.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class BgChangeFragment extends BaseSwipeFragment implements View.OnClickListener {

    private ListView listView;
    private ImageView picView;
    private TextView editBgText;
    private ProgressWheel progressWheel;

    /**
     * Style passed to newInstance under "bean"; loadData and saveStyle read its id, template code
     * and industry template id, so it has to be set before either runs.
     */
    private ShopCustomStyle styleBean;

    /**
     * Code of the chosen preset row; null or empty means no preset is chosen. StyleListAdapter
     * shows the check mark on the row whose code matches it.
     */
    String picCode = null;
    ShopCustomStyle customStyle;
    AbsCommonAdapter<ShopCustomStyle.ListEntity> adapter;

    /**
     * Shared with StyleListAdapter so the header picture and every row picture get the same size.
     */
    RelativeLayout.LayoutParams picLayoutParams;

    /**
     * The bean is optional; when it is null no "bean" argument is stored and onCreate leaves
     * styleBean null.
     */
    public static Fragment newInstance(BaseBean bean) {
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("bean", bean);
        }
        Fragment fragment = new BgChangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            styleBean = (ShopCustomStyle) args.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.abs_swiperefresh_listview, container, false);
    }

    @Override
    public final void initViews() {

        // setup ListView
        listView = (ListView) rootView.findViewById(R.id.mListView);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null);
        listView.setDividerHeight(DensityUtils.dpToPx(context, 10));
        listView.setHeaderDividersEnabled(true);

        // Width is the screen minus 20dp and height is 0.575 of it, cast down: a 1020 px width
        // gives 586 px (586.5 truncated).
        int ivWidth = AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 20);
        picLayoutParams = new RelativeLayout.LayoutParams(ivWidth, (int) (ivWidth * 0.575));
        picLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        adapter = new StyleListAdapter(this, context);
        listView.setOnItemClickListener(new StyleItemClickListener(this));

        // Added below as a non-selectable header, so it takes list position 0 and the adapter rows
        // start at 1, which StyleItemClickListener allows for.
        View headerView = inflater.inflate(R.layout.h5_changebg_head, null);
        progressWheel = (ProgressWheel) headerView.findViewById(R.id.mProgressWheel);

        picView = (ImageView) headerView.findViewById(R.id.iv_pic);
        picView.setBackgroundResource(R.drawable.h5_bg_change_add);
        selView = (ImageView) headerView.findViewById(R.id.iv_sel);
        editBgText = (TextView) headerView.findViewById(R.id.tv_edt_bg);

        picView.setLayoutParams(picLayoutParams);
        picView.setOnClickListener(this);
        editBgText.setOnClickListener(this);

        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
    }

    @Override
    public final void initListeners() {
        listView.setOnScrollListener(new ScrollRefreshListener(this));
    }

    @Override
    public final void initData() {
        startRefreshDelayed();
        // The same 10dp is used as the divider height above.
        int spacing = DensityUtils.dpToPx(context, 10);
        swipeLayout.setPadding(0, spacing, 0, spacing);
        listView.setPadding(0, spacing, 0, spacing);
    }

    /**
     * Asks for type "2"; shopCustomStyleId is sent only for a positive id and industryTemplatId
     * only when it is not empty. The reply goes to StyleLoadCallback.
     */
    @Override
    public final void loadData() {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("type", "2"));
        if (styleBean.getId() > 0) {
            params.add(new OkHttpUtils.Param("shopCustomStyleId", styleBean.getId() + ""));
        }
        if (!CommonUtils.mUtils.isEmptys(styleBean.getTemplateIndustryTemplatId())) {
            params.add(new OkHttpUtils.Param("industryTemplatId", styleBean.getTemplateIndustryTemplatId() + ""));
        }
        fetchData("getShopStyle", params, getStyleCallback, this);
    }

    /**
     * uploadKey is "customPic" with the uploaded picture or "picCode" with a preset code, as
     * chosen in getData2.
     */
    private void saveStyle(String uploadKey, String uploadValue) {
        showLoadingDialog("提交数据");
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("code", styleBean.getTemplateCode()));
        params.add(new OkHttpUtils.Param(uploadKey, uploadValue));
        if (!CommonUtils.mUtils.isEmptys(styleBean.getTemplateIndustryTemplatId())) {
            params.add(new OkHttpUtils.Param("industryTemplatId", styleBean.getTemplateIndustryTemplatId() + ""));
        }
        postForm("saveShopStyle", params, saveStyleCallback, this);
    }


    /**
     * Set by showUploadResult (null after a failed upload) and by StyleLoadCallback; onClick and
     * getData2 treat a non-empty value as a custom picture being available.
     */
    String picUrl;
    /**
     * 上传结果回调
     */
    void showUploadResult(boolean res, String url) {
        picUrl = url;
        if (res) {
            showPic(CommonUtils.mUtils.getLXQ_H5_CUSTOM_STYLE_PIC(url));
            if (!TextUtils.isEmpty(picCode)) {
                picView.setVisibility(View.VISIBLE);
                resetSelection();
            }
        } else {
            progressWheel.setVisibility(View.GONE);
            editBgText.setVisibility(View.GONE);
            setImageAlphaCompat(picView, 255);
            picView.setImageResource(0);
            picView.setBackgroundResource(R.drawable.h5_bg_change_add);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pick Pic
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                @SuppressWarnings("unchecked")
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list != null && !list.isEmpty()) {
                    Intent intent = new Intent(context, PhotoCropAcrivity.class);
                    intent.putExtra("bean", new CropBaen(list, 640, 360));
                    startActivityForResult(intent, 1001);
                }
            }
        }
        // Modify pictures
        else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                @SuppressWarnings("unchecked")
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list != null && !list.isEmpty()) {
                    PhotoItem pic = list.get(0);
                    if (pic != null) {
                        List<OkHttpUtils.Param> params = new ArrayList<>();
                        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
                        params.add(new OkHttpUtils.Param("type", "2"));
                        String file = Uri.parse(pic.uri).getEncodedPath();
                        OkHttpUtils.upLoadFile("uploadPicUtil", "file", file, params, new UploadCallback(this, pic.uri.hashCode(), uploadCallback), this);
                        // The local picture is shown at once, dimmed to alpha 100 with the wheel
                        // spinning and the check mark hidden, until showUploadResult restores it.
                        progressWheel.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.displayPlain(pic.uri, picView);
                        editBgText.setVisibility(View.GONE);
                        selView.setVisibility(View.GONE);
                        picView.setBackgroundResource(0);
                        setImageAlphaCompat(picView, 100);
                    }
                }
            }
        }
    }

    /**
     * Ends the upload look: hides the wheel, shows the edit text and restores full opacity. The
     * picture is loaded only for a non-empty URL.
     */
    void showPic(final String url) {
        progressWheel.setVisibility(View.GONE);
        editBgText.setVisibility(View.VISIBLE);
        setImageAlphaCompat(picView, 255);
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtil.displayDefault(url, picView);
        }
    }

    /**
     * The custom picture wins when its check mark is visible and picUrl is set, then a preset
     * code; with neither a toast asks for a template. b stays false and the save finishes
     * asynchronously.
     */
    @Override
    public final Object getData2() {
        boolean b = false;

        if (selView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(picUrl)) {
            if (CommonUtils.mUtils.isEmptys(picUrl)) {
                ToastUtils.show(context, "请等待图片上传");
            } else {
                saveStyle("customPic", picUrl);
            }
        } else if (!CommonUtils.mUtils.isEmptys(picCode)) {
            saveStyle("picCode", picCode);
        } else {
            ToastUtils.show(context, "请先设置一个背景模板");
        }
        return b;
    }

    /**
     * Tapping the picture selects the existing custom picture, or opens the picker when there is
     * none; the edit text always opens the picker.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_pic) {
            if (!CommonUtils.mUtils.isEmptys(picUrl)) {
                resetSelection();
            } else {
                openPicker();
            }
        } else if (v.getId() == R.id.tv_edt_bg) {
            openPicker();
        }
    }

    private void openPicker() {
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", 1);
        startActivityForResult(intent, 1002);
    }

    ImageView selView;
    /**
     * Acts only while the mark is hidden: shows it, clears picCode and redraws the list so no row
     * keeps its mark.
     */
    private void resetSelection() {
        if (selView.getVisibility() == View.GONE) {
            selView.setVisibility(View.VISIBLE);
            picCode = null;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Each callback holds this fragment and writes its fields and views directly.
     */
    SimpleResultCallback getStyleCallback = new StyleLoadCallback(this);
    SimpleResultCallback saveStyleCallback = new StyleSaveCallback(this);
    SimpleResultCallback uploadCallback = new PicUploadCallback(this);

    @Override
    public final void onDestroy() {
        // Cancels requests tagged with this fragment, the tag given to the requests and the upload
        // above.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

}

/*
 * Collects the details for a new branch shop and uploads them with a logo file. Several pickers
 * each report back through onActivityResult: city, area, categories, services, map position and
 * logo photo. Each result lands in a field such as cityCode, categoryCode or logoPath, and its
 * label is updated. Pressing commit checks those fields and the text inputs in a fixed order and
 * stops at the first gap. When all checks pass, it posts the form through sessionManager and
 * disables the button. ResultHandler, running on handler26, handles the reply and enables the
 * button again.
 */
package com.velriro.lxq.manager.fragment.category;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.CategoryAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.exteranal.map.TagMapFagmentActivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.ui.CitySelActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>添加填写店铺信息Fragment
 */
public final class ShopAddFragment extends BaseFragment2 {

    private int pickMode = -1;

    /**
     * Read from the "type" argument in onCreate.
     */
    private int fragmentType ;
    private String cityCode = null;
    /**
     * Both area codes stay at -1 until an area is picked, and go back to -1 when the city changes.
     */
    private int topAreaCode = -1;
    private int subAreaCode = -1;
    /**
     * Comma-joined level and id pairs built from the chosen categories; for example, items (level
     * 1, id 5) and (level 2, id 9) give "1,5,2,9".
     */
    private String categoryCode = null;
    /**
     * Set from the service picker; null means no services were chosen.
     */
    private String serviceIds = null;
    private String descText = null;

    private LinearLayout cityLayout;
    private LinearLayout categoryLayout;
    private LinearLayout mapLayout;
    private LinearLayout nameLayout;
    private LinearLayout areaLayout;
    private TextView mapText;
    private TextView areaText;
    /// 纬度
    private double latitude;
    /// 经度
    private double longitude;

    /// 门店电话
    private EditText phoneEdit;
    private TextView phoneHint;
    private TextView areaHint;
    private TextView addressHint;

    private Commonbean commonBean;


    private Button commitButton;

    /**
     * 店铺名称
     */
    private EditText shopNameEdit;

    /**
     * 营业执照编号
     */
    private EditText licenceEdit;

    /**
     * 店铺描述
     */
    private EditText descEdit;

    /**
     * 店铺所在城市
     */
    private MarqueTextView cityText;

    /**
     * 店铺所在类别
     */
    private MarqueTextView categoryText;

    /**
     * 店铺所有服务
     */
    private MarqueTextView serviceText;

    /**
     * Kept so the category picker can be handed the current selection when it is opened again.
     */
    private List<CategoryAdapter.CategoryItem> categories;

    /**
     * 店铺LOGO图片
     */
    private ImageView logoImage;

    /**
     * 联系人
     */
    private EditText contactNameEdit;

    /**
     * 联系地址
     */
    private EditText addressEdit;

    /**
     * 图片本地存放地址
     */
    private String logoPath;

    /**
     * The only place the "type" argument is set; onCreate reads it without a null check, so the
     * fragment must be created here.
     */
    public static Fragment newInstance(int type) {
        ShopAddFragment fragment = new ShopAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type" , type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentType = getArguments().getInt("type");
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container ) {

        return inflater.inflate(R.layout.shop_add_input, container, false);
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void initView() {

        // The dialog is built only once, so a second call to initView reuses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        cityLayout = (LinearLayout) rootView.findViewById(R.id.relay_city);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.relay_category);

        commitButton = (Button) rootView.findViewById(R.id.btn_commit);

        shopNameEdit = (EditText) rootView.findViewById(R.id.edt_shop_name);
        shopNameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(50));

        licenceEdit = (EditText) rootView.findViewById(R.id.edt_business_licence);

        descEdit = (EditText) rootView.findViewById(R.id.edt_desc);
        descEdit.setFilters(AppTools.tools.InputFilterEdt());

        cityText = (MarqueTextView) rootView.findViewById(R.id.tv_city);
        categoryText = (MarqueTextView) rootView.findViewById(R.id.tv_category);
        serviceText = (MarqueTextView) rootView.findViewById(R.id.tv_service);
        logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        // The logo box is 116dp wide, and its height is 0.572 of the width. At 3x density that is
        // 348px wide and (int)(348 * 0.572) = 199px high. This ratio matches the 187x107 crop
        // requested for the logo.
        int logoWidth = DensityUtils.dpToPx(context, 116F);
        RelativeLayout.LayoutParams imgparam = new RelativeLayout.LayoutParams(logoWidth, (int) (logoWidth * 0.572));
        imgparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoImage.setLayoutParams(imgparam);

        //// 联系人 与 联系地址
        contactNameEdit = (EditText) rootView.findViewById(R.id.edt_name);
        addressEdit = (EditText) rootView.findViewById(R.id.edt_address);
        phoneEdit = (EditText) rootView.findViewById(R.id.edt_phone);
        contactNameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(50));
        addressEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(200));

        ///// 添加分店 地图选址、联系区域、隐藏联系人、显示输入服务电话
        mapLayout = (LinearLayout) rootView.findViewById(R.id.linLay_map);
        nameLayout = (LinearLayout) rootView.findViewById(R.id.linLay_name);
        // The contact name row stays hidden for a branch shop, and commit never reads
        // contactNameEdit.
        nameLayout.setVisibility(View.GONE);
        areaLayout = (LinearLayout) rootView.findViewById(R.id.linLay_area);
        mapText = (TextView) rootView.findViewById(R.id.tv_map);
        areaText = (TextView) rootView.findViewById(R.id.tv_area);
        phoneHint = (TextView) rootView.findViewById(R.id.tv_phone_hint);
        areaHint = (TextView) rootView.findViewById(R.id.tv_area_hint);
        addressHint = (TextView) rootView.findViewById(R.id.tv_address_hint);
        // The labels and hints are changed in code to branch-shop wording.
        phoneHint.setText("门店电话:");
        areaHint.setText("所在区域:");
        addressHint.setText("详细地址:");
        phoneEdit.setHint("固定电话请加区号,如:0595xxx");
        areaText.setHint("请选择门店区域");
        addressEdit.setHint("请输入门店地址");
    }

    @Override
    public final void initListener() {
        // A single listener serves every clickable row and uses the view id to choose the action.
        ClickListener clickListener = new ClickListener();
        cityLayout.setOnClickListener(clickListener);
        categoryLayout.setOnClickListener(clickListener);
        rootView.findViewById(R.id.relay_service).setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);

        logoImage.setOnClickListener(clickListener);

        mapLayout.setOnClickListener(clickListener);
        areaLayout.setOnClickListener(clickListener);

        // The description field gets ParentTouchListener so it can scroll inside the scrolling
        // form.
        descEdit.setOnTouchListener(new ParentTouchListener(this));
    }

    @Override
    public final void initEvent() {

    }

    /**
     * The null check covers calls from ResultHandler when initView has not yet run.
     */
    final void setCommitEnabled(boolean enabled) {
        if (commitButton != null)
            commitButton.setEnabled(enabled);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 888 are told apart by their result code, and each one fills a
        // different field. Results without data are ignored.
        if (requestCode == 888 && data != null) {
            switch (resultCode) {
                case 2:
                    serviceIds = data.getStringExtra("serviceIds");
                    String serviceNames = data.getStringExtra("serviceNames");
                    serviceText.setText(serviceNames);
                    break;
                case 6:
                    commonBean = (Commonbean) data.getSerializableExtra("bean");
                    break;
                case 28://区域
                    topAreaCode = data.getIntExtra("parentCode", -1);
                    subAreaCode = data.getIntExtra("childCode", -1);

                    String parentName = data.getStringExtra("parentName");
                    String childName = data.getStringExtra("childName");

                    // Only the label is checked at commit, so a non-empty area text is what counts
                    // as an area being chosen.
                    areaText.setText(parentName + "  " + childName);

                    break;
                case 27://店铺所在类别
                    categories = (List<CategoryAdapter.CategoryItem>) data.getSerializableExtra("list");
                    if (categories != null) {
                        // The label shows the count, for example "已设置3个" for three categories.
                        categoryText.setText(String.format("已设置%1$s个", categories.size()));
                        if (categories != null) {
                            StringBuilder categoryBuilder = new StringBuilder();
                            for (CategoryAdapter.CategoryItem item : categories) {
                                categoryBuilder.append(item.level);
                                categoryBuilder.append(",");
                                categoryBuilder.append(item.getId());
                                categoryBuilder.append(",");
                            }

                            // Removes the trailing comma. If the list is empty, nothing is built
                            // and categoryCode keeps its earlier value.
                            int length = categoryBuilder.length();
                            if (length > 0)
                                categoryCode = categoryBuilder.substring(0, length - 1);
                            toastUtil.log("category_code--" + categoryCode);
                        }
                    }
                    break;
                case 104://所在城市
                    String city = data.getStringExtra("city");
                    if (!CommonUtils.mUtils.isEmptys(city)) {
                        String currentCity = cityText.getText().toString();
                        // Picking the same city again changes nothing, so the chosen area
                        // survives.
                        if (!CommonUtils.mUtils.isEmptys(currentCity) && city.equals(currentCity)) {
                            break;
                        }
                        cityCode = data.getStringExtra("cityCode");
                        cityText.setText(city);

                        // 城市区域重置
                        areaText.setText("");
                        topAreaCode = -1;
                        subAreaCode = -1;
                    }
                    break;
                case 224://地图地址
                    // If an extra is missing, these fixed coordinates are used.
                    latitude = data.getDoubleExtra("latitude", 24.472139);
                    longitude = data.getDoubleExtra("longitude", 118.111288);

                    // Commit checks only that this text is non-empty; latitude and longitude stay
                    // 0.0 until a map result arrives.
                    mapText.setText(latitude + "," + longitude);

                    break;
            }

        }
        // A picked photo is not used directly: the first result is sent on to the crop screen with
        // a 187x107 size and request code 1001.
        if (1002 == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<PhotoItem> co = (List<PhotoItem>) data.getSerializableExtra("data");
                if (co == null || co.isEmpty())
                    return;

                CropBaen cropBaen = new CropBaen(co, 187, 107);
                Intent intent = new Intent(context, PhotoCropAcrivity.class);
                intent.putExtra("bean", cropBaen);
                startActivityForResult(intent, 1001);
            }
        } else if (1001 == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
                if (list == null || list.isEmpty())
                    return;

                PhotoItem item = list.get(0);
                if (item == null)
                    return;
                Uri uri = Uri.parse(item.uri);
                String p = uri.getEncodedPath();
                logoPath = p;
                ImageLoaderUtil.displayDefault("file://" + p, logoImage);
            }
        }
    }

    /**
     * The actions run on the UI thread, and each branch either opens a picker or runs the commit
     * checks.
     */
    final class ClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.relay_city://选择市
                    openActivityForResult(CitySelActivity.class);
                    break;
                case R.id.relay_category:
                    // The current category list is passed along with type 27, the same code the
                    // picker's result comes back with.
                    BundleBean b = newBundle();
                    b.setType(27);
                    b.setmList(categories);
                    openActivityForResultWithBundle(ShopManagerActivity.class, b);

                    break;
                case R.id.iv_logo:
                    pickMode = 2;
                    Intent logoIntent = new Intent(context, PhotoPickActivity.class);
                    // Asks the photo picker for at most one image, because the logo is a single
                    // file.
                    logoIntent.putExtra("EXTRA_MAX", 1);
                    startActivityForResult(logoIntent, 1002);
                    break;
                case R.id.relay_service://选择服务
                    BundleBean bundleBean = new BundleBean();
                    bundleBean.setType(2);
                    openActivityForResultWithBundle(ShopManagerActivity.class, bundleBean);
                    break;
                // The checks run in order: city, category, name, logo, description, phone, area,
                // address, map, then licence. The first failure shows a toast and breaks out.
                // Where a hint is shown, the hint text doubles as the error message.
                case R.id.btn_commit:
                    if (TextUtils.isEmpty(cityCode)) {
                        ToastUtils.show(context, cityText.getHint().toString());
                        break;
                    }
                    if (TextUtils.isEmpty(categoryCode)) {
                        ToastUtils.show(context, categoryText.getHint().toString());
                        break;
                    }
                    final String shopName = shopNameEdit.getText().toString();
                    if (TextUtils.isEmpty(shopName)) {
                        ToastUtils.show(context, shopNameEdit.getHint().toString());
                        break;
                    }
                    if (CommonUtils.mUtils.isEmptys(logoPath)) {
                        ToastUtils.show(context, "请添加餐厅Logo");
                        break;
                    }
                    descText = descEdit.getText().toString();
                    if (TextUtils.isEmpty(descText)) {
                        ToastUtils.show(context, descEdit.getHint().toString());
                        break;
                    }
                    //// 添加分店
                    // 联系电话
                    final String phoneString = phoneEdit.getText().toString();
                    if (TextUtils.isEmpty(phoneString)) {
                        ToastUtils.show(context, "分店电话不能为空！");
                        break;
                    }
                    // The phone number must have at least 8 characters, so "5551234" (7
                    // characters) is rejected.
                    if (phoneString.length() < 8) {
                        ToastUtils.show(context, "分店电话格式错误！");
                        break;
                    }
                    if (TextUtils.isEmpty(areaText.getText().toString())) {
                        ToastUtils.show(context, "请选择分店区域!");
                        break;
                    }
                    // 联系地址
                    final String addressString = addressEdit.getText().toString();
                    if (TextUtils.isEmpty(addressString)) {
                        ToastUtils.show(context, "分店地址不能为空！");
                        break;
                    }
                    if (TextUtils.isEmpty(mapText.getText().toString())) {
                        ToastUtils.show(context, "请选择分店地图标注!");
                        break;
                    }
                    final String certNumber = licenceEdit.getText().toString();
                    if (TextUtils.isEmpty(certNumber)) {
                        ToastUtils.show(context, "请填写营业执照号码");
                        break;
                    }
                    // Only a length of 15 or 18 passes.
                    if (certNumber.length() != 15 && certNumber.length() != 18) {
                        ToastUtils.show(context, "请填写营业执照号码格式15或18位");
                        break;
                    }
                    // The shop name is sent both as "name" and as "shopBranchName". "equipment" is
                    // left out when no services were chosen.
                    List<NameValuePair> params = new LinkedList<>();
                    params.add(new BasicNameValuePair("merchantsId", "" + appContext.getMerchant().getId()));
                    params.add(new BasicNameValuePair("cityCode", cityCode));
                    params.add(new BasicNameValuePair("name", shopName));
                    params.add(new BasicNameValuePair("shopCate", categoryCode));
                    if (!TextUtils.isEmpty(serviceIds))
                        params.add(new BasicNameValuePair("equipment", serviceIds));
                    params.add(new BasicNameValuePair("intro", descText));
                    params.add(new BasicNameValuePair("shopBranchName", shopName));
                    params.add(new BasicNameValuePair("topArea", "" + topAreaCode));
                    params.add(new BasicNameValuePair("subArea", "" + subAreaCode));
                    params.add(new BasicNameValuePair("address", addressString));
                    params.add(new BasicNameValuePair("phone", phoneString));
                    params.add(new BasicNameValuePair("latitude", "" + latitude));
                    params.add(new BasicNameValuePair("longitude", "" + longitude));
                    params.add(new BasicNameValuePair("certNumber", certNumber));
                    List<File> files = new ArrayList<>();
                    // The logo is uploaded as the single file under the "logoFile" field.
                    files.add(new File(logoPath));
                    //// 添加分店
                    showLoading("提交数据");
                    // The button stays disabled until ResultHandler handles the reply, which
                    // blocks a second submission while the first is in flight.
                    setCommitEnabled(false);
                    sessionManager.upload(HttpRequest.HttpMethod.POST, "shopapp_createShop", files, new String[]{"logoFile"}, handler26, params, GetResult.class);

                    break;
                case R.id.linLay_map://地图选址
                    openActivityForResult(TagMapFagmentActivity.class);
                    break;
                case R.id.linLay_area://联系区域
                    // The area picker needs cityCode, because its choices belong to the chosen
                    // city.
                    if (TextUtils.isEmpty(cityCode)) {
                        ToastUtils.show(context, "请先选择所在城市");
                        break;
                    } else {
                        BundleBean bundleBean_ = newBundle();
                        bundleBean_.setType(28);
                        // Only codes above zero are passed on, so the picker receives the earlier
                        // choice only when one exists.
                        if (subAreaCode > 0) {
                            bundleBean_.setArg2(subAreaCode + "");
                        }
                        if (topAreaCode > 0) {
                            bundleBean_.setArg1("" + topAreaCode);
                        }
                        bundleBean_.setReuslt(cityCode);
                        openActivityForResultWithBundle(ShopManagerActivity.class, bundleBean_);
                    }
                    break;
            }
            // This runs after the switch, so the event is logged on every commit press, even when
            // a check fails.
            if (view.getId() == R.id.btn_commit)
                MobclickAgent.onEvent(context, "ShopAddUI_CommitClick");
        }
    }

    /**
     * Receives the upload reply and passes it to ResultHandler together with this fragment.
     */
    private WeakHandler handler26 = new WeakHandler(new ResultHandler(this));
}

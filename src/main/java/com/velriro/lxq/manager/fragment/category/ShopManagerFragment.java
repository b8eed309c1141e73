/*
 * Edits the current shop's profile: name, alias, tags, description, categories, service equipment
 * and logo. initEvent requests the shop detail through detailHandler. Category and service choices
 * come back through onActivityResult with request 888 and fill categoryCode and equipmentIds,
 * which CommitClickListener later checks and posts. A logo is picked (1002), cropped (1001), then
 * uploaded as multipart. UploadHandlerCallback reads logoPath and logoView to show the result.
 */
package com.velriro.lxq.manager.fragment.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.CategoryAdapter.CategoryItem;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoCropAcrivity;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoItem;
import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.PublicHandlerCallBack;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopManagerFragment extends BaseFragment2 implements ViewBinder, View.OnClickListener {
	private LinearLayout categoryLayout;
	private LinearLayout serviceLayout;
	private LinearLayout otherShopLayout;
	MarqueTextView categoryText;
	MarqueTextView serviceText;
	MarqueTextView otherShopNumText;

	EditText descEdit;
	EditText tagEdit;
	EditText aliasEdit;
	EditText nameEdit;
	ImageView logoView;

	/**
	 * Reused on every click and reset at the start of onClick, so an earlier selection is never
	 * carried into the next bundle.
	 */
	StringBuilder resultBuilder = new StringBuilder();
	List<CategoryItem> categories;
	/**
	 * Stays null until a category result with at least one item arrives, and the commit is refused
	 * while it is empty.
	 */
	String categoryCode = null;

	/**
	 * Replaced by each service result, even with null.
	 */
	String equipmentIds;

	private WeakHandler uploadHandler = new WeakHandler(new UploadHandlerCallback(this));
	String logoPath;

	/**
	 * A null bean is simply left out, but the arguments Bundle is always attached.
	 */
	public static ShopManagerFragment newInstance(BaseBean baseBean) {
		ShopManagerFragment fragment = new ShopManagerFragment();
		Bundle arguments = new Bundle();
		if (baseBean != null) {
			arguments.putSerializable("bean", baseBean);
		}
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle arguments) {
		super.onCreate(arguments);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.shop_manager, container, false);
	}

	@Override
	public final void beforeInit() {}

	@Override
	public final void initView() {
		categoryLayout = (LinearLayout) this.rootView.findViewById(R.id.relay_category);
		serviceLayout = (LinearLayout) this.rootView.findViewById(R.id.relay_service);
		otherShopLayout = (LinearLayout) this.rootView.findViewById(R.id.relay_other_shop);

		categoryText = (MarqueTextView) this.rootView.findViewById(R.id.tv_category);
		serviceText = (MarqueTextView) this.rootView.findViewById(R.id.tv_service);
		otherShopNumText = (MarqueTextView) this.rootView.findViewById(R.id.tv_other_shop_num);

		descEdit = (EditText) this.rootView.findViewById(R.id.edt_desc);
		tagEdit = (EditText) this.rootView.findViewById(R.id.edt_tag);
		aliasEdit = (EditText) this.rootView.findViewById(R.id.edt_alias);
		nameEdit = (EditText) this.rootView.findViewById(R.id.edt_name);
		// Alias and name allow 50 characters and tags allow 100, the limit the tag-count check in
		// CommitClickListener works within.
		aliasEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(50));
		nameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(50));
		tagEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(100));
		descEdit.setFilters(AppTools.tools.InputFilterEdt());

		logoView = (ImageView) this.rootView.findViewById(R.id.iv_logo);
		int logoWidth = DensityUtils.dpToPx(this.context, 116.0F);
		// Height is 0.572 times the width. At density 2.0, the width is 232 px and the height is
		// (int) 132.704 = 132 px.
		int logoHeight = (int) (logoWidth * 0.572D);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoView.setLayoutParams(params);
	}

	@Override
	public final void initListener() {
		logoView.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		otherShopLayout.setOnClickListener(this);
		this.rootView.findViewById(R.id.btn_commit).setOnClickListener(new CommitClickListener(this));
	}

	/**
	 * Package-visible so CommitClickListener can route the update reply here.
	 */
	WeakHandler updateHandler = new WeakHandler(new UpdateShopHandlerCallback(this));
	private WeakHandler detailHandler = new WeakHandler(new ShopInfoHandler(this));

	/**
	 * The loading dialog is created lazily on the first call and shown before the shop-detail GET
	 * is sent.
	 */
	@Override
	public final void initEvent() {
		if (this.loadingDialog == null) {
			this.setLoadingDialog(new LoadingDialog(this.activity));
		}
		this.loadingDialog.show();

		List<NameValuePair> list = new LinkedList<>();
		list.add(new BasicNameValuePair("shopId", this.appContext.getShopId() + ""));
		ApiClient apiClient = this.sessionManager;
		WeakHandler handler = this.detailHandler;
		String logoUrl = apiClient.urlMap.get("shopapp_shopDetail");
		// Signing is done on the full parameter list before sending.
		ApiClient.signParams(logoUrl, list);
		apiClient.send(HttpRequest.HttpMethod.GET, handler, list, logoUrl, GetResult.class, 11);
	}

	@Override
	public final Object getData2() {
		return null;
	}

	@Override
	public final void onClick(View view) {
		this.resultBuilder.setLength(0);
		// -1 means the clicked view needs no generic ShopManagerActivity launch below.
		int type = -1;
		switch (view.getId()) {
			case R.id.relay_category:
				BundleBean categoryBean = new BundleBean();
				// Passes the current category selection when there is one, so the picker can show
				// it.
				categoryBean.setType(27);
				if (this.categories != null && this.categories.size() > 0) {
					categoryBean.setmList(this.categories);
				}
				this.openActivityForResultWithBundle(ShopManagerActivity.class, categoryBean);
				break;

			case R.id.relay_service:
				type = 2;
				// Preloads the shop's current equipment so the service picker starts from it.
				this.resultBuilder.append(appContext.getShop().getEquipment());
				break;

			case R.id.relay_other_shop:
				type = 5;
				break;

			case R.id.iv_logo:
				Intent intent = new Intent(this.context, PhotoPickActivity.class);
				int max = 1;
				// Only one photo may be picked. The result returns as request 1002.
				intent.putExtra("EXTRA_MAX", max);
				startActivityForResult(intent, 1002);
				break;
		}

		if (type != -1) {
			BundleBean Bean = new BundleBean();
			Bean.setType(type);
			if (this.resultBuilder != null && this.resultBuilder.length() > 0) {
				Bean.setReuslt(this.resultBuilder.toString());
			}
			this.openActivityForResultWithBundle(ShopManagerActivity.class, Bean);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 888 carries picker results, told apart by resultCode: 27 for categories and 2
		// for services.
		if (requestCode == 888) {
			switch (resultCode) {
				case 27:
					this.categories = (List<CategoryItem>) data.getSerializableExtra("list");
					if (this.categories != null) {
						this.categoryText.setText(String.format("已设置%1$s个", this.categories.size()));

						StringBuilder builder = new StringBuilder();
						for (CategoryItem item : this.categories) {
							// Each item adds "level,id,". Items (level 1, id 5) and (level 2, id
							// 9) give "1,5,2,9," and then "1,5,2,9" once the last comma is cut.
							builder.append(item.level).append(",").append(item.getId()).append(",");
						}

						int length = builder.length();
						// An empty list leaves categoryCode as it was.
						if (length > 0) {
							this.categoryCode = builder.substring(0, length - 1);
						}
						toastUtil.log("category_code--" + categoryCode);
					}

					break;
				case 2:
					this.equipmentIds = data.getStringExtra("serviceIds");
					String serviceNames = data.getStringExtra("serviceNames");

					// The label is updated only when names came back, but equipmentIds above is
					// always replaced.
					if (!CommonUtils.mUtils.isEmptys(serviceNames)) {
						this.serviceText.setText(serviceNames);
					}
					break;
			}

		} else if (requestCode == 1002) {
			if ((resultCode == Activity.RESULT_OK) && (data != null)) {
				List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
				if (list != null && !list.isEmpty()) {
					Intent intent = new Intent(this.context, PhotoCropAcrivity.class);
					// The picked list goes to the crop screen with the values 187 and 107, and its
					// result returns as request 1001.
					intent.putExtra("bean", new CropBaen(list, 187, 107));
					startActivityForResult(intent, 1001);
				}
			}
		} else if (requestCode == 1001) {
			if ((resultCode == Activity.RESULT_OK) && (data != null)) {
				List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("data");
				if (list != null && !list.isEmpty()) {
					// Only the first cropped photo is uploaded.
					PhotoItem item = list.get(0);
					if (item != null) {
						Uri uri = Uri.parse(item.uri);
						// The encoded URI path is used as the local file path. It is kept for
						// UploadHandlerCallback to display and broadcast.
						this.logoPath = uri.getEncodedPath();
						this.showLoading("提交数据......");

						List<NameValuePair> list2 = new LinkedList<>();
						list2.add(new BasicNameValuePair("shopId", this.appContext.getShopId() + ""));

						ApiClient sessionManager = this.sessionManager;
						WeakHandler handler = this.uploadHandler;
						File file = new File(this.logoPath);
						String urlStr = sessionManager.urlMap.get("shopapp_uploadShoplogo");
						HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
						// common parameters sent with every POST request
						if (method == HttpRequest.HttpMethod.POST) {
							if (!list2.contains(new BasicNameValuePair("clientFlag", "04"))) {
								list2.add(new BasicNameValuePair("clientFlag", "04"));
							}
							list2.add(new BasicNameValuePair("versionNo", "1"));
						}
						// Signing follows the common parameters so they are covered too.
						ApiClient.signParams(urlStr, list2);
						RequestParams params = new RequestParams("UTF-8");
						params.addBodyParameter(list2);
						// The logo is sent as a multipart file part next to the signed form
						// fields.
						params.addBodyParameter("file", file, "multipart/form-data");
						// PublicHandlerCallBack turns the reply into a GetResult and delivers it
						// to uploadHandler.
						sessionManager.appContext.httpUtils.send(method, urlStr, params,
								new PublicHandlerCallBack(sessionManager, handler, GetResult.class));
					}
				}
			}
		}
	}

	/**
	 * Shared by all instances: the default logo shows while loading, on failure and for an empty
	 * URI, then fades in over 100 ms. Images are cached on disk and in memory and decoded as
	 * RGB_565.
	 */
	static DisplayImageOptions logoOptions = new DisplayImageOptions.Builder()
	.showImageOnFail(R.drawable.shop_msg_default_logo)
	.showImageOnLoading(R.drawable.shop_msg_default_logo)
	.showImageForEmptyUri(R.drawable.shop_msg_default_logo)
	.displayer(new FadeInBitmapDisplayer(100)).imageScaleType(ImageScaleType.EXACTLY)
	.cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
}

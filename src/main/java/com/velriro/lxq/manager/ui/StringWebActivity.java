/*
 * Shows a web page or an HTML string in a WebView under a title bar whose right button depends on
 * the bean's type. The BundleBean comes from the intent in initViews, or from
 * onRestoreInstanceState when the activity is recreated. initListeners then configures the WebView
 * and loads the bean's URL, or its HTML string when the URL is empty. ContentWebViewClient keeps
 * http/https navigation inside the view, hands tel: links to the system, and shows a centred
 * spinner from page start to finish. The static helpers drive the share popup and the three-item
 * drop-down menu used by type 8.
 */
package com.velriro.lxq.manager.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareType;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.PopDownMenu;
import com.velriro.lxq.manager.widget.PopItem;

public class StringWebActivity extends TitleActivity {
	WebView webView;
	private WebSettings webSettings;
	private ProgressBar loadingBar;
	private RelativeLayout rootLayout ;
	private String defaultUrl = "http://www.merchant.example";
	private String currentUrl;
	BundleBean bundleBean ;
	/**
	 * Menu titles read by index 0 to 2 in addMenuItems, so their order must stay share, QR code,
	 * launch-page preview.
	 */
	String[] menuTitles = {"分享餐厅","餐厅二维码","启动页预览"};

	// 弹出分享面板
	static void showSharePopup(StringWebActivity webActivity) {
		webActivity.activity.getWindow().getDecorView();
		webActivity.shareManager.show(webActivity.activity);
	}

	// 按所选平台分享
	static void share(StringWebActivity webActivity, ShareType shareType) {
		Commonbean commonbean = webActivity.appContext.getCurrentShop();
		if (commonbean != null) {
			ShareHelper.getInstance();
			ShareHelper.share(webActivity.activity, commonbean, shareType);
		}
	}

	// 填充右上角菜单项
	static void addMenuItems(StringWebActivity webActivity, PopDownMenu popup) {
		PopItem shareItem = new PopItem();
		shareItem.icon = webActivity.resources.getDrawable(R.drawable.ic_shoo_share);
		shareItem.title = webActivity.menuTitles[0];
		PopItem qrCodeItem = new PopItem();
		qrCodeItem.icon = webActivity.resources.getDrawable(R.drawable.ic_shoo_qrcode);
		qrCodeItem.title = webActivity.menuTitles[1];
		PopItem welcomeItem = new PopItem();
		welcomeItem.icon = webActivity.resources.getDrawable(R.drawable.ic_shoo_welcome);
		welcomeItem.title = webActivity.menuTitles[2];
		shareItem.listener = new StringWebDismissClickListener(webActivity, popup);
		qrCodeItem.listener = new StringWebQrCodeClickListener(webActivity, popup);
		welcomeItem.listener = new StringWebPreviewClickListener(webActivity, popup);
		popup.addItem(shareItem);
		popup.addItem(qrCodeItem);
		popup.addItem(welcomeItem);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		// Nothing is saved without a bean; storing the bundle in savedState is what initViews
		// checks before it reads the intent.
		if (bundleBean==null || savedState ==null) {
			return;
		}
		this.savedState = savedState;
		savedState.putSerializable("bean", bundleBean);
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		if (bundle ==null) {
			return;
		}
		// Reads back the same "bean" key written on save; a bundle saved without a bean yields
		// null here.
		bundleBean = (BundleBean) bundle.getSerializable("bean");
	}

	@Override
	public void initArgs() {
		setContentView(R.layout.lay_common_webview);
	}

	@Override
	public void initViews() {
		shareManager = new SharePopup();
		
		// Only a fresh start reads the bean from the intent; when savedState is set, the bean is
		// expected from the restore path.
		if (savedState == null) {
			bundleBean = (BundleBean) getIntent().getSerializableExtra("bean");
		}

		inflateView(R.layout.common_title_two_close);
		TextView closeTV = (TextView) findViewById(R.id.tv_close);
		ImageButton leftOne = (ImageButton) findViewById(R.id.common_left_one);
		leftOne.setImageResource(R.drawable.ic_back);
		ImageButton rightOne = (ImageButton) findViewById(R.id.common_two_right_one);

		// Type picks the right-hand button: 8 opens the menu, 7 and 9 hide it, 10 hides it and
		// also removes the close text, and any other type shows a share button. bundleBean must be
		// non-null here.
		if (bundleBean.getType() == 8) {
			rightOne.setVisibility(View.VISIBLE);
			rightOne.setImageResource(R.drawable.ic_menu_other);
			rightOne.setOnClickListener(new StringWebShareMenuClickListener(this));
		}else if (bundleBean.getType()==7) {
			rightOne.setVisibility(View.INVISIBLE);
		}else if (bundleBean.getType() == 9){
			rightOne.setVisibility(View.INVISIBLE);
		}else if (bundleBean.getType()==10) {
			rightOne.setVisibility(View.INVISIBLE);
			closeTV.setVisibility(View.GONE);
		}else {
			//分享
			rightOne.setVisibility(View.VISIBLE);
			rightOne.setImageResource(R.drawable.ic_share);
			rightOne.setOnClickListener(new StringWebRefreshClickListener(this));
		}

		TextView tv = (TextView) findViewById(R.id.common_title);
		// Falls back to a fixed news title when the bean has none.
		if (CommonUtils.mUtils.isEmptys(bundleBean.getTitle())) {
			tv.setText("新闻资讯");
		} else {
			tv.setText(bundleBean.getTitle());
		}
		
		closeTV.setOnClickListener(new StringWebCloseClickListener(this));
		leftOne.setOnClickListener(new StringWebBackClickListener(this));
	}

	@SuppressLint({"JavascriptInterface", "NewApi"})
	@SuppressWarnings("deprecation")
	@Override
	public void initListeners() {
		rootLayout = (RelativeLayout) findViewById(R.id.root);

		webView = (WebView) findViewById(R.id.webView);
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webSettings = webView.getSettings();
		// Before KitKat, network images stay blocked until onPageFinished unblocks them, so text
		// renders first; on KitKat and later, images load with the page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setBlockNetworkImage(false);
		} else {
			webSettings.setBlockNetworkImage(true);
		}
		webSettings.setJavaScriptEnabled(true);
		// A cached copy is used whenever one exists, even if stale; the network is used only on a
		// cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		if (Build.VERSION.SDK_INT >= 8) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		}
		// On API 11 and later, pinch zoom is kept but the on-screen zoom buttons are hidden.
		if (Build.VERSION.SDK_INT >= 11) {
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
		} else {
			try {
				Class.forName("android.webkit.WebView")
						.getMethod("getZoomButtonsController")
						.invoke(this, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		webView.setWebViewClient(new ContentWebViewClient());
		webView.setWebChromeClient(new StringWebChromeClient(this));
		
		
		// A non-empty URL wins. Otherwise the HTML string is loaded with an empty base URL, and if
		// both are empty the view stays blank; currentUrl holds whichever was tried last.
		currentUrl = bundleBean.getUrl();
		if (!TextUtils.isEmpty(currentUrl)){
			webView.loadUrl(currentUrl);
		}else{
			currentUrl = bundleBean.getHtmlString();
			if (!TextUtils.isEmpty(currentUrl)) {
				webView.loadDataWithBaseURL("", currentUrl, "text/html", "UTF-8", "");
			}
		}
		
		
		
		
	}
	@Override
	public void initData() {
		shareManager.setShareListener(new NewsShareCallback(this));
	}

	@Override
	public void loadData() {

	}

	private final class ContentWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true for every URL, so the WebView never navigates on its own. tel: goes to
			// a dialer activity, and is ignored if none exists; http/https reload in this view;
			// any other scheme is dropped.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The spinner is created once per load; the null check keeps a second onPageStarted,
			// for example from a redirect, from stacking another bar.
			if (loadingBar == null) {
				loadingBar = new ProgressBar(activity);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				((RelativeLayout) findViewById(R.id.root)).addView(loadingBar,
						lp);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Lifts the pre-KitKat image block set in initListeners so images load once the page
			// is done.
			if (webSettings != null) {
				webSettings.setBlockNetworkImage(false);
			}
			// Removing and nulling the bar lets the next onPageStarted create a fresh one.
			if (loadingBar != null) {
				((RelativeLayout) findViewById(R.id.root))
						.removeView(loadingBar);
				loadingBar = null;
			}
			super.onPageFinished(view, url);
		}
	}

	

	@Override
	public void onDestroy() {
		// The view is stopped, its cache cleared, and it is detached from root before being
		// destroyed; nulling webView marks it gone. rootLayout is set in initListeners, which must
		// have run.
		if (webView != null) {
			if (loadingBar != null) {
				loadingBar = null;
			}
			webView.setVisibility(View.GONE);
			webView.stopLoading();
			webView.clearCache(true);
			rootLayout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView's history, and the activity closes only when there
		// is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}

	}

}

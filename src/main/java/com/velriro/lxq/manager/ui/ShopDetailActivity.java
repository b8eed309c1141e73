/*
 * Hub screen for managing the current shop. Rows for shop info, service level, news, photos,
 * printer, online delivery, cash on delivery, shop link, QR code and sharing each open another
 * screen when tapped. Many of them open ShopManagerActivity with a BundleBean whose type selects
 * the content. afterInit registers a local broadcast receiver for the shop-message refresh action
 * and onDestroy unregisters it; afterInit also posts ShopInfoUpdateTask after 100 ms and requests
 * "shopDetail" into ArticleCountCallback. onResume refreshes the delivery and cash status from the
 * shop info held by appContext, and onStart may overlay a one-time guide.
 */
package com.velriro.lxq.manager.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.gprinter.GpPrinterManager;
import com.velriro.lxq.manager.exteranal.gprinter.PrinterSetActivity;
import com.velriro.lxq.manager.exteranal.guide.ShopManagerGuide;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.moudle.shopsend.ShopManager_Send_Activity;
import com.velriro.lxq.manager.moudle.shopsend.ShopManager_offLinePay_Activity;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.shop.manager.CacheStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity3 implements View.OnClickListener {


    TextView newsNumView;
    TextView photosNumView;

    private BroadcastReceiver broadcastReceiver;

    /**
     * 打印机管理
     */
    private TextView printerSetView;

    private RelativeLayout newsLayout;
    private RelativeLayout photoManagerLayout;
    private TextView shopLinkView;
    private TextView codeView;
    private TextView shareView;
    private TextView shareMsgSetView;
    private RelativeLayout shopMsgLayout;
    private RelativeLayout h5Layout;
    private RelativeLayout shopSendLayout;
    private RelativeLayout cashDeliveryLayout;
    private RelativeLayout levelLayout;
    TextView levelLabelView;
    private TextView cashDeliveryStatusView;
    private TextView sendStatusView;

    ImageView logoView;
    TextView shopNameView;
    TextView shopLevelView;

    SimpleResultCallback shopDetailCallback = new ArticleCountCallback(this);

    public ShopDetailActivity() {
        // The receiver is created when the activity is constructed, so it already exists when
        // afterInit registers it. onDestroy clears it after unregistering.
        broadcastReceiver = new ShopRefreshReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again. Because guideHelper is checked
        // for null, the guide is built and offered at most once per activity instance.
        if(null == guideHelper){
            if(this != null){
                guideHelper = new ShopManagerGuide(inflater, this);
                ShopManagerGuide guide = guideHelper;
                View rootView = getWindow().getDecorView().findViewById(R.id.linLay_root);
                // The class name is the key under the "Guide" preference group, so the shown flag
                // is stored for this screen alone.
                guide.guideKey = ShopDetailActivity.class.getName();
                if (rootView != null) {
                    CacheStore.getInstance();
                    // 引导标记不为1时加上引导层
                    if (CacheStore.getIntPrefOf(guide.activity, "Guide", guide.guideKey) != 1) {
                        // The guide can only be attached to a FrameLayout: either the root itself
                        // or its direct parent. If neither is a FrameLayout, no guide is shown.
                        if (rootView instanceof FrameLayout) {
                            guide.show((FrameLayout) rootView, guide.view);
                        } else {
                            ViewParent parent = rootView.getParent();
                            if (parent instanceof FrameLayout) {
                                guide.show((FrameLayout) parent, guide.view);
                            }
                        }
                    }
                }
            }
        }
    }


    private ShopManagerGuide guideHelper;

    @Override
    public final void beforeInit() {
        // The layout is set before initView and initListener look up views by id.
        setContentView(R.layout.shop_detail);
    }

    @Override
    public final void initView() {
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setText("餐厅管理");
        TextView rightView = (TextView) findViewById(R.id.common_two_right_one);
        rightView.setText("预览");
        ImageButton leftButton = (ImageButton) findViewById(R.id.common_left_one);
        leftButton.setOnClickListener(new DetailCloseClickListener(this));
        rightView.setOnClickListener(new ShopPreviewClickListener(this));

    }

    @Override
    public final void initListener() {
        sharePopup = new SharePopup();
        logoView = (ImageView) findViewById(R.id.iv_logo);
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        // Long shop names are capped at 200 dp wide.
        shopNameView.setMaxWidth(DensityUtils.dpToPx(appContext, 200.0F));

        shopLevelView = (TextView) findViewById(R.id.tv_shop_level);
        levelLabelView = (TextView) findViewById(R.id.tv_level);
        shopLinkView = (TextView) findViewById(R.id.tv_shopLink);
        codeView = (TextView) findViewById(R.id.tv_code);
        shareView = (TextView) findViewById(R.id.tv_share);
        shareMsgSetView = (TextView) findViewById(R.id.tv_shareMsg_set);
        shopMsgLayout = (RelativeLayout) findViewById(R.id.relay_shopMsg);
        h5Layout = (RelativeLayout) findViewById(R.id.relay_H5);

        levelLayout = (RelativeLayout) findViewById(R.id.relay_shop_level);
        shopSendLayout = (RelativeLayout) findViewById(R.id.relay_shop_shopSend);
        cashDeliveryLayout = (RelativeLayout) findViewById(R.id.relay_shop_shopCashDelivery);
        cashDeliveryStatusView = (TextView) findViewById(R.id.tv_cashDeliveryOpen);
        sendStatusView = (TextView) findViewById(R.id.tv_sendOpen);


        printerSetView = (TextView) findViewById(R.id.tv_printerSet);

        newsLayout = (RelativeLayout) findViewById(R.id.relay_shop_news);
        photoManagerLayout = (RelativeLayout) findViewById(R.id.relay_shop_photoManager);

        newsNumView = (TextView) findViewById(R.id.tv_newsNum);
        photosNumView = (TextView) findViewById(R.id.tv_photosNum);

        // Empty hints keep both counters blank until a count is written into them.
        newsNumView.setHint("");
        photosNumView.setHint("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The values are read again on each resume rather than once, so this screen shows the shop
        // info that appContext holds at that moment.
        cashDeliveryStatusView.setHint(formatStatus(appContext.getShopInfo().getIsEnableCash()));
        sendStatusView.setHint(formatStatus(appContext.getShopInfo().getIsEnableDispatchSet()));
    }

    @NonNull
    private static String formatStatus(boolean status) {
        // true becomes "已开通" (enabled) and false becomes "未开通" (not enabled).
        return status ? "已开通" : "未开通";
    }

    @Override
    public final void initData() {
        // All of these views were bound in initListener. Taps are dispatched by view id in
        // onClick.
        printerSetView.setOnClickListener(this);
        shopSendLayout.setOnClickListener(this);
        cashDeliveryLayout.setOnClickListener(this);
        shopLinkView.setOnClickListener(this);
        codeView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        shopMsgLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        h5Layout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);

        photoManagerLayout.setOnClickListener(this);
        logoView.setOnClickListener(this);

        // The logo keeps a 116 dp width and 0.572 of that as its height. For example, if dpToPx
        // returns 348 px, the height is (int)(348 × 0.572) = (int)199.056 = 199 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(appContext, 116.0F),
                (int) (DensityUtils.dpToPx(appContext, 116.0F) * 0.572));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtils.dpToPx(appContext, 16.0F);
        logoView.setLayoutParams(layoutParams);

        shareMsgSetView.setOnClickListener(this);
        // sharePopup is created in initListener, which must run before this line.
        sharePopup.setShareListener(new ShopShareCallback(this));
    }

    @Override
    public final void afterInit() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.shopMsg");
        // The receiver is local to the app, so it only gets broadcasts sent through
        // LocalBroadcastManager with this exact action.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, intentFilter);
        handler.postDelayed(new ShopInfoUpdateTask(this), 100L);
        List<OkHttpUtils.Param> reqParams = new ArrayList<>();
        // Prefixing "" turns the shop id into the string form that the parameter takes.
        reqParams.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
        String url = OkHttpUtils.JoinLXQURl("shopDetail");
        // The response is delivered to shopDetailCallback (ArticleCountCallback). The activity is
        // passed in four argument slots, followed by the value 201.
        OkHttpHelper.getInstance().requestGetModel(url, GetResult.class, reqParams, shopDetailCallback, this, this, this, this, 201);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Several rows open ShopManagerActivity; only the BundleBean type (and for the QR
            // code, other_type and title) tells them apart.
            case R.id.relay_shopMsg:
                BundleBean shopMsgBean = new BundleBean();
                shopMsgBean.setType(0);
                openActivityWithBundle(ShopManagerActivity.class, shopMsgBean);
                break;

            case R.id.relay_H5:
                openActivity(H5_DecorationActivity.class);
                break;

            case R.id.relay_shop_level:// 服务分
                BundleBean levelBean = new BundleBean();
                levelBean.setType(30);
                openActivityWithBundle(ShopManagerActivity.class, levelBean);
                MobclickAgent.onEvent(self, "HomeUI_RatingServiceClick");
                break;

            case R.id.relay_shop_news:// 餐厅消息
                BundleBean newsBean = new BundleBean();
                newsBean.setType(29);
                openActivityWithBundle(ShopManagerActivity.class, newsBean);
                MobclickAgent.onEvent(self, "HomeUI_ShopNewsClick");
                break;

            case R.id.relay_shop_photoManager:// 图片管理
                openActivity(PhotoManagerActivity.class);
                MobclickAgent.onEvent(self, "HomeUI_PictureManagerClick");
                break;

            case R.id.tv_printerSet:// 打印机设置
                GpPrinterManager.GpPrinterManagerHolder.getInstance();
                BluetoothAdapter bluetoothAdapter = GpPrinterManager.getBluetoothAdapter();
                // If no adapter is returned, the tap is ignored without any message.
                if (null == bluetoothAdapter) {
                    return;
                }
                if (!bluetoothAdapter.isEnabled()) {//蓝牙未开启
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Request code 2 is matched in onActivityResult, which opens printer setup
                    // only when the user turns Bluetooth on.
                    startActivityForResult(intent, 2);
                } else {// 打开打印机设置
                    openActivity(PrinterSetActivity.class);
                }
                break;

            case R.id.relay_shop_shopSend:// 线上外送
                openActivity(ShopManager_Send_Activity.class);
                break;
            case R.id.relay_shop_shopCashDelivery:
                openActivity(ShopManager_offLinePay_Activity.class);
                break;

            case R.id.tv_shopLink:
                // The link is built from the id in appContext's shop info and copied to the
                // clipboard. A toast then confirms the copy.
                String shopUrl =  "http://m.shop.example/wap/shop/" + appContext.getShopInfo().getId();
                AppTools.tools.copy(shopUrl, self);
                ToastUtils.show(appContext, getString(R.string.copy_txt));
                break;

            case R.id.tv_code:
                BundleBean bundle = new BundleBean();
                bundle.setTitle("餐厅二维码");
                Commonbean bean = appContext.getShopInfo();
                
                // When appContext has no shop info, the QR screen still opens, but without a bean.
                if(bean != null){
                    bundle.setmBean(bean);
                }
                bundle.setType(48);
                bundle.setOther_type(16);
                openActivityWithBundle(ShopManagerActivity.class, bundle);
                break;

            case R.id.tv_share:
                View view = self.getWindow().getDecorView();
                sharePopup.show(self);
                break;
            case R.id.tv_shareMsg_set:
                BundleBean bundle_share = new BundleBean();
                bundle_share.setType(89);
                bundle_share.setTitle("分享语设置");
                // This row sends the BundleBean under the extra "bean" directly and waits for a
                // result with request code 888.
                Intent intent = new Intent(self, ShopManagerActivity.class);
                intent.putExtra("bean", bundle_share);
                startActivityForResult(intent, 888);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and clearing the field make sure the receiver is unregistered at most
        // once.
        if (null != broadcastReceiver) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth enable request (code 2) is handled here; any other result code shows
        // a toast saying Bluetooth is not on.
        if (requestCode == 2) {// 打开蓝牙的结果
            if (resultCode == RESULT_OK) {
                openActivity(PrinterSetActivity.class);
            } else {
                ToastUtils.show(self, "蓝牙没有开启");
            }
        }
    }
}

/*
 * Shows a shop QR code and shares it. The share-text producer is chosen from the "type" argument,
 * that text is encoded into a bitmap, and the shop logo and name appear beside it. The share
 * buttons go through a cached ShareDispatcher, and the "more" button opens a SharePopup whose
 * picks reach ShareListener. getData2 saves the bitmap on a background SaveQrTask; once saved is
 * true, later calls open savePath instead.
 */
package com.velriro.lxq.manager.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.callback.LoadingView;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.fragment.activity.EventShareAdapter;
import com.velriro.lxq.manager.fragment.category.ShopShareInfo;
import com.velriro.lxq.manager.fragment.coupon.CouponShareProvider;
import com.velriro.lxq.manager.fragment.event.GameActivityShareHelper;
import com.velriro.lxq.manager.fragment.goodsedit.GoodsActionHandler;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareData;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareDispatcher;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.RoundedWebImageView;
import com.easemob.easeui.widget.WeakHandler;
import com.google.zxing.WriterException;

public final class QrCodeFragment extends BaseFragment2 implements
 View.OnClickListener {

 /**
  * Chooses the share-text producer in initView; only values 12 to 16 assign one.
  */
 private int type;
 BaseBean data;
 private RoundedWebImageView headImage;
 private TextView nameText;
 private ImageView qrImage;
 private TextView moreShareText;
 private TextView wxText;
 private TextView momentText;
 private TextView sinaText;
 TextView pathText;
 /**
  * Produces both the text encoded in the QR code and the share listeners. It stays null for any
  * unlisted type.
  */
 ShareHelper<?> encoder;
 /**
  * Decides whether getData2 starts a save or opens savePath.
  */
 boolean saved = false;
 private ShareDispatcher shareSheet;
 String savePath;
 /**
  * Routes the background save's result messages to SaveResultCallback.
  */
 WeakHandler handler14 = new WeakHandler(new SaveResultCallback(this));
 Bitmap qrBitmap;

 /**
  * The bean is optional and stored only when non-null. With no bean, data stays null, so no QR is
  * drawn and the share buttons do nothing.
  */
 public static QrCodeFragment newInstance(int type, BaseBean bean) {
  QrCodeFragment qrCodeFragment = new QrCodeFragment();
  Bundle args = new Bundle();
  if (bean != null) {
   args.putSerializable("bean", bean);
  }
  args.putInt("type", type);
  qrCodeFragment.setArguments(args);
  return qrCodeFragment;
 }

 @Override
 public View createView(LayoutInflater inflater, ViewGroup container) {
  return inflater.inflate(R.layout.produce_code, container, false);
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Runs before initView, so type is known when the encoder is chosen.
  type = getArguments().getInt("type");
  data = (BaseBean) getArguments().getSerializable("bean");
 }

 @Override
 public void beforeInit() {
  sharePopup = new SharePopup();
  sharePopup.setShareListener(new ShareListener(this));
 }

 @Override
 public void initView() {
  // Each recognised type maps to its own producer. For example, type 13 uses GoodsActionHandler,
  // and type 20 leaves encoder null.
  switch (type) {
   case 12:
    encoder = new CouponShareProvider(context);
    break;
   case 13:
    encoder = new GoodsActionHandler(context);
    break;
   case 14:
    encoder = new EventShareAdapter(context);
    break;
   case 15:
    encoder = new GameActivityShareHelper(context);
    break;
   case 16:
    encoder = new ShopShareInfo(context);
    break;

  }
  qrImage = (ImageView) rootView.findViewById(R.id.iv_code_pic);
  // Sizes are converted from dp so the layout scales with screen density. The QR view is a 150dp
  // square, centred below the divider with 20dp side margins and 10dp top margin. The head image
  // is 50dp with 10dp margins.
  int w = DensityUtils.dpToPx(context, 150);
  int sm = DensityUtils.dpToPx(context, 10);
  int m = DensityUtils.dpToPx(context, 20);
  int hW = DensityUtils.dpToPx(context, 50);
  RelativeLayout.LayoutParams qrParm = new RelativeLayout.LayoutParams(w, w);
  qrParm.addRule(RelativeLayout.CENTER_HORIZONTAL);
  qrParm.addRule(RelativeLayout.BELOW, R.id.view_line);
  qrParm.setMargins(m, sm, m, 0);
  qrImage.setLayoutParams(qrParm);
  RelativeLayout.LayoutParams headParam = new RelativeLayout.LayoutParams(
    hW, hW);
  headParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
  headParam.setMargins(sm, sm, sm, sm);
  headImage = (RoundedWebImageView) rootView.findViewById(R.id.iv_head_pic);
  headImage.setLayoutParams(headParam);
  nameText = (TextView) rootView.findViewById(R.id.tv_name);
  moreShareText = (TextView) rootView.findViewById(R.id.tv_more_share);
  wxText = (TextView) rootView.findViewById(R.id.tv_wx);
  momentText = (TextView) rootView.findViewById(R.id.tv_moment);
  sinaText = (TextView) rootView.findViewById(R.id.tv_sina);
  pathText = (TextView) rootView.findViewById(R.id.tv_path);
 }

 @Override
 public void initListener() {
  wxText.setOnClickListener(this);
  momentText.setOnClickListener(this);
  sinaText.setOnClickListener(this);
  moreShareText.setOnClickListener(this);
 }

 @Override
 public void initEvent() {
  loadingDialog = new LoadingDialog(activity);
  if (data != null) {
   try {
    // The bitmap is a fixed 420x420 pixels and is scaled into the 150dp view. An encoding failure
    // only prints the stack trace and leaves the image empty.
    qrBitmap = QrCodeEncoder.encodeQrCode(encoder.getShareText(data), 420, 420);
    qrImage.setImageBitmap(qrBitmap);
   } catch (WriterException e) {
    e.printStackTrace();
   }
  }
  // The logo URL is built from the shop's logo and id held in the app context.
  ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(appContext.getShopInfo().getLogo(), appContext.getShopInfo().getId()), headImage);
  nameText.setText(appContext.getShopInfo().getShopName());
 }

 @Override
 public Object getData2() {
  // The first call shows the loading dialog and saves on a separate thread so the UI thread is not
  // blocked.
  if (!saved) {
   if (loadingDialog == null) {
    loadingDialog = new LoadingDialog(activity);
   }
   loadingDialog.setMessage("保存中.....");
   loadingDialog.show();
   new Thread(new SaveQrTask(this)).start();
   if (activity instanceof LoadingView) {
    ((LoadingView) activity).dismiss();
   }
  } else {
   // After a successful save, the same action opens the stored file path instead of saving again.
   AppTools.tools.toPhoto(activity, savePath);
  }
  return super.getData2();
 }

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   case R.id.tv_moment:
    // Each share button needs both a producer and data. Without them, the dispatcher cannot be
    // built and the click does nothing.
    if (encoder != null && data != null) {
     getShareSheet().shareToWechatMoments();
    }
    break;
   case R.id.tv_wx:
    if (encoder != null && data != null) {
     getShareSheet().shareToWechat();
    }
    break;
   case R.id.tv_sina:
    if (encoder != null && data != null) {
     getShareSheet().shareToSinaWeibo();
    }
    break;
   case R.id.tv_more_share:
    activity.getWindow().getDecorView();
    // The popup's choice is delivered to ShareListener, which was registered in beforeInit.
    sharePopup.show(activity);
    break;
   default:
    break;
  }
 }

 /**
  * 获取分享面板
  */
 private ShareDispatcher getShareSheet() {
  // Builds the dispatcher lazily, once, and reuses it on later clicks. It returns null when
  // encoder or data is missing and none exists yet.
  if (encoder != null && data != null && shareSheet == null) {
   shareSheet = new ShareDispatcher(activity,
     encoder.createCancelListener(data, null), new ShareData());
  }
  return shareSheet;
 }

 @Override
 public void onDestroy() {
  // Recycling frees the large bitmap's pixel memory when the fragment goes away.
  if (qrBitmap != null) {
   qrBitmap.recycle();
   qrBitmap = null;
   System.gc();
  }
  super.onDestroy();
 }
}

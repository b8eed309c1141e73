/*
 * Shows an editable share preview for one ShareSDK platform. initListener reads a ShareData from
 * the Intent or from saved state, uses its values map as shareParams, resolves the platform, fills
 * in the text and shows or hides the preview image. SendClickListener later reads these
 * package-private fields, picks a shareType and hands off to ShareHelper. Share results come back
 * through the PlatformActionListener methods, which post messages to handler5. handleMessage turns
 * these into notifications and toasts and finishes on success.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.HashMap;

public class ShareActivity extends BaseActivity3 implements Handler.Callback, TextWatcher, View.OnClickListener, PlatformActionListener  {
	private ImageButton leftButton;
	private TextView rightButton;
	private TextView titleText;
	private int notifyIcon;
	private String notifyTitle;
	/**
	 * Dispatches to handleMessage. what=1 shows a toast, what=2 carries a share result in arg1 (1
	 * success, 2 error, 3 cancel), and what=3 cancels a notification.
	 */
	private WeakHandler handler5 = new WeakHandler(this);
	private String itemId;
	private String itemName;
	private ShareData shareData;
	private int shareType;
	
	ImageView cancelImageView;
	ImageView picView;
	EditText contentEdit;
	TextView targetText;
	TextView wordCountText;
	View phoneFrame;
	/**
	 * A non-null value means a local image file backs the preview. The cancel button and failed
	 * image loads reset it to null.
	 */
	String sharePicPath;

	Platform platform;
	/**
	 * The same map object as shareData.values, so removing keys here changes what is sent and what
	 * onSaveInstanceState serializes.
	 */
	HashMap<String, Object> shareParams;
	@Override
	public final void beforeInit() {
        setContentView(R.layout.activity_share);
    }
	
	@Override
	public final void initView() {
		LayoutInflater inflater = LayoutInflater.from(appContext);
		View rightTxt=inflater.inflate(R.layout.common_title_two_txt, null);
		leftButton=(ImageButton)findViewById(R.id.common_left_one);
		leftButton.setImageResource(R.drawable.ic_back);
		rightButton=((TextView)findViewById(R.id.common_two_right_one));
		rightButton.setText("发送");
		titleText=(TextView)findViewById(R.id.common_title);
		titleText.setText("分享");
		leftButton.setOnClickListener(new FinishClickListener(this));
        // The send logic lives in SendClickListener, which reads this activity's package-private
        // fields directly.
        rightButton.setOnClickListener(new SendClickListener(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The fields needed to rebuild the screen are stored under the same keys that
		// onRestoreInstanceState and initListener read back.
		if (savedInstanceState != null) {
			this.savedState=savedInstanceState;
			savedInstanceState.putString("name", itemName);
			savedInstanceState.putString("id", itemId);
			savedInstanceState.putInt("type", shareType);
			if(shareData!=null){
				savedInstanceState.putSerializable("bean", shareData);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			this.itemId = savedInstanceState.getString("id");
			this.itemName = savedInstanceState.getString("name");
			this.shareType = savedInstanceState.getInt("type", 0);
			this.shareData = (ShareData) savedInstanceState.getSerializable("bean");
		}
	}

	@Override
	public final void initListener() {
		ShareSDK.initSDK(appContext);
		// A fresh start reads the Intent; a recreation reads the saved state. shareData must be
		// non-null after this point, because its params and values are used without checks.
		if(savedState==null){
			itemId = getIntent().getStringExtra("id");
			shareData = (ShareData) getIntent().getSerializableExtra("bean");
		} else {
			itemId = savedState.getString("id");
			shareData = (ShareData) savedState.getSerializable("bean");
		}
		cancelImageView = (ImageView) this.findViewById(R.id.btn_cancelimage);
		picView = (ImageView) this.findViewById(R.id.iv_pic);
		contentEdit = (EditText) this.findViewById(R.id.et_content);
		contentEdit.setFilters(AppTools.tools.InputFilterEdt());
		targetText = (TextView) this.findViewById(R.id.tv_target);

		wordCountText = (TextView) this.findViewById(R.id.tv_live);

		phoneFrame = (View) this.findViewById(R.id.fl_phoneframe);

		// The preview size comes from the share params, not from the layout.
		int w=shareData.params.width;
        int h=shareData.params.height;
		picView.setLayoutParams(new FrameLayout.LayoutParams(w,h));
		String name = getResources().getString(R.string.app_name);
		notifyIcon = R.mipmap.ic_launcher;
		notifyTitle = name;
		cancelImageView.setOnClickListener(this);
		contentEdit.addTextChangedListener(this);

		shareParams = shareData.values;

		// The "platform" entry must name a registered platform, because the result is used without
		// a check.
		platform = ShareSDK.getPlatform(appContext, (String) shareParams.get("platform"));

		// The SSO flag is only logged here. SendClickListener applies it.
		boolean ssoSetting = ShareHelper.getSsoSetting(platform.getName());
		toastUtil.log("boolean--" + ssoSetting);

        Object text = shareParams.get("text");
		if (text != null) {
            StringBuilder sb = new StringBuilder(text.toString());
            String platformName = platform.getName();
            // SMS and Sina Weibo get the titleUrl appended to the text, so shareParams must
            // contain "titleUrl" for them or toString fails.
            if(platformName.equals(ShortMessage.NAME) || platformName.equals(SinaWeibo.NAME)){
                sb.append("链接地址：");
                String titleUrl = shareParams.get("titleUrl").toString();
                sb.append(titleUrl);
            }
            sb.append("\n@示例商家").append("#");
            sb.append(getResources().getString(R.string.app_name).trim()).append("APP#");
            sb.append("#").append(appContext.getCurrentShop().getShopName()).append("#");
            contentEdit.setText(sb.toString());
		}

		// Shows the counter before any edit, since onTextChanged may not fire for the initial
		// text.
		updateWordCount();

		if (shareData.params != null) {
			// Chooses how to load the preview. 1 is a local path or a remote URL, 2 is image
			// bytes, 3 is a resource id and 4 is a local path loaded through the image loader.
			// Other values leave the frame as laid out.
			switch (shareData.params.imageType) {
			case 1: {
				sharePicPath = shareData.localImagePath;
				if (sharePicPath == null) {
					Object imageUrl = shareParams.get("imageUrl");
					String iamgePath = imageUrl != null ? imageUrl.toString() : null;
					if (iamgePath != null){
						ImageLoaderUtil.displayFadeBig( iamgePath, picView);
						// The remote image is only displayed. Its keys are dropped because
						// SendClickListener re-captures the displayed bitmap into imagePath.
						shareParams.remove("imagePath");
						shareParams.remove("imageUrl");
					} else{
						hideImage();
					}
				} else {
					Bitmap bm = BitmapFactory.decodeFile(sharePicPath);
					if (bm != null){
						picView.setImageBitmap(bm);
					} else {
						// An unreadable file is treated like no image. Hiding the frame and
						// stripping the keys makes the send path choose text-only.
						hideImage();
						sharePicPath = null;
						shareParams.remove("imagePath");
						shareParams.remove("imageUrl");
					}
				}

			}
				break;
			case 2: {
				Bitmap bitmapImage = null;
				byte[] image = shareData.params.bitmapImage;
				if (image != null && image.length > 0) {
					bitmapImage = BitmapFactory.decodeByteArray(image, 0, image.length);
				}
				if (bitmapImage != null){
					picView.setImageBitmap(bitmapImage);
				} else {
					hideImage();
					sharePicPath = null;
					shareParams.remove("imagePath");
					shareParams.remove("imageUrl");
				}

			}

				break;
			case 3: {
				int bitmapImage = shareData.params.imageResId;
				if (bitmapImage != 0){
					picView.setImageResource(bitmapImage);
				} else {
					hideImage();
					sharePicPath = null;
					shareParams.remove("imagePath");
					shareParams.remove("imageUrl");
				}

			}
				break;
			case 4: {
				this.sharePicPath = shareData.localImagePath;
				if (this.sharePicPath != null) {
					ImageLoaderUtil.displayFadeBig(
							!this.sharePicPath.contains("file://") ? "file://" + this.sharePicPath : this.sharePicPath, picView);
				} else {
					hideImage();
				}
			}

				break;
			}
		}

		// The platform's stored nickname is shown as the target only when present.
		String nickName = platform.getDb().get("nickname");
		if (nickName != null)// 如果用户没有分享过改平台，则nickName为空
		{
			this.targetText.setText(nickName);
		}
		// Platforms not listed keep the bare prefix as the title.
		String shareStr = "分享至";
		String showName = platform.getName();
		if (showName.equals(QZone.NAME)) {
			shareStr = shareStr + "QQ空间";
		} else if (showName.equals(SinaWeibo.NAME)) {
			shareStr = shareStr + "新浪微博";
		} else if (showName.equals(Wechat.NAME)) {
			shareStr = shareStr + "微信好友";
		} else if (showName.equals(WechatMoments.NAME)) {
			shareStr = shareStr + "微信朋友圈";
		} else if (showName.equals(QQ.NAME)) {
			shareStr = shareStr + "QQ";
		} else if (showName.equals(ShortMessage.NAME)) {
			shareStr = shareStr + "短信";
		}
		titleText.setText(shareStr);
	}
	
	@Override
	public final void initData() {
		
	}

	@Override
	public final void afterInit() {
		
	}
	
	/**
	 * Hiding phoneFrame is what SendClickListener checks to decide whether any image is sent.
	 */
	private void hideImage()
	{
		phoneFrame.setVisibility(View.GONE);
		cancelImageView.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		// Dropping the image clears both the path and the map keys, so no stale image is sent.
		case R.id.btn_cancelimage:
			hideImage();
			sharePicPath = null;
			shareParams.remove("imagePath");
			shareParams.remove("imageUrl");
			break;
		}
	}


	/**
	 * Always returns false, so the handler does not treat the message as consumed.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		String text;
		switch (msg.what) {
			case 1: {
				text = String.valueOf(msg.obj);
				ToastUtils.showToast(appContext,text);
			}
			break;
			case 2: {
				switch (msg.arg1) {
					case 1: { // 成功
						text = getString(R.string.ssdk_share_completed);
						showNotification(3000, text);
						// The short delay lets the notification and toast be posted before the
						// activity finishes.
						handler5.postDelayed(new FinishRunnable(this), 50);
					}
					break;
					case 2: { // 失败
						// Errors are matched by simple class name, so no WeChat, QQ or Google Plus
						// exception classes need to be referenced.
						if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())
								|| "WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())
								|| "WechatFavoriteNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
							text = getString(R.string.ssdk_wechat_client_inavailable);
							showNotification(2000, text);
						} else if ("GooglePlusClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
							text = getString(R.string.ssdk_google_plus_client_inavailable);
							showNotification(2000, text);
						} else if ("QQClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
							text = getString(R.string.ssdk_qq_client_inavailable);
							showNotification(2000, text);
						} else {
							text = getString(R.string.ssdk_share_failed);
							showNotification(2000, text);
						}
					}
					break;
					case 3: { // 取消
						text = getString(R.string.ssdk_share_canceled);
						showNotification(2000, text);
					}
					break;
				}
			}
			break;
			case 3: {
				// Posted by showNotification after cancelTime. arg1 is the notification id to
				// remove.
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null) {
					nm.cancel(msg.arg1);
				}
			}
			break;
		}
		return false;
	}

	/**
	 * Uses one fixed id and cancels it first, so only the latest status notification is shown. A
	 * positive cancelTime schedules removal through a what=3 message, and the text is also
	 * toasted. Any exception is only printed.
	 */
	final void showNotification(long cancelTime, String text) {
		try {
			Context app = appContext;
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			final int id = 165191050;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			NotificationCompat.Builder builder= new NotificationCompat.Builder(app)
					.setSmallIcon(notifyIcon).setTicker(text).setWhen(when);
			
			Intent nfIntent = new Intent();
			// The content intent wraps an empty Intent, so tapping the notification only dismisses
			// it through auto-cancel.
			PendingIntent pd = PendingIntent.getActivity(app, 0, nfIntent, 0);
			builder.setContentText(text);
			builder.setContentTitle(notifyTitle);
			builder.setContentIntent(pd);
			builder.setAutoCancel(true);
			Notification notification=builder.build();
			nm.notify(id, notification);

			if (cancelTime > 0) {
				Message msg = Message.obtain();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = id;
				handler5.sendMessageDelayed(msg, cancelTime);
			}
			if(!TextUtils.isEmpty(text)){
				ToastUtils.showToast(app,text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 /**
	  * The result goes through handler5 so the UI work happens in handleMessage. arg2 carries the
	  * platform action code, which handleMessage does not read.
	  */
	 @Override
	    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
	        Message msg = Message.obtain();
	        msg.what = 2;
	        msg.arg1 = 1;
	        msg.arg2 = i;
	        msg.obj = platform;
	        handler5.sendMessage(msg);
	        dismissDialog();
	    }

	    @Override
	    public void onError(Platform platform, int i, Throwable throwable) {
	        throwable.printStackTrace();
	        Message msg = Message.obtain();
	        msg.what = 2;
	        msg.arg1 = 2;
	        msg.arg2 = i;
	        msg.obj = throwable;
	        handler5.sendMessage(msg);
	        // 分享失败的统计
	        ShareSDK.logDemoEvent(4, platform);
	        dismissDialog();
	    }

	    @Override
	    public void onCancel(Platform platform, int i) {
	        Message msg = Message.obtain();
	        msg.what = 2;
	        msg.arg1 = 3;
	        msg.arg2 = i;
	        msg.obj = platform;
	        handler5.sendMessage(msg);
	        dismissDialog();
	    }

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateWordCount();

	}

	/**
	 * Example: 150 characters shows -10 in red. Any remaining count of 0 or less is red, and above
	 * 0 it is grey.
	 */
	private void updateWordCount() {
		int curLen = contentEdit.length();
		int liveNum = 140 - curLen;
		wordCountText.setText("您还可以输入" + String.valueOf(liveNum) + "字");
		wordCountText.setTextColor(liveNum > 0 ? 0xFFCFCFCF : 0xFFFF0000);
	}


	/**
	 * Closes a leftover loading dialog when the screen returns to the foreground, for example
	 * after another app handled the share.
	 */
	@Override
	protected void onResume() {
		dismissDialog();
		super.onResume();
	}
}

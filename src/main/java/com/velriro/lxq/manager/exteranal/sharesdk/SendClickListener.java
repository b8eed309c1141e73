/*
 * Handles the send button of ShareActivity. It opens a loading dialog and saves whatever picView
 * shows to a temporary JPEG. It then enforces the 140-character limit, stores the text and a
 * numeric shareType in the shared params map, and passes the platform and map to ShareHelper.
 * Results come back through the activity, which is set as the platform's action listener.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.FileUtils;
import com.velriro.lxq.manager.utils.PhotoUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.io.File;
import java.util.HashMap;

final class SendClickListener implements View.OnClickListener {
    final ShareActivity activity;

    SendClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	boolean ssoSetting;
        // The dialog is created once and reused by later clicks. Each early exit below calls
        // dismissDialog so the dialog never stays open.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
        }
        activity.loadingDialog.setMessage("分享中.....");
        activity.loadingDialog.show();
		int imageType = 2;
        // A visible frame is the only sign that an image is attached. The image is re-captured
        // from the view, so a remote image shown by initListener gets shared as a local file.
        if (activity.phoneFrame.getVisibility() == View.VISIBLE) {
			Bitmap bitmap = PhotoUtils.mUtils.getImageViewToBitmap(activity.picView);
			if (bitmap != null) {
				String filePath = PhotoUtils.mUtils.getTempSDPhotoPath("Camera", activity.appContext).getAbsolutePath();
				String name = "temp_share_pic_" + System.currentTimeMillis() + ".jpg";
				activity.sharePicPath = FileUtils.mUtils.savePhotoToSDCard(filePath, name, bitmap, true)
						.getAbsolutePath();
				activity.shareParams.put("imagePath", activity.sharePicPath);
			}
		} else {
			// With no image, WeChat Moments is rejected before sending.
			if (activity.platform.getName().equals(WechatMoments.NAME)) {
				ToastUtils.showToast(activity.appContext,"微信朋友圈无法发送纯文字信息");
				activity.dismissDialog();
				return;
			}
		}
        Platform plat = activity.platform;
        HashMap<String,Object> shareParams = activity.shareParams;
        // Clears the stored account and applies the per-platform SSO flag before each share.
        plat.removeAccount(true);
        ssoSetting = ShareHelper.getSsoSetting(activity.platform.getName());
        plat.SSOSetting(ssoSetting);
        // Example: 150 characters gives -10 and the send is aborted. Exactly 140 gives 0 and is
        // still sent.
        int liveNum = 140 - activity.contentEdit.length();
        if (liveNum < 0) {
            ToastUtils.showToast(activity.appContext, "分享内容超过140字");
            activity.dismissDialog();
        } else {
            String text=activity.contentEdit.getText().toString();
            
            activity.shareParams.put("text", text);
            // Picks shareType. A GIF gives 9, an image plus a non-empty "url" gives 4, and an
            // image without one gives 2. No image at all gives 1. If the "url" key is absent, the
            // starting value 2 stays.
            if(activity.sharePicPath!=null){
                // String.valueOf turns a missing entry into the text "null", so the check relies
                // on the file existing.
                String imagePath = String.valueOf(shareParams.get("imagePath"));
    			if (imagePath != null && new File(imagePath).exists()) {
    				if(imagePath.endsWith(".gif")){//本地gif
    					imageType=9;
    				} else {
    					if (shareParams.containsKey("url")) {
    						Object object = shareParams.get("url");
    						if (object == null || TextUtils.isEmpty(object.toString())) {
    							imageType = 2;
    						} else {
    							imageType = 4;
    						}
    					}
    				}
    			} else {
    				String url = String.valueOf(shareParams.get("imageUrl"));
    				// The "null" comparison catches the text that String.valueOf produces for a
    				// missing imageUrl.
    				if (url != null && !url.equalsIgnoreCase("null") && !TextUtils.isEmpty(url)) {
    					if(String.valueOf(url).endsWith(".gif")){//网络gif
    						imageType=9;
    					} else {
    						if (shareParams.containsKey("url")) {
    							Object object = shareParams.get("url");
    							if (object == null || TextUtils.isEmpty(object.toString())) {
    								imageType = 2;
    							} else {
    								imageType = 4;
    							}
    						}
    					}
    				} else {
    					imageType = 1;
    				}
    			}
            } else {
            	imageType = 1;
            }
			shareParams.put("shareType", imageType);
            activity.showNotification(3000, activity.getString(R.string.ssdk_sharing));
            // Routes onComplete, onError and onCancel to this activity, which turns them into
            // handler messages.
            activity.platform.setPlatformActionListener(activity);
			new ShareHelper();
            ShareHelper.shareWithPlatform(plat, shareParams);
        }

    }
}

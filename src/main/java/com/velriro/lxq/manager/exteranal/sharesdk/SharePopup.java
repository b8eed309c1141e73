/*
 * Shows a bottom dialog of share targets and dispatches the chosen one. Each platform click
 * creates a fresh InfoItem, ShareData and ShareDispatcher. It then asks the registered
 * ShareInfoListener to fill the InfoItem, calls the matching ShareDispatcher method and closes the
 * dialog. setShareListener must be called before any platform is clicked, because handleClick
 * calls the listener without a null check.
 */
package com.velriro.lxq.manager.exteranal.sharesdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.BottomDialog;

public class SharePopup {
    public Context context;
    public BottomDialog popupDialog;
    InfoItem shareInfo;
    protected ShareInfoListener shareListener;
    ShareData shareData;
    ShareDispatcher sharer;
	public SharePopup(){
		super();
	}

    /**
     * The context is stored first because the click listener later passes it to ShareDispatcher.
     */
    public void show(Context context) {
    	this.context=context;
        popupDialog = SharePopup.createPopupDialog(context, R.layout.lay_share);
        bindViews(popupDialog.view);
        popupDialog.show();
    }

    /**
     * Builds a cancelable bottom dialog with the bottom slide animation for any layout.
     */
    public static com.velriro.lxq.manager.utils.BottomDialog createPopupDialog(Context context, int layoutResId) {
    	BottomDialog popupDialog = new BottomDialog(context, layoutResId);
        popupDialog.animations = R.style.Popup_Animation_Bottom;
        popupDialog.cancelable = true;
        return popupDialog;
    }

    /**
     * One shared listener serves the cancel view and all six platform views, and tells them apart
     * by view id.
     */
    public void bindViews(View rootView) {
        final ShareClickListener clickListener = new ShareClickListener();
        View view = rootView.findViewById(R.id.tv_cancle);
        TextView view_sina = (TextView) rootView.findViewById(R.id.iv_sina);
        TextView view_wechat = (TextView) rootView.findViewById(R.id.iv_wechat);
        TextView view_wechatmoments = (TextView) rootView.findViewById(R.id.iv_wechatmoments);
        TextView view_qzone = (TextView) rootView.findViewById(R.id.iv_qzone);
        TextView view_qq = (TextView) rootView.findViewById(R.id.iv_qq);
        TextView view_sms = (TextView) rootView.findViewById(R.id.iv_SMS);
        
        view.setOnClickListener(clickListener);
        view_sina.setOnClickListener(clickListener);
        view_wechat.setOnClickListener(clickListener);
        view_wechatmoments.setOnClickListener(clickListener);
        view_qzone.setOnClickListener(clickListener);
        view_qq.setOnClickListener(clickListener);
        view_sms.setOnClickListener(clickListener);
    }

    public final class ShareClickListener implements View.OnTouchListener, View.OnClickListener {
        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.tv_cancle) {
                dismissPopup();
            } else {
            	// New objects on every click keep data from one share out of the next. The
            	// dispatcher holds the same InfoItem that the listener fills in before the share
            	// method runs.
            	shareInfo=new InfoItem();
            	shareData = new ShareData();
            	sharer = new ShareDispatcher(context,shareInfo,shareData);
                handleClick(view);
            }
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    }
    public final void setShareListener(ShareInfoListener listener) {
        this.shareListener = listener;
    }
    public final void handleClick(View view) {
    	// Runs before the switch, so the InfoItem is complete when the dispatcher reads it.
    	shareListener.onShareInfo(shareInfo);
    	boolean dismiss = false;
        switch (view.getId()) {
        case R.id.iv_sina:
            sharer.shareToSinaWeibo();
            dismiss=true;
            break;
        case R.id.iv_wechat:
        	sharer.shareToWechat();
            dismiss=true;
            break;
        case R.id.iv_wechatmoments:
        	sharer.shareToWechatMoments();
            dismiss=true;
            break;
        case R.id.iv_qzone:
        	sharer.shareToQZone();
            dismiss=true;
            break;
        case R.id.iv_qq:
        	sharer.shareToQq();
            dismiss=true;
            break;
        case R.id.iv_SMS:
            dismiss=true;
        	sharer.shareToSms();
            break;
        }
        // Only the six platform ids close the dialog. Any other id leaves it open.
        if(dismiss){
            dismissPopup();
        }
    }

    /**
     * Safe to call before show, since a null dialog is skipped.
     */
    final void dismissPopup() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }
    public interface ShareInfoListener{
    	public void onShareInfo(InfoItem mInfoItem);
    }
}

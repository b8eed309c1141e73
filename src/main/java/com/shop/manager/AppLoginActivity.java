/*
 * Screen that hosts login fragments in one container. When it is started with the "boolean" extra
 * set to true, as AppContext.redirectToLogin does, it shows LoginPreviewFragment; otherwise
 * nothing is shown until a fragment calls attachFragment. Pressing back pops the fragment back
 * stack or, when the stack is empty, shuts down location, sharing, push, chat, the network
 * receiver and analytics before finishing.
 */
package com.shop.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import cn.sharesdk.framework.ShareSDK;

import com.velriro.lxq.manager.callback.FragmentCallback;
import com.velriro.lxq.manager.ease.ChatUserManager;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.exteranal.getuipush.PushHelper;
import com.velriro.lxq.manager.utils.LocationHelper;
import com.umeng.analytics.MobclickAgent;

public class AppLoginActivity extends FragmentActivity implements FragmentCallback {

	private boolean needLogin = false;
	
	private Fragment currentFragment = null;
	
	@Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.commom_framelayout_no_menu);
        
        
        Intent intent = this.getIntent();
        if (intent != null){
        	// Defaults to false when the extra is missing.
        	needLogin = intent.getBooleanExtra("boolean", false);  
        }

        //需要登录时显示登录页
        if (needLogin == true) {

        	Fragment fragment = new LoginPreviewFragment();
        	currentFragment = fragment;
        }

        // With needLogin false, currentFragment is still null and showFragment returns without
        // starting a transaction.
        showFragment(currentFragment);
    }

    @Override
    public final void attachFragment(Fragment fragment) {
        showFragment(fragment);
    }


    private void showFragment(Fragment fragment) {
    	if(fragment == null){
    		return;
    	}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out whatever the container holds; nothing is added to the back stack here.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is handled here; every other event goes to the default
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            FragmentManager fm = getSupportFragmentManager();

            if (fm != null && fm.getBackStackEntryCount() != 0) {
                // Back stack entries exist only when fragments add their own transactions to it.
                fm.popBackStack();
            } else {
            	
            	// Teardown goes through the application object because the network receiver and
            	// the location client belong to it, not to this activity.
            	AppContext context = AppContext.getInstance();
            	
            	//停止定位
            	LocationHelper.getInstance().stopLocation(context, 
            			LocationHelper.getInstance().getClient(context));
            	
                //退出分享SDK
                ShareSDK.stopSDK(this);
                //个推停止
                PushHelper.getInstance().stop();
                //环信退出
            	EaseImManager.InstanceHolder.getInstance().logout2(true, null);
                //退出注册广播
            	context.unregisterNetReceiver();
                //释放聊天用户信息
            	ChatUserManager.getInstance().releaseUser();
                //友盟分析杀死进程
            	MobclickAgent.onKillProcess(context);
                finish();
            }
            // Returning true consumes the event so the default back handling does not also run.
            return true;

        } else {
            return super.dispatchKeyEvent(event);
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    }
}

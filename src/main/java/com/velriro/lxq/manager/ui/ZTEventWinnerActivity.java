/*
 * Shows an event's participant list and winner list as two fragments switched by radio buttons,
 * plus a verify button. afterInit reads the ActivityBean from the intent, builds both fragments
 * and shows the participant list first. onClick handles close, verify and tab switches, keeping
 * currentFragment as the fragment the next switchFragment replaces.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.event.MemberListFragment;
import com.velriro.lxq.manager.fragment.event.WinningRecordFragment;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;

/***
 * 主题活动中奖名单 含参与名单
 */
public class ZTEventWinnerActivity extends BaseActivity3 implements View.OnClickListener{
	private Fragment currentFragment = null;
	private Fragment participantFragment,winnerFragment;
	private ActivityBean activityBean;
	
	@Override
	public void beforeInit() {
		setContentView(R.layout.commom_framelayout_menu_radio);
	}

	@Override
	public void initView() {
		TextView rightView =  (TextView) findViewById(R.id.common_two_right_one);
		rightView.setText("验证");
		rightView.setVisibility(View.VISIBLE);
		
		ImageButton close = (ImageButton) findViewById(R.id.common_left_one);
		RadioButton btn1 =	(RadioButton) findViewById(R.id.radioBtn_1);
		RadioButton btn2 =	(RadioButton) findViewById(R.id.radioBtn_2);
		
			btn1.setText("参与名单");
			btn2.setText("中奖名单");
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		close.setOnClickListener(this);
		rightView.setOnClickListener(this);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void afterInit() {
		Intent intent = getIntent();
		activityBean = (ActivityBean) intent.getSerializableExtra("bean");
		participantFragment = MemberListFragment.newInstance(activityBean);
		winnerFragment = WinningRecordFragment.newInstance(0, activityBean);
		// currentFragment is still null here, so the first switch has nothing to replace.
		switchFragment(participantFragment, currentFragment);
		currentFragment = participantFragment;
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_left_one:
			finish();
			break;
		case R.id.common_two_right_one:
		
			// Verify opens the order check screen with a bean that carries the activity, its play
			// id as other_type, and type 2.
			BundleBean bean = new BundleBean();
			bean.setmBean(activityBean);
			bean.setOther_type(activityBean.getPlayId());
			bean.setType(2);
			openActivityWithBundle(OrderCheckManagerActivity.class, bean);
			break;
			
		case R.id.radioBtn_1:		//参与名单
			// Switches only when a fragment is showing and it is not the target, so tapping the
			// active tab does nothing.
			if (currentFragment != null && currentFragment!=participantFragment ) {
				switchFragment(participantFragment, currentFragment);
				currentFragment = participantFragment;
			}
			break;
		case R.id.radioBtn_2:		//中奖名单
			if (currentFragment != null && currentFragment!=winnerFragment ) {
				switchFragment(winnerFragment, currentFragment);
				currentFragment = winnerFragment;
			};
			break;
		}
	}

	
}

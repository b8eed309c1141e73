/*
 * Hosts activity-editing screens as fragments, swapping between edit and result fragments by a
 * numeric type. initViews reads the BundleBean and sets the title. loadData then shows the
 * fragment for the bean's type through onBeanAction, which fragments can also call to move on to
 * the next step. previousFragment and currentFragment track what switchFragment replaces, and back
 * asks for confirmation only while an edit fragment is shown.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.activity.ActivityEditFragment;
import com.velriro.lxq.manager.fragment.activity.EventEditFragment;
import com.velriro.lxq.manager.fragment.productmanager.ProduceCommitResultFragment;
import com.velriro.lxq.manager.callback.BeanActionListener;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/***
 * 活动编辑界面，按类型切换对应的编辑页或结果页
 */

public class TcEvents_Edt extends TitleActivity implements BeanActionListener,ISimpleDialogListener {
	private BundleBean bundleBean;
	private int contentType;
	private TextView titleView;
	private ActivityBean activityBean;

	@Override
	public void initArgs() {
		setContentView(R.layout.commom_framelayout_menu_one);
	}

	@Override
	public void initViews() {
		bundleBean = getBeanFromIntent(getIntent());
		// Without a bean the title bar is not set up and contentType stays 0, which matches no
		// case in onBeanAction.
		if (bundleBean==null) {return;}
		contentType = bundleBean.getType();
		if (bundleBean.getmBean() !=null) {
			activityBean = (ActivityBean) bundleBean.getmBean();
		}
		inflateView(R.layout.common_title_one);
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText(bundleBean.getTitle());
		ImageButton close = (ImageButton) findViewById(R.id.common_left_one);
		close.setOnClickListener(new TcEventsCloseClickListener(this));

	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initData() {

	}

	@Override
	public void loadData() {
		onBeanAction(contentType, null);
	}

	private Fragment previousFragment = null;
	private Fragment currentFragment = null;
	@Override
	public void onBeanAction(int  nextType, BaseBean  mBean) {
		// Types 2 and 6 open the activity editor and 7 and 8 the event editor. Types 3, 4 and 5
		// open a result fragment with codes 11, 16 and 21 and a matching title. An unknown type
		// leaves currentFragment unchanged, so the same fragment is passed as both new and
		// previous.
		switch (nextType) {
		case 2:
		case 6:
			currentFragment = ActivityEditFragment.newInstance(nextType);
			break;
		case 3:		//上架成功
			currentFragment = ProduceCommitResultFragment.newInstance(11,mBean);
			titleView.setText("上架成功");
			break;
		case 4:		//修改成功
			currentFragment = ProduceCommitResultFragment.newInstance(16,mBean);
			titleView.setText("修改成功");
			break;
		case 5:		// 暂不上架
			currentFragment =ProduceCommitResultFragment.newInstance(21,mBean);
			titleView.setText("暂不上架");
			break;
			
		case 7:
		case 8:
			// Uses the bean from the intent, not the mBean argument.
			currentFragment = EventEditFragment.newInstance(nextType, bundleBean.getmBean());
			break;

		default:
			break;
		}
		
		switchFragment(currentFragment, previousFragment);
		// Remembered so the next call knows which fragment to replace.
		previousFragment = currentFragment;
	}
	
	
	@Override
	public void onBackPressed() {
		// showExitConfirm returns true when it opened the dialog, and that replaces the default
		// back behaviour.
		if (!showExitConfirm()) {
			super.onBackPressed();
		}
		return;
	}
	
	/**
	 * Only the two edit fragments trigger the dialog; result fragments let back close the screen
	 * normally.
	 */
	final boolean showExitConfirm() {
		boolean result = false;
		if ( (currentFragment instanceof ActivityEditFragment) || currentFragment instanceof EventEditFragment ) {
			SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
			.setCancelableOnTouchOutside(false).setTitle("提示")
			.setMessage(getString(R.string.back_check_hint))
			.setPositiveButtonText("确定")
			.setNegativeButtonText("取消")
			.setCancelableOnTouchOutside(false).show();
			result = true;
		}
		
		return result;
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Confirming closes the activity whatever the requestCode; the negative and neutral
		// buttons only dismiss the dialog.
		finish();
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {}

	@Override
	public void onNeutralButtonClicked(int requestCode) {}
	
}

/*
 * A two-tab management screen whose tabs swap between listing fragments built with codes 302 and
 * 304. It also has a category button and an add button that opens a popup menu. The base
 * activity's hooks set it up in parts: initArgs sets the layout, initViews wires the title bar,
 * initListeners finds the tab views, initData attaches their click handlers, and loadData creates
 * the fragments and shows the first. Subclasses override getTitleText, initListeners and loadData
 * to list other content. Tab selection is shown by swapping background drawables, and
 * currentFragment tracks the fragment on screen.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.productmanager.goodslist.GoodsListFragment;
import com.velriro.lxq.manager.popup.MorePopupWindow;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

/**
 * 发布添加商品 = 在架商品 + 下架商品
 */
public class Produce_Goods_Activity extends BaseActivity2 implements View.OnClickListener {

	protected TextView tabUp, tabDown;
	protected Fragment upFragment, downFragment;
	private Fragment currentFragment;
	// 分类管理
	protected TextView categoryView;
	/**
	 * Created on the first tap by ShowMenuClickListener and reused afterwards.
	 */
	MorePopupWindow popupMenu;

	@Override
	public final void initArgs() {
		// The layout must be set before the findViewById calls in the other hooks can find their
		// views.
		setContentView(R.layout.product_library_goods);
	}

	@Override
	public final void initViews() {
		TextView title = (TextView) findViewById(R.id.common_title);
		TextView addbutton = (TextView) findViewById(R.id.common_two_right_one);

		title.setText(getTitleText());
		addbutton.setText("添加");

		((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(
				new FinishClickListener(this));
		addbutton.setOnClickListener(new ShowMenuClickListener(this));
	}

	/**
	 * Subclasses return their own title; it is read in initViews.
	 */
	protected String getTitleText() {
		return "菜品管理";
	}

	@Override
	public void initListeners() {
		// initData and the subclass overrides use the views found here, so this must run before
		// them; that is why subclasses call super first.
		tabUp = (TextView) findViewById(R.id.tv_up);
		tabDown = (TextView) findViewById(R.id.tv_down);
		categoryView = (TextView) findViewById(R.id.tv_category);
		// The first tab starts out marked as selected; onClick swaps the two drawables to move the
		// selection.
		tabUp.setBackgroundResource(R.drawable.shap_rdo_b_middle);
		tabDown.setBackgroundResource(R.drawable.common_btn_sel);
	}

	@Override
	public final void initData() {
		tabUp.setOnClickListener(this);
		tabDown.setOnClickListener(this);
		categoryView.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		upFragment = GoodsListFragment
				.newInstance(302);
		downFragment = GoodsListFragment
				.newInstance(304);
		// Only the first tab's fragment is shown at start; the second is first shown when its tab
		// is tapped.
		switchFragment(upFragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_up:
			tabUp.setBackgroundResource(R.drawable.shap_rdo_b_middle);
			tabDown.setBackgroundResource(R.drawable.common_btn_sel);
			switchFragment(upFragment);
			break;
		case R.id.tv_down:
			tabDown.setBackgroundResource(R.drawable.shap_rdo_b_middle);
			tabUp.setBackgroundResource(R.drawable.common_btn_sel);
			switchFragment(downFragment);
			break;
		case R.id.tv_category:
			// Opens ShopManagerActivity with a BundleBean of type 86 under the extra key "bean"
			// for category management.
			BundleBean bean = new BundleBean();
			bean.setType(86);
			bean.setTitle("分类管理");
			Intent intent = new Intent(Produce_Goods_Activity.this,ShopManagerActivity.class);
			intent.putExtra("bean", bean);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the current fragment to the base class's two-argument switchFragment, then records
	 * the target. A null target, such as from a tap before loadData, is ignored.
	 */
	protected final void switchFragment(Fragment target) {
		if (target != null) {
			switchFragment(target, currentFragment);
			currentFragment = target;
		}
	}
}

/*
 * Adds a placeholder view over a ListView, a RecyclerView or any container, and switches it
 * between a loading state and empty states. The placeholder is inflated from one layout holding a
 * message text, a progress wheel and a button. Each constructor inflates it, hides the button,
 * attaches it and ends in showLoading. The show methods change only the text, icon, button and
 * wheel. Whether the placeholder itself is visible is set by hideEmptyView and showEmptyView or,
 * for a ListView, by the list itself.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.exteranal.customrecyclerview.RecyclerViewEmptySupport;
import com.velriro.lxq.manager.progressbar.ProgressWheel;

public final class EmptyViewHelper2 {

	private ListView list;
	private RecyclerView recyclerView;
	private View view;
	private Context application;
	private LayoutInflater inflater;
	private View emptyView;
	private TextView emptyText;
	private ProgressWheel progressWheel;
	private Button btn_to;

	public EmptyViewHelper2(ListView list, Context application) {
		this.list = list;
		this.application = application;
		inflater = LayoutInflater.from(application);
		// Inflated with a null parent; the placeholder is sized by the MATCH_PARENT params when it
		// is added to the list's parent below.
		emptyView = inflater.inflate(R.layout.empty_img, null);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		progressWheel = (ProgressWheel) emptyView.findViewById(R.id.bar_empty);
		btn_to = (Button) emptyView.findViewById(R.id.btn_to);
		btn_to.setVisibility(View.GONE);
		// Starts hidden; setEmptyView below lets the ListView show it only while its adapter is
		// missing or has no items.
		emptyView.setVisibility(View.GONE);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		((ViewGroup) list.getParent()).addView(emptyView, params);
		list.setEmptyView(emptyView);

		showLoading(); // 把显示内容状态改为加载中
	}

	public EmptyViewHelper2(RecyclerView recyclerView, Context application) {
		this.recyclerView = recyclerView;
		this.application = application;
		inflater = LayoutInflater.from(application);
		emptyView = inflater.inflate(R.layout.empty_img, null);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		progressWheel = (ProgressWheel) emptyView.findViewById(R.id.bar_empty);
		btn_to = (Button) emptyView.findViewById(R.id.btn_to);
		btn_to.setVisibility(View.GONE);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		((ViewGroup) recyclerView.getParent()).addView(emptyView, params);
		// Only a RecyclerViewEmptySupport takes the placeholder as its empty view; a plain
		// RecyclerView just gets it added beside it.
		if(recyclerView instanceof RecyclerViewEmptySupport){
			((RecyclerViewEmptySupport)recyclerView).setEmptyView(emptyView);
		}

		showLoading(); // 把显示内容状态改为加载中
	}

	public EmptyViewHelper2(View hostView, Context application) {
		this.view = hostView;
		this.application = application;
		inflater = LayoutInflater.from(application);
		emptyView = inflater.inflate(R.layout.empty_img, null);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		progressWheel = (ProgressWheel) emptyView.findViewById(R.id.bar_empty);
		btn_to = (Button) emptyView.findViewById(R.id.btn_to);
		btn_to.setVisibility(View.GONE);
		System.out.println("btn_to.getTop()--"+btn_to.getTop());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		((ViewGroup) hostView).addView(emptyView, params);

		showLoading(); // 把显示内容状态改为加载中
	}

	private void hideProgress() {
		progressWheel.setVisibility(View.GONE);
	}

	/**
	 * 把显示内容的状态改为empty
	 */
	public final void showEmpty(String msg) {
		setMessage(msg);
		setEmptyIcon(R.drawable.empty_icon); // 设置emptyView的显示图片
		hideProgress();
	}

	/**
	 * 把显示内容的状态改为empty 测试带按钮的界面
	 */
	public final void showEmptyWithButton(String msg, String btnStr, int icon) {
		setMessage(msg);
		setEmptyIcon(icon); // 设置emptyView的显示图片
		btn_to.setText(btnStr);
		btn_to.setVisibility(View.VISIBLE);
		hideProgress();
	}
	/**
	 * 把显示内容的状态改为empty 测试带按钮的界面
	 */
	public final void showEmptyWithButtonListener(String msg, String btnStr, View.OnClickListener listener) {
		setMessage(msg);
		// Passing 0 removes any icon left from an earlier empty state.
		setEmptyIcon(0); // 设置emptyView的显示图片

		btn_to.setText(btnStr);
		btn_to.setVisibility(View.VISIBLE);
		// Replaces only the button's listener; setClickListener also sets one on the message text.
		btn_to.setOnClickListener(listener);
		
		hideProgress();
	}

	private void setEmptyIcon(int rid) {
		// The drawable goes in the top slot, above the message; a resource id of 0 leaves that
		// slot empty.
		emptyText.setCompoundDrawablesWithIntrinsicBounds(0, rid, 0, 0);
	}

	/**
	 * 把显示内容的状态改为loading
	 */
	public final void showLoading() {
		emptyText.setText("加载数据中......");
		setEmptyIcon(0);
		progressWheel.setVisibility(View.VISIBLE);
		// Hides a button left visible by an earlier showEmptyWithButton call, though its text and
		// listener stay set.
		btn_to.setVisibility(View.GONE);
		System.out.println("btn_to.getTop()--"+btn_to.getTop());
	}

	/**
	 * 设置emptyView 显示的文字
	 */
	private void setMessage(String message) {
		emptyText.setText(message);
	}
	
	
	/**
	 * 设置emptyView 消失
	 * 
	 */
	public final void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}
	/**
	 * 设置emptyView 显示出来
	 * 
	 */
	public final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	public final void setClickListener(View.OnClickListener onClickListener) {
		emptyText.setOnClickListener(onClickListener);
		btn_to.setOnClickListener(onClickListener);
	}
}

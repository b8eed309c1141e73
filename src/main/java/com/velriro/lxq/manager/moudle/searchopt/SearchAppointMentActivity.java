/*
 * Appointment order search screen that switches between a history list and an embedded result
 * fragment. History rows are read from the local database, newest first, with a clear-history row
 * added at the end, and the handler callback gets message 1001 once they are loaded. A search
 * passes the keyword to the result fragment, shows the fragment and hides the list, then saves the
 * keyword through TaskExecutor. Back first returns from results to history, then opens
 * MainActivity before leaving if asked. A phone number in the intent starts a search at once.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.SearchAppointMentHistory;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.List;

/**
 * 预约订单搜索界面
 */

public class SearchAppointMentActivity extends TitleActivity {
	ClearEditText searchEdit;
	private ListView listView;

	List<SearchAppointMentHistory> historyList;
	AbsCommonAdapter<SearchAppointMentHistory> adapter;
	/**搜索结果界面**/
	private 	Fragment resultFragment;
	/** 返回时是否打开主界面 **/
	private boolean backToMain = false;
	/**
	 * Message 1001 from loadHistory is delivered to SearchAppointHandlerCallback, which holds this
	 * activity.
	 */
	WeakHandler weakHandler = new WeakHandler(new SearchAppointHandlerCallback(this));

	/**
	 * 加载历史列表
	 **/
	void loadHistory() throws DbException {
		// Reversing the list returned by findAll puts its last row first.
		historyList = appContext.dbUtils.findAll(SearchAppointMentHistory.class);
		if (historyList != null && historyList.size() > 0) {
			Collections.reverse(historyList);
			// A row with id Integer.MAX_VALUE and the clear-history text is added after the real
			// rows. Example: with three stored searches the list holds four items, and the clear
			// entry is last.
			SearchAppointMentHistory history = new SearchAppointMentHistory();
			history.setId(Integer.MAX_VALUE);
			history.setTime("" + System.currentTimeMillis());
			history.setTxt("清除历史记录");
			historyList.add(history);
			// Sent only when at least one row exists, so an empty history sends no message and
			// leaves the list unchanged.
			weakHandler.sendEmptyMessage(1001);
		}
	}

	@Override
	public final void initArgs() {
		setContentView(R.layout.appointment_search);
	}

	@Override
	public final void initViews() {
		inflateView(R.layout.common_title_search);

		ImageButton ibback = (ImageButton) findViewById(R.id.common_left_one);
		ibback.setImageResource(R.drawable.ic_back);

		ImageButton ibSearch = (ImageButton) findViewById(R.id.common_two_right_one);
		ibSearch.setImageResource(R.drawable.ic_search);

		 searchEdit = (ClearEditText) findViewById(R.id.edt_input);
		AppTools.tools.inputEditText(searchEdit);
		searchEdit.setFilters(AppTools.tools.InputFilterEdt());

		ibback.setOnClickListener(new BackClickListener(this));
		ibSearch.setOnClickListener(new SearchAppointButtonListener(this));
		searchEdit.setOnEditorActionListener(new SearchAppointEditorListener(this));
		searchEdit.addTextChangedListener(new SearchAppointTextWatcher(this));
	}

	@Override
	public final void initListeners() {
		Intent i=getIntent();
		backToMain=i.getBooleanExtra("isBackMain",false);
		searchEdit.setHint("输入姓名/手机号");
		resultFragment= getSupportFragmentManager().findFragmentById(R.id.fragment_search);
		listView = (ListView) findViewById(R.id.mListView);
		adapter=new SearchAppointHistoryAdapter(this,appContext);
		listView.setAdapter(adapter);
		// If isEmptys reports the phone extra as present, it fills the field and searches at once;
		// otherwise the history list is shown.
		String phone=i.getStringExtra("phone");
		if(!CommonUtils.mUtils.isEmptys(phone)){
			searchEdit.setText(phone);
			search(searchEdit);
		}else {

			showHistory();
		}
	}

	@Override
	public final void initData() {
		listView.setOnItemClickListener(new SearchAppointItemClickListener(this));
	}

	@Override
	public final void loadData() {
		// History is loaded by SearchAppointHistoryLoadTask, posted with a 100 ms delay on the
		// weak handler.
		weakHandler.postDelayed(new SearchAppointHistoryLoadTask(this),100);
	}

	/**
	 * 显示搜索结果
	 **/
	void search(EditText searchEdit) {
		String value = searchEdit.getText().toString().trim();
		try {
			if (false) {
				throw (DbException) null;
			}
			// Whitespace-only input trims to empty and gets the toast; nothing is shown or saved.
			if (TextUtils.isEmpty(value)) {
				ToastUtils.show(appContext, "请输入搜索内容");
			} else {
				showSearchResult(value);

				// The result is shown first, then TaskExecutor is initialized and handed the save
				// task for this keyword.
				TaskExecutor.init();
				TaskExecutor.execute(new SearchAppointHistorySaveTask(this,value));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示搜索结果
	 **/
	 final void showSearchResult(String value) {
		// Nothing happens if the layout has no fragment_search fragment or that fragment is not a
		// ValueListener; the history list then stays visible.
		if (resultFragment != null) {
			if (resultFragment instanceof ValueListener) {
				((ValueListener) resultFragment).onStringValue(value);
				showResult();
			}
		}
	}

	/**
	 * 显示搜索结果
	 **/
	 final void showResult() {
		if (resultFragment != null) {
			// Only acts when the fragment is hidden, so a repeat search just updates the
			// fragment's value. commitAllowingStateLoss lets the show go through even after state
			// is saved, but the change can be lost on restore.
			if (!resultFragment.isVisible()) {
				getSupportFragmentManager().beginTransaction().show(resultFragment).commitAllowingStateLoss();
				listView.setVisibility(View.GONE);
			}

		}
	}



	/**
	 * 显示历史记录
	 **/
	 final void showHistory() {
		if (resultFragment != null) {
			// Hides the fragment only once it is added; before that, the list keeps the visibility
			// set by the layout.
			if (resultFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().hide(resultFragment).commitAllowingStateLoss();
				listView.setVisibility(View.VISIBLE);
			}

		}
	}
	@Override
	public void onBackPressed() {
		// While results are visible, back only switches to the history list and the activity stays
		// open.
		if (resultFragment != null) {
			if (resultFragment.isVisible()) {
				showHistory();
				return;
			}
		}
		// backToMain comes from the "isBackMain" extra read in initListeners, and defaults to
		// false.
		if (backToMain) {
			openActivity(MainActivity.class);
		}
		super.onBackPressed();
	}
}

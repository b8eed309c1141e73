/*
 * Order search history screen; subclasses reuse it by overriding setHint and openResult and by
 * changing historyType. Stored rows of the current historyType are read from the local database,
 * newest first, with a clear-history row added at the end, and the handler callback gets message
 * 1001 once they are loaded. A search opens the result screen, saves the keyword in the background
 * and clears the field. A receiver for the search broadcast is registered in initListeners and
 * unregistered in onDestroy.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.SearchHistory;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.List;

/**
 * 订单历史记录搜索界面
 */

public class SearchOrderHistoryActivity extends BaseActivity2 {
	protected ListView listView;
	protected ClearEditText searchEdit;
	protected List<SearchHistory> historyList;
	/**
	 * Defaults to 2; SearchMemberHistoryActivity sets 3, and loadHistory queries only rows with
	 * this type.
	 */
	protected int historyType = 2;

	protected AbsCommonAdapter<SearchHistory> adapter;
	protected WeakHandler weakHandler = new WeakHandler(new SearchOrderHistoryHandlerCallback(this));

	@Override
	public final void initArgs() {
		setContentView(R.layout.common_listview_menu_search);
	}

	@Override
	public final void initViews() {
		ImageButton ibback = (ImageButton) findViewById(R.id.common_left_one);
		ibback.setImageResource(R.drawable.ic_back);

		ImageButton ibSearch = (ImageButton) findViewById(R.id.common_two_right_one);
		ibSearch.setImageResource(R.drawable.ic_search);

		searchEdit = (ClearEditText) findViewById(R.id.edt_input);
		searchEdit.setFilters(AppTools.tools.InputFilterEdt());
		AppTools.tools.inputEditText(searchEdit);
		searchEdit.setFilters(AppTools.tools.InputFilterEdt());

		ibback.setOnClickListener(new SearchOrderHistoryBackListener(this));

		ibSearch.setOnClickListener(new SearchOrderHistoryClickListener(this));

		searchEdit.setOnEditorActionListener(new SearchOrderHistoryEditorListener(this));
	}

	@Override
	public void initListeners() {
		setHint();
		listView = (ListView) findViewById(R.id.mListView);
		adapter = new SearchOrderHistoryAdapter(this, appContext);
		listView.setAdapter(adapter);
		// Catches the keyword broadcast that the list and result search screens send under this
		// action.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velriro.zjs.shopmanager.action.seach");
		LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter);
	}

	protected void setHint() {
		searchEdit.setHint(R.string.search_produce_hint);
	}

	@Override
	public final void initData() {
		listView.setOnItemClickListener(new SearchOrderHistoryItemClickListener(this));
	}

	@Override
	public final void loadData() {
		// History is loaded by SearchOrderHistoryLoadTask, posted with a 100 ms delay on the weak
		// handler.
		weakHandler.postDelayed(new SearchOrderHistoryLoadTask(this), 100);
	}

	/**
	 * 跳转到搜索结果
	 **/
	protected final void search(EditText searchEdit) {
		String value = searchEdit.getText().toString().trim();
		try {
			if (false) {
				throw (DbException) null;
			}
			// Whitespace-only input trims to empty and gets the toast; nothing is opened or saved.
			if (TextUtils.isEmpty(value)) {
				ToastUtils.show(appContext, "请输入搜索内容");
			} else {
				// The result screen is opened and the keyword saved before the field is cleared,
				// so the field is empty when the user comes back.
				openResult(value);
				saveHistory(value);
				searchEdit.setText("");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	protected void openResult(String value) {
		Intent intent = new Intent(SearchOrderHistoryActivity.this, SearchOrderResulActivity_viewpager.class);
		intent.putExtra("string", value);
		// Forwards this screen's own "type" extra, default 0, which the result screen uses as its
		// first tab.
		intent.putExtra("type", getIntent().getIntExtra("type", 0));
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * 保存历史记录
	 **/
	protected final void saveHistory(String value) {
		TaskExecutor.init();
		TaskExecutor.execute(new SearchOrderHistorySaveTask(this, value));
	}


	/**
	 * 加载历史列表
	 **/
	protected final void loadHistory() throws DbException {
		// The where clause keeps order and member histories apart in one table by matching the
		// type column to historyType.
		Selector selector = Selector.from(SearchHistory.class);
		selector.where("type", "=", historyType);
		historyList = appContext.dbUtils.findAll(selector);
		if (historyList != null && historyList.size() > 0) {
			// Reversing puts the last row returned first. The added row with id Integer.MAX_VALUE
			// is the clear-history entry, so two stored searches give three items.
			Collections.reverse(historyList);
			SearchHistory history=new SearchHistory();
			history.setId(Integer.MAX_VALUE);
			history.setTime(""+System.currentTimeMillis());
			history.setTxt("清除历史记录");
			historyList.add(history);
			// Sent only when rows exist; an empty history sends no message.
			weakHandler.sendEmptyMessage(1001);
		}
	}

	/**
	 * Created as a field initializer at construction, so it exists before initListeners registers
	 * it.
	 */
	protected BroadcastReceiver receiver = new SearchOrderHistoryBroadcastReceiver(this);

	@Override
	protected void onDestroy() {
		// Set to null after unregistering, so a second pass through onDestroy does not unregister
		// it again.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();

	}
}

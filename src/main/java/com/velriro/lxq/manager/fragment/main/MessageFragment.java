/*
 * Shows the message tab: a header with two fixed entries (school and system messages) whose
 * preview texts come from a server request, above a list of chat conversations read from the IM
 * manager. Setup runs through the RefreshFragment hooks. initViews builds the list and header,
 * initData attaches the click and touch listeners, and initListeners registers a local broadcast
 * receiver and starts the first refresh. Server responses go to DialogResultCallback, while
 * finishLoadMore reloads conversations locally; MessageReceiver chooses between the two by
 * broadcast action. A long press on a conversation deletes it through the context menu and updates
 * MainActivity's unread badge.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.ease.chat.db.ChatMessageManager;
import com.velriro.lxq.manager.ease.chat.db.ConversationDao;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.exteranal.guide.MessageManagerGuide;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.ui.MessageManager_ContactActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.RoundedWebImageView;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.adapter.EaseConversationAdapater;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：在街上学院、系统消息及会话列表
 */

public class MessageFragment extends RefreshFragment implements android.view.View.OnClickListener {

    // 店铺消息列表
    private ListView listView;
    private RelativeLayout schoolLayout, systemLayout;
    private TextView schoolName, systemName;
    /**
     * Package-visible so that DialogResultCallback can write the preview texts.
     */
    TextView schoolContent, systemContent;
    private RoundedWebImageView schoolPic, systemPic;

    private MessageManagerGuide guideHelper;

    /**
     * One 50dp-square params object, shared by both header icons.
     */
    private RelativeLayout.LayoutParams iconParams = null;

    /**
     * Fetched only in onActivityCreated and read by HideKeyboardTouchListener.
     */
    InputMethodManager inputMethodManager;
    /**
     * Created in initViews and refilled by finishLoadMore, so finishLoadMore must not run before
     * initViews.
     */
    private List<EMConversation> conversations = null;
    EaseConversationAdapater conversationAdapter;

    private int pageMode = 2;

    /**
     * Mirrors onHiddenChanged so that onResume can skip reloading while the tab is hidden.
     */
    private boolean hidden;
    /** Set once the first automatic refresh has run. */
    boolean loaded = false;
    private int selectedIndex = -1;

    /**
     * Receives every msgDialogList response that loadPage requests.
     */
    SimpleResultCallback resultCallback = new DialogResultCallback(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the restored state carries isConflict, as written by onSaveInstanceState, the input
        // method manager is not fetched.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
        } else {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guide is built once per fragment instance, and only after an activity is attached.
        if (guideHelper == null && activity != null) {
            guideHelper = new MessageManagerGuide(inflater, getActivity());
            MessageManagerGuide guide = guideHelper;
            View drawerLayout = activity.getWindow().getDecorView().findViewById(R.id.id_drawerLayout);
            // The guide key is this class name, so the shown flag is stored separately for this
            // page.
            guide.guideKey = MessageFragment.class.getName();
            if (drawerLayout != null) {
                CacheStore.getInstance();
                // 该页面的引导未显示过时，把引导层加到抽屉布局或其父布局上
                if (CacheStore.getIntPrefOf(guide.activity, "Guide", guide.guideKey) != 1) {
                    // The overlay needs a FrameLayout: the drawer layout itself if it is one,
                    // otherwise its parent if that is one; in any other case nothing is shown.
                    if (drawerLayout instanceof FrameLayout) {
                        guide.show((FrameLayout) drawerLayout, guide.view);
                    } else {
                        ViewParent parent = drawerLayout.getParent();
                        if (parent instanceof FrameLayout) {
                            guide.show((FrameLayout) parent, guide.view);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public final void initParams() {
        super.initParams();
        ((TextView) rootView.findViewById(R.id.common_title)).setText("消息");
        // The left title button is relabelled for sending a message and routed to onClick in this
        // class.
        TextView button = (TextView) rootView.findViewById(R.id.common_left_one);
        button.setText("发消息");
        button.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        // The icon side length is 50dp converted to pixels for the current screen.
        int height = DensityUtils.dpToPx(context, 50.0F);
        iconParams = new RelativeLayout.LayoutParams(height, height);

        if (conversations == null) {
            conversations = new ArrayList<EMConversation>();
        }
        // Seeds the list with the IM manager's current conversations before the adapter is built.
        conversations.addAll(EaseImManager.InstanceHolder.getInstance().getConversations());

        listView = (ListView) rootView.findViewById(R.id.mListView);

        View headView = inflater.inflate(R.layout.main_message_head, listView, false);
        schoolLayout = (RelativeLayout) headView.findViewById(R.id.relay_school);
        systemLayout = (RelativeLayout) headView.findViewById(R.id.relay_system);

        schoolName = (TextView) headView.findViewById(R.id.tv_school_name);
        schoolContent = (TextView) headView.findViewById(R.id.tv_school_content);
        schoolPic = (RoundedWebImageView) headView.findViewById(R.id.iv_school_pic);

        systemName = (TextView) headView.findViewById(R.id.tv_system_name);
        systemName.setText("系统消息");
        systemContent = (TextView) headView.findViewById(R.id.tv_system_content);
        systemPic = (RoundedWebImageView) headView.findViewById(R.id.iv_system_pic);

        schoolPic.setLayoutParams(iconParams);
        systemPic.setLayoutParams(iconParams);

        schoolLayout.setOnClickListener(this);
        systemLayout.setOnClickListener(this);

        // Passing false makes the header unselectable, so header taps never reach
        // ConversationItemClickListener; the two entries inside it use onClick instead. The header
        // also shifts list positions by one, which is why item lookups subtract 1.
        listView.addHeaderView(headView, null, false);

        // The adapter gets the same conversations list that finishLoadMore later clears and
        // refills.
        conversationAdapter = new EaseConversationAdapater(getActivity(), 1, conversations);
        listView.setAdapter(conversationAdapter);
        // A long press on a row then opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
    }

    @Override
    public final void initData() {
        // This tip is shown when a tapped conversation belongs to the current user.
        String st = getResources().getString(R.string.Cant_chat_with_yourself);
        listView.setOnItemClickListener(new ConversationItemClickListener(this, st));

        listView.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    @Override
    public final void initListeners() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velriro.zjs.shopmanager.action.send.msg");
        intentFilter.addAction("action_refresh_message");
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, intentFilter);

        // Only a non-negative shop id starts the first refresh; onCancel makes sure that refresh
        // runs at most once through this path.
        if (appContext.getShopId() >= 0) {
            onCancel();
        }
    }

    @Override
    public final void onCancel() {
        // loaded is set before autoRefresh, so any repeat call to onCancel skips the refresh.
        if (!loaded) {
            loaded = true;
            autoRefresh();
        }
    }

    @Override
    public final boolean hasLoadMore() {
        return false;
    }

    @Override
    public final void loadPage(int currentPage) {
        // A request goes out only for a positive shop id. With shop id 0, initListeners still
        // starts a refresh, but this branch clears both previews and ends the swipe refresh
        // instead.
        if (appContext.getShopId() > 0) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
            params.add(new OkHttpUtils.Param("pageSize", "20"));
            // pageNo is whatever page the caller passes, for example 0 from MessageReceiver; each
            // request asks for 20 dialogs.
            params.add(new OkHttpUtils.Param("pageNo", String.valueOf(currentPage)));
            params.add(new OkHttpUtils.Param("order", "0,0"));

            getListModel(
                    OkHttpUtils.JoinLXQURl("msgDialogList"),
                    GetResult.class,
                    params,
                    resultCallback,
                    this
            );
        } else {
            schoolContent.setText("");
            systemContent.setText("");
            swipeRefreshFinish();
        }
        // Conversations are reloaded locally in both branches, whatever the server request does.
        finishLoadMore();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = true;
        }
        // Menu-info positions include the header row, so 1 is subtracted, as in
        // ConversationItemClickListener.
        EMConversation tobeDeleteCons = conversationAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1);
        // 删除此会话
        EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), deleteMessage);
        getActivity();

        ConversationDao conversationDao = new ConversationDao();
        String userName = tobeDeleteCons.getUserName();
        // Local records under the same user name are deleted as well.
        ChatMessageManager.getInstance().deleteByUserName(userName);

        // Removing through the adapter updates the visible list without waiting for
        // finishLoadMore.
        conversationAdapter.remove(tobeDeleteCons);
        conversationAdapter.notifyDataSetChanged();
        // 更新消息未读数
        ((MainActivity) getActivity()).updateUnreadBadge();
        // Returns true only when the delete item was chosen; other items fall through to the
        // default handling.
        return deleteMessage ? true : super.onContextItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.common_left_one: // 发消息
                // This is the same shop check the moments screen uses: a negative id, or a status
                // other than OK, shows the default shop name instead of opening contacts.
                if (appContext.getShopId() >= 0 && appContext.listener == ShopStatus.OK) {
                    intent = new Intent(context, MessageManager_ContactActivity.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(context, "NewsUI_WriteNewsClick");
                } else {
                    ToastUtils.show(context, appContext.defaultShopName);
                }
                break;
            case R.id.relay_school:
                BundleBean bole = new BundleBean();
                // The type and title travel to ShopManagerActivity inside the bean extra; the
                // system entry below does the same with type 96.
                bole.setType(95);
                bole.setTitle("在街上学院");
                intent = new Intent(context, ShopManagerActivity.class);
                intent.putExtra("bean", bole);
                startActivity(intent);
                break;
            case R.id.relay_system:
                BundleBean bole2 = new BundleBean();
                bole2.setType(96);
                bole2.setTitle("系统消息");
                intent = new Intent(context, ShopManagerActivity.class);
                intent.putExtra("bean", bole2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only one flag is written, and isConflict takes precedence over account_removed;
        // onActivityCreated reads isConflict back.
        if (((MainActivity) getActivity()).isConflict) {
            outState.putBoolean("isConflict", true);
        } else if (((MainActivity) getActivity()).isAccountRemoved) {
            outState.putBoolean("account_removed", true);
        }
    }

    @Override
    public void onResume() {
        // The analytics page start is logged before super.onResume, and the page end is logged in
        // onPause before super.onPause.
        MobclickAgent.onPageStart("Main_News");
        super.onResume();
        // Conversations are reloaded on return unless the tab is hidden or MainActivity reports a
        // conflict.
        if (!hidden && !((MainActivity) getActivity()).isConflict) {
            finishLoadMore();
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("Main_News");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Nulling the receiver means a second destroy does not try to unregister it again.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        // Cancels HTTP work using this fragment as the tag, the same object that loadPage passes
        // to getListModel.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored for onResume; showing the tab again reloads conversations right away.
        this.hidden = hidden;
        if (!hidden) {
            finishLoadMore();
        }
    }

       /*推送消息的广播接收*/
    private BroadcastReceiver messageReceiver = new MessageReceiver(this);

    /**
     * Replaces the conversation list with the IM manager's current conversations and notifies the
     * adapter when it exists. It is called from onResume, onHiddenChanged, loadPage and
     * MessageReceiver.
     */
    public final void finishLoadMore() {
        conversations.clear();
        conversations.addAll(EaseImManager.InstanceHolder.getInstance().getConversations());
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
    }
}

package com.velriro.lxq.manager.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.shop.manager.ActivityCollector;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.MainTab;
import com.velriro.lxq.manager.exteranal.gprinter.GpPrinterManager;
import com.easemob.chat.EMChatManager;

/**
 * The main screen: five bottom tabs (home, messages, circle, marketing, more) from MainTab on a
 * FragmentTabHost. It closes on the app.close broadcast and goes back to the first tab on
 * maintabToFirst.
 */
public class MainActivity extends TitleActivity {

    public FragmentTabHost tabHost;

    /**
     * While true, the tab clicks handled by the Main*TabListener helpers are ignored.
     */
    public boolean MAIN_FRAGMENT_HINT = false;

    /** Chat account logged in elsewhere, or removed; MessageFragment skips its reload then. */
    public boolean isConflict = false;
    public boolean isAccountRemoved = false;

    private TextView unreadBadge;
    private BroadcastReceiver receiver = new MainActivityReceiver(this);

    @Override
    public final void initArgs() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public final void initViews() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setShowDividers(0);
        for (MainTab tab : MainTab.values()) {
            String title = getString(tab.getResName());
            View indicator = inflater.inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
            TextView titleView = (TextView) indicator.findViewById(R.id.tab_title);
            titleView.setText(title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, tab.getResIcon(), 0, 0);
            if (tab == MainTab.PROFILE) {
                unreadBadge = (TextView) indicator.findViewById(R.id.tv_unread_count);
            }
            TabHost.TabSpec spec = tabHost.newTabSpec(title).setIndicator(indicator);
            tabHost.addTab(spec, tab.getClz(), null);
        }
    }

    @Override
    public final void initListeners() {
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        tabHost.getTabWidget().getChildTabViewAt(MainTab.PROFILE.getIdx()).setOnClickListener(new MainHomeTabListener(this));
        tabHost.getTabWidget().getChildTabViewAt(MainTab.COMPOSE.getIdx()).setOnClickListener(new MainTabListener(this));
        tabHost.getTabWidget().getChildTabViewAt(MainTab.DISCOVER.getIdx()).setOnClickListener(new MainMineTabListener(this));
    }

    @Override
    public final void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.app.close");
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.maintabToFirst");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // the order lists print through the printer service bound here
        GpPrinterManager.GpPrinterManagerHolder.getInstance().bind(appContext);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(new MainRefreshTask(this));
    }

    /**
     * Shows the compose (circle) tab.
     */
    public final void setCurrTab(FragmentTabHost host) {
        host.setCurrentTab(MainTab.COMPOSE.getIdx());
    }

    /**
     * Shows the unread chat message count on the messages tab, hidden when there is none.
     */
    public final void updateUnreadBadge() {
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        if (count > 0) {
            unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes every open screen, this one included.
     */
    public final void exitApp() {
        ActivityCollector.finishAll();
        finish();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}

/*
 * Activity that shows one event-editing fragment at a time, chosen by an action code. The first
 * code comes from the intent bundle's type and defaults to 2; loadData passes it to onBeanAction,
 * which can also be called through BeanActionListener to swap screens. Codes 3 to 5 show a commit
 * result and change the title. Back presses ask for confirmation unless a result screen is
 * showing, and confirming the dialog finishes the activity.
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
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.fragment.event.ActivityAddFragment;
import com.velriro.lxq.manager.fragment.event.AddActivityFragment;
import com.velriro.lxq.manager.fragment.event.AddActivityFragment2;
import com.velriro.lxq.manager.fragment.event.CreateActivityFragment;
import com.velriro.lxq.manager.fragment.event.EventInputFragment;
import com.velriro.lxq.manager.fragment.event.RedEnvelopeEditFragment;
import com.velriro.lxq.manager.fragment.event.ThematicActivityEditFragment;
import com.velriro.lxq.manager.fragment.event.ThematicActivityFragment;
import com.velriro.lxq.manager.fragment.productmanager.ProduceCommitResultFragment;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 主题活动_编辑
 */
public class ZTEvent_Edt extends TitleActivity implements BeanActionListener, ISimpleDialogListener {

    /**
     * Title view from common_title_one, found in initViews. onBeanAction later overwrites its text
     * for codes 3 to 5.
     */
    private TextView titleView;
    /**
     * Action code for the first fragment; it stays 2 when the intent carries no bundle.
     */
    private int type = 2;
    /**
     * Fragment currently shown. It is null until the first onBeanAction and is passed to
     * switchFragment as the outgoing fragment.
     */
    private Fragment currentFragment=null;
    /**
     * Bean from the bundle, handed to every editing fragment. It is null when there is no bundle.
     */
    private ActivityBean activityBean;
    /**
     * Fragment chosen by the latest onBeanAction. checkUnsavedChanges also tests it to decide
     * whether back needs confirming.
     */
    private Fragment pendingFragment=null;
    private BundleBean bundle;



    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout_menu_one);
    }

    @Override
    public final void initViews() {
        // With no bundle, type keeps its default of 2, activityBean stays null and a fixed title
        // is shown.
        bundle = getBeanFromIntent(getIntent());
        inflateView(R.layout.common_title_one);
        titleView = (TextView) findViewById(R.id.common_title);
        if (bundle != null) {
            type = bundle.getType();
            activityBean = (ActivityBean) bundle.getmBean();
            titleView.setText(bundle.getTitle());
        }else{
            titleView.setText("状态详情编辑");
        }
        ((ImageButton)findViewById(R.id.common_left_one)).setOnClickListener(new ZTEventEditCloseListener(this));
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void loadData() {
        // Starts the flow with the type from the intent and no bean argument.
        onBeanAction(type, null);
    }

    @Override
    public final void onBeanAction(int act, BaseBean obj) {
        // Codes 1, 2 and 6 to 11 build an editing fragment from activityBean, with the code as
        // argument. Codes 3, 4 and 5 build ProduceCommitResultFragment with 17, 18 or 22 and the
        // passed bean, then set the title.
        switch (act){
            case 1:
                pendingFragment = EventInputFragment.newInstance(act, activityBean);
                break;
            case 2:
                pendingFragment = AddActivityFragment.newInstance(act, activityBean);
                break;
            case 3:
                pendingFragment = ProduceCommitResultFragment.newInstance(17, obj);
                titleView.setText("上架成功");
                break;
            case 4:
                pendingFragment = ProduceCommitResultFragment.newInstance(18, obj);
                titleView.setText("修改成功");
                break;
            case 5:
                pendingFragment = ProduceCommitResultFragment.newInstance(22, obj);
                titleView.setText("暂不上架");
                break;
            case 6:
                pendingFragment = ThematicActivityFragment.newInstance(act, activityBean);
                break;
            case 7:
                pendingFragment = ActivityAddFragment.newInstance(act, activityBean);
                break;
            case 8:
                pendingFragment = RedEnvelopeEditFragment.newInstance(act, activityBean);
                break;
            case 9:
                pendingFragment = ThematicActivityEditFragment.newInstance(act, activityBean);
                break;
            case 10:
                pendingFragment = CreateActivityFragment.newInstance(act, activityBean);
                break;
            case 11:
                pendingFragment = AddActivityFragment2.newInstance(act, activityBean);
                break;
            // An unknown code leaves pendingFragment as it was. The switch below then gets the
            // same fragment as both new and current, or null on a first call.
            default:
                break;
        }
        // The outgoing fragment is passed before currentFragment is reassigned, so switchFragment
        // still sees the old one.
        switchFragment(pendingFragment, currentFragment);
        currentFragment = pendingFragment;
    }

    @Override public void onBackPressed() {
        // A true result means the dialog is now showing. Default back handling is skipped and the
        // dialog buttons decide.
        if (!checkUnsavedChanges()) {
            super.onBackPressed();
        }
    }

    /**
     * Check whether has some unsaved changes, prompt the issue.
     * @return true if has changes needs to save
     */
    final boolean checkUnsavedChanges() {
        boolean result = false;
        // Any fragment that is not a commit result, including null, counts as possibly unsaved.
        // For example, back after code 3 exits at once, while back after code 2 shows the dialog.
        if (!(pendingFragment instanceof ProduceCommitResultFragment)) {
            result = true;
            SimpleDialogFragment
                    .createBuilder(this, getSupportFragmentManager())
                    .setCancelableOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage(getString(R.string.back_check_hint))
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .setCancelableOnTouchOutside(false)
                    .show();
        }
        return result;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // requestCode is not checked, so a positive click from any simple dialog on this activity
        // closes it.
        finish();
    }

    /**
     * Cancel does nothing further, so the editor stays open with its current fragment.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }
}

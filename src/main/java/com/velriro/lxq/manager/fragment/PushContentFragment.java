/*
 * Lets the user edit the text of a push message about a shop item and go on to pick recipients.
 * The push type from the arguments chooses a share helper and a default text. getData2 checks the
 * text against the 48-character limit and has the helper turn the argument bean into a PushBean.
 * It then opens the next screen with that bean and closes this one. onCancel asks the helper for a
 * request whose result fills the title and state views.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.PushBean;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.activity.EventShareAdapter;
import com.velriro.lxq.manager.fragment.coupon.CouponShareProvider;
import com.velriro.lxq.manager.fragment.event.GameActivityShareHelper;
import com.velriro.lxq.manager.fragment.goodsedit.GoodsActionHandler;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 推送消息的具体内容
 */
public final class PushContentFragment extends BaseFragment2 {
    /**
     * Stays null for push types outside the switch in initView, which turns off both the
     * conversion in getData2 and the request in onCancel.
     */
    ShareHelper<?> pushTemplate;
    SimpleResultCallback resultCallback = new PushResultCallback(this);

    /**
     * The push type and bean are read once in onCreate; without arguments they keep 0 and null.
     */
    private int pushType;
    private BaseBean bean;

    public static Fragment newInstance(int pushType, BaseBean bean) {
        PushContentFragment f = new PushContentFragment();
        Bundle args = new Bundle();
        if (bean != null)
            args.putSerializable("bean", bean);
        args.putInt("type", pushType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        pushType = args.getInt("type");
        bean = (BaseBean) args.getSerializable("bean");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.commit_push_coustom, container, false);
    }

    @Override
    public void initView() {
        // Looked up before the watcher is added, because ContentLengthWatcher writes to hintText
        // on every edit.
        hintText = (TextView) rootView.findViewById(R.id.tv_detail_hint);

        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        stateText = (TextView) rootView.findViewById(R.id.tv_state);
        contentEdit = (EditText) rootView.findViewById(R.id.edt_detail);
        contentEdit.setFilters(AppTools.tools.InputFilterEdt());
        contentEdit.addTextChangedListener(new ContentLengthWatcher(this));
        // 初始化特殊的描述
        switch (pushType) {
            case 12:
            case 14:
            case 19:
                pushTemplate = new CouponShareProvider(activity);
                contentEdit.setText(String.format(contentTemplate, "优惠券"));
                break;
            case 11:
            case 16:
            case 21:
                pushTemplate = new EventShareAdapter(activity);
                contentEdit.setText(String.format(contentTemplate, "同城活动"));
                break;
            case 17:
            case 18:
            case 22:
                pushTemplate = new GameActivityShareHelper(activity);
                contentEdit.setText(String.format(contentTemplate, "游戏活动"));
                break;
            case 13:
            case 15:
            case 20:
                pushTemplate = new GoodsActionHandler(activity);
                contentEdit.setText(String.format(contentTemplate, "菜品"));
                break;
        }
    }

    @Override
    public void initListener() {
    }

    private EditText contentEdit;

    /**
     * %1$s takes the noun chosen in initView.
     */
    private String contentTemplate = "本店刚刚发布了新的%1$s,欢迎来看";
    TextView hintText;

    TextView titleText;
    TextView stateText;

    @Override
    public void initEvent() {

    }

    @Override
    public Object getData2() {
        // Empty text fails first; then anything over 48 characters fails, matching the red
        // threshold in ContentLengthWatcher.
        String tContent = contentEdit.getText().toString();
        if (CommonUtils.mUtils.isEmptys(tContent)) {
            ToastUtils.show(activity, "请填写推送内容");
            return false;
        } else if (tContent.length() > 48) {
            ToastUtils.show(activity, "推送内容不能大于48个字");
            return false;
        }
        if (pushTemplate != null) {
            // The helper converts the argument bean into a PushBean, and the edited text replaces
            // its content before it is passed on with type 94.
            PushBean b = (PushBean) pushTemplate.convertBean(bean);
            if (b != null) {
                b.setContent(contentEdit.getText().toString());
                openActivityWithType(ShopManagerActivity.class, 94, "客户", b);
            }
        }
        // The activity finishes after validation passes, even when no helper exists or the
        // conversion returns null, in which case nothing is opened.
        activity.finish();
        return super.getData2();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (pushTemplate == null || bean == null) {
            return;
        }
        // Uses the helper's URL and parameters for the argument bean; PushResultCallback then
        // fills the title and state views.
        getRequest(pushTemplate.getUrl(), pushTemplate.buildParams(bean), resultCallback, this);
    }
}

/*
 * Screen that loads the current shop's level and its level prices in one POST, shows them, lets
 * the user mark one row, then hands that row to UpgradePayment. initEvent sends the request with
 * levelHandler as the target, and handleMessage reads the reply, fills the header and adds the
 * rows to the adapter. selectedPosition is shared by the row click, the adapter's convert and the
 * pay button, so picking a row repaints the list and the button pays for that row. type is read
 * from the arguments in onCreate; it picks the button label and is passed to the payment.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LevelBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类名：UpgradeFragment
 * 描述：店铺等级升级（type 35）与续费（type 36）页面
 * Shows the shop's level and the level prices from levelPriceDesc. A picked level is paid through
 * UpgradePayment; the level changes only once a payment is granted.
 */
public final class UpgradeFragment extends BaseFragment2 implements Handler.Callback,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 36 means renewal; any other value, including 0 when no arguments were set, gets the upgrade
     * label.
     */
    private int type;
    private TextView levelText;
    private TextView endDateText;
    private ListView listView;
    private Button payButton;
    /**
     * Filled from levelDescList in handleMessage, and onClick reads the picked LevelBean back from
     * it by position.
     */
    private AbsCommonAdapter<LevelBean> adapter;
    /** Row picked in the level list, -1 while none is picked. */
    private int selectedPosition = -1;
    /**
     * Replies are handed to this fragment's handleMessage, because the fragment is this handler's
     * Handler.Callback.
     */
    private WeakHandler levelHandler = new WeakHandler(this);

    /**
     * Stores type in the arguments for onCreate to read, and stores the bean only when it is
     * non-null.
     */
    public static UpgradeFragment newInstance(int type, BaseBean bean) {
        UpgradeFragment fragment = new UpgradeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        if (null != bean)
            arguments.putSerializable("bean", bean);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and the screen behaves as an upgrade.
        if (getArguments() != null)
            type = getArguments().getInt("type");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.shop_upgrade, container, false);
    }

    @Override
    public void initView() {
        levelText = (TextView) rootView.findViewById(R.id.tv_shop_level);
        endDateText = (TextView) rootView.findViewById(R.id.tv_endDate);
        listView = (ListView) rootView.findViewById(R.id.lv_level);
        payButton = (Button) rootView.findViewById(R.id.btn_pay);
        payButton.setText(type == 36 ? "立即续费" : "立即升级");
        adapter = new AbsCommonAdapter<LevelBean>(context, R.layout.shop_level_item) {
            @Override
            public void convert(ViewHolder holder, LevelBean item, int position) {
                ((TextView) holder.getView(R.id.tv_level, null)).setText(item.getRemark());
                ((TextView) holder.getView(R.id.tv_level_require, null)).setText(item.getUpdateCondition());
                ((TextView) holder.getView(R.id.tv_level_platform, null)).setText(item.getDisplayPlatform());
                ((TextView) holder.getView(R.id.tv_level_price, null)).setText(item.getUpdateFee());
                // Both colours are set on every bind, so when the selection moves, the row that
                // was gray turns transparent again on the next redraw.
                holder.convertView.setBackgroundColor(resources.getColor(
                        position == selectedPosition ? R.color.gray : R.color.transparent));
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        // The loading dialog opened here is closed at the start of handleMessage, whatever the
        // reply.
        showLoading(null);
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));
        // 11 is the what of a successful reply; handleMessage treats any other what as a failure
        // and shows 10 as a network problem.
        sessionManager.postByKey("shopapp_levelPriceDesc", levelHandler, params, GetResult.class, 11);
    }

    @Override
    public boolean handleMessage(Message msg) {
        dismissDialog();
        // Only what 11 carries a GetResult; for any other what, msg.obj is ignored.
        GetResult reply = msg.what == 11 ? (GetResult) msg.obj : null;
        if (reply == null) {
            ToastUtils.show(context, msg.what == 10 ? "可能网络有异常！" : "请求失败数据异常！");
            return false;
        }
        ResultObj result = reply.getResultObj();
        // A result code other than 1 shows the server's message, and a code of 1 with no result
        // object shows the no-data text.
        if (reply.getResultCode() != 1 || result == null) {
            ToastUtils.show(context, reply.getResultCode() != 1 ? reply.getResultMsg() : "尚无数据！");
            return false;
        }
        // Without a level object the header keeps its layout text, but the price rows are still
        // added.
        LevelBean level = result.getJsonShopLevel();
        if (level != null) {
            levelText.setText("V" + level.getShopLevel());
            // An empty expiry shows 暂无; otherwise the date is formatted by CommonUtils.getData
            // before it is shown.
            endDateText.setText(CommonUtils.mUtils.isEmptys(level.getExpireDate()) ? "到期时间：暂无"
                    : "到期时间：" + CommonUtils.mUtils.getData(level.getExpireDate()));
        }
        adapter.addData(result.getLevelDescList(), false);
        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // also runs.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        // The redraw makes convert repaint both the old and the new row background.
        adapter.notifyDataSetChanged();
    }

    /** Pays for the picked level; an unpaid answer leaves the level as it is. */
    @Override
    public void onClick(View v) {
        // Covers -1 (nothing picked) and any stored position that is no longer within the
        // adapter's rows.
        if (selectedPosition < 0 || selectedPosition >= adapter.getCount()) {
            ToastUtils.show(context, "请选择等级");
            return;
        }
        // The activity finishes only when pay returns true; otherwise the screen stays open with
        // the selection kept, so the user can try again.
        if (UpgradePayment.pay(context, appContext.getCurrentShopId(), adapter.getItem(selectedPosition), type)) {
            activity.finish();
        } else {
            ToastUtils.show(context, "支付未完成，等级未变更");
        }
    }
}

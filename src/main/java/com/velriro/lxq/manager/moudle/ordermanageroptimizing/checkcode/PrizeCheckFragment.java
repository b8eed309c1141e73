/*
 * Prize lookup and redemption screen, scoped to the activity passed as the "bean" argument. A code
 * typed and submitted through SearchPrizeClickListener, or returned by the scanner in
 * onActivityResult, reaches queryPrize. queryPrize hides the detail panel and sends the code with
 * the activity's id and type. PrizeQueryCallback fills the panel and stores the winning record in
 * currentBean, which ExchangeClickListener then sends and ExchangeResultCallback marks redeemed.
 * The package-private fields are the shared state those helper classes read and write.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.LanguageUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/***
 * 中奖验证的Fragment
 */
public final class PrizeCheckFragment extends BaseFragment2 {
    public static BaseFragment2 newInstance(int type, BaseBean activityBean) {
        PrizeCheckFragment fragment = new PrizeCheckFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("type", type);
        if (activityBean != null) {
            localBundle.putSerializable("bean", activityBean);
        }
        fragment.setArguments(localBundle);
        return fragment;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            // bean stays null without the argument; queryPrize dereferences it, and
            // SearchPrizeClickListener skips the query when it is null.
            bean = (ActivityBean) bundle.getSerializable("bean");
        }
    }

    private int type;
    /**
     * The screen's activity: its id and type go with every lookup.
     */
    ActivityBean bean = null;
    /**
     * Winning record from the last successful lookup; the exchange request and the post-exchange
     * update both act on it.
     */
    ActivityBean currentBean;
    /**
     * Left null here; PrizeQueryCallback assigns it when it needs to convert a level number.
     */
    LanguageUtils numberConverter;
    /**
     * Set only for type 5; PrizeQueryCallback indexes it by winning level minus one for records
     * whose playId is 5.
     */
    String[] levelNames;
    ClearEditText accountEdit;

    LinearLayout orderLayout;
    TextView stateText;
    TextView nameText;
    private TextView phoneText;
    TextView levelText;
    TextView timeText;
    Button cashAwardButton;
    SimpleResultCallback exchangeCallback = new ExchangeResultCallback(this);
    SimpleResultCallback prizeCallback = new PrizeQueryCallback(this);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater
                .inflate(R.layout.orders_check_ztevent, parent, false);
    }

    @Override
    public final void beforeInit() {
    }

    @Override
    public final void initView() {
        // Reuses an existing loading dialog, so initView running again does not create a second
        // one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        accountEdit = (ClearEditText) rootView.findViewById(R.id.edt_account);
        Button scanButton = (Button) rootView.findViewById(R.id.btn_scan);
        // The scan button is hidden, so codes normally come from the text field; its listener is
        // still attached below.
        scanButton.setVisibility(View.GONE);
        Button queryButton = (Button) rootView.findViewById(R.id.btn_search);
        scanButton.setOnClickListener(new ScanPrizeClickListener(this));
        queryButton.setOnClickListener(new SearchPrizeClickListener(this));
        orderLayout = (LinearLayout) rootView.findViewById(R.id.linLay_orderMsg);
        // The detail panel stays hidden until a lookup reply with a result object arrives.
        orderLayout.setVisibility(View.GONE);
        nameText = (TextView) rootView.findViewById(R.id.tv_member_name);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        // Nothing here fills the phone field, so it is kept invisible rather than left blank.
        phoneText.setVisibility(View.INVISIBLE);
        levelText = (TextView) rootView.findViewById(R.id.tv_level);
        stateText = (TextView) rootView.findViewById(R.id.tv_orderState);
        timeText = (TextView) rootView.findViewById(R.id.tv_orderTime);
        cashAwardButton = (Button) rootView.findViewById(R.id.btn_cashAward);
    }

    @Override
    public final void initListener() {
        cashAwardButton.setOnClickListener(new ExchangeClickListener(this));
    }

    @Override
    public final void initEvent() {
        if (type == 5) {
            // Six names for winning levels 1 to 6, at indexes 0 to 5.
            levelNames = new String[]{"状元", "榜眼", "探花", "进士", "举人", "秀才",};
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:
                // Request 888 is the scanner started by ScanPrizeClickListener, which returns its
                // text under result code 11. Empty text is ignored.
                if (resultCode == 11) {
                    String result = data.getStringExtra("result");
                    if (!(CommonUtils.mUtils.isEmptys(result))) {
                        queryPrize(result);
                    }
                }
                break;

            default:
                break;
        }
    }

    /***
     * 查询奖品信息
     *
     * @param code 验证码
     */
    final void queryPrize(String code) {
        // The loading dialog was created in initView, so queryPrize must not be called before it.
        loadingDialog.setMessage("查询数据.....");
        loadingDialog.show();
        // The panel is hidden while the new lookup runs, so the previous record is not on screen
        // until the reply fills it again.
        orderLayout.setVisibility(View.GONE);
        List<OkHttpUtils.Param> pararms = new ArrayList<>();
        // The activity's id and type are sent as strings next to the exchange code to the
        // searchRecordNew request.
        pararms.add(new OkHttpUtils.Param("shopThematicId", "" + bean.getId()));
        pararms.add(new OkHttpUtils.Param("exchangeCode", code));
        pararms.add(new OkHttpUtils.Param("type", bean.getType() + ""));
        getRequest("searchRecordNew", pararms, prizeCallback, this);
    }

}

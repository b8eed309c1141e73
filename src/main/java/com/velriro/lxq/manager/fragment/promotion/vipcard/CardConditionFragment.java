/*
 * Lets the user set the conditions for getting a VIP card: a follow checkbox, a count and an
 * amount, where the count and amount are picked in a bottom dialog whose options come from a local
 * cache. onCreate reads any existing condition from the arguments, initView binds the views, and
 * initEvent fills them in. Tapping the count or amount row opens showOptionDialog; its item-click
 * listener writes the selectedNum or selectedMoney fields, and its confirm listener updates the
 * shown text. getData2 builds a new CardCondition from those fields and the checkbox, then returns
 * it to the calling activity as result 102.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CardCondition;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DataCacheManager;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.io.IOException;
import java.util.List;

public final class CardConditionFragment extends BaseFragment2 implements View.OnClickListener {

    private int argType;
    /**
     * Condition passed in under "bean". It is null when none was given, and then initEvent leaves
     * every view at its layout default.
     */
    private CardCondition condition = null;

    private RelativeLayout numLayout;
    private RelativeLayout moneyLayout;
    private TextView numText;
    private TextView moneyText;
    private CheckBox concernBox;

    String[] numOptions = new String[]{"无", "1次", "5次", "10次"};
    String[] moneyOptions = new String[]{"无", "1元", "500元", "1000元", "2000元", "10000元"};

    /**
     * Written by ConditionItemClickListener when a row is tapped, and by initEvent from the passed
     * condition. The num pair belongs to dialog type 1 and the money pair to type 2; getData2
     * reads all four.
     */
    int selectedIndex = -1;
    String selectedNumName;
    String selectedNum;
    String selectedMoneyDisp;
    String selectedMoney;

    /**
     * The bean is stored only when non-null, so onCreate then gets null from getSerializable and
     * condition stays null.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment fragment = new CardConditionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (bean != null) {
            args.putSerializable("bean", bean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            argType = args.getInt("type", -1);
            condition = (CardCondition) args.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.vip_card_getrule, container, false);
    }

    @Override
    public void beforeInit() {

    }

    @Override
    public void initView() {
        numLayout = (RelativeLayout) rootView.findViewById(R.id.relay_fee_count);
        moneyLayout = (RelativeLayout) rootView.findViewById(R.id.relay_fee_num);

        numText = (TextView) rootView.findViewById(R.id.tv_fee_conunt);
        moneyText = (TextView) rootView.findViewById(R.id.tv_fee_num);
        concernBox = (CheckBox) rootView.findViewById(R.id.cbox_state);
    }

    @Override
    public void initListener() {
        numLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        if (condition != null) {
            concernBox.setChecked(condition.getIsConcern() == 1);

            // A count of "0" leaves numText at its layout text, but selectedNum still becomes "0",
            // so getData2 treats the count as set. Example: num "5" shows "5次", and
            // selectedNumName becomes "5次".
            if (!CommonUtils.mUtils.isEmptys(condition.getNum())) {
                if (!condition.getNum().equals("0")) {
                    numText.setText(condition.getNum() + "次");
                }

                // Reading the name back from numText keeps it equal to what is shown, including
                // the layout default when num is "0".
                selectedNumName = numText.getText().toString();
                selectedNum = condition.getNum();
            }

            if (!CommonUtils.mUtils.isEmptys(condition.getMoney())) {
                // Both "0.00" and "0" are shown as no amount. Example: "500" shows "500元", while
                // "0.00" keeps the layout text but still sets selectedMoney.
                if (!condition.getMoney().equals("0.00") && !condition.getMoney().equals("0")) {
                    moneyText.setText(condition.getMoney() + "元");
                }

                selectedMoneyDisp = moneyText.getText().toString();
                selectedMoney = condition.getMoney();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relay_fee_count:
                try {
                    // getLocalCache gets the file name, the JSON string last saved in category
                    // prefs under "CardConditionNumCache", and a callback that can request or save
                    // the list. If it throws IOException, no dialog opens.
                    List<CardCondition> numList = DataCacheManager.mUtils.getLocalCache(context, CardCondition.class, "cardConditionNumList.json", CacheStore.getInstance().getCategoryPrefs(context).getString("CardConditionNumCache", ""), new ConditionNumCallback(this));
                    showOptionDialog(numList, numText, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relay_fee_num:
                try {
                    // Same flow for the amount options, seeded from
                    // CacheStore.getCardConditionMoney and backed by ConditionMoneyCallback.
                    List<CardCondition> moneyList = DataCacheManager.mUtils.getLocalCache(context, CardCondition.class, "cardConditionMoneyList.json", CacheStore.getInstance().getCardConditionMoney(context), new ConditionMoneyCallback(this));
                    showOptionDialog(moneyList, moneyText, 2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * type 1 shows names and edits the count fields; any other type shows disp and edits the money
     * fields. Single-choice mode is what lets the confirm listener read getCheckedItemPosition.
     */
    private void showOptionDialog(List<CardCondition> data, final TextView valueText, final int type) {

        BottomDialog bottomDialog = createPopupDialog(activity, R.layout.vip_card_add_dialog);
        final ListView mListView = (ListView) bottomDialog.view.findViewById(R.id.mListView);
        mListView.setDivider(resources.getDrawable(R.drawable.divider));
        mListView.setDividerHeight(1);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mListView.setAdapter(new ConditionAdapter(this, context, data, type));
        mListView.setOnItemClickListener(new ConditionItemClickListener(this, mListView, type));
        bottomDialog.view.findViewById(R.id.btn_ok).setOnClickListener(new ConditionConfirmListener(this, mListView, bottomDialog, type, valueText));
        bottomDialog.view.findViewById(R.id.btn_cancle).setOnClickListener(new ConditionCancelListener(this, bottomDialog));
        bottomDialog.show();
    }

    @Override
    public Object getData2() {
        CardCondition bean = new CardCondition();
        // at least one condition has to be set before the result is returned
        boolean flag = false;
        // The checkbox only counts when ticked, so an unticked box leaves isConcern at the bean's
        // default.
        if (concernBox.isChecked()) {
            flag = true;
            bean.setIsConcern(concernBox.isChecked() ? 1 : 0);
        }
        if (!CommonUtils.mUtils.isEmptys(selectedNum)) {
            flag = true;
            bean.setNum(selectedNum);
            bean.setName(selectedNumName);
        }
        if (!CommonUtils.mUtils.isEmptys(selectedMoney)) {
            flag = true;
            bean.setMoney(selectedMoney);
            bean.setDisp(selectedMoneyDisp);
        }

        // Example: box unticked, no count, and 500元 picked gives flag true and a bean with only
        // money and disp. With nothing set, the toast appears and null is returned without
        // finishing.
        if (!flag) {
            ToastUtils.show(context, "至少要设置一个获取提交");
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("bean", bean);

        // Sends the bean under "bean" with result code 102, then finishes the activity before the
        // base getData2 runs.
        activity.setResult(102, intent);
        activity.finish();
        return super.getData2();
    }
}

/*
 * Backs a list of cash transactions held in mListDate, binding each AccountBean to a row that
 * shows its remark, formatted date, signed amount and status text. A month header appears above
 * the first row of each run of same-month entries. Callers fill the list through the add methods,
 * and some of these refresh the view only when their flag is set. getView compares each row with
 * the previous one, so headers group only adjacent rows: rows of one month split by another month
 * get a second header.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.CommonBaseAdapter;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 现金资产列表
 */
public class Finance_Cash_assets_adapter extends CommonBaseAdapter<AccountBean> {

    /**
     * Backing list, created in the constructor; the null checks below never trip for this class's
     * own code.
     */
    private List<AccountBean> mListDate = null;

    /**
     * Formats a millisecond time as its two-digit month, e.g. "05", which getMonth parses to 5.
     */
    public final SimpleDateFormat dateFormater_M = new SimpleDateFormat("MM", Locale.getDefault());

    /**
     * Month of the moment the adapter was built, computed once and never refreshed; rows in this
     * month get the "本月" header.
     */
    private int currentMoth;

    public Finance_Cash_assets_adapter(Context context) {
        super(context);
        mListDate = new ArrayList<AccountBean>();
        currentMoth = getMonth(System.currentTimeMillis());
    }

    /**
     * Inserts at the given index; the list is redrawn only when isBegin is true, so a caller
     * passing false must call notifyDataSetChanged itself later.
     */
    public void addItemData(AccountBean accountBean, int position, boolean isBegin) {
        mListDate.add(position, accountBean);
        if (isBegin) notifyDataSetChanged();
    }

    public void addItemData(List<AccountBean> list, int position, boolean isBegin) {
        mListDate.addAll(position, list);
        if (isBegin) notifyDataSetChanged();
    }

    public void addItemData(List<AccountBean> list, boolean isBegin) {
        mListDate.addAll(list);
        if (isBegin) notifyDataSetChanged();
    }

    /**
     * When isContinue is false the old rows are dropped first, so this both appends pages and
     * replaces the whole list; it always notifies.
     */
    public void addData(List<AccountBean> mListDate, boolean isContinue) {
        if (isContinue) {
            this.mListDate.addAll(mListDate);
        } else {
            this.mListDate.clear();
            this.mListDate.addAll(mListDate);
        }
        notifyDataSetChanged();
    }

    /**
     * Only an empty list is skipped; a non-empty list still needs the index to be in range.
     */
    public void remove(int postion) {
        if (mListDate != null && mListDate.size() > 0) {
            mListDate.remove(postion);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing unless the flag is true.
     */
    public void clearData(boolean isCotinue) {
        if (isCotinue) {
            mListDate.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mListDate != null ? mListDate.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListDate != null ? mListDate.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder kept in the view's tag, so view lookups run only when a row view is
        // first inflated.
        FinanceCashItemHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cash_assets_item, parent, false);
            viewHolder = new FinanceCashItemHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FinanceCashItemHolder) convertView.getTag();
        }

        AccountBean accountBean = mListDate.get(position);

        viewHolder.remarkText.setText(accountBean.getRemark());

        viewHolder.dateText.setText(CommonUtils.mUtils.getData(accountBean.getAddTime()));

        viewHolder.amountText.setText(getCashNum(accountBean.getTradeType(), accountBean.getTrade()));

        // Result codes outside 0–2 yield null text.
        viewHolder.stateText.setText(getTradeStateStr(accountBean.getResult()));

        //月份分组
        int currMonth = getMonth(accountBean.getAddTime());
        // lastMonth stays 0 for the first row, and 0 never equals a real month, so row 0 shows a
        // header unless its own time is not positive. Example: months 5, 5, 4 give a header at row
        // 0, none at row 1 and "4月" at row 2. Only month numbers are compared, not years.
        int lastMonth = 0;
        int index = position - 1;
        if (index >= 0) {
            AccountBean lastBean = mListDate.get(index);
            lastMonth = getMonth(lastBean.getAddTime());
        }
        //判断当前的时间是否和上一条数据相同
        if (lastMonth == currMonth) {
            //相同就隐藏时间
            viewHolder.monthHeader.setVisibility(View.GONE);
        } else {
            //不相同就显示时间
            if (currentMoth == currMonth) {
                // Compared against the month captured at construction, not against the current
                // time.
                viewHolder.monthHeader.setText("本月");
            } else {
                viewHolder.monthHeader.setText(currMonth + "月");
            }
            viewHolder.monthHeader.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the five text views of one row so rebinding skips view lookups.
     */
    private static final class FinanceCashItemHolder {
        /**
         * 月份
         */
        TextView monthHeader;
        /**
         * 金额
         */
        TextView amountText;
        /**
         * 交易状态
         */
        TextView stateText;
        /**
         * 交易描述
         */
        TextView remarkText;
        /**
         * 交易时间
         */
        TextView dateText;


        public FinanceCashItemHolder(View convertView) {
            monthHeader = (TextView) convertView.findViewById(R.id.tv_group);
            amountText = (TextView) convertView.findViewById(R.id.tv_number);
            stateText = (TextView) convertView.findViewById(R.id.tv_state);
            remarkText = (TextView) convertView.findViewById(R.id.tv_remark);
            dateText = (TextView) convertView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Types 1, 4, 5 and 8 get a "+" prefix and types 2, 3, 6 and 7 get a "-"; both append 元. For
     * example, type 1 with "12.50" gives "+ 12.50元". Any other type returns the money string
     * unchanged.
     */
    private String getCashNum(int tradeType, String money) {
        switch (tradeType) {
            case 1:
                money = String.format("+ %1$s元", money);
                break;
            case 2:
                money = String.format("- %1$s元", money);
                break;
            case 3:
                money = String.format("- %1$s元", money);
                break;
            case 4:
                money = String.format("+ %1$s元", money);
                break;
            case 5:
                money = String.format("+ %1$s元", money);
                break;
            case 6:
                money = String.format("- %1$s元", money);
                break;
            case 7:
                money = String.format("- %1$s元", money);
                break;
            case 8:
                money = String.format("+ %1$s元", money);
                break;
        }
        return money;
    }

    /**
     * Maps result codes 0, 1 and 2 to fixed labels; any other code returns null.
     */
    private String getTradeStateStr(int tradeState) {
        String tradeStr = null;
        switch (tradeState) {
            case 0:
                tradeStr = "交易失败";
                break;
            case 1:
                tradeStr = "交易成功";
                break;
            case 2:
                tradeStr = "等待处理";
                break;
        }
        return tradeStr;
    }

    /**
     * Returns the month 1–12 for a positive millisecond time and 0 otherwise; getView's grouping
     * relies on 0 never matching a real month.
     */
    private int getMonth(long dateTime) {
        if (dateTime > 0) {
            String timet = dateFormater_M.format(dateTime);
            if (!TextUtils.isEmpty(timet)) {
                return Integer.parseInt(timet);
            }
        }
        return 0;
    }
}

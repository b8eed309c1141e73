/*
 * Shows the items redeemed with a membership card, each with its product name, apply date and how
 * it was obtained, grouped by month. Items are held in mListDate and can be inserted at a position
 * or appended through the addItemData overloads, which refresh only when invalidate is true.
 * getView compares each item's month with the previous item's month to decide whether to show a
 * group header. The header reads "本月" when the month matches the one captured at construction and
 * shows the month number otherwise.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.CommonBaseAdapter;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Vip_Card_Use_assets_adapter extends CommonBaseAdapter<OrderBean> {
    private List<OrderBean> mListDate;
    /**
     * Month, 1 to 12, taken from the system clock in the constructor and never updated afterwards.
     */
    private int currentMoth;
    /**
     * "MM" yields a two-digit month such as "05", which getMonth parses to 5.
     */
    public final SimpleDateFormat dateFormater_M = new SimpleDateFormat(
            "MM", Locale.getDefault());
    public Vip_Card_Use_assets_adapter(Context context) {
        // Delegates to the two-argument constructor with a null AppContext.
        this(context, null);
    }

    public Vip_Card_Use_assets_adapter(Context context, AppContext appContext) {
        super(context, appContext);
        mListDate = new ArrayList<OrderBean>();
        currentMoth=getMonth(System.currentTimeMillis());
    }

    /**
     * Inserting at a position beyond the current size throws from List.add.
     */
    public void addItemData(OrderBean mOrderBean, int position, boolean invalidate) {
        mListDate.add(position, mOrderBean);
        if (invalidate) {
            notifyDataSetChanged();
        }
    }

    public void addItemData(List<OrderBean> data, int locateion, boolean invalidate) {
        mListDate.addAll(locateion, data);
        if (invalidate) {
            notifyDataSetChanged();
        }
    }

    public void addItemData(List<OrderBean> data, boolean invalidate) {
        mListDate.addAll(data);
        if (invalidate) {
            notifyDataSetChanged();
        }
    }

    public void addData(List<OrderBean> addData, boolean clear) {
        if (clear) {
            mListDate.addAll(addData);
        } else {
            mListDate.clear();
            mListDate.addAll(addData);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (mListDate != null && mListDate.size() > 0) {
            mListDate.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clearData(boolean clear) {
        if (clear) {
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
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipCardViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vip_card_use_assets_item, parent, false);
            holder = new VipCardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VipCardViewHolder) convertView.getTag();
        }
        final int month;
        OrderBean mOrderBean = mListDate.get(position);
        //产品名字
        holder.bugMsgView.setText(mOrderBean.getGoodName());
        //时间
        holder.dateView.setText(CommonUtils.mUtils.getData(mOrderBean.getApplyTime()));
        //兑换方式
        setGetModel(mOrderBean,holder.moneyView);
        //###### 分组   上一个顶部消失  顶部本月显示  其他显示月份
        month=getMonth(mOrderBean.getApplyTime());
        // The first row compares against 0, so it always gets a header unless its own month is 0.
        // Example with months 5, 5, 4 and current month 5: row 0 shows "本月", row 1 hides its
        // header, and row 2 shows "4月".
        if((position - 1 >= 0 ? getMonth(mListDate.get(position - 1).getApplyTime()) : 0)==month){
            holder.groupView.setVisibility(View.GONE);
        }else {
            holder.groupView.setText(currentMoth==month? "本月":month+"月");
            holder.groupView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static final class VipCardViewHolder {
        TextView groupView;
        TextView bugMsgView;
        private TextView remarkView;
        TextView dateView;
        TextView moneyView;

        public VipCardViewHolder(View itemView) {
            groupView = (TextView) itemView.findViewById(R.id.tv_group);
            bugMsgView = (TextView) itemView.findViewById(R.id.tv_bug_msg);
            remarkView = (TextView) itemView.findViewById(R.id.tv_remark);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            moneyView = (TextView) itemView.findViewById(R.id.tv_maoney);
        }
    }

    /**
     * Type 0 shows free, type 1 shows price times quantity through the order price string, and
     * type 2 shows the invited count. Any other type leaves the view's previous text.
     */
    private void setGetModel(OrderBean mOrderBean, TextView textView) {
        if (mOrderBean.getGetType() == 0) {
            textView.setText("免费");
        } else if (mOrderBean.getGetType() == 1) {
            textView.setText(resources.getString(R.string.txt_order_allPrice_hint,CommonUtils.mUtils.mul(mOrderBean.getGoodPrice(),mOrderBean.getNum())));
        } else if (mOrderBean.getGetType() == 2) {
            textView.setText(resources.getString(R.string.txt_order_invite,mOrderBean.getHadInvitedNum()));
        }
    }

    private String getCashNum(int type, String rechargeNum) {
        String format = null;
        switch (type) {
            case 1:
            case 4:
            case 5:
                format = String.format("+ %1$s元", rechargeNum);
                break;
            case 2:
            case 3:
            case 6:
            case 7:
                format = String.format("- %1$s元", rechargeNum);
                break;
            default:
                format = "未知数据";
                break;
        }
        return format;
    }


    /**
     * @param date
     * @return 获取月份
     */
    private int getMonth(long date) {
        // A timestamp of zero or less gives 0, the value used for "no month".
        if (date > 0 ) {
            final String format = dateFormater_M.format(date);
            if (!TextUtils.isEmpty(format)) {
                return Integer.parseInt(format);
            }
        }
        return 0;
    }

    /**
     * @param date
     * @return 获取月份
     */
    private int getMonth(String date) {
        if (!CommonUtils.mUtils.isEmptys(date) ) {
            // The string is read as epoch milliseconds; a non-numeric value throws
            // NumberFormatException.
            final String format = dateFormater_M.format(Long.parseLong(date));
            if (!TextUtils.isEmpty(format)) {
                return Integer.parseInt(format);
            }
        }
        return 0;
    }
}

/*
 * Binds one winning record, an ActivityBean, for WinningRecordFragment: the nickname, a prize line
 * whose form depends on the fragment's playType, the redemption state and a date. The phone view
 * is hidden. Until the prize is redeemed the date shown is the occurrence time, and afterwards it
 * is the redemption time.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class WinningRecordAdapter extends AbsCommonAdapter {
    final WinningRecordFragment fragment;

    WinningRecordAdapter(WinningRecordFragment paramWinningRecordFragment, Context paramContext) {
        super(paramContext, R.layout.yxevent_reward_item);
        this.fragment = paramWinningRecordFragment;
    }

    @Override
    public final void convert(ViewHolder paramViewHolder, Object paramObject, int paramInt) {
        ActivityBean localActivityBean = (ActivityBean) paramObject;
        TextView localTextView1 = (TextView) paramViewHolder.getView(R.id.tv_member_name, null);
        TextView localTextView2 = (TextView) paramViewHolder.getView(R.id.tv_phone, null);
        TextView localTextView3 = (TextView) paramViewHolder.getView(R.id.tv_level, null);
        TextView localTextView4 = (TextView) paramViewHolder.getView(R.id.tv_orderState, null);
        TextView localTextView5 = (TextView) paramViewHolder.getView(R.id.tv_orderTime, null);
        // The phone field is always hidden.
        localTextView2.setVisibility(View.GONE);
        String str1 = localActivityBean.getNickname();
        if (CommonUtils.mUtils.isEmptys(str1)) {
            str1 = "未知昵称";
        }
        localTextView1.setText(str1);
        // For playType 8 the row shows only the prize name after "获得：" (obtained), and the level
        // is ignored.
        if (fragment.playType == 8) {
            localTextView3.setText("获得：" + localActivityBean.getWiningName());
        } else if (this.fragment.playType == 5) {
            // For playType 5 the numeric level picks a title from levelNames, with level 1 giving
            // levelNames[0]. A non-numeric level throws NumberFormatException, and a level outside
            // 1 to 6 throws ArrayIndexOutOfBoundsException. levelNames is filled only by the
            // fragment's loadInitialData, and only for this playType.
            int i = Integer.parseInt(localActivityBean.getWiningLevel());
            localTextView3.setText(fragment.levelNames[(i - 1)] + ":" + localActivityBean.getWiningName());
        } else if (CommonUtils.mUtils.isEmptys(localActivityBean.getWiningLevel())) {
            if (!CommonUtils.mUtils.isEmptys(localActivityBean.getWiningName())) {
                localTextView3.setText("获得：" + localActivityBean.getWiningName());
            } else {
                localTextView3.setText("数据 异常");
            }
        } else {
            // When a level is present, txt_jiangping is formatted with the level, converted by the
            // fragment's ChineseSimplified language helper, and the prize name.
            localTextView3.setText(this.fragment.resources.getString(R.string.txt_jiangping,
                    fragment.languageHelper.convert(localActivityBean.getWiningLevel()), localActivityBean.getWiningName()));
        }
        // A gotit value of 0 marks the prize as not redeemed, shown in the theme text color with
        // the occurrence time. Any other value shows it as redeemed, in black, with the redemption
        // time.
        if (localActivityBean.getGotit() == 0) {
            localTextView4.setText("未兑奖");
            localTextView4.setTextColor(fragment.resources.getColor(R.color.app_theme_txt_color));
            String str2 = CommonUtils.mUtils.getData(localActivityBean.getOccrTime());
            localTextView5.setText(str2);
        } else {
            localTextView4.setText("已兑奖");
            localTextView4.setTextColor(Color.BLACK);
            localTextView5.setText(CommonUtils.mUtils.getData(localActivityBean.getGotTime()));
        }
    }
}

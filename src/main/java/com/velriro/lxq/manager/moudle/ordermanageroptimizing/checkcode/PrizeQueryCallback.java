/*
 * Fills PrizeCheckFragment's detail panel from a prize lookup reply and caches the winning record
 * for the exchange step. How the level line is built depends on playId: 5 uses the fragment's
 * levelNames table, 8 shows only the prize name, and any other id converts the level to Chinese
 * numerals through LanguageUtils. The redemption flag sets both the state text and whether the
 * exchange button is enabled.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.graphics.Color;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.LanguageUtils;

final class PrizeQueryCallback extends SimpleResultCallback {
    final PrizeCheckFragment fragment;

    PrizeQueryCallback(PrizeCheckFragment paramPrizeCheckFragment) {
        fragment = paramPrizeCheckFragment;
    }

    @Override
    public final void onResult(ResultObj resultObj, int resultCode) {
        // The panel becomes visible for any non-null result, even when it carries no winning
        // record.
        if (resultObj != null) {
            fragment.orderLayout.setVisibility(View.VISIBLE);
            ActivityBean bean = resultObj.getWinningRecord();
            if (bean != null) {
                // The record is cached before the fields are filled, so the exchange button acts
                // on the record now on screen.
                fragment.currentBean = bean;// 保存，方便兑换
                String time = bean.getGotTime();
                // An empty got-time hides the time field rather than leaving stale text; otherwise
                // the time is formatted through getData.
                if (CommonUtils.mUtils.isEmptys(time)) {
                    fragment.timeText.setVisibility(View.INVISIBLE);
                } else {
                    fragment.timeText.setVisibility(View.VISIBLE);
                    fragment.timeText.setText(CommonUtils.mUtils.getData(time));
                }
                fragment.nameText.setText(bean.getNickname());
                int playId = bean.getPlayId();
                if (playId == 5) {
                    String s = bean.getWiningLevel();
                    String level;
                    if (CommonUtils.mUtils.isEmptys(s)) {
                        level = "未知";
                    } else {
                        // The level must be a numeric string from 1 to 6 and levelNames must be
                        // set (type 5). For example, level "2" picks index 1, the second name,
                        // then adds ":" and the prize name.
                        level = fragment.levelNames[(Integer.parseInt(bean.getWiningLevel()) - 1)] + ":" + bean.getWiningName();
                    }
                    fragment.levelText.setText(level);
                } else if (playId == 8) {
                    // playId 8 ignores the level and shows only the prize name.
                    fragment.levelText.setText("获得:" + bean.getWiningName());
                } else {
                    // The simplified-Chinese converter is fetched again on every reply that takes
                    // this branch.
                    fragment.numberConverter = LanguageUtils.getInstance(LanguageUtils.Language.ChineseSimplified);
                    String s = bean.getWiningLevel();
                    if (CommonUtils.mUtils.isEmptys(s)) {
                        fragment.levelText.setText("获得:" + bean.getWiningName());
                    } else {
                        // The converted level and the prize name fill the txt_jiangping string
                        // resource; an empty level shows only the prize name, as for playId 8.
                        String level = fragment.numberConverter.convert(bean.getWiningLevel());
                        fragment.levelText.setText(fragment.resources.getString(R.string.txt_jiangping, level, bean.getWiningName()));
                    }
                }
                // A flag of 0 means not yet redeemed and enables the exchange button; any other
                // value shows the record as redeemed and disables it.
                if (bean.getGotit() == 0) {
                    fragment.stateText.setText("未兑奖");
                    fragment.cashAwardButton.setText("确认兑换");
                    fragment.stateText.setTextColor(fragment.resources.getColor(R.color.app_theme_txt_color));
                    fragment.cashAwardButton.setEnabled(true);
                } else {
                    fragment.cashAwardButton.setText("已兑换");
                    fragment.cashAwardButton.setEnabled(false);
                    fragment.stateText.setTextColor(Color.BLACK);
                    fragment.stateText.setText("已兑奖");
                }
            }
        }
    }
}

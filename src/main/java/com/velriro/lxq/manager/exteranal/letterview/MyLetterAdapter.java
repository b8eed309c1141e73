package com.velriro.lxq.manager.exteranal.letterview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.CityBean;
import com.velriro.lxq.manager.utils.ViewHolder;

import java.util.List;

/**
 * City rows of the letter-indexed city list; the first row of each group shows its letter.
 */
public class MyLetterAdapter extends AbsCommonAdapter<CityBean> {

    public MyLetterAdapter(Context context, List<CityBean> cities) {
        super(context, R.layout.letter_list_item);
        addData(cities, false);
    }

    @Override
    public void convert(ViewHolder holder, CityBean item, int position) {
        bindLetter((TextView) holder.getView(R.id.alpha, null), datas, position);
        holder.getView(R.id.iv_pic, null).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_name, null)).setText(item.getCityname());
    }

    /** Shows the row's group key when the row is the first of its group, else hides it. */
    static void bindLetter(TextView alpha, List<? extends SortKeyProvider> rows, int position) {
        String key = rows.get(position).getSortKey();
        String previous = position > 0 ? rows.get(position - 1).getSortKey() : null;
        if (position == 0 || (key != null && !key.equals(previous))) {
            alpha.setVisibility(View.VISIBLE);
            alpha.setText(key);
        } else {
            alpha.setVisibility(View.GONE);
        }
    }
}

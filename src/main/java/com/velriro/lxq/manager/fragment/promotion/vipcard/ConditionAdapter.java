/*
 * Renders CardCondition options as centred single-choice rows for the dialog built in
 * CardConditionFragment.showOptionDialog. Type 1 rows show the name; other types show the disp
 * text.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CardCondition;

import java.util.List;

final class ConditionAdapter extends ArrayAdapter<CardCondition> {
    final CardConditionFragment owner;
    final int type;

    ConditionAdapter(CardConditionFragment owner, Context context, List<CardCondition> dataList, int type) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, dataList);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call instead of reusing convertView, and it is styled
        // with the owner's inflater and resources.
        CheckedTextView text = (CheckedTextView) owner.inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        // Not clickable, so taps reach the ListView, whose single-choice mode sets the check and
        // fires the item click listener.
        text.setClickable(false);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(owner.resources.getColor(R.color.black));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);

        CardCondition item = getItem(position);
        // A null item or null text leaves the row at the layout's default text.
        if (type == 1) {
            if (item != null && item.getName() != null) {
                text.setText(item.getName());
            }
        } else {
            if (item != null && item.getDisp() != null) {
                text.setText(item.getDisp());
            }
        }

        return text;
    }
}

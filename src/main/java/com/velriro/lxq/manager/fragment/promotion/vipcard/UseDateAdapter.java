/*
 * Renders CardUseDate entries as centred single-choice rows showing their disp text. They appear
 * in a period dialog of VipCardEditFragment driven by UseDateItemClickListener and
 * UseDateConfirmListener.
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
import com.velriro.lxq.manager.bean.CardUseDate;

import java.util.List;

final class UseDateAdapter extends ArrayAdapter<CardUseDate> {
    final VipCardEditFragment owner;

    UseDateAdapter(VipCardEditFragment owner, Context context, List<CardUseDate> objects) {
        super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, objects);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, ignoring convertView, and styled with the owner's
        // inflater and resources.
        CheckedTextView text = (CheckedTextView) owner.inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        // Not clickable, so the ListView handles the tap and the single-choice check.
        text.setClickable(false);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(owner.resources.getColor(R.color.black));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        CardUseDate item = getItem(position);
        // A null item or null disp leaves the layout's default text.
        if(item != null && item.getDisp() != null){
            text.setText(item.getDisp());
        }
        return text;
    }
}

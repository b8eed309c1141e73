/*
 * Renders each safety question in a popup list as a single TextView showing its display text.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CardUseDate;

import java.util.List;

final class QuestionAdapter extends ArrayAdapter<CardUseDate> {
    /**
     * Rows read their text from this list, not from the adapter's own backing list. createPopup
     * passes the same list for both, so positions match.
     */
    final List questions;
    final SafeQuestionFragment fragment;

    QuestionAdapter(SafeQuestionFragment fragment, Context context, List list, List questions) {
        super(context, R.layout.double_one_item, R.id.tv_title, list);
        this.fragment = fragment;
        this.questions = questions;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // The layout's root must be a TextView, since it is cast directly here.
            textView = (TextView) fragment.inflater.inflate(R.layout.double_one_item, parent, false);
            // the row view is its own holder
            textView.setTag(textView);
            convertView = textView;
        } else {
            // On reuse the tag holds the row view itself, so this yields the same TextView as
            // convertView.
            textView = (TextView) convertView.getTag();
        }

        textView.setText(((CardUseDate)questions.get(position)).getDisp());
        return convertView;
    }
}

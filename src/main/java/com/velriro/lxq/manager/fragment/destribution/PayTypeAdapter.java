/*
 * Draws the rows of the payout filter popup for DestributionCashPayActivity. The row at the
 * current filterIndex is shown in red and the others in gray. The super constructor gets titles,
 * so the row count comes from that array, while each row's text is read from items at the same
 * index.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.shop.manager.R;

final class PayTypeAdapter extends ArrayAdapter<String> {

    private final String[] items;
        private final DestributionCashPayActivity activity;

    PayTypeAdapter(DestributionCashPayActivity destributionCashPayActivity, Context context, String[] titles, String[] items) {
            // Because titles drives getCount, items must be at least as long as titles for
            // items[position] to stay in range.
            super(context, R.layout.double_one_item, R.id.tv_title, titles);
            this. activity = destributionCashPayActivity;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView mHolder;
            if (convertView == null) {
                // The item layout is a single TextView that also serves as its own tag
                mHolder = (TextView) activity.inflater.inflate(R.layout.double_one_item, parent, false);
                mHolder.setTag(mHolder);
                convertView = mHolder;

            } else {
                // A recycled row stored itself as its tag, so this cast gets back the same
                // TextView.
                mHolder = (TextView) convertView.getTag();
            }
            mHolder.setText(items[position]);
            // CashPayTypeListener sets filterIndex on each pick, so reopening the popup highlights
            // the last choice.
            if (position == activity.filterIndex) {
                mHolder.setTextColor(Color.RED);
            } else {
                mHolder.setTextColor(Color.GRAY);
            }

            return convertView;
        }
    }

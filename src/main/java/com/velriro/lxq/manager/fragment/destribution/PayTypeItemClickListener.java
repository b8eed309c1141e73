/*
 * Closes the payout filter popup when a row is clicked, then passes the row position to the
 * selection handler if one was given. The position is passed on unchanged, so it indexes the same
 * arrays the popup adapter was built from.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.fragment.destribution.titles.ItemSelectHandler;

final class PayTypeItemClickListener implements AdapterView.OnItemClickListener {

        private final ListPopupWindow popupWindow;
        private final ItemSelectHandler listener;
        private final String[] items;
        private final DestributionCashPayActivity activity;

    PayTypeItemClickListener(DestributionCashPayActivity destributionCashPayActivity, ListPopupWindow listPopupWindow, ItemSelectHandler newConsultProsListener, String[] titles) {
            this. activity = destributionCashPayActivity;
            popupWindow = listPopupWindow;
            listener = newConsultProsListener;
            this.items = titles;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Dismissed before the handler is called, so the popup closes even when no handler is
            // set.
            popupWindow.dismiss();
            if (null != listener) {
                listener.onSelected(position);
            }
        }
    }

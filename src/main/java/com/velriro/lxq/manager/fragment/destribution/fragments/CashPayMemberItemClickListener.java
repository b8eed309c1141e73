/*
 * Opens the payout detail screen for a tapped row. It takes the adapter item at the clicked
 * position and passes that item's id to CashPayListFragment.openDetail, which sends it as a string
 * extra.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.CashPayMemberBean;

final class CashPayMemberItemClickListener implements AdapterView.OnItemClickListener {
        private final CashPayListFragment fragment;

    CashPayMemberItemClickListener(CashPayListFragment cashPayListFragment) {
            this. fragment = cashPayListFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CashPayMemberBean item = this. fragment.adapter.getItem(position);
            this. fragment.openDetail(item.getId());
        }
    }

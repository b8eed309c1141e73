/*
 * Makes a tapped preset row the chosen background: stores its code in picCode, hides the header's
 * custom check mark and redraws the list so StyleListAdapter marks that row.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.ShopCustomStyle;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final BgChangeFragment fragment;

    StyleItemClickListener(BgChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header is position 0, so list position n is adapter item n-1.
        ShopCustomStyle.ListEntity data = (ShopCustomStyle.ListEntity) fragment.adapter.getItem(position-1);
        fragment.picCode = data.getCode();
        fragment.selView.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
    }
}

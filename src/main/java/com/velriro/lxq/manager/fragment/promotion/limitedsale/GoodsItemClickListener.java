/*
 * Stores the tapped row's goods as the single selection in GoodsSelectFragment, then redraws the
 * list so GoodsSelectAdapter moves the selected icon to that row.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Commonbean;

final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsSelectFragment fragment;

    GoodsItemClickListener(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rejects negative positions and those at or past getCount() (for example, position 20
        // when 20 items are loaded), and also clicks that arrive before initViews has created the
        // adapter.
        if (position < 0 || fragment.goodsAdapter == null || position >= fragment.goodsAdapter.getCount()) {
            return;
        }
        Commonbean mCommonBean = (Commonbean) fragment.goodsAdapter.getItem(position);
        //选择菜品
        if (mCommonBean != null) {
            // Replacing the one field keeps at most one item selected. notifyDataSetChanged
            // re-runs convert for the visible rows, which clears the previous row's mark.
            fragment.selectedGoods = mCommonBean;
            fragment.goodsAdapter.notifyDataSetChanged();
        }
    }
}

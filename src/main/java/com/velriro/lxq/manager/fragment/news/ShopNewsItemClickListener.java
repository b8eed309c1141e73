/*
 * Turns a tap on a notice row into a selection and opens the action menu. The list position minus
 * one becomes the adapter index, so position 1 selects item 0. That notice becomes the presenter's
 * selection, and a SelectDialogFragment holding the presenter is shown to pick the action.
 */
package com.velriro.lxq.manager.fragment.news;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.NewsBean;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;

final class ShopNewsItemClickListener implements AdapterView.OnItemClickListener {
    final ShopNewsFragment fragment;

    ShopNewsItemClickListener(ShopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedPosition = position - 1;
        NewsBean newsBean = (NewsBean) fragment.adapter.getItem(fragment.selectedPosition);
        fragment.presenter.selectItem(newsBean);
        SelectDialogFragment dialogFragment = SelectDialogFragment.newInstance();
        dialogFragment.data = fragment.presenter;
        dialogFragment.showDialog(fragment.getActivity());
    }
}

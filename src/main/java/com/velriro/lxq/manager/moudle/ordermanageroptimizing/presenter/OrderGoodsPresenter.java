/*
 * Turns menu choices on a goods order into view actions. The view is given at construction.
 * getListModel creates an OrderMenuModel on first use, and that model reports choices back through
 * onChanged as a flag and a state. onChanged maps each pair to one view call, and every view call
 * is guarded by a null check, so a presenter with a null view ignores events.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.OrderMenuModel;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.view.OrderGoodsView;

public final class OrderGoodsPresenter extends BasePresenter<OrderGoodsBean> implements IntPairListener {
    public OrderGoodsView view;
    public SelectionProvider<OrderGoodsBean> listModel;
    public OrderGoodsBean goods;

    public OrderGoodsPresenter(OrderGoodsView v) {
        view = v;
    }

    /**
     * Creates the OrderMenuModel on the first call and returns the same instance after that; the
     * model gets this presenter as its IntPairListener.
     */
    public final SelectionProvider getListModel() {
        if (listModel == null) {
            listModel = new OrderMenuModel(AppContext.getInstance(), this);
        }
        return listModel;
    }


    @Override
    public final void onChanged(int flag, int state) {
        // Flags 2 and 1 each select their own table of states; any other flag, or a state not
        // listed, does nothing. Example: onChanged(1, 3) goes to onLoadMore, which calls
        // view.finishLoadMore().
        switch (flag) {
            case 2:
                switch (state) {
                    case 0:
                        if (view != null) {
                            view.openCheckActivity();
                        }
                        break;
                    case 1:
                        onLoadMore();
                        break;
                    case 2:
                        onEmpty();
                        break;
                }
                break;
            case 1:
                switch (state) {
                    case 0:
                        if (view != null) {
                            view.confirmReceive();
                        }
                        break;
                    case 1:
                        if (view != null) {
                            // Reads listModel directly, so getListModel must already have created
                            // it before this pair arrives.
                            view.openPaySanCode(listModel.getSelected());
                        }
                        break;
                    case 2:
                        // State 2 under flag 1 goes through onRefresh, which asks the view to
                        // confirm a cancel.
                        onRefresh();
                        break;
                    case 3:
                        onLoadMore();
                        break;
                    case 4:
                        onEmpty();
                        break;
                }
                break;
        }
    }

    public final void onRefresh() {
        if (view != null) {
            view.confirmCancel();
        }
    }

    public final void onLoadMore() {
        if (view != null) {
            view.finishLoadMore();
        }
    }

    /**
     * Private; reached only through onChanged, from flag 2 state 2 or flag 1 state 4.
     */
    private void onEmpty() {
        if (view != null) {
            view.checkPrinterStatus();
        }
    }
}

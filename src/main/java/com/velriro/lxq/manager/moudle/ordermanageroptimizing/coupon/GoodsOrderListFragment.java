/*
 * Shows one status tab of goods orders in a refreshable list and carries out the shop's actions on
 * the order the user picked. The tab number comes from the "type" argument (1 to 5): it picks
 * which local refresh broadcast is heard and is sent with the shop id and a page size of 20 to
 * shop/goodsOrderList, whose reply onDataLoaded puts into the adapter or the empty view. Item
 * actions reach this class through the OrderGoodsView, ContactDialog and PayDialog callbacks and
 * act on the order held in presenter.goods. Actions that need consent open a confirm dialog whose
 * request code (1 receipt, 2 cancel, 3 delete, 4 print, 6 call, 7 printer setup) returns to
 * onPositiveButtonClicked, which posts the request and drops the item from the list. checkPrinter
 * and printOrder are static and use no fragment state, so they check the Bluetooth receipt printer
 * and print ESC receipts for any caller.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderCloseBean;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.velriro.lxq.manager.exteranal.customrecyclerview.RecyclerViewEmptySupport;
import com.velriro.lxq.manager.exteranal.gprinter.GpPrinterManager;
import com.velriro.lxq.manager.exteranal.gprinter.PrinterSetActivity;
import com.velriro.lxq.manager.exteranal.gprinter.ReceiptFormatter;
import com.velriro.lxq.manager.exteranal.gprinter.TextWeightBean;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderManager_PaySanCodeActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.OrderGoodsItem;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.ContactDialog;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.PayDialog;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderGoodsPresenter;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.view.OrderGoodsView;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;
import com.velriro.lxq.manager.widget.ListItemDecoration;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.gprinter.command.EscCommand;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.b_2;

/**
 * 订单的一层抽象的封装 ,外界拿出fragment后是不知道是处于什么状态的
 * 通过bundle传递参数 通过广播过滤出订单状态
 * <p/>
 * 封装一些共有的方法 让子实现去变现自己的私有方法
 */
public class GoodsOrderListFragment extends RefreshFragment implements ContactDialog.ContactListener, PayDialog.PayDialogListener, OrderGoodsView, ISimpleDialogListener {

    /**
     * 这种类型大部分逻辑是在这个列表中进行的
     */
    protected OrderGoodsPresenter presenter;

    /**
     * 订单类型
     */
    protected int orderType = -1;

    /**
     * Built in the constructor, registered in initListeners for the tab's one action, and
     * unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * Holds the rows shown; removeCurrentItem edits its data list by index, so that list's order
     * must match the positions the order beans carry.
     */
    public b_2<OrderGoodsBean> adapter;

    /**
     * Set in initViews; onDataLoaded reaches the adapter through this view rather than through the
     * adapter field.
     */
    public RecyclerViewEmptySupport recyclerView;

    /**
     * Null until initViews runs, which is why showEmptyText checks it.
     */
    public EmptyViewHelper2 emptyHelper;

    /**
     * Receives the shop/goodsOrderList reply that loadPage requests.
     */
    public SimpleResultCallback orderListCallback;

    /**
     * 退款成功
     */
    protected SimpleResultCallback approveRefundCallback;

    /**
     * 拒绝退款
     */
    protected SimpleResultCallback rejectRefundCallback;

    /**
     * 已收款
     */
    protected SimpleResultCallback payStatusCallback;

    /**
     * 取消订单
     */
    protected SimpleResultCallback cancelOrderCallback;

    /**
     * 删除该记录
     */
    protected SimpleResultCallback deleteOrderCallback;

    /**
     * Every callback and the receiver is bound to this fragment here, before onCreate, so all of
     * them exist by the time initViews, initListeners or a button handler uses them.
     */
    public GoodsOrderListFragment() {
        orderListCallback = new OrderListCallback(this);
        refreshReceiver = new OrderRefreshReceiver2(this);
        approveRefundCallback = new RefundResultCallback(this);
        rejectRefundCallback = new OperationResultCallback(this);

        payStatusCallback = new ReceiptResultCallback(this);
        cancelOrderCallback = new CancelOrderCallback(this);
        deleteOrderCallback = new DeleteOrderCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument or missing key leaves -1, which makes loadPage return at once and
            // leaves the refresh filter with no action.
            orderType = bundle.getInt("type", -1);

        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The view tree made here is what initViews searches through rootView for mRcyView.
        return inflater.inflate(R.layout.abs_materialrefreshlayout_customrecycle, container, false);
    }

    @Override
    public final void initViews() {
        // The presenter is made before the adapter because createOrderAdapter passes the presenter
        // field as it is at call time to each item; made later, items would get null.
        presenter = new OrderGoodsPresenter(this);
        recyclerView = (RecyclerViewEmptySupport) rootView.findViewById(R.id.mRcyView);
        int padding = DensityUtils.dpToPx(context, 10.0F);
        // Adds 10 dp above and below the list; with clipping off the rows scroll through that
        // padding instead of being cut at it.
        recyclerView.setPadding(0, padding, 0, padding);
        recyclerView.setClipToPadding(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(new ListItemDecoration(context));
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderGoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        emptyHelper = new EmptyViewHelper2(recyclerView, context);
        // The listener gets the helper itself so it can act on the empty view it was attached to.
        emptyHelper.setClickListener(new DismissClickListener(this, emptyHelper));
    }



    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        // Each tab listens only to its own refresh action; for an orderType outside 1 to 5 the
        // filter stays empty, so the receiver is registered but never matches a broadcast.
        IntentFilter mFilter = new IntentFilter();
        switch (orderType) {
            case 1:
                mFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.unused");
                break;
            case 2:
                mFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.unpay");
                break;
            case 3:
                mFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.complete");
                break;
            case 4:
                mFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.refund");
                break;
            case 5:
                mFilter.addAction("com.velriro.zjs.shopmanager.action.refresh.order.invalid");
                break;
            default:
                break;
        }
        // Must be paired with the unregister in onDestroy; the receiver is not unregistered
        // anywhere else.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, mFilter);
    }

    @Override
    public final boolean hasLoadMore() {
        // The list offers no further pages.
        return false;
    }

    @Override
    public void loadPage(int page) {
        // Without a tab there is no type to send, so nothing is requested and onDataLoaded is
        // never called for this page.
        if (orderType == -1) {
            return;
        }
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // Sends the shop id, the tab number, a fixed page size of 20 and the page asked for; for
        // tab 2 and page 1 the params are shopId, type=2, pageSize=20, pageNo=1.
        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
        params.add(new OkHttpUtils.Param("type", "" + orderType));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
        String url = OkHttpUtils.JoinLXQOrderURl("shop/goodsOrderList");
        // OrderGoodResult is the class the reply is parsed into, which lets onDataLoaded cast the
        // result to OrderGoodResult.OrderResultObj.
        getListModel(url, OrderGoodResult.class, params, orderListCallback, this);
    }


    /**
     * Safe to call before initViews: it silently does nothing while emptyHelper is null.
     */
    public final void showEmptyText(String string) {
        if (emptyHelper != null)
            emptyHelper.showEmpty(string);
    }

    /**
     * 创建订单条目并绑定 presenter
     */
    protected final kale.adapter.a.a_2 createOrderAdapter(RecyclerView.Adapter outAdapter) {
        // Each item created here is bound to this fragment's presenter, so a tap on any row
        // reports to the same presenter and, through it, to this view.
        OrderGoodsItem item = new OrderGoodsItem(outAdapter);
        item.setPresenter(presenter);
        return item;
    }

    /**
     * Three cases: a non-empty list is handed to the adapter with a flag that is false only for
     * load type 201; an empty list or null result with 201 clears the rows and shows the empty
     * text; an empty list with 202 only shows a toast and keeps the rows. A null result with any
     * type other than 201 changes nothing.
     */
    public void onDataLoaded(int loadType, ResultObj object) {
        if (object != null) {
            // The cast assumes the result was parsed as OrderGoodResult, as loadPage requests;
            // another result type would throw ClassCastException here.
            OrderGoodResult.OrderResultObj orderResultObj = (OrderGoodResult.OrderResultObj) object;
            // Read through getOrderList so that a subclass can choose which list of the result is
            // shown.
            List<OrderGoodsBean> list = getOrderList(orderResultObj);
            if (list != null && !list.isEmpty()) {
                showEmptyText(resources.getString(R.string.empty_null));
                ((kale.adapter.b.a_2) recyclerView.getAdapter()).addData(list, loadType != 201);
                // Passes the adapter's row count after the new data is added, not the size of the
                // page just received.
                isLoadMore(recyclerView.getAdapter().getItemCount());
            } else {
                if (loadType == 201) {
                    ((kale.adapter.b.a_2) recyclerView.getAdapter()).getData().clear();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    showEmptyText(resources.getString(R.string.empty_null));
                } else if (loadType == 202) {
                    ToastUtils.show(context, resources.getString(R.string.request_null));
                }
            }
        } else if (loadType == 201) {
            ((kale.adapter.b.a_2) recyclerView.getAdapter()).getData().clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            showEmptyText(resources.getString(R.string.empty_null));
        }
    }

    /**
     * Not final, so a subclass can take a different list from the same result; a null return is
     * handled by onDataLoaded like an empty list.
     */
    public List<OrderGoodsBean> getOrderList(OrderGoodResult.OrderResultObj obj) {
        return obj.getGoodsOrderList();
    }

    @Override
    public final void showSelectDialog(SelectionProvider provider) {
        // The provider is set directly on the dialog's data field before it is shown, so the
        // dialog has its choices when it opens.
        SelectDialogFragment item = SelectDialogFragment.newInstance();
        item.data = provider;
        item.showDialog(getActivity());
    }

    @Override
    public final void openCheckActivity() {
        BundleBean bundleBean = new BundleBean();
        // The BundleBean with type 4 is passed under the extra "bean" for the check screen to
        // read.
        bundleBean.setType(4);
        Intent intent = new Intent(context, OrderCheckManagerActivity.class);
        intent.putExtra("bean", bundleBean);
        startActivity(intent);
    }

    @Override
    public final void finishLoadMore() {
        // Despite its name this asks to confirm a phone call; request code 6 leads back to
        // onPhoneClick.
        showConfirmDialog("是否确定立即拨打电话", 6);
    }

    @Override
    public final void confirmReceive() {
        showConfirmDialog("是否确认该订单已收款", 1);
    }

    @Override
    public final void confirmCancel() {
        showConfirmDialog("是否确认取消该订单", 2);
    }

    /**
     * 确认打印
     */
    @Override
    public final void checkPrinterStatus() {
        // Only 4 and 7 open a dialog; a result of 0 shows nothing here, since checkPrinter has
        // already shown any toast.
        int request = checkPrinter(activity);
        if (request == 4) {
            showConfirmDialog("是否确认打印该订单", 4);
        } else if (request == 7) {
            //无效链接  重新设置打印机
            showConfirmDialog("是否设置打印机", 7, "去设置");
        }
    }

    /**
     * Checks the printer before an order is printed (here and in the goods order detail), and
     * answers the confirm to ask: 4 to print, 7 to set up the printer, 0 none (no Bluetooth, or a
     * printer status toast was shown).
     */
    public static int checkPrinter(Activity activity) {
        // The returned instance is not kept; the manager is fetched again after the Bluetooth
        // check below.
        GpPrinterManager.GpPrinterManagerHolder.getInstance();
        BluetoothAdapter mBluetoothAdapter = GpPrinterManager.getBluetoothAdapter();
        // Without a Bluetooth adapter nothing is checked and the method falls through to return 0.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableAdapter = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable request is only started; the method does not wait for the answer and
                // goes on to query the printer in the same call.
                activity.startActivityForResult(enableAdapter, 2);
            }

            GpPrinterManager sharedPrinterManager  = GpPrinterManager.GpPrinterManagerHolder.getInstance();
            // With no manager or no bound print service there is nothing to ask, so no dialog is
            // shown.
            if (sharedPrinterManager == null || sharedPrinterManager.gpService == null) {
                return 0;
            }
            try {
                // Printer 0 is queried; any command type other than 0 is treated like an invalid
                // link and answered with 7.
                int printerCommandType = sharedPrinterManager.gpService.getPrinterCommandType(0);
                if (printerCommandType == 0) {
                    int nowPrinterStatus;
                    if (sharedPrinterManager.gpService != null) {
                        // Asks printer 0 for its status with a timeout of 500.
                        nowPrinterStatus = sharedPrinterManager.gpService.queryPrinterStatus(0, 500);
                    } else {
                        nowPrinterStatus = -1;
                    }
                    // Status 0 asks to print and status 1 asks to set up the printer; every other
                    // value becomes a toast and the method returns 0.
                    if (nowPrinterStatus == 0) {
                        return 4;
                    } else if (nowPrinterStatus == 1) {
                        //无效链接  重新设置打印机
                        return 7;
                    } else {
                        // The status is read as bit flags and a word is appended for each set bit,
                        // in bit order; status 6 (bits 2 and 4) gives "打印机 缺纸打印机开盖". Since status
                        // 1 alone returned earlier, the offline word appears only together with
                        // another bit.
                        String strStatus = "";
                        if (sharedPrinterManager.gpService != null) {
                            if (nowPrinterStatus == 0)
                                strStatus = "打印机正常";
                            else {
                                strStatus = strStatus + "打印机 ";
                                if ((byte) (nowPrinterStatus & 1) > 0)
                                    strStatus = strStatus + "脱机";
                                if ((byte) (nowPrinterStatus & 2) > 0)
                                    strStatus = strStatus + "缺纸";
                                if ((byte) (nowPrinterStatus & 4) > 0)
                                    strStatus = strStatus + "打印机开盖";
                                if ((byte) (nowPrinterStatus & 8) > 0)
                                    strStatus = strStatus + "打印机出错";
                                if ((byte) (nowPrinterStatus & 0x10) > 0)
                                    strStatus = strStatus + "查询超时";

                            }
                        }

                        // The toast uses the application context, so it needs no live activity.
                        if (!TextUtils.isEmpty(strStatus)) {
                            ToastUtils.show(AppContext.getInstance(),"打印机状态："+strStatus);
                        }
                    }
                }else {
                    //无效链接  重新设置打印机
                    return 7;
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged and the method returns 0, so the user sees
                // no dialog.
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 确认删除
     */
    @Override
    public final void confirmDelete() {
        // Request code 3 leads to the delete branch of onPositiveButtonClicked.
        showConfirmDialog("是否确认删除该订单", 3);
    }

    @Override
    public final void isModified() {
        PayDialog dialog = PayDialog.show(getChildFragmentManager());
        // The listener is set after show, so this fragment receives the dialog's results.
        dialog.listener = this;
    }

    /**
     * 请求框
     */
    private void showConfirmDialog(String title, int reuqst, String okText) {
        // Setting this fragment as target with the request code is what routes the button press
        // back to onPositiveButtonClicked with the same code; "取消" is always the negative button.
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager()).setTitle(title).setPositiveButtonText(okText).setNegativeButtonText("取消").setTargetFragment(this,
                reuqst).show();
    }

    /**
     * Same dialog with "确定" as the positive button.
     */
    private void showConfirmDialog(String title, int reuqst) {
        showConfirmDialog(title, reuqst, "确定");
    }

    @Override
    public final void onPhoneClick() {
        // Does nothing when no order is selected; makePhone returning null means the order has no
        // usable phone and a toast is shown instead.
        OrderGoodsBean bean = presenter.goods;
        if (bean != null) {
            Intent phoneIntent = AppTools.tools.makePhone(bean.getPhone());
            if (phoneIntent == null)
                ToastUtils.show(context, "此订单用户暂时无电话信息");
            else
                startActivity(phoneIntent);
        }
    }

    @Override
    public final void onMessageClick() {
        // Unlike onPhoneClick this reads presenter.goods without a null check, so an order must
        // already be selected.
        String imUser = presenter.goods.getMemberImUser();
        // An order with no chat user gets a toast and no chat screen.
        if (CommonUtils.mUtils.isEmptys(imUser)) {
            ToastUtils.show(context, "此订单用户暂时无消息聊天权限");
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        // ChatActivity receives the order's chat user under the extra "userId".
        intent.putExtra("userId", imUser);
        startActivity(intent);
    }

    @Override
    public final void onAgree() {
        // The row is removed before the request is sent, so it is gone from the list whether or
        // not the server accepts; presenter.goods still holds the order, so its refund id can be
        // read after removal.
        removeCurrentItem();
        int refundId = presenter.goods.getOrderRefundReq().getId();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("refundReqId", String.valueOf(refundId)));
        // checkStatus 1 approves the refund request; onRefuse sends -1 to the same endpoint.
        params.add(new OkHttpUtils.Param("checkStatus", "1"));
        String url = OkHttpUtils.JoinLXQOrderURl("shop/updateCheckStatusNew");
        postModel(url, GetResult.class, params, approveRefundCallback, this);

    }

    @Override
    public final void onRefuse() {
        // Same steps as onAgree with checkStatus -1, and the reply goes to rejectRefundCallback
        // instead.
        removeCurrentItem();
        int refundId = presenter.goods.getOrderRefundReq().getId();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("refundReqId", String.valueOf(refundId)));
        params.add(new OkHttpUtils.Param("checkStatus", "-1"));
        String url = OkHttpUtils.JoinLXQOrderURl("shop/updateCheckStatusNew");
        postModel(url, GetResult.class, params, rejectRefundCallback, this);

    }

    @Override
    public final void openPaySanCode(OrderGoodsBean goodsId) {
        Intent intent = new Intent(context, OrderManager_PaySanCodeActivity.class);
        // The order id is sent as a String and the total as the bean's own value under
        // "orderTotal".
        intent.putExtra("orderId","" + goodsId.getId());
        intent.putExtra("orderTotal",goodsId.getOrderTotal());
        startActivity(intent);
    }


    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Branches on the request code given to showConfirmDialog; the network branches for 2, 1
        // and 3 post first and then remove the row, and each of them does nothing while no order
        // is selected.
        if (requestCode == 2) {
            if (presenter.goods != null) {
                int orderId = presenter.goods.getId();
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("orderId", String.valueOf(orderId)));
                String url = OkHttpUtils.JoinLXQOrderURl("shop/updateOrderStateToCancel");
                postModel(url, OrderGoodResult.class, params, cancelOrderCallback, this);
                removeCurrentItem();
            }
        } else if (requestCode == 1) {
            if (presenter.goods != null) {
                int orderId = presenter.goods.getId();
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("orderId", String.valueOf(orderId)));
                String url = OkHttpUtils.JoinLXQOrderURl("shop/checkPayStatus");
                postModel(url, OrderGoodResult.class, params, payStatusCallback, this);
                removeCurrentItem();
            }

        } else if (requestCode == 4) {
          // Printing runs only after checkPrinter returned 4 and the user confirmed.
          OrderGoodsBean order=presenter.goods;
            if (order!=null) {
                printOrder(order);
            }

        } else if (requestCode == 3) {
            if (presenter.goods != null) {
                int orderId = presenter.goods.getId();
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("orderId", String.valueOf(orderId)));
                String url = OkHttpUtils.JoinLXQOrderURl("shop/updateOrderStateToDelete");
                postModel(url, OrderGoodResult.class, params, deleteOrderCallback, this);
                removeCurrentItem();
            }
        }else if (requestCode==7){//跳转到打印机
            // Code 7 opens the printer setup screen from the application context.
            startActivity(new Intent(appContext, PrinterSetActivity.class));
        }else if(requestCode==6){
            // Code 6 is the phone confirm raised by finishLoadMore.
            onPhoneClick();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }


    /**
     * 移除当前操作的条目
     */
    private void removeCurrentItem() {
        // Uses the position stored on the selected order as the index into the adapter data; if
        // that position no longer matches, the wrong row is removed or remove throws
        // IndexOutOfBoundsException.
        int index = presenter.goods.getPosition();
        adapter.getData().remove(index);
        adapter.notifyItemRemoved(index);
        // The full refresh after notifyItemRemoved makes every remaining row rebind.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The close time is saved before the parent's onDestroy runs.
        saveCloseTime();
        super.onDestroy();
        // Nulling the receiver after unregistering makes a second onDestroy skip the unregister.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * 在销毁的时候缓存当前的时间
     */
    public void saveCloseTime() {
        // Stores the close time through OrderCloseBean's own save method.
        OrderCloseBean.saveGoodsCloseTime();
    }

    //=============用于核对小票的打印================
    /** Prints the order's receipt; the goods order detail prints through it too. */
    public static void printOrder(final OrderGoodsBean bean) {
        //参数格式化
        ReceiptFormatter receiptFormatter = new ReceiptFormatter();
        //打印联数
        int buildLevel = CacheStore.getInstance().getIntPref(CacheStore.getInstance().getDefaultPrefs(AppContext.getInstance()), "shopPrinter");
        if (buildLevel == 0) buildLevel = 2;
        int printSize = buildLevel;
        for (int i = 0; i < printSize; i++) {
            //第一联
            EscCommand esc = new EscCommand();
            //初始化打印机
            esc.addInitializePrinter();
            //下单时间
            String addData = "";
            if (bean != null) {
                //小票标题
                esc.addText(receiptFormatter.centerText("示例小店"));
                esc.addPrintAndLineFeed();
                //商家名称
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                esc.addText(AppContext.getInstance().getCurrentShop().getShopName());
                esc.addPrintAndLineFeed();
                //分割线
                esc.addText(receiptFormatter.divider());
                //订单号
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                // ReceiptFormatter.output is one shared static builder, so it is emptied before
                // each text is built in it; a leftover from an earlier step would otherwise be
                // printed again.
                ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
                // The apply time is formatted with dateFormater5 before printing.
                addData = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, bean.getApplyTime());
                esc.addText(ReceiptFormatter.output.append("下单时间:").append(addData).append("\n订单号:").append(bean.getOrderNumber()).toString());
                esc.addPrintAndLineFeed();
                //分割线
                esc.addText(receiptFormatter.divider());
                //商品信息
                List<TextWeightBean> beanList = new ArrayList<>();
                // Column weights 2, 1 and 1 give the name column twice the weight of quantity and
                // amount; addGoodsLine then writes one line per order detail in this layout.
                beanList.add(new TextWeightBean("名称", 2.0f));
                beanList.add(new TextWeightBean("数量", 1.0f));
                beanList.add(new TextWeightBean("金额", 1.0f));
                esc.addText(receiptFormatter.formatColumns(beanList));
                esc.addPrintAndLineFeed();
                List<OrderGoodsBean.OrderDetailListEntity> orderDetailList = bean.getOrderDetailList();
                // A null or empty detail list prints only the column headers.
                if (orderDetailList != null && orderDetailList.size() > 0) {
                    for (OrderGoodsBean.OrderDetailListEntity detailEntity : orderDetailList) {
                        receiptFormatter.addGoodsLine(esc, detailEntity);
                        esc.addPrintAndLineFeed();
                    }
                }

                //分割线
                esc.addText(receiptFormatter.divider());

                String totalPrice = bean.getTotalPrice();
                // An empty total prints as "--".
                if (CommonUtils.mUtils.isEmptys(totalPrice)) {
                    totalPrice = "--";
                }
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                esc.addText(receiptFormatter.leftRightText("总价", "￥" + totalPrice));

                // The builder is emptied so that after the send-fee step it holds either the
                // formatted fee line or nothing, and only non-empty text is printed.
                ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
                String sendFee = bean.getSendFee();
                if (!CommonUtils.mUtils.isEmptys(sendFee)) {
                    // Only a fee above zero is printed: "5" gives a 配送费 line with ￥5, "0" leaves
                    // the builder empty. A fee that is not a number makes parseFloat throw out of
                    // printOrder.
                    if (Float.parseFloat(sendFee) > 0) {
                        sendFee = receiptFormatter.leftRightText("配送费", ReceiptFormatter.output.append("￥").append(sendFee).toString());
                        ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
                        ReceiptFormatter.output.append(sendFee);
                    }
                }

                String sendFeetext = ReceiptFormatter.output.toString();
                if (!CommonUtils.mUtils.isEmptys(sendFeetext))
                    esc.addText(sendFeetext);
                ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
                String discountFee = bean.getDiscountFee();
                String voucherFee = bean.getVoucherFee();

                boolean discountFeeEmpty = CommonUtils.mUtils.isEmptys(discountFee);
                // Member card wins over voucher: any non-empty discount takes the first branch, so
                // discount "5" with voucher "3" prints only 会员卡 -￥5, and discount "0" with voucher
                // "3" prints neither line.
                if (!CommonUtils.mUtils.isEmptys(voucherFee) || !discountFeeEmpty) {
                    String value = "";
                    //会员卡优先于优惠券
                    if (!discountFeeEmpty) {
                        float discount = Float.parseFloat(discountFee);
                        if (discount > 0) {
                            value = ReceiptFormatter.output.append("-￥").append(discountFee).toString();
                            value = receiptFormatter.leftRightText("会员卡", value);
                            ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
                            ReceiptFormatter.output.append(value);
                        }
                    } else {
                        // Reached only when the discount is empty, so here the voucher is the
                        // value known to be non-empty.
                        float voucherFeeFloat = Float.parseFloat(voucherFee);
                        if (voucherFeeFloat > 0) {
                            value = ReceiptFormatter.output.append("-￥").append(voucherFee).toString();
                            value = receiptFormatter.leftRightText("优惠券", value);
                            ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
                            ReceiptFormatter.output.append(value);
                        }
                    }
                }

                // The builder now holds the discount or voucher line, or nothing when no value was
                // above zero.
                sendFeetext = ReceiptFormatter.output.toString();
                if (!CommonUtils.mUtils.isEmptys(sendFeetext))
                    esc.addText(sendFeetext);

                //实付金额
                esc.addText(receiptFormatter.leftRightText("实付金额(已付)", "￥" + bean.getOrderTotal()));

                esc.addText(receiptFormatter.divider());
            }
            // The first block is sent now; the customer block below starts a new command with the
            // printer initialised again.
            ReceiptFormatter.sendCommand(esc);
            esc = new EscCommand();
            esc.addInitializePrinter();

            // The second block uses font B, with only the third mode flag turned on.
            esc.addSelectPrintModes(EscCommand.FONT.FONTB, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
            //用户信息
            String phone = bean.getPhone();
            if (CommonUtils.mUtils.isEmptys(phone)) {
                phone = "无";
            }
            String address = bean.getAddress();
            if (CommonUtils.mUtils.isEmptys(address)) {
                address = "无";
            }
            String name = bean.getRealName();

            if (CommonUtils.mUtils.isEmptys(name)) {
                name = "无";
            }
            String oderNote = bean.getRemark();
            if (CommonUtils.mUtils.isEmptys(oderNote)) {
                oderNote = "无";
            }
            // Prints name:phone, then address and remark on lines of their own.
            esc.addText(ReceiptFormatter.output.append(name).append(":").append(phone).append("\n地址:").append(address).append("\n备注：").append(oderNote).append("\n").toString());
            esc.addPrintAndLineFeed();
            ReceiptFormatter.output.delete(0, ReceiptFormatter.output.length());
            int sendType = bean.getSendType();
            addData = CommonUtils.mUtils.getData(OrderGoodsItem.monthDayFormat, bean.getSendDate());
            // Send type 0 prints an expected shop delivery time of date plus the time slot in 【】;
            // any other type prints an expected pick-up date only.
            if (sendType == 0) {
                ReceiptFormatter.output.append("预计商家配送时间:").append(addData).append("【").append(bean.getSendTime()).append("】送达\n");
            } else {
                ReceiptFormatter.output.append("预计到店自取时间:").append(addData).append("\n");
            }

            esc.addText(ReceiptFormatter.output.toString());
            esc.addPrintAndLineFeed();
            // Each copy sends the customer block and then the command from buildSample, so with
            // the default count of 2 the printer gets six commands.
            ReceiptFormatter.sendCommand(esc);
            ReceiptFormatter.sendCommand(receiptFormatter.buildSample());
        }
    }

}

/*
 * Shows one goods order's details and runs the shop's actions on it. loadData fetches the order by
 * the intent's orderId, and bindOrderGoods expands a loaded bean and hands it to the
 * OrderGoodsItem bound to the window. Actions read the current order from orderData.goods. Most of
 * them go through confirm dialogs whose request codes onPositiveButtonClicked turns into POST
 * calls on the order id, each answered by its own callback built in the constructor. Refund
 * approval and rejection post the refund request id with a check status. backToMain is kept across
 * state saves and decides whether leaving this screen also opens MainActivity.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.ease.chat.ui.ChatActivity;
import com.velriro.lxq.manager.exteranal.gprinter.PrinterSetActivity;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.OrderGoodsItem;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.GoodsOrderListFragment;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.ContactDialog;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.PayDialog;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderGoodsPresenter;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.view.OrderGoodsView;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsDetail_Activity extends BaseActivity2
        implements ContactDialog.ContactListener, PayDialog.PayDialogListener,
        OrderGoodsView, ISimpleDialogListener {

    /**
     * Holds the current order in its goods field; most actions read the order there and skip their
     * request while it is null.
     */
    protected OrderGoodsPresenter orderData;
    protected SimpleResultCallback detailCallback,
            approveRefundCallback,
            rejectRefundCallback,
            deleteCallback,
            payStatusCallback,
            cancelCallback;

    private boolean backToMain;
    /**
     * Despite the name, this is the OrderGoodsItem that draws the order; the OrderGoodsPresenter
     * is orderData.
     */
    OrderGoodsItem presenter;
    /**
     * Each callback is built with this activity, so the replies for the detail load, refund
     * approval, refund rejection, delete, payment check and cancel can reach it; they exist before
     * any request is sent.
     */
    public OrderGoodsDetail_Activity() {
        backToMain = false;
        detailCallback = new OrderDetailLoadCallback(this);
        approveRefundCallback = new DataOperationCallback(this);
        rejectRefundCallback = new DataOperationRefreshCallback(this);
        deleteCallback = new DeleteOrderCallback(this);
        payStatusCallback = new ConfirmReceiptCallback(this);
        cancelCallback = new CancelOrderCallback(this);
    }

    // Expands the loaded order and shows it in the detail view.
    static void bindOrderGoods(OrderGoodsDetail_Activity activity, OrderGoodsBean bean) {
        // A null bean leaves the screen unchanged; otherwise the bean is marked open before
        // handleData gets it with position 0. presenter must already have been set by
        // initListeners.
        if (bean != null) {
            bean.setOpen(true);
            activity.presenter.handleData(bean, 0);
        }
    }


    /*
    * ISimpleDialogListener
    * */

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Request codes come from showConfirmDialog: 1 confirmReceive, 2 confirmCancel, 3
        // confirmDelete, 4 and 7 checkPrinterStatus. Codes 1 to 3 post the order id and, like 4,
        // send nothing while no order has loaded.
        switch (requestCode){
            case 1://confirm receive money
                // The id is sent as a decimal string, so order 42 is posted as "42", and the
                // OrderGoodResult reply goes to payStatusCallback.
                OrderGoodsBean bean=orderData.goods;
                if(bean!=null){
                    int orderId=bean.getId();
                    List<Param> mParams=new ArrayList<>();
                    mParams.add(new Param("orderId",String.valueOf(orderId)));
                    postModel(OkHttpUtils.JoinLXQOrderURl("shop/checkPayStatus"), OrderGoodResult.class, mParams, payStatusCallback, this);
                }

                break;
            case 2://confirm cancel this order
                OrderGoodsBean bean2=orderData.goods;
                if(bean2!=null){
                    int orderId=bean2.getId();
                    List<Param> mParams=new ArrayList<>();
                    mParams.add(new Param("orderId",String.valueOf(orderId)));
                    // Same request shape as case 1, but it goes to the cancel endpoint and is
                    // answered by cancelCallback.
                    postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateOrderStateToCancel"), OrderGoodResult.class, mParams, cancelCallback, this);
                }

                break;
            case 3://delete this order
                OrderGoodsBean bean3=orderData.goods;
                if(bean3!=null){
                    int orderId=bean3.getId();
                    List<Param> mParams=new ArrayList<>();
                    mParams.add(new Param("orderId",String.valueOf(orderId)));
                    // Same request shape again, sent to the delete endpoint and answered by
                    // deleteCallback.
                    postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateOrderStateToDelete"), OrderGoodResult.class, mParams, deleteCallback, this);
                }

                break;
            case 4://print this order, as the goods order list does
                if(orderData.goods!=null){
                    GoodsOrderListFragment.printOrder(orderData.goods);
                }
                break;
            case 7://set up the printer
                // Printer setup opens even when no order has loaded.
                startActivity(new Intent(appContext, PrinterSetActivity.class));
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
    /*
    * end ISimpleDialogListener
    * */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // savedState is also the field that initListeners tests before reading isBackMain from the
        // intent; the flag stored here lets onRestoreInstanceState bring backToMain back,
        // defaulting to false.
        if(outState!=null){
            savedState=outState;
            outState.putBoolean("isBackMain",backToMain);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null){
            backToMain=savedInstanceState.getBoolean("isBackMain",false);
        }
    }

    @Override
    public final void initArgs() {
        // The layout set here must be in place before initViews and initListeners look up views in
        // it.
        setContentView(R.layout.ordermanager_goods_detail);
    }

    @Override
    public final void initViews() {
        ((TextView) findViewById(R.id.common_title)).setText("订单详情");
        ImageButton backView = (ImageButton) findViewById(R.id.common_left_one);
        backView.setOnClickListener(new OrderGoodsDetailBackListener(this));
    }

    @Override
    public final void initListeners() {
        // With savedState non-null, the flag keeps its current value instead of taking the
        // intent's.
        if(savedState==null) {
            backToMain = getIntent().getBooleanExtra("isBackMain", false);
        }
        // The item is given orderData before it binds and sets up its views on the decor view,
        // which holds the layout from initArgs.
        orderData = new OrderGoodsPresenter(this);
        presenter = new OrderGoodsItem(null);
        presenter.setPresenter(orderData);
        presenter.bindViews(getWindow().getDecorView());
        presenter.setViews();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void loadData() {
        String id = getIntent().getStringExtra("orderId");
        // A missing or empty orderId sends no request and shows no loading indicator; otherwise
        // the id is sent exactly as received and detailCallback gets the OrderGoodResult.
        if(!CommonUtils.mUtils.isEmptys(id)) {
            List<Param> mParams=new ArrayList<>();
            mParams.add(new Param("orderId",id));
            getModel(OkHttpUtils.JoinLXQOrderURl("shop/goodsOrderDetail"), OrderGoodResult.class,mParams, detailCallback, this);
            showLoading(null);
        }
    }


    @Override
    public final void onPhoneClick() {
        // Does nothing before the order loads; when makePhone returns null, a toast about the
        // missing phone number is shown instead of dialing.
        OrderGoodsBean bean = orderData.goods;
        if (bean != null) {
            Intent intent = AppTools.tools.makePhone(bean.getPhone());
            if (intent == null) {
                ToastUtils.showToast(appContext, "此订单用户暂时无电话信息");
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onMessageClick() {
        // Without a loaded order this returns silently; an empty IM user shows a toast, and
        // otherwise ChatActivity opens with that user id.
        if (orderData.goods == null) {
            return;
        }
        String userId = orderData.goods.getMemberImUser();
        if (CommonUtils.mUtils.isEmptys(userId)) {
            ToastUtils.showToast(appContext, "此订单用户暂时无消息聊天权限");
        } else {
            Intent intent = new Intent(appContext, ChatActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    @Override
    public final void openPaySanCode(OrderGoodsBean bean) {
        // The pay screen reads both extras as strings, so the id is concatenated into one, for
        // example 42 becomes "42"; bean must be non-null.
        Intent intent = new Intent(appContext, OrderManager_PaySanCodeActivity.class);
        intent.putExtra("orderId", "" + bean.getId());
        intent.putExtra("orderTotal", bean.getOrderTotal());
        startActivity(intent);
    }

    @Override
    public final void openCheckActivity() {
        Intent intent = new Intent(appContext, OrderCheckManagerActivity.class);
        BundleBean bundle = new BundleBean();
        // Type 4 is the same check type that the goods order list screen sends from its verify
        // button.
        bundle.setType(4);
        intent.putExtra("bean", bundle);
        startActivity(intent);
    }

    @Override
    public final void showSelectDialog(SelectionProvider data) {
        SelectDialogFragment dialog = SelectDialogFragment.newInstance();
        // The provider is set on the dialog before it is shown.
        dialog.data = data;
        dialog.showDialog(this);
    }

    @Override
    public final void finishLoadMore() {
        // Setting listener to this sends the dialog's choices back to this activity as its
        // ContactListener.
        ContactDialog dialog = ContactDialog.show(getSupportFragmentManager());
        dialog.listener = this;
    }

    @Override
    public final void isModified() {
        // Setting listener to this sends the dialog's choices back to this activity as its
        // PayDialogListener.
        PayDialog dialog = PayDialog.show(getSupportFragmentManager());
        dialog.listener = this;
    }

    @Override
    public final void confirmReceive() {
        showConfirmDialog("是否确认该订单已收款",1);

    }

    @Override
    public final void confirmCancel() {
        showConfirmDialog("是否确认取消该订单",2);
    }

    @Override
    public final void confirmDelete(){
        showConfirmDialog("是否确认删除该订单",3);
    }

    /**
     * The request code comes back to onPositiveButtonClicked when the user confirms; cancelling
     * reaches onNegativeButtonClicked, which does nothing.
     */
    private void showConfirmDialog(String title,int code){
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle(title)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("取消")
                .setRequestCode(code)
                .show();
    }

    @Override
    public final void checkPrinterStatus(){
        // The printer is checked first, as the goods order list does.
        int request = GoodsOrderListFragment.checkPrinter(this);
        // 4 asks whether to print the order and 7 asks whether to open printer setup, both handled
        // in onPositiveButtonClicked; any other result shows no dialog.
        if (request == 4) {
            showConfirmDialog("是否确认打印该订单",4);
        } else if (request == 7) {
            showConfirmDialog("是否设置打印机",7);
        }
    }

    @Override
    public final void onAgree() {
        // Needs a loaded order that has a refund request. checkStatus 1 approves the refund, and
        // the GetResult reply goes to approveRefundCallback.
        OrderGoodsBean bean=orderData.goods;
        int refundId=bean.getOrderRefundReq().getId();
        List<Param> mParams=new ArrayList<>();
        mParams.add(new Param("refundReqId",String.valueOf(refundId)));
        mParams.add(new Param("checkStatus","1"));
        postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateCheckStatusNew"), GetResult.class,mParams, approveRefundCallback, this);
    }

    @Override
    public final void onRefuse() {
        // Same request as onAgree, but checkStatus -1 rejects the refund and rejectRefundCallback
        // handles the reply.
        OrderGoodsBean bean=orderData.goods;
        int refundId=bean.getOrderRefundReq().getId();
        List<Param> mParams=new ArrayList<>();
        mParams.add(new Param("refundReqId",String.valueOf(refundId)));
        mParams.add(new Param("checkStatus","-1"));
        postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateCheckStatusNew"), GetResult.class,mParams, rejectRefundCallback, this);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with isBackMain, MainActivity is started before super
        // finishes this screen, so back leads to the main screen rather than to the screen below.
        if(backToMain) {
            Intent intent = new Intent(appContext, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }


}

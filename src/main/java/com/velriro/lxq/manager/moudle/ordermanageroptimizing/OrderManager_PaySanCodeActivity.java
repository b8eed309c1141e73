/*
 * Shows an order's total and a QR code for paying it. loadData reads orderId and orderTotal from
 * the intent, shows the price and requests the pay QR code for that order, with payCodeCallback
 * handling the reply. showQrCode encodes given content into a bitmap and puts it on the image
 * view. Without an orderId no request is made and a message takes the place of the price.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.AShopSendResultBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

public class OrderManager_PaySanCodeActivity extends BaseActivity2 implements
        View.OnClickListener{

    ImageView qrCodeView;
    private TextView priceView;
    SimpleResultCallback payCodeCallback;
    public OrderManager_PaySanCodeActivity() {
        payCodeCallback=new PayResultCallback(this);
    }

    @Override
    public final void initArgs() {
        setContentView(R.layout.ordermanager_paycode);
    }

    @Override
    public final void initViews() {
        ImageButton backView = (ImageButton) findViewById(R.id.common_left_one);
        backView.setImageResource(R.drawable.ic_back);
        ((TextView) findViewById(R.id.common_title)).setText("收款");
        backView.setOnClickListener(this);
    }

    @Override
    public final void initListeners() {
        // loadData and showQrCode write to these views, so they must be found first.
        priceView=(TextView)findViewById(R.id.tv_price);
        qrCodeView=(ImageView)findViewById(R.id.iv_scanCode);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void loadData() {
        String orderId = getIntent().getStringExtra("orderId");
        if(!CommonUtils.mUtils.isEmptys(orderId)) {
            // The total is prefixed with the yen sign, so "12.50" shows as ￥12.50; a missing extra
            // would show as ￥null.
            priceView.setText("￥"+getIntent().getStringExtra("orderTotal"));
            List<Param> mParams=new ArrayList<>();
            mParams.add(new Param("orderId",orderId));
            getModel(OkHttpUtils.JoinLXQOrderURl("shop/getWeChatPayQRCode"),AShopSendResultBean.class,mParams,payCodeCallback,this);
            showLoading(null);
        }else{
            priceView.setText("暂无信息可以生成二维码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
        }
    }

    // Renders the pay link as a QR code image.
    static void showQrCode(OrderManager_PaySanCodeActivity activity, String content) {
        // Empty content leaves the image blank. The size argument is 300 dp converted to pixels. A
        // WriterException is only printed and leaves the image unchanged.
        if (!CommonUtils.mUtils.isEmptys(content)) {
            try {
                Bitmap bitmap = QrCodeEncoder.encodeQrCode(content, DensityUtils.dpToPx(activity.appContext, 300.0F));
                if (bitmap != null) {
                    activity.qrCodeView.setImageBitmap(bitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

}

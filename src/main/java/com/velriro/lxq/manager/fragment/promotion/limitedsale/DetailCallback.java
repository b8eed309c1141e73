/*
 * Fills the limited-time sale edit screen from a detail response. It stores the returned sale and
 * its goods on the fragment, inflates the goods card once and binds its image, name and price. It
 * then loads the price, the quantity and the grouped batches into the fragment's inputs. The stub
 * and layout-param fields it writes on the fragment also serve as "already inflated" markers on
 * later calls. A null result does nothing, and a result without a sale detail only shows a toast.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 限时抢购详情回调：填入商品视图、抢购价、数量和时间段
 */

final class DetailCallback extends SimpleResultCallback {
    final LimitimeInputFragment fragment;

    DetailCallback(LimitimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultObj result, int requestCode) {
        if (result != null) {
            //1.得到抢购详情
            DiscountSale discountSale = result.getDiscountSaleDetail();
            if (discountSale != null) {
                if (discountSale != null) {
                    fragment.discountSale = discountSale;
                    fragment.selectedGoods = fragment.discountSale.getGoods();
                    Commonbean goods = fragment.selectedGoods;
                    if (goods != null) {
                        // A ViewStub can be inflated only once and leaves the view hierarchy
                        // afterwards, so a non-null goodsStub means the card already exists and
                        // only its contents are refreshed.
                        if (fragment.goodsStub == null) {
                            fragment.goodsStub = (ViewStub) fragment.rootView.findViewById(R.id.vs_selGood);
                            fragment.goodsStub.inflate();
                            // One 76dp square with an 8dp top margin is built once and shared by
                            // the goods image and, further down, the edit hint, so both get the
                            // same size.
                            if (fragment.goodsLayoutParams == null) {
                                int width = DensityUtils.dpToPx(fragment.context, 76.0F);
                                fragment.goodsLayoutParams = new RelativeLayout.LayoutParams(width, width);
                                fragment.goodsLayoutParams.setMargins(0, DensityUtils.dpToPx(fragment.context, 8.0F), 0, 0);
                            }
                            fragment.goodsImage = (ImageView) fragment.rootView.findViewById(R.id.iv_pic);
                            fragment.goodsImage.setLayoutParams(fragment.goodsLayoutParams);
                            fragment.goodsNameText = (TextView) fragment.rootView.findViewById(R.id.tv_name);
                            fragment.goodsPriceText = (TextView) fragment.rootView.findViewById(R.id.tv_price);
                            // The name and price views sit in one RelativeLayout, and clicks on it
                            // are handled by the fragment's onClick.
                            fragment.goodsLayout = (RelativeLayout) fragment.goodsNameText.getParent();
                            fragment.goodsLayout.setOnClickListener(fragment);
                            fragment.goodsLayout.setBackgroundColor(0xFFFFFFFF);
                        }
                        fragment.updateGoodsView();
                        ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(goods.getPic(), goods.getShopId()),
                                fragment.goodsImage);
                        fragment.goodsNameText.setText(goods.getName());
                        fragment.goodsPriceText.setText(fragment.getString(R.string.home_txt_yuan, goods.getModelPrice()));
                    }
                    fragment.priceEdit.setText(fragment.discountSale.getPrice());
                    fragment.numberEdit.setText(fragment.discountSale.getAllNum());
                    fragment.showGroupedBatches(fragment.discountSale.getSaleBatchMap());
                    // 可编辑时显示"点击编辑"提示
                    if (fragment.priceEdit.isEnabled() && fragment.selectStub == null) {
                        fragment.selectStub = (ViewStub) fragment.rootView.findViewById(R.id.vs_edt_hint);
                        fragment.selectStub.inflate();
                        TextView hint = (TextView) fragment.rootView.findViewById(android.R.id.text1);
                        hint.setText("点击编辑");
                        hint.setGravity(17);
                        hint.setTextColor(0xFFFFFFFF);
                        hint.setTextSize(2, 12.0F);
                        hint.setBackgroundResource(R.color.transparent_50);
                        hint.setLayoutParams(fragment.goodsLayoutParams);
                    }
                }
            } else {
                // Reached when the response exists but carries no sale detail.
                ToastUtils.show(fragment.context, "暂无限时抢购时间段内容,数据异常");
            }
        }
    }
}

/*
 * Supplies the goods-specific parts of the ShareHelper contract. It opens Goods_Edt with an
 * add-dish bundle and opens a StringWebActivity preview. It fills share and QR InfoItems, builds
 * the goodsId request parameter, and binds a fetched goods detail's name and price into two
 * TextViews. Every method that takes a BaseBean casts it to Commonbean, so callers must pass that
 * type.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.PushBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Goods_Activity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.Goods_Edt;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class GoodsActionHandler implements ShareHelper<Commonbean> {

    /**
     * Used to start activities, read string resources and fill share parameters.
     */
    private Context context;

    public GoodsActionHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void reset() {
        // 添加菜品
        BundleBean bundleBean = new BundleBean();
        bundleBean.setType(2);
        bundleBean.setTitle("添加菜品");
        bundleBean.setOther_type(2);
        // The bundle travels under the "bean" extra, the same key handleItem uses for
        // StringWebActivity.
        Intent intent = new Intent(context, Goods_Edt.class);
        intent.putExtra("bean", bundleBean);
        context.startActivity(intent);
    }

    @Override
    public final void handleItem(BaseBean bean) {
        // 跳转预览页面
        Commonbean commonbean = (Commonbean) bean;
        BundleBean bb = new BundleBean();
        bb.setTitle("菜品预览");
        // Builds the goodsdetail preview URL from the two parameter names, paired in order with
        // the bean's id and shop id, each turned into text by string concatenation.
        bb.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("goodsdetail",
                new String[]{"goodsId", "shopId"}, "" + commonbean.getId(),
                "" + commonbean.getShopId()));
        bb.setType(9);
        Intent inPreview = new Intent(context, StringWebActivity.class);
        inPreview.putExtra("bean", bb);
        context.startActivity(inPreview);
    }

    @Override
    public final String getShareText(BaseBean bean) {
        Commonbean commonBean = (Commonbean) bean;
        // The share text is what getHTTP_LXQ_Share_sp builds from the goods id as text and the
        // shop id.
        return CommonUtils.mUtils.getHTTP_LXQ_Share_sp("" + commonBean.getId(),
                commonBean.getShopId());
    }

    @Override
    public final InfoItem createShareListener(BaseBean bean, InfoItem infoItem) {
        Commonbean commonBean = (Commonbean) bean;
        // 商品
        if (commonBean != null) {
            // A null bean returns infoItem exactly as passed in; otherwise fillGoodsParams
            // supplies the item to return.
            infoItem = ShareManager.getInstance().fillGoodsParams(context, commonBean,
                    infoItem);
        }
        return infoItem;
    }

    @Override
    public final String getTitle2() {
        return "菜品";
    }

    @Override
    public final String getImageUrl(BaseBean bean) {
        Commonbean commonBean = (Commonbean) bean;
        // The file name takes the form 菜品_<name>_<code>_code.jpg. For a bean named "Soup" it gives
        // 菜品_Soup_<code>_code.jpg, where the code comes from getCodeName on the current time.
        return "菜品" + "_" + commonBean.getName() + "_"
                + CommonUtils.mUtils.getCodeName(System.currentTimeMillis()) + "_code.jpg";
    }

    @Override
    public final InfoItem createCancelListener(BaseBean bean, InfoItem infoItem) {
        Commonbean commonBean = (Commonbean) bean;
        // 商品
        if (commonBean != null) {
            // As in createShareListener, a null bean returns infoItem untouched; otherwise
            // fillGoodsQrParams supplies it.
            infoItem = ShareManager.getInstance().fillGoodsQrParams(context, commonBean, infoItem);
        }
        return infoItem;
    }

    @Override
    public final List<OkHttpUtils.Param> buildParams(BaseBean bean) {
        Commonbean commonBean = (Commonbean) bean;
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        // Only the goods id is sent, as decimal text under goodsId.
        params.add(new OkHttpUtils.Param("goodsId",String.valueOf(commonBean.getId())));
        return params;
    }

    @Override
    public final void bindResult(ResultObj resultObj, TextView name, TextView price) {
        // A null detail leaves both TextViews unchanged.
        Commonbean goodsBean = resultObj.getGoodsDetails();
        if (goodsBean != null) {
            name.setText(goodsBean.getName());
            String sprice = goodsBean.getSmallestPrice();
            String bB = goodsBean.getBiggestPrice();

            // A missing smallest or biggest price shows 未知 and returns before any parsing.
            if (CommonUtils.mUtils.isEmptys(sprice)
                    || CommonUtils.mUtils.isEmptys(bB)) {
                price.setText("未知");
                return;
            }

            // 价格为0时显示时价
            if (Double.parseDouble(sprice) == 0.0
                    || Double.parseDouble(bB) == 0.0) {
                price.setText("时价");
                return;
            }

            // Equality is by text, not by value, so a smallest price of "5" and a biggest price of
            // "5.0" show as a range rather than a single price.
            if (sprice.equals(bB)) {
                price.setText(context.getString(R.string.txt_price, sprice));
            } else {
                price.setText(context.getString(R.string.txt_price_extent, "" + goodsBean.getSmallestPrice(),
                        "" + goodsBean.getBiggestPrice()));
            }
        }
    }

    @Override
    public final String getUrl() {
        return "goodsDetail";
    }

    @Override
    public final BaseBean convertBean(BaseBean bean) {
        Commonbean commonBean = (Commonbean) bean;
        PushBean pushBean = null;
        if (commonBean != null) {
            pushBean = new PushBean();
            // The goods id becomes the target of a message with type "1"; a null bean returns null
            // instead of a PushBean.
            pushBean.setMsgType("1");
            pushBean.setTargetId("" + commonBean.getId());
        }
        return pushBean;
    }

    @Override
    public final Class<?> getTargetClass() {
        return Produce_Goods_Activity.class;
    }

}

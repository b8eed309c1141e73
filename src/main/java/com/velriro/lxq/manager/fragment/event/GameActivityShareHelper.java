/*
 * Supplies the game-activity details to a generic ShareHelper flow: labels, preview and share
 * links, the share image name, image and QR share parameters, the detail request and its view
 * binding, the target screen class and a push bean. Each BaseBean argument is cast to
 * ActivityBean, so callers must pass one. Screens are launched with the Context given at
 * construction.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.PushBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.fragment.productmanager.Produce_GamesEvent_Activity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏活动分享辅助类
 * 实现 ShareHelper 接口，提供游戏活动的分享相关功能
 */
public final class GameActivityShareHelper implements ShareHelper<ActivityBean> {

    /**
     * Used to start activities and to fill share parameters through ShareManager.
     */
    private Context context;

    /**
     * 构造函数
     * @param context 上下文
     */
    public GameActivityShareHelper(Context context) {
        this.context = context;
    }

    // ==================== ShareHelper 接口方法 ====================

    @Override
    public void reset() {
        BundleBean bundleBean = new BundleBean();
        // Opens ShopManagerActivity with a BundleBean of type 15 under the "bean" extra.
        bundleBean.setType(15);
        Intent intent = new Intent(context, ShopManagerActivity.class);
        intent.putExtra("bean", bundleBean);
        context.startActivity(intent);
    }

    @Override
    public String getTitle2() {
        return "游戏活动";
    }

    @Override
    public void handleItem(BaseBean activityBean) {
        ActivityBean tempBean = (ActivityBean) activityBean;
        BundleBean bundleBean = new BundleBean();
        bundleBean.setTitle("游戏活动预览");
        // Builds the gamepreview link with the keys activitieId and shopId, filled in that order
        // from the activity ID and shop ID as strings.
        String url = CommonUtils.mUtils.getHTTP_LXQ_Preview_("gamepreview", new String[]{"activitieId", "shopId"}, "" + tempBean.getId(), "" + tempBean.getShopId());
        bundleBean.setUrl(url);
        // Passed to StringWebActivity with the preview title and link under the same "bean" extra.
        bundleBean.setType(9);
        Intent intent = new Intent(context, StringWebActivity.class);
        intent.putExtra("bean", bundleBean);
        context.startActivity(intent);
    }

    @Override
    public String getShareText(BaseBean bean) {
        ActivityBean vc = (ActivityBean) bean;
        // A null bean gives null; otherwise the share link is built from the activity ID.
        return vc != null ? CommonUtils.mUtils.getHTTP_LXQ_Share_zthd("" + vc.getId()) : null;
    }

    @Override
    public String getImageUrl(BaseBean bean) {
        // Joins a fixed prefix, the activity title and a code built from the current time, ending
        // in _code.jpg.
        return "游戏活动_" + ((ActivityBean) bean).getTitle() + "_" + CommonUtils.mUtils.getCodeName(System.currentTimeMillis()) + "_code.jpg";
    }

    @Override
    public InfoItem createShareListener(BaseBean bean, InfoItem info) {
        ActivityBean item = (ActivityBean) bean;
        if (item != null) {
            // A null bean returns info unchanged; otherwise ShareManager fills in the activity's
            // image parameters.
            info = ShareManager.getInstance().fillActivityImageParams(context, item, info);
        }
        return info;
    }

    @Override
    public InfoItem createCancelListener(BaseBean bean, InfoItem info) {
        ActivityBean item = (ActivityBean) bean;
        if (item != null) {
            // A null bean returns info unchanged; otherwise ShareManager fills in the activity's
            // QR parameters.
            info = ShareManager.getInstance().fillActivityQrParams(context, item, info);
        }
        return info;
    }

    @Override
    public String getUrl() {
        // Names the detail endpoint that buildParams supplies parameters for.
        return "shopThematicDetail";
    }

    @Override
    public List<OkHttpUtils.Param> buildParams(BaseBean bean) {
        // The request sends a single parameter, shopThematicId, taken from the bean's ID.
        int thematicId = ((ActivityBean) bean).getId();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopThematicId", String.valueOf(thematicId)));
        return params;
    }

    @Override
    public void bindResult(ResultObj result, TextView t, TextView c) {
        // A result without thematic detail leaves both views unchanged; otherwise the title is
        // shown and the content view is cleared.
        ActivityBean bean = result.getShopThematicDetail();
        if (bean != null) {
            t.setText(bean.getTitle());
            c.setText("");
        }
    }

    @Override
    public Class<?> getTargetClass() {
        return Produce_GamesEvent_Activity.class;
    }

    @Override
    public BaseBean convertBean(BaseBean bean) {
        ActivityBean item = (ActivityBean) bean;
        if (item != null) {
            PushBean push = new PushBean();
            // A push of message type 4 aimed at the activity ID; a null bean gives null instead.
            push.setMsgType("4");
            push.setTargetId("" + item.getId());
            return push;
        }
        return null;
    }
}

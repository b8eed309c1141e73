/*
 * Adapts city events (ActivityBean) to the ShareHelper interface so generic share and list code
 * can work with them. Most methods cast the incoming BaseBean to ActivityBean and derive one thing
 * from it: a preview page to open, share text, an image file name, filled share parameters,
 * request parameters or a push message bean. reset and handleItem start other screens through the
 * stored Context, each passing a BundleBean under the "bean" extra. bindResult works from a
 * ResultObj and writes event details into two views.
 */
package com.velriro.lxq.manager.fragment.activity;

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
import com.velriro.lxq.manager.fragment.productmanager.Produce_TCEvent_Activity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class EventShareAdapter implements ShareHelper<ActivityBean> {
    /**
     * Context used by reset and handleItem to start activities and passed to ShareManager when
     * filling share parameters.
     */
    private Context context;

    public EventShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void reset() {
        // The receiving ShopManagerActivity reads this BundleBean from the "bean" extra, so the
        // key must match what that screen expects.
        BundleBean bean = new BundleBean();
        bean.setType(92);
        bean.setTitle("添加活动");
        bean.setOther_type(2);
        Intent intent = new Intent(this.context, ShopManagerActivity.class);
        intent.putExtra("bean", bean);
        this.context.startActivity(intent);
    }

    @Override
    public final void handleItem(BaseBean baseBean) {
        ActivityBean bean = (ActivityBean) baseBean;
        BundleBean bun = new BundleBean();
        bun.setTitle("同城活动预览");
        // The preview URL pairs the keys eventId and shopId with the event's values as strings,
        // e.g. id 42 and shopId 7 give the values "42" and "7".
        bun.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("eventdetail", new String[]{"eventId", "shopId"}, bean.getId() + "", bean.getShopId() + ""));
        bun.setType(9);
        Intent intent = new Intent(this.context, StringWebActivity.class);
        intent.putExtra("bean", bun);
        this.context.startActivity(intent);
    }

    @Override
    public final String getShareText(BaseBean baseBean) {
        ActivityBean bean = (ActivityBean) baseBean;
        // The id is turned into a string here while shopId is passed through unchanged.
        return CommonUtils.mUtils.getHTTP_LXQ_Share_xxhd(bean.getId() + "", bean.getShopId());
    }

    @Override
    public final String getImageUrl(BaseBean baseBean) {
        // File name combines the title with a code derived from the current time, e.g. title "Run"
        // gives "同城活动_Run_<code>_code.jpg", so repeated calls give different names.
        return "同城活动_" + ((ActivityBean) baseBean).getTitle() + "_" + CommonUtils.mUtils.getCodeName(System.currentTimeMillis()) + "_code.jpg";
    }

    @Override
    public final InfoItem createShareListener(BaseBean baseBean, InfoItem info) {
        ActivityBean bean = (ActivityBean) baseBean;
        // A null bean returns the given info unchanged instead of filling it.
        if (bean != null) {
            ShareManager.getInstance();
            info = ShareManager.fillEventImageParams(this.context, bean, info);
        }
        return info;
    }

    @Override
    public final String getTitle2() {
        return "同城活动";
    }

    @Override
    public final InfoItem createCancelListener(BaseBean baseBean, InfoItem info) {
        ActivityBean bean = (ActivityBean) baseBean;
        if (bean != null) {
            ShareManager.getInstance();
            info = ShareManager.fillEventQrParams(this.context, bean, info);
        }
        return info;
    }

    @Override
    public final List<OkHttpUtils.Param> buildParams(BaseBean baseBean) {
        // Only the event id is sent, e.g. id 42 becomes the single parameter eventId=42.
        int eId = ((ActivityBean) baseBean).getId();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("eventId", String.valueOf(eId)));
        return params;
    }

    @Override
    public final void bindResult(ResultObj mResult, TextView siteText, TextView titleText) {
        // If the result carries no event, both views keep their previous text.
        ActivityBean bean = mResult.getEventObj();
        if (bean != null) {
            siteText.setText(bean.getTitle());
            // getType 2 shows the invited head count, e.g. "邀请：30人"; getType 1 shows the fee; any
            // other value leaves titleText unchanged.
            if (bean.getGetType() == 2) {
                titleText.setText(String.format("邀请：%1$s人", new Object[]{bean.getPeopleSum()}));
            } else if (bean.getGetType() == 1) {
                String fee = bean.getFee();
                // The fee is parsed only when isEmptys is false; "12.5" shows "￥12.5", while "0"
                // or a negative fee shows 免费.
                if (!CommonUtils.mUtils.isEmptys(fee) && Double.parseDouble(fee) > 0.0d) {
                    titleText.setText(String.format("￥%1$s", new Object[]{fee}));
                } else {
                    titleText.setText("免费");
                }
            }
        }
    }

    @Override
    public final String getUrl() {
        return "eventDetail";
    }

    @Override
    public final BaseBean convertBean(BaseBean baseBean) {
        // A null bean yields null; otherwise id 42 becomes a PushBean with msgType "3" and
        // targetId "42".
        PushBean mItem = null;
        ActivityBean bean = (ActivityBean) baseBean;
        if (bean != null) {
            mItem = new PushBean();
            mItem.setMsgType("3");
            mItem.setTargetId(bean.getId() + "");
        }
        return mItem;
    }

    @Override
    public final Class<?> getTargetClass() {
        return Produce_TCEvent_Activity.class;
    }
}

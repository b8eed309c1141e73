/*
 * Contract a share flow uses for a BaseBean. It supplies the image URL, titles, text and link,
 * converts the bean, builds request params, writes a ResultObj into two TextViews, and names the
 * target class.
 */
package com.velriro.lxq.manager.callback;

import android.widget.TextView;

import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.List;

public interface ShareHelper<T> {

    String getImageUrl(BaseBean bean);

    String getTitle2();

    String getShareText(BaseBean bean);

    String getUrl();

    void handleItem(BaseBean bean);

    void reset();

    void bindResult(ResultObj resultObj, TextView textView, TextView dimiss);

    BaseBean convertBean(BaseBean bean);

    List<OkHttpUtils.Param> buildParams(BaseBean bean);

    Class<?> getTargetClass();

    /**
     * Each method receives an InfoItem and returns an InfoItem for the share or cancel action on
     * the given bean.
     */
    InfoItem createShareListener(BaseBean bean,InfoItem infoItem);
    InfoItem createCancelListener(BaseBean bean,InfoItem infoItem);
}

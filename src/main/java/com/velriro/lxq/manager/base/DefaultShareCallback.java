/*
 * No-op implementation of ShareHelper and SelectionProvider in which every method does nothing or
 * returns null or 0, so subclasses override only what they need. Methods marked final, among them
 * the URL, request-parameter and target-class lookups, cannot be overridden and always return null
 * or 0. Callers must therefore cope with those results.
 */
package com.velriro.lxq.manager.base;

import android.widget.TextView;

import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.ShareHelper;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import java.util.List;

public class DefaultShareCallback<T> implements ShareHelper<T>, SelectionProvider<T> {
    @Override
    public final void reset() {

    }

    @Override
    public final void handleItem(BaseBean item) {
    }

    @Override
    public String getShareText(BaseBean item) {
        return null;
    }

    @Override
    public String getImageUrl(BaseBean item) {
        return null;
    }

    @Override
    public InfoItem createShareListener(BaseBean item, InfoItem shareBean) {
        return null;
    }

    @Override
    public InfoItem createCancelListener(BaseBean item, InfoItem shareBean) {
        return null;
    }

    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public final void bindResult(ResultObj resultObj, TextView right, TextView left) {

    }

    @Override
    public final List<OkHttpUtils.Param> buildParams(BaseBean item) {
        return null;
    }

    @Override
    public final String getUrl() {
        return null;
    }

    @Override
    public final BaseBean convertBean(BaseBean result) {
        return null;
    }

    @Override
    public final Class<?> getTargetClass() {
        return null;
    }

    @Override
    public String[] getLabels() {
        return null;
    }

    @Override
    public int[] getIndexes() {
        return null;
    }

    @Override
    public void select(int position) {

    }

    /**
     * The method's own type parameter T shadows the class's T, so object is not tied to the
     * selection type that getSelected returns.
     */
    @Override
    public <T> void selectItem(T object) {

    }

    @Override
    public T getSelected() {
        return null;
    }

    @Override
    public void deselect(int position) {

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public final int getMaxCount() {
        // Because this method is final, every subclass reports a maximum selection count of 0.
        return 0;
    }
}

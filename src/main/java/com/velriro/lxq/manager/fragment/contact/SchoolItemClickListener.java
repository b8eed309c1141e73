/*
 * Opens a tapped school item in StringWebActivity, passing a title, a preview URL built from the
 * item id and the current shop id, and type 9 in a BundleBean.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.SystemMessageBean;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;

final class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolMessageFragment fragment;

    SchoolItemClickListener(SchoolMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemMessageBean model = (SystemMessageBean) fragment.adapter.getItem(position);
        // Items the adapter returns as null are ignored.
        if (model != null) {
            BundleBean bundleBean = new BundleBean();
            bundleBean.setTitle("在街上学院");
            // Keys and values are paired by position: shopSchoolId takes the item id and shopId
            // takes the current shop id.
            bundleBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("shopSchool", new String[]{"shopSchoolId", "shopId"}, model.getId() + "", fragment.appContext.getCurrentShopId() + ""));
            bundleBean.setType(9);
            fragment.startActivityWithBean(StringWebActivity.class, bundleBean);
        }
    }
}

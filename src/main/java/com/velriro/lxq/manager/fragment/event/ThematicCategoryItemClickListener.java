package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ZTEvent_Edt;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.umeng.analytics.MobclickAgent;

final class ThematicCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ThematicCategoryFragment fragment;

    ThematicCategoryItemClickListener(ThematicCategoryFragment paramThematicCategoryFragment) {
        this.fragment = paramThematicCategoryFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        BundleBean localBundleBean = ThematicCategoryFragment.newBundle();
        // the list has a header row, so positions are shifted by one
        ActivityBean localActivityBean = (ActivityBean) this.fragment.adapter.getItem(paramInt - 1);
        // Template types 1 to 4 each set their own editor type. Types 3 and 4 share a title.
        int i = localActivityBean.getTemplateType();
        if (i == 1) {
            localBundleBean.setType(9);
            localBundleBean.setTitle("添加博饼活动");
        } else if (i == 2) {
            localBundleBean.setType(7);
            localBundleBean.setTitle("添加金币活动");
        } else if (i == 3) {
            localBundleBean.setTitle("添加游戏活动");
            localBundleBean.setType(2);
        } else if (i == 4) {
            localBundleBean.setTitle("添加游戏活动");
            localBundleBean.setType(10);
        } else {
            // Any other type shows a toast and returns without opening the editor or finishing
            // the host activity.
            ToastUtils.show(this.fragment.context, "本游戏暂未上线");
            return;
        }
        // The chosen template bean travels to the editor for types 1 to 4.
        localBundleBean.setmBean(localActivityBean);
        // After starting the editor, the click is logged and the host activity finishes, so going
        // back does not return to this picker.
        this.fragment.startBeanActivity(ZTEvent_Edt.class, localBundleBean);
        MobclickAgent.onEvent(this.fragment.context, "PlayActivityCategoryListUI_AddPlayClickItem");
        this.fragment.activity.finish();
    }
}

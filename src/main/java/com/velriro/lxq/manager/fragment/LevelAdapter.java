/*
 * List adapter for ShopLevelFragment that fills each shop_level_item row from a LevelBean. The
 * remark, upgrade condition, display platform and upgrade fee go into four text views.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.LevelBean;
import com.velriro.lxq.manager.utils.ViewHolder;

/**
 * 类名：LevelAdapter
 * 描述：等级信息列表适配器类
 */
final class LevelAdapter extends AbsCommonAdapter {
    final ShopLevelFragment owner;

    LevelAdapter(ShopLevelFragment shopLevelFragment, Context context) {
        super(context, R.layout.shop_level_item);
        owner = shopLevelFragment;
    }

    @Override
    public final void convert(ViewHolder mHolder, Object t, int position) {
        // Every item is cast to LevelBean, so the adapter must only be given LevelBean lists, as
        // ShopLevelFragment.parseResult does.
        LevelBean mData = (LevelBean) t;
        TextView _levelText = (TextView) mHolder.getView(R.id.tv_level, null);
        TextView _levelRequireText = (TextView) mHolder.getView(R.id.tv_level_require, null);
        TextView _levelPlatformText = (TextView) mHolder.getView(R.id.tv_level_platform, null);
        TextView _levelPriceText = (TextView) mHolder.getView(R.id.tv_level_price, null);

        _levelText.setText(mData.getRemark());
        _levelRequireText.setText(mData.getUpdateCondition());
        _levelPlatformText.setText(mData.getDisplayPlatform());
        _levelPriceText.setText(mData.getUpdateFee());
    }

}

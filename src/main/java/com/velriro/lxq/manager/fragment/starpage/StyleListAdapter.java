/*
 * Binds each preset background row: its picture, sized like the header picture, and a check mark
 * shown only on the row whose code matches the fragment's picCode.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

final class StyleListAdapter extends AbsCommonAdapter<ShopCustomStyle.ListEntity> {
    final BgChangeFragment fragment;

    StyleListAdapter(BgChangeFragment fragment, Context context) {
        super(context, R.layout.h5_changebg_item);
        this.fragment = fragment;
    }


    @Override
    public void convert(ViewHolder holder, ShopCustomStyle.ListEntity item, int position) {
        ShopCustomStyle.ListEntity obj = item;
        ImageView iv = (ImageView) holder.getView(R.id.iv_pic, fragment.picLayoutParams);
        ImageView sel = (ImageView) holder.getView(R.id.iv_sel, null);
        // With picCode null or empty every row's mark stays hidden, as after resetSelection picks
        // the custom picture.
        int visibility = View.GONE;
        if (!TextUtils.isEmpty(fragment.picCode)) {
            // The code comparison ignores case.
            visibility = fragment.picCode.equalsIgnoreCase(obj.getCode()) ? View.VISIBLE : View.GONE;
        }
        sel.setVisibility(visibility);
        // The row picture URL is built from the item's showPic through CommonUtils.
        ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_H5_STYLE_PIC(obj.getShowPic()), iv);
    }

}

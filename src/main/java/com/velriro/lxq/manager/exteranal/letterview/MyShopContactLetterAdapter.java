/*
 * Binds merchant contacts into letter_list_item rows, with the group letter, the shop logo and the
 * shop name. The group letter comes from MyLetterAdapter.bindLetter, so the shops must arrive
 * already ordered by sort key.
 */
package com.velriro.lxq.manager.exteranal.letterview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.ViewHolder;

import java.util.List;

/**
 * Merchant contact rows (logo and shop name), grouped by letter like MyLetterAdapter.
 */
public class MyShopContactLetterAdapter extends AbsCommonAdapter<Commonbean> {

    public MyShopContactLetterAdapter(Context context, List<Commonbean> shops) {
        super(context, R.layout.letter_list_item);
        addData(shops, false);
    }

    @Override
    public void convert(ViewHolder holder, Commonbean item, int position) {
        // The same letter rule as the other letter adapters: the letter shows on a group's first
        // row and is hidden on the rest.
        MyLetterAdapter.bindLetter((TextView) holder.getView(R.id.alpha, null), datas, position);
        ImageView logo = holder.getView(R.id.iv_pic, null);
        // The image address is built by getLXQ_SJURL from the logo value and the shop id, then
        // loaded into the row's image view.
        ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(item.getLogo(), item.getId()), logo);
        ((TextView) holder.getView(R.id.tv_name, null)).setText(item.getShopName());
    }
}

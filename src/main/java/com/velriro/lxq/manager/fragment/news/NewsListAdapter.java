/*
 * Fills one row of the notice list from a NewsBean: the title, a preview of the body and the
 * formatted creation time. The row's menu icon is always hidden.
 */
package com.velriro.lxq.manager.fragment.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.NewsBean;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;

final class NewsListAdapter extends AbsCommonAdapter<NewsBean> {
    final ShopNewsFragment fragment;

    NewsListAdapter(ShopNewsFragment fragment, Context context) {
        super(context, R.layout.shop_news_list_item);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, NewsBean item, int position) {
        NewsBean mBean = item;
        TextView tv_title = viewHolder.getView(R.id.tv_title, null);
        TextView tv_desc = viewHolder.getView(R.id.tv_desc, null);
        TextView tv_data = viewHolder.getView(R.id.tv_data, null);
        ImageView iv_menu = viewHolder.getView(R.id.iv_menu, null);
        iv_menu.setVisibility(View.GONE);

        tv_title.setText(mBean.getTitle());
        String content = mBean.getContent();
        // An empty body shows placeholder text instead. A longer body is cut to its first 200
        // characters, so a 350-character body shows characters 0 to 199 and nothing after.
        if (CommonUtils.mUtils.isEmptys(content)) {
            content = "暂无信息";
        } else if (content.length() > 200) {
            content = content.substring(0, 200);
        }
        tv_desc.setText(content);
        tv_data.setText(CommonUtils.mUtils.getData(mBean.getCreateTime()));
    }
}

/*
 * Binds each OrderBean row into the same list item layout used for members. It shows the member
 * name and a formatted line built from the apply time, goods name and order total. It also loads
 * the member's head picture, falling back to a grey avatar. The fragment is kept so the format
 * string can be read from its resources.
 */
package com.velriro.lxq.manager.fragment.list;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

final class OrderAdapter extends AbsCommonAdapter {
    final RelativeLayout.LayoutParams itemParams;
    final OrderListFragment fragment;

    OrderAdapter(OrderListFragment fragment, Context context, RelativeLayout.LayoutParams itemParams) {
        super(context, R.layout.member_manager_list_item);
        this.fragment=fragment;
        this.itemParams = itemParams;
    }

    @Override
    public final void convert(ViewHolder viewHolder, Object item, int position) {
        OrderBean bean = (OrderBean)item;
        RoundedWebImageView iv_pic = (RoundedWebImageView)viewHolder.getView(R.id.iv_pic, itemParams);
        TextView tv_name = (TextView)viewHolder.getView(R.id.tv_name, null);
        TextView tv_content = (TextView)viewHolder.getView(R.id.tv_content, null);
        tv_name.setText(bean.getMemberName());
        String applyTime = bean.getApplyTime();
        // An empty apply time becomes a fixed placeholder text; otherwise CommonUtils.getData
        // reformats it before it goes into the line.
        if (CommonUtils.mUtils.isEmptys(applyTime)) {
            applyTime="未知时间";
        } else{
            applyTime= CommonUtils.mUtils.getData(applyTime);
        }
        // The arguments fill txt_order_ in the order time, goods name, total, so that resource
        // must take three placeholders in that order.
        tv_content.setText(String.format(fragment.resources.getString(R.string.txt_order_),applyTime,bean.getGoodsName(),bean.getOrderTotal()));
        String url = bean.getHeadPic();
        if (!CommonUtils.mUtils.isEmptys(url)) {
            AppTools.tools.setHeadPic(url, iv_pic);
        } else {
            iv_pic.setImageResource(R.drawable.ic_avatar_gray);
        }
    }
}

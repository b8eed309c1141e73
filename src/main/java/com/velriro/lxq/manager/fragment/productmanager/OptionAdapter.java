/*
 * Renders each option string as a list row with a selectable background and a trailing arrow icon.
 * Any text inside braces is drawn in grey and the rest in black.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.content.Context;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.utils.TextStyler;
import com.velriro.lxq.manager.utils.ViewHolder;

final class OptionAdapter extends AbsCommonAdapter<String> {

	final ProduceOptionListFragment fragment;

	OptionAdapter(ProduceOptionListFragment f, Context context) {
		super(context, android.R.layout.simple_list_item_1);
		this.fragment = f;
	}

	@Override
	public void convert(ViewHolder holder, String bean, int position) {
		TextView tv = (TextView) holder.getView(android.R.id.text1, null);
		tv.setBackgroundResource(R.drawable.list_item_sel);

		// The voucher entry carries a trailing note in braces; TextStyler marks the text between
		// the braces so it gets its own colour.
		if (bean.contains("{")) {
			// 花括号内的说明文字用灰色显示
			TextStyler textStyler = TextStyler.from((CharSequence) bean).markBetween("{}");
			textStyler.highlightColor = 0xFF888888;
			textStyler.textColor = 0xFF000000;

			tv.setText(textStyler.build());
		} else {
			// Plain rows are given the same black text colour as styled rows.
			tv.setTextColor(0xFF000000);
			tv.setText(bean);
		}

		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more, 0);
	}
}

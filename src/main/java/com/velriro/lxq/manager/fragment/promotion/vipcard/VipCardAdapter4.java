/*
 * ArrayAdapter that shows VipCard names in the double_one_item layout. It inflates rows with the
 * list fragment's inflater and reuses recycled rows. The superclass counts the objects list, while
 * getView reads names from cards, so the two lists must match by position.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.VipCard;

import java.util.List;

final class VipCardAdapter4 extends ArrayAdapter<VipCard> {
	final List cards;
	final VipCardListFragment fragment;

	VipCardAdapter4(VipCardListFragment vipCardListFragment, Context context, List objects, List list) {
		super(context, R.layout.double_one_item, R.id.tv_title, objects);
		fragment = vipCardListFragment;
		cards = list;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup viewgroup) {
		TextView textView;
		if (convertView == null) {
			textView = (TextView) fragment.inflater.inflate(R.layout.double_one_item, viewgroup, false);
			// The row is stored as its own tag, so a recycled convertView gives back the same
			// TextView without a lookup. This requires the layout root to be a TextView.
			textView.setTag(textView);
			convertView = textView;
		} else {
			textView = (TextView) convertView.getTag();
		}
		// cards must hold a VipCard at every position the adapter reports; otherwise the index or
		// the cast fails.
		com.velriro.lxq.manager.bean.VipCard card = (com.velriro.lxq.manager.bean.VipCard) cards.get(i);
		textView.setText(card.getName());
		return convertView;
	}
}

/*
 * Binds each category row: the name, the dish count and three action buttons (delete, edit, top)
 * whose clicks go to the fragment. The fragment's menuHidden flag chooses the row mode: when it is
 * true the action strip is shown and the more-icon hidden, otherwise the reverse. The two slide
 * animations are built on first need and kept on the fragment, so all rows share the same two
 * instances.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.utils.ViewHolder;

final class MenuCategoryAdapter extends AbsCommonAdapter {
    final MenuCategoryFragment fragment;

    MenuCategoryAdapter(MenuCategoryFragment fragment, Context context) {
        super(context, R.layout.menu_category_item);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        final MenuCategoryBean bean = (MenuCategoryBean) item;
        TextView tvName = (TextView) holder.getView(R.id.tv_name, null);
        ImageView imgView = (ImageView) holder.getView(R.id.iv_more, null);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num, null);
        LinearLayout lLayMenu = (LinearLayout) holder.getView(R.id.linLay_item_menu, null);

        TextView delView = (TextView) holder.getView(R.id.tv_menu_del, null);
        TextView edtView = (TextView) holder.getView(R.id.tv_menu_edt, null);
        TextView topView = (TextView) holder.getView(R.id.tv_menu_top, null);
        // The row position is stored as the tag of each button; MenuCategoryFragment.onClick reads
        // it back to know which category was hit.
        delView.setTag(position);
        edtView.setTag(position);
        topView.setTag(position);
        delView.setOnClickListener(fragment);
        edtView.setOnClickListener(fragment);
        topView.setOnClickListener(fragment);

        if (fragment.menuHidden) {
            // Animates only when the strip's visibility actually changes, so rebinding a row that
            // is already in the new mode does not replay the slide.
            if (lLayMenu.getVisibility() == View.GONE) {
                if (fragment.showAnimation == null) {
                    // Starts one full own width to the right (x 1.0) and ends in place (x 0.0), so
                    // the strip slides in from the right over 200 ms.
                    fragment.showAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF,
                        1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f
                    );
                    fragment.showAnimation.setDuration(200);
                }
                lLayMenu.startAnimation(fragment.showAnimation);
            }
            lLayMenu.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
        } else {
            if (lLayMenu.getVisibility() == View.VISIBLE) {
                if (fragment.hideAnimation == null) {
                    // Reverse of showAnimation: moves from its place to one own width to the
                    // right.
                    fragment.hideAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f
                    );
                    fragment.hideAnimation.setDuration(200);
                }
                lLayMenu.startAnimation(fragment.hideAnimation);
            }
            imgView.setVisibility(View.VISIBLE);
            lLayMenu.setVisibility(View.GONE);
        }
        // For example, getTotalGoods() returning 12 gives "共12件菜品".
        tvNum.setText(String.format("共%1$s件菜品", bean.getTotalGoods()));
        tvName.setText(bean.getName());
    }
}

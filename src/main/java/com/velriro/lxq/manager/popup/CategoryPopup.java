/*
 * Shows a bottom dialog listing menu categories, lets the user mark one, and reports the choice or
 * an add request to the owning fragment when that fragment implements CategoryCallback. The
 * constructor builds the dialog, sizes the list, wires row clicks and the three buttons, and
 * leaves the list in a loading state. addCategories later fills the adapter and swaps the loading
 * state for a message when the list is empty. Row clicks write selectedId and selectedPosition,
 * which the row binder and the ok button then read. Every button click ends by dismissing the
 * dialog.
 */
package com.velriro.lxq.manager.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

public final class CategoryPopup implements View.OnClickListener {
    private BottomDialog popupHolder;
    private EmptyViewHelper listPager;
    private TextView addButton;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * Id of the marked category, or -1 when none is marked; each row compares its own id with this
     * value to decide whether to draw the check icon.
     */
    public int selectedId = -1;
    /**
     * Adapter position of the last clicked row, read by the ok button; it stays -1 until a row is
     * clicked.
     */
    int selectedPosition = -1;
    private Fragment fragment = null;

    public CategoryPopup(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        BottomDialog dialog = new BottomDialog(context, R.layout.menu_category_pop);
        dialog.animations = R.style.Popup_Animation_Bottom;
        dialog.cancelable = true;
        this.popupHolder = dialog;
        if (popupHolder != null && popupHolder.view != null) {
            if (popupHolder.view != null) {
                listView = (ListView) popupHolder.view.findViewById(R.id.mListView);
                int w = AppContext.getScreenHeight();
                // The list height is half the screen height minus 100dp; for example, a 1920 px
                // tall screen at density 3 gives 960 - 300 = 660 px.
                int h = (int) (w * 0.5) - DensityUtils.dpToPx(this.context.getApplicationContext(), 100F);
                listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (adapter != null) {
                            // The position is stored before the id check, so clicking the
                            // already-marked row again still leaves a valid position for the ok
                            // button.
                            selectedPosition = position;
                            MenuCategoryBean bean = adapter.getItem(position);
                            int id1 = bean.getId();
                            // Clicking the category that is already marked only shows a toast and
                            // redraws nothing.
                            if (id1 == selectedId) {
                                ToastUtils.show(CategoryPopup.this.context.getApplicationContext(), "已经在该分类了");
                            } else {
                                selectedId = id1;
                                // Redrawing rebinds every visible row, which moves the check icon
                                // to the row whose id now equals selectedId.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                // The adapter must exist before setAdapter below; the null check keeps an existing
                // adapter.
                if (adapter == null)
                    adapter = new AbsCommonAdapter<MenuCategoryBean>(this.context.getApplicationContext(), android.R.layout.simple_list_item_1) {
                        @Override
                        public void convert(ViewHolder viewHolder, MenuCategoryBean menuCategoryBean, int position) {
                            TextView textView = (TextView) viewHolder.getView(android.R.id.text1, null);
                            textView.setTextColor(Color.BLACK);
                            textView.setText(menuCategoryBean.getName());
                            // Both branches set the right-hand drawable because rows are reused;
                            // without the else branch, a recycled row would keep a stale check
                            // icon.
                            if (menuCategoryBean.getId() == selectedId) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_item_pre, 0);
                            } else {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                        }
                    };

                // The helper wraps the list and shows a loading state until addCategories supplies
                // data.
                listPager = new EmptyViewHelper(listView, this.context.getApplicationContext());
                if (listPager != null) {
                    listPager.showLoading();
                }
                listView.setAdapter(adapter);
            }
            addButton = (TextView) popupHolder.view.findViewById(R.id.tv_add);
            okButton = (TextView) popupHolder.view.findViewById(R.id.tv_ok);
            cancelButton = (TextView) popupHolder.view.findViewById(R.id.tv_cancle);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
        }
    }

    private ListView listView;

    private Context context;
    AbsCommonAdapter<MenuCategoryBean> adapter;


    /**
     * Does nothing when the dialog holder is missing.
     */
    public final void showPopup() {
        if (popupHolder != null) {
            popupHolder.show();
        }
    }

    /**
     * A null list, or an adapter that was never built, is ignored. An empty list still goes to the
     * adapter and then replaces the loading state with a message.
     */
    public final void addCategories(List<MenuCategoryBean> categories) {
        if (adapter == null || categories == null) {
            return;
        }
        adapter.addData(categories, false);
        if (categories.size() <= 0) {
            listPager.showMessage("暂无数据", 0);
        }
    }

    /**
     * Handles the add, ok and cancel buttons; cancel has no case of its own and only reaches the
     * dismiss at the end.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_add:
                // The add request is forwarded only when the fragment implements the callback;
                // otherwise the click just closes the dialog.
                if (fragment instanceof CategoryCallback) {
                    ((CategoryCallback) fragment).onAddRequested();
                }
                break;
            case R.id.tv_ok:
                if (fragment instanceof CategoryCallback) {
                    if (adapter != null) {
                        // Pressing ok before any row is clicked shows a toast, and the dialog is
                        // still dismissed below.
                        if (selectedPosition != -1) {
                            MenuCategoryBean item = adapter.getItem(selectedPosition);
                            ((CategoryCallback) fragment).onCategorySelected(item);
                        } else {
                            ToastUtils.show(context.getApplicationContext(), "请先选择分类");
                        }
                    }
                }
                break;
        }
        // Runs after every button click, so the dialog closes whether or not a category was
        // delivered.
        if (popupHolder != null) {
            popupHolder.dismiss();
        }
    }

    /**
     * Implemented by the fragment passed to the constructor; both methods are called from the
     * button handler before the dialog is dismissed.
     */
    public interface CategoryCallback {
        void onCategorySelected(MenuCategoryBean categoryBean);

        void onAddRequested();
    }
}

/*
 * Shows the pictures of one album, received as a serialized ShopPhotos under "bean", in a
 * PictureManagerFragment and titles the screen with the album name. getItem2 switches the title
 * bar into edit mode for position 1, and back first leaves edit mode. When not editing, back
 * returns RESULT_OK with a "boolean" extra saying whether the fragment reports changes, then
 * finishes. Also declares the EditableFragment and ModifiableFragment interfaces that the back
 * handling here and in the album screen uses to query fragments. The album bean is written to the
 * saved instance state and read back on restore.
 */
package com.velriro.lxq.manager.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.fragment.photo.PictureManagerFragment;

/**
 * 图片到图片管理
 * 点击每个相册条目然后跳转到 这里
 */
public class PhotoToPictureActivity extends TitleActivity implements ViewBinder {
    private TextView titleText;
    private ImageButton rightButton;
    private ImageButton leftButton;

    Fragment currentFragment = null;
    private ShopPhotos shopPhotos;

    @Override
    public void initArgs() {
        setContentView(R.layout.commom_framelayout_menu_two);
    }

    @Override
    public void initViews() {
        // Precondition: the intent must carry "bean", because its name is read immediately for the
        // title.
        shopPhotos = (ShopPhotos) getIntent().getSerializableExtra("bean");
        inflateView(R.layout.common_title_two);
        titleText = (TextView) findViewById(R.id.common_title);//中间标题.需改变
        titleText.setText(shopPhotos.getName());
        rightButton = (ImageButton) findViewById(R.id.common_two_right_one);//右边按钮（添加）
        rightButton.setImageResource(R.drawable.category_pop_add);
        rightButton.setOnClickListener(new PhotoToPictureSubmitListener(this));
        leftButton = (ImageButton) findViewById(R.id.common_left_one);//左边按钮（返回）.
        leftButton.setOnClickListener(new PhotoToPictureBackListener(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        currentFragment = PictureManagerFragment.newInstance(shopPhotos); //图片界面
        switchFragment(currentFragment, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Same back handling as the album screen, except that leaving the screen also reports
            // a modified flag to the caller.
            if (currentFragment instanceof EditableFragment) {
                if (((EditableFragment) currentFragment).isEditing()) {
                    ((EditableFragment) currentFragment).exitEditing();
                    titleText.setText(shopPhotos.getName());
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setVisibility(View.VISIBLE);
                } else {
                    // Stays false for fragments that do not implement ModifiableFragment, so the
                    // caller is told nothing changed.
                    boolean modified = false;
                    if (currentFragment instanceof ModifiableFragment) {
                        modified = ((ModifiableFragment) currentFragment).isModified();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("boolean", modified);
                    // RESULT_OK is sent whether or not anything changed, so the caller must read
                    // the "boolean" extra, not the result code, to decide whether to refresh.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Object getData2() {
        return null;
    }

    @Override
    public Object getItem2(int position) {
        // Position 1 shows the edit title with the add button hidden; any other value puts the
        // album name back.
        if (position == 1) {
            titleText.setText("编辑图片");
            rightButton.setVisibility(View.INVISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(shopPhotos.getName());
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        }
        return null;
    }

    @Override
    public Object createHolder(View result) {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (shopPhotos != null && outState != null) {
            // Also keeps the bundle in the inherited savedState field before the bean is written
            // into it.
            savedState = outState;
            // Uses the same key as the intent extra, so both sources of the album use "bean".
            outState.putSerializable("bean", shopPhotos);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // onRestoreInstanceState runs after onStart, so this replaces the intent's bean with
            // the saved one for later title resets and the next save.
            shopPhotos = (ShopPhotos) savedInstanceState.getSerializable("bean");
        }
    }

    /**
     * 可编辑的Fragment
     */
    public static interface EditableFragment {
        /**
         * true while the fragment is in edit mode; back then calls exitEditing instead of leaving
         * the screen.
         */
        boolean isEditing();

        void exitEditing();
    }

    /**
     * 可修改的Fragment
     */
    public static interface ModifiableFragment {
        /**
         * Read only when back finishes the screen outside edit mode, and its value becomes the
         * "boolean" result extra.
         */
        boolean isModified();
    }
}

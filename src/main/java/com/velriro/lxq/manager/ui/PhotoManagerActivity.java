/*
 * Album-management screen that shows a PhotoAlbumFragment from loadData and switches the title bar
 * through the ViewBinder method getItem2. Position 1 gives the edit title with the add button
 * hidden, and any other value restores the normal title. The back key is intercepted: if the
 * fragment reports edit mode, back leaves it and restores the bar, otherwise the screen finishes.
 * A "boolean" intent extra makes the add button click itself once, the first time the window gains
 * focus.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.fragment.photo.PhotoAlbumFragment;

/**
 * 相册管理
 */
public class PhotoManagerActivity extends TitleActivity implements ViewBinder {
    private TextView titleText;
    private ImageButton rightButton;
    private ImageButton leftButton;

    Fragment currentFragment = null;
    /**
     * Read from the "boolean" extra, default false; when true, the add button is clicked
     * automatically once, after the window first gains focus.
     */
    private boolean clickOnFocus;
    /**
     * Guards the automatic click so it happens on the first focus gain only, not each time focus
     * returns after a dialog or another screen.
     */
    private boolean firstFocus = true;

    @Override
    public void initArgs() {
        setContentView(R.layout.commom_framelayout_menu_two);
    }

    @Override
    public void initViews() {
        clickOnFocus = getIntent().getBooleanExtra("boolean", false);
        inflateView(R.layout.common_title_two);
        titleText = (TextView) findViewById(R.id.common_title);//中间标题.需改变
        titleText.setText("图片管理");
        rightButton = (ImageButton) findViewById(R.id.common_two_right_one);//右边按钮（添加）
        rightButton.setImageResource(R.drawable.category_pop_add);
        rightButton.setOnClickListener(new PhotoManagerSubmitListener(this));
        leftButton = (ImageButton) findViewById(R.id.common_left_one);//左边按钮（返回）.
        leftButton.setOnClickListener(new PhotoManagerBackListener(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        currentFragment = new PhotoAlbumFragment(); //相册部分
        switchFragment(currentFragment, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waiting for window focus means the screen is shown before the simulated click runs. The
        // null check covers a focus change that comes before initViews has found the button.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            if (clickOnFocus && rightButton != null) {
                rightButton.performClick();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back key-down is handled here; other keys and back key-up go to super. Back is
        // consumed (true) even when currentFragment is not an EditableFragment, and then nothing
        // else happens.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (currentFragment instanceof PhotoToPictureActivity.EditableFragment) {
                if (((PhotoToPictureActivity.EditableFragment) currentFragment).isEditing()) {
                    ((PhotoToPictureActivity.EditableFragment) currentFragment).exitEditing();
                    // Restores the same title and buttons that getItem2 sets for any position
                    // other than 1.
                    titleText.setText("图片管理");
                    rightButton.setVisibility(View.VISIBLE);
                    leftButton.setVisibility(View.VISIBLE);
                } else {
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
        // Position 1 switches to edit mode, hiding the add button while keeping back visible;
        // every other value restores the normal title.
        if (position == 1) {
            titleText.setText("编辑相册");
            rightButton.setVisibility(View.INVISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("图片管理");
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        }
        return null;
    }

    @Override
    public Object createHolder(View result) {
        return null;
    }
}

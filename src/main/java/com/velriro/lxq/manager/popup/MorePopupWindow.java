/*
 * Shows a full-screen popup over a blurred background with a column of action items, animates them
 * in and out, and starts the activity that belongs to a tapped item. measureScreen must run first:
 * it sets the window size, the background and the slide distances that showAtBottom and hideItems
 * use. showAtBottom inflates the layout, may overlay a one-time guide, shows the window, and
 * staggers each item's entrance. hideItems plays the reverse, and its delayed dismiss call closes
 * the window. The pendingDismiss flag decides whether dismiss animates first or closes at once.
 */
package com.velriro.lxq.manager.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.exteranal.guide.AddMenuGuide;
import com.velriro.lxq.manager.ui.Goods_Edt;
import com.velriro.lxq.manager.ui.PhotoManagerActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.BackEaseEvaluator;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.umeng.analytics.MobclickAgent;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    /**
     * Runs every delayed step: close-icon rotations, per-item animations and the delayed dismiss
     * calls.
     */
    private WeakHandler handler = new WeakHandler();
    Activity activity;

    ImageView closeButton;
    /**
     * Slide distance in pixels. measureScreen sets it to 300dp, and the first item with tag 3 or
     * higher overwrites it with translateTarget for all later animations. At density 2, that is
     * 600 px, then 550 px.
     */
    int translateOffset = 0;
    /**
     * 25dp shorter than the full slide distance; used for items at child index 3 and above.
     */
    int translateTarget = 0;
    /**
     * True means dismiss plays the hide animation and closes 500 ms later; false means the next
     * dismiss closes at once, and dismiss then resets the flag to true.
     */
    boolean pendingDismiss = true;

    private int screenHeight;
    private int screenWidth;
    private FrameLayout contentLayout;
    /**
     * Top edge of the visible display frame, used as the status bar height for the window height
     * and the show offset.
     */
    private int statusBarHeight;

    private String tag = MorePopupWindow.class.getSimpleName();

    public MorePopupWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before showAtBottom, since the window size, the show offset and both slide
     * distances come from here.
     */
    public final void measureScreen() {

        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        this.statusBarHeight = outRect.top;

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // From API 22, the window is attached in the decor and sized to the screen height minus
        // the status bar; older versions get the full screen height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setAttachedInDecor(true);
            setHeight(screenHeight - statusBarHeight);
        } else {
            setHeight(screenHeight);
        }
        setWidth(screenWidth);
        // The blurred background bitmap is decoded from resources on each call.
        Drawable backgroundImg = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeResource(activity.getResources(), R.drawable.tabbar_compose_blur_background));
        setBackgroundDrawable(backgroundImg);
        translateOffset = DensityUtils.dpToPx(activity, 300F);
        // For example, at density 3: 900 - 75 = 825 px.
        translateTarget = translateOffset - DensityUtils.dpToPx(activity, 25F);
    }

    /**
     * Inflates a fresh layout on every call, so the listeners and item states below are set up
     * again each time the popup opens.
     */
    public final void showAtBottom(View anchor) {
        contentLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.center_music_more_window, null);
        Activity contentView1 = activity;
        View contentView = contentLayout;
        if (contentView != null) {
            AddMenuGuide addMenuGuide = new AddMenuGuide(contentView1.getLayoutInflater(), contentView1);
            addMenuGuide.guideKey = MorePopupWindow.class.getName();
            if (contentView != null) {
                CacheStore.getInstance();
                // The guide is shown until its stored flag is 1
                if (CacheStore.getIntPrefOf(addMenuGuide.activity, "Guide", addMenuGuide.guideKey) != 1) {
                    ViewParent parent = null;
                    // The guide overlay is added to the content view when it is a FrameLayout,
                    // otherwise to its parent when that is one; in any other case no guide is
                    // shown.
                    if (contentView instanceof FrameLayout) {
                        if (contentView instanceof FrameLayout) {
                            addMenuGuide.show((FrameLayout) contentView, addMenuGuide.view);
                        }
                    } else if ((parent = contentView.getParent()) instanceof FrameLayout) {
                        addMenuGuide.show((FrameLayout) parent, addMenuGuide.view);
                    }
                }
            }
        }
        setContentView(contentLayout);
        closeButton = (ImageView) contentLayout.findViewById(R.id.center_music_window_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag makes the delayed dismiss that hideItems schedules close the
                // window directly instead of starting another hide cycle.
                pendingDismiss = false;
                hideItems();
            }
        });

        setOutsideTouchable(true);
        setFocusable(true);
        // Anchored at the bottom with a vertical offset equal to the status bar height measured
        // earlier.
        showAtLocation(anchor, Gravity.BOTTOM, 0, statusBarHeight);

        final ViewGroup view = contentLayout;
        // The close icon turns from 0 to 90 degrees over 200 ms, posted 1 ms later so that it
        // starts after the window is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                int time = 200;
                rotateAnimation.setDuration(time);
                closeButton.startAnimation(rotateAnimation);

            }

        }, 1);


        // Only the children of the rl_id layout animate; the close button and any other top-level
        // children are left as they are.
        for (int i = 0; i < view.getChildCount(); i++) {


            final View item = view.getChildAt(i);
            if (item.getId() == R.id.center_music_window_close) {
                continue;
            } else if (item.getId() == R.id.rl_id) {
                for (int j = 0; j < ((RelativeLayout) item).getChildCount(); j++) {

                    final View item1 = ((RelativeLayout) item).getChildAt(j);
                    // The tag stores the child index j, which the animation later reads to pick
                    // the slide distance.
                    item1.setTag(j);
                    // The title child gets no listeners and no animation.
                    if (((RelativeLayout) item).getChildAt(j).getId() == R.id.iv_title)
                        continue;
                    else {

                        item1.setOnClickListener(this);
                        item1.setOnTouchListener(this);
                        // Items stay invisible until their delayed start, 40 ms times their index,
                        // so they appear one after another; child 4 starts at 160 ms.
                        item1.setVisibility(View.INVISIBLE);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                item1.setVisibility(View.VISIBLE);
                                AnimatorSet set = new AnimatorSet();
                                set.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        item1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                // Because translateOffset is a field, once an item at index 3 or
                                // higher has started, every later entrance or exit uses the
                                // shorter distance.
                                if ((Integer) item1.getTag() >= 3) {
                                    translateOffset = translateTarget;
                                }
                                // Each item slides up from the offset to its place with a
                                // back-ease evaluator, grows from 0.7 to full scale and fades in
                                // from 0.2 alpha.
                                ValueAnimator translateAnimator = ObjectAnimator.ofFloat(item1, "translationY", translateOffset, 0);
                                ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(item1, "scaleX", 0.7F, 1F);
                                ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(item1, "scaleY", 0.7F, 1F);
                                ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(item1, "alpha", 0.2F, 1F);
                                translateAnimator.setDuration(300);
                                alphaAnimator.setDuration(300);
                                BackEaseEvaluator easeEvaluator = new BackEaseEvaluator();
                                easeEvaluator.period = 150f;
                                translateAnimator.setEvaluator(easeEvaluator);
                                set.play(translateAnimator).with(scaleXAnimator);
                                set.play(translateAnimator).with(scaleYAnimator);
                                set.play(translateAnimator).with(alphaAnimator);
                                // setDuration on the set applies 300 ms to every child animator,
                                // including the scale animators, which were given no duration of
                                // their own.
                                set.setDuration(300).start();
                            }
                        }, 40 * j);
                    }
                }

            }
        }

    }


    /**
     * Does nothing if the window is not showing. Otherwise it reverses the entrance: the close
     * icon turns back, and each item slides down, shrinks to 0.2, fades, and ends invisible.
     */
    public final void hideItems() {
        if (isShowing()) {
            final ViewGroup view = contentLayout;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RotateAnimation rotateAnimation = new RotateAnimation(90, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    int time = 200;
                    rotateAnimation.setDuration(time);
                    closeButton.startAnimation(rotateAnimation);

                }
            }, 1);
            for (int i = 0; i < view.getChildCount(); i++) {
                final View item = view.getChildAt(i);
                if (item.getId() == R.id.center_music_window_close) {
                    continue;
                } else if (item.getId() == R.id.rl_id) {
                    for (int j = 0; j < ((RelativeLayout) item).getChildCount(); j++) {

                        if (((RelativeLayout) item).getChildAt(j).getId() == R.id.iv_title)
                            continue;
                        final View item1 = ((RelativeLayout) item).getChildAt(j);
                        // The tag and listeners are set again here because the exit animation
                        // reads the tag to choose its distance.
                        item1.setTag(j);
                        item1.setOnClickListener(this);
                        item1.setOnTouchListener(this);
                        // The delay runs in reverse index order, so the last child leaves first.
                        // With five children, child 4 starts at 0 ms and child 0 at 160 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                item1.setVisibility(View.VISIBLE);
                                AnimatorSet set = new AnimatorSet();
                                set.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        item1.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                if ((Integer) item1.getTag() >= 3) {
                                    translateOffset = translateTarget;
                                }
                                ValueAnimator translateAnimator = ObjectAnimator.ofFloat(item1, "translationY", 0, translateOffset);
                                ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(item1, "scaleX", 1F, 0.2F);
                                ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(item1, "scaleY", 1F, 0.2F);
                                ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(item1, "alpha", 1F, 0.2F);
                                translateAnimator.setDuration(200);
                                scaleXAnimator.setDuration(200);
                                scaleYAnimator.setDuration(200);
                                alphaAnimator.setDuration(100);
                                BackEaseEvaluator easeEvaluator = new BackEaseEvaluator();
                                easeEvaluator.period = 200f;
                                translateAnimator.setEvaluator(easeEvaluator);
                                set.play(translateAnimator).with(scaleXAnimator);
                                set.play(translateAnimator).with(scaleYAnimator);
                                set.play(translateAnimator).with(alphaAnimator);
                                // The 300 ms set duration overrides the shorter 200 ms and 100 ms
                                // values set on the child animators above.
                                set.setDuration(300).start();
                            }
                        }, 40 * (((RelativeLayout) item).getChildCount() - j - 1));
                        // Only the add-goods item schedules dismiss, 150 + 50 * (childCount - j)
                        // ms later; with five children and that item at index 1, the delay is 350
                        // ms. A layout without that id never closes the window from here.
                        switch (item1.getId()) {


                            case R.id.more_window_add_goods:
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismiss();
                                    }
                                }, 150 + 50 * (((RelativeLayout) item).getChildCount() - j));

                                break;
                        }

                    }

                }
            }
        }
    }

    /**
     * Pressed items grow to 1.1 and return to 1 on release. Returning false lets the click
     * listener still receive the tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                v.setScaleX(1.1f);
                v.setScaleY(1.1f);
                break;
            case MotionEvent.ACTION_UP:
                v.setScaleX(1f);
                v.setScaleY(1f);
                break;
        }
        return false;
    }

    /**
     * Each item fills a BundleBean with its own type, title and other_type and starts the target
     * activity. The photo item instead sends a plain intent with a boolean extra set to true. An
     * id with no case launches nothing, but the popup still hides.
     */
    @Override
    public void onClick(View v) {
        BundleBean bean = new BundleBean();
        switch (v.getId()) {
            case R.id.more_window_add_goods:
                MobclickAgent.onEvent(activity, "GoodsManagerUI_AddGoodsClick");
                bean.setType(2);
                bean.setTitle("添加菜品");
                bean.setOther_type(2);
                launch(Goods_Edt.class, bean);
                break;
            case R.id.more_window_add_photo:
                Intent intent = new Intent(activity, PhotoManagerActivity.class);
                intent.putExtra("boolean", true);
                activity.startActivity(intent);
                break;
            case R.id.more_window_add_tcEvent:
                MobclickAgent.onEvent(activity, "CityActivityUI_AddCityClick");
                bean.setType(92);
                bean.setTitle("添加活动");
                bean.setOther_type(2);
                launch(ShopManagerActivity.class, bean);
                break;
            case R.id.more_window_ad_news:
                bean.setType(31);
                bean.setOther_type(1);
                bean.setTitle("添加公告");
                launch(ShopManagerActivity.class, bean);
                break;
            case R.id.more_window_add_yxEvent:
                MobclickAgent.onEvent(activity, "PlayActivityUI_AddPlayClick");
                bean.setType(15);
                launch(ShopManagerActivity.class, bean);
                break;
            case R.id.more_window_add_coupon:
                MobclickAgent.onEvent(activity, "CouponManagerUI_AddCouponClick");
                bean.setType(92);
                bean.setTitle("添加优惠券");
                bean.setOther_type(1);
                launch(ShopManagerActivity.class, bean);
                break;
        }
        // The flag is cleared before hiding so that the dismiss posted by hideItems closes the
        // window immediately.
        if (isShowing()) {
            pendingDismiss = false;
            hideItems();

        }
    }

    /**
     * The bean travels to the started activity as the "bean" extra.
     */
    private void launch(Class<?> classType, BundleBean bundleBean) {
        Intent intent = new Intent(activity, classType);
        intent.putExtra("bean", bundleBean);
        activity.startActivity(intent);
    }

    /**
     * The window's own close paths, such as an outside touch, arrive here with the flag set. They
     * play the hide animation and close 500 ms later, which leaves time for the staggered exits.
     */
    @Override
    public void dismiss() {
        if (pendingDismiss) {
            hideItems();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MorePopupWindow.super.dismiss();
                }
            }, 500);
        } else {
            // Resetting to true restores the animated path for the next time the popup is shown.
            pendingDismiss = true;
            super.dismiss();
        }

    }

}

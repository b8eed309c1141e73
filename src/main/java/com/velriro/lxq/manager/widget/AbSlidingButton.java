/*
 * Draws a switch entirely from decoded bitmaps and sizes the view to the mask image.
 * setImageResource must be called before the custom drawing happens. Until then, measuring and
 * drawing fall back to the plain CompoundButton. The checked state chooses the knob image and
 * decides where the knob and the bottom strip sit.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn from five images: a wide bottom strip that slides inside the mask's
 * shape, a frame on top, and the knob, which sits left (off) or right (on). A tap toggles it.
 */
public class AbSlidingButton extends CompoundButton {

    /**
     * All five images are null until setImageResource runs.
     */
    private Bitmap bottom, frame, mask, leftButton, rightButton;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode srcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public AbSlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets CompoundButton's click handling flip the checked state, which
        // reaches setChecked below.
        setClickable(true);
    }

    /**
     * Images in order: bottom, frame, mask, knob when off (left), knob when on (right).
     */
    public void setImageResource(int bottomRes, int frameRes, int maskRes, int leftRes, int rightRes) {
        bottom = BitmapFactory.decodeResource(getResources(), bottomRes);
        frame = BitmapFactory.decodeResource(getResources(), frameRes);
        mask = BitmapFactory.decodeResource(getResources(), maskRes);
        leftButton = BitmapFactory.decodeResource(getResources(), leftRes);
        rightButton = BitmapFactory.decodeResource(getResources(), rightRes);
        // A relayout is needed because the measured size comes from the mask.
        requestLayout();
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws so the knob and strip move to match the new state.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mask == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The measure specs are ignored: the view is exactly the mask's size.
        setMeasuredDimension(mask.getWidth(), mask.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null || bottom == null || frame == null || leftButton == null || rightButton == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap knob = isChecked() ? rightButton : leftButton;
        int width = mask.getWidth();
        // The offscreen layer confines SRC_IN to the mask's pixels, so the strip shows only inside
        // the mask shape.
        int layer = canvas.saveLayer(0, 0, width, mask.getHeight(), null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(srcIn);
        // When on, the strip's left edge sits at 0. When off, it is shifted left: a 100-wide mask
        // with a 160-wide strip draws it at x = -60.
        canvas.drawBitmap(bottom, isChecked() ? 0 : width - bottom.getWidth(), 0, paint);
        // The paint is shared, so the transfer mode must be cleared before the frame and knob are
        // drawn.
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
        canvas.drawBitmap(frame, 0, 0, paint);
        canvas.drawBitmap(knob, isChecked() ? width - knob.getWidth() : 0, 0, paint);
    }
}

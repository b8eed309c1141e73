/*
 * Counts a TextView up from zero to a parsed number, writing each intermediate value with two
 * decimals. An ObjectAnimator on the "number" property calls setNumber each frame. The formatter
 * is created in onFinishInflate, so the view must be inflated before a number is shown.
 */
package com.velriro.lxq.manager.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

@TargetApi(11)
public class NumberTextView extends TextView {

	private float number;
	private int duration = 2000;
	private ObjectAnimator objectAnimator;
	String numberText;

	public NumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showNumberWithAnimation(String numberText) {
		this.numberText = numberText;
		if(Build.VERSION.SDK_INT >= 11){
			objectAnimator = ObjectAnimator.ofFloat(this, "number", 0, Float.parseFloat(numberText));
			objectAnimator.setDuration(duration);
			objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			objectAnimator.start();
			objectAnimator.addListener(new NumberTextViewAnimEndListener(this));
		}else{
			// Without animation the final value appears at once.
			this.setText(fnum.format(Double.parseDouble(this.numberText)));
		}
	}

	public float getNumber() {
		return number;
	}

	public void setNumber(float number) {
		this.number = number;
		setText(fnum.format(number));
	}

	public int getDuration() {
		return duration;
	}

	/** Set the duration of the animate of numbers */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	DecimalFormat fnum;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Pattern keeps one integer digit and two decimals, so 0.5 shows as 0.50.
		fnum = new DecimalFormat("##0.00");
	}
}

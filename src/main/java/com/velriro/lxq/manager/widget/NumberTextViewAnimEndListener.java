/*
 * When the NumberTextView's number animation ends, replaces the text with its target numberText
 * formatted by fnum, so the final value shows fully formatted.
 */
package com.velriro.lxq.manager.widget;

import android.animation.Animator;

final class NumberTextViewAnimEndListener implements Animator.AnimatorListener
{
    final NumberTextView textView;

    NumberTextViewAnimEndListener(NumberTextView textview)
    {
        textView = textview;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // parseDouble throws if numberText is null or not a number.
        textView.setText(textView.fnum.format(Double.parseDouble(textView.numberText)));
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
    }
}

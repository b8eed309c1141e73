/*
 * Delayed task posted by OrderCheckManagerActivity after it adds its content fragment; when run,
 * it calls onCancel on that fragment, but only if the fragment implements ValueListener.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import com.velriro.lxq.manager.callback.ValueListener;

final class FragmentStartRunnable implements Runnable {
    final OrderCheckManagerActivity activity;

    FragmentStartRunnable(OrderCheckManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.contentFragment instanceof ValueListener) {
            ((ValueListener) activity.contentFragment).onCancel();
        }
    }
}

/*
 * Empty marker interface; presenters take it and cast it to their own view type.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.view;

public interface BaseView {
}

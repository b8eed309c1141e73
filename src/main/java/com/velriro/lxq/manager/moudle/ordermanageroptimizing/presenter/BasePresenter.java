package com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter;

/**
 * 基础类
 *
 * */

public class BasePresenter<T> {
}

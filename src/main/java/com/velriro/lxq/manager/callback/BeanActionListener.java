/*
 * Callback that receives a handler code and the BaseBean it concerns.
 */
package com.velriro.lxq.manager.callback;

import com.velriro.lxq.manager.bean.BaseBean;

public interface BeanActionListener {


    /**
     * 添加回调信息
     */
    void onBeanAction(int handlerCode, BaseBean bean);
}

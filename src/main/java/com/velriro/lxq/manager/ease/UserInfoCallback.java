/*
 * Value callback used by loadUserProfile: when the store yields an EaseUser, it requests that
 * user's server profile through fetchUserInfo, with the manager's shopInfoHandler saving the
 * result. Errors are ignored.
 */
package com.velriro.lxq.manager.ease;

import com.easemob.EMValueCallBack;
import com.easemob.easeui.domain.EaseUser;

final class UserInfoCallback implements EMValueCallBack {

    final EaseImManager manager;

    UserInfoCallback(EaseImManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object ease) {
        EaseUser user = (EaseUser) ease;
        // A null user ends the chain without a server request.
        if (user != null) {
            ImService service = EaseImManager.InstanceHolder.getInstance();
            service.fetchUserInfo(user.getUsername(), manager.shopInfoHandler);
        }
    }

    @Override
    public final void onError(int error, String errorMsg) {

    }
}

// Stand-in for the payment service of level upgrades and renewals, which these machines lack:
// no payment is made, and every payment answers unpaid.
package com.velriro.lxq.manager.fragment;

import android.content.Context;

import com.velriro.lxq.manager.bean.LevelBean;

final class UpgradePayment {
    /** Whether the level's fee was paid for the shop (type 35 upgrade, 36 renewal): never here. */
    static boolean pay(Context context, int shopId, LevelBean level, int type) {
        return false;
    }
}

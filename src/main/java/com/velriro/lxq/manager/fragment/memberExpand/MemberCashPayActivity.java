/*
 * Reuses the distribution cash-out screen but fills it with the member-promotion
 * CashPayListFragment. The fragment is stored in currentFragment before switching so the base
 * class tracks it.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import com.velriro.lxq.manager.fragment.destribution.DestributionCashPayActivity;
import com.velriro.lxq.manager.fragment.memberExpand.intro.CashPayListFragment;

public class MemberCashPayActivity extends DestributionCashPayActivity {

    @Override
    public final void showStatusFragment() {
        currentFragment = CashPayListFragment.newInstance();
        switchFragment(currentFragment,null);
    }
}

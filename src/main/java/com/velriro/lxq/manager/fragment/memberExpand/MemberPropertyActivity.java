/*
 * Reuses the distribution property screen but shows IntroCashoutFragment as the property content,
 * built from the base class's buildArguments.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import com.velriro.lxq.manager.fragment.destribution.DestributionPropertyActivity;
import com.velriro.lxq.manager.fragment.memberExpand.intro.IntroCashoutFragment;

public class MemberPropertyActivity extends DestributionPropertyActivity {

    @Override
    public final void showPropertyFragment() {
        switchFragment(IntroCashoutFragment.newInstance4(buildArguments()), null);
    }
}

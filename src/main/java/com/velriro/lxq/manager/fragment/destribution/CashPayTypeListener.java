/*
 * Reacts to a pick in the payout filter popup of DestributionCashPayActivity. It stores the
 * position as the activity's filterIndex and forwards it to the current fragment when that
 * fragment accepts int values.
 */
package com.velriro.lxq.manager.fragment.destribution;

import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.fragment.destribution.titles.ItemSelectHandler;

final class CashPayTypeListener extends ItemSelectHandler {
        private final DestributionCashPayActivity activity;

    CashPayTypeListener(DestributionCashPayActivity destributionCashPayActivity) {
            this. activity = destributionCashPayActivity;
        }

        @Override
        public void onSelected(int position) {
            // Stored first so that PayTypeAdapter draws this row in red the next time the popup
            // list is drawn.
            this. activity.filterIndex = position;
            if (activity.currentFragment instanceof ValueListener) {
                ((ValueListener) activity.currentFragment).onIntValue(position);
            }
        }
    }

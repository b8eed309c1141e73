/*
 * Forwards a click on the submit button to BrokerageSetFragment.submit, which validates the wage
 * and posts it.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final BrokerageSetFragment owner ;
    SubmitClickListener(BrokerageSetFragment brokerageSetFragment) {
        owner=brokerageSetFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.submit();
    }
}

/*
 * Click handler that pops the top entry of the support fragment back stack of the activity hosting
 * the given BaseFragment2.
 */
package com.velriro.lxq.manager.base;

import android.view.View;

public final class BackClickListener implements View.OnClickListener{
    final BaseFragment2 fragment;

    public BackClickListener(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
            // getActivity() is only non-null while the fragment is attached, so the click must
            // come while it is.
            fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}

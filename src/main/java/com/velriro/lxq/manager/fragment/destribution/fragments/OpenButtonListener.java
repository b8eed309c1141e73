/*
 * Click handler that asks InitPagerFragment to send its open request. The clicked view is unused,
 * and each click sends a new request.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.view.View;

final class OpenButtonListener implements View.OnClickListener{
        private final InitPagerFragment fragment;

        OpenButtonListener(InitPagerFragment initPagerFragment){
            this. fragment = initPagerFragment;
        }

        @Override
        public void onClick(View v) {
            this. fragment.requestOpen();
        }
    }

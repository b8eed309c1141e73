/*
 * Handles the reply to the template list request. A non-empty list replaces the adapter's
 * contents, raises the offscreen limit to the page count so every page stays alive, records the
 * index of the first template in use, and posts SelectFirstTemplateTask. An empty or missing list
 * hides both arrows and grays out the star button. A null result changes nothing.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.view.View;

import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.List;

final class TemplateListCallback extends SimpleResultCallback {

    final IndustryTemplateFragment fragment;

    TemplateListCallback(IndustryTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj result, int count) {
        if (result != null) {
            List<Industry> industries = result.getIndustryTemplatList();
            if (industries != null && industries.size() > 0) {
                IndustryTemplateFragment.IndustryPagerAdapter pagerAdapter = fragment.pagerAdapter;
                if (industries != null && industries.size() > 0) {
                    pagerAdapter.industries.clear();
                    pagerAdapter.industries.addAll(industries);
                    pagerAdapter.notifyDataSetChanged();
                    fragment.pager.setOffscreenPageLimit(pagerAdapter.getCount());
                }
                int size = industries.size();
                // The first template with isUsing 1 wins, for example flags [0,1,1] give 1. When
                // none is in use the index ends at -1, and SelectFirstTemplateTask then falls back
                // to 0.
                for (int i = 0; i < size; i++) {
                    Industry temp = industries.get(i);
                    if (temp.getIsUsing() == 1) {
                        fragment.selectedIndex = i;
                        break;
                    } else {
                        fragment.selectedIndex = -1;
                    }
                }
                // The delay gives the pager time to create the pages and fill fragmentCache before
                // onPageSelected runs, because onPageSelected does nothing while the cache is
                // empty.
                fragment.handler.postDelayed(new SelectFirstTemplateTask(fragment), 100);
            } else {
                fragment.rightArrow.setVisibility(View.INVISIBLE);
                fragment.leftArrow.setVisibility(View.INVISIBLE);
                fragment.setButtonState(-1);
            }
        }
    }
}

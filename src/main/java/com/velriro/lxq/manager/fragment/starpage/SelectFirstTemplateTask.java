/*
 * Opens the in-use template page after loading, or the first page when none is in use.
 */
package com.velriro.lxq.manager.fragment.starpage;

final class SelectFirstTemplateTask implements Runnable {

    final IndustryTemplateFragment fragment;

    SelectFirstTemplateTask(IndustryTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.selectedIndex < 0) {
            fragment.selectedIndex = 0;
        }
        fragment.pager.setCurrentItem(fragment.selectedIndex);
        // onPageSelected is called directly, since setting the page already shown (such as 0) does
        // not report a selection.
        fragment.pagerAdapter.onPageSelected(fragment.selectedIndex);
    }
}

/*
 * Click handler for WinningRecordFragment's empty view: it starts a manual pull-to-refresh of the
 * list and switches the empty hint to its loading state.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;

final class RetryClickListener
  implements View.OnClickListener
{
  final WinningRecordFragment fragment;

  RetryClickListener(WinningRecordFragment paramWinningRecordFragment)
  {
    this.fragment = paramWinningRecordFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.listView.pull2RefreshManually();
    this.fragment.emptyHint.showLoading();
  }
}

package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

final class PhotoGridLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final EventInputFragment fragment;

  PhotoGridLongClickListener(EventInputFragment paramEventInputFragment)
  {
    this.fragment = paramEventInputFragment;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Any long press starts drag mode, and canDrag then keeps the add button fixed. Returning
    // false leaves the event unconsumed.
    this.fragment.dragGridView.startDragAndDrop();
    return false;
  }
}

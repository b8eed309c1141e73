/*
 * TimeRangeDialog registers this on endWheel. An end position before startWheel's selection pulls
 * startWheel back to that position.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import com.velriro.lxq.manager.widget.WheelView;

final class StartWheelListener implements WheelView.WheelSelectListener {
    final TimeRangeDialog owner;
    StartWheelListener(TimeRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int position) {
        if (position < owner.startWheel.getSelected()) {
            owner.startWheel.setDefault(position);
        }
    }
}

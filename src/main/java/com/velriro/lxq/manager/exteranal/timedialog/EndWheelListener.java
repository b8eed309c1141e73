/*
 * Keeps the end time from falling before the start. TimeRangeDialog registers this on startWheel,
 * so a start position past endWheel's selection moves endWheel to that position.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import com.velriro.lxq.manager.widget.WheelView;

final class EndWheelListener implements WheelView.WheelSelectListener {
    final TimeRangeDialog owner;
    EndWheelListener(TimeRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int position) {
        if (position > owner.endWheel.getSelected()) {
            owner.endWheel.setDefault(position);
        }
    }
}

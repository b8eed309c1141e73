package com.velriro.lxq.manager.exteranal.wheel;

/**
 * Wheel items for the whole numbers from min to max; (1, 12) gives "1" to "12".
 */
public final class NumericWheelAdapter implements AbWheelView.AbWheelAdapter {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(min + index);
    }
}

/* Stand-in for the IndicatorSeekBar widget library (com.github.warkiz.widget:indicatorseekbar, not served by the registry): its seek listener. */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}

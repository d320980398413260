/* Stand-in for the IndicatorSeekBar widget library (com.github.warkiz.widget:indicatorseekbar, not served by the registry): one progress change. */
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}

package com.alnevia.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off sliding switch of the settings and privacy dialogs. Its "on" colour can follow the
 * remote UI theme (setThemeColor / setSlideColor); the "off" state keeps the platform colours.
 */
public class SlidingButton extends SwitchCompat {
    /** While set, a touch does not flip the switch; its touch listener still sees it. */
    private boolean interceptTouch;

    public SlidingButton(Context context) {
        super(context);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours the thumb and the track of the checked state. */
    public void setThemeColor(int color) {
        ColorStateList thumb = getThumbTintList();
        ColorStateList track = getTrackTintList();
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[]{}};
        int thumbOff = thumb != null ? thumb.getDefaultColor() : 0xFFF1F1F1;
        int trackOff = track != null ? track.getDefaultColor() : 0x42000000;
        setThumbTintList(new ColorStateList(states, new int[]{color, thumbOff}));
        setTrackTintList(new ColorStateList(states, new int[]{(color & 0x00FFFFFF) | 0x80000000, trackOff}));
    }

    /** Same as setThemeColor. */
    public void setSlideColor(int color) {
        setThemeColor(color);
    }

    public void setInterceptTouch(boolean intercept) {
        interceptTouch = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptTouch || super.onTouchEvent(event);
    }
}

package com.minezo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around an ad's media in a player card; the player listens to its touches to tell
 * taps from double taps.
 */
public class AdMediaViewContainer extends FrameLayout {
    public AdMediaViewContainer(Context context) {
        super(context);
    }

    public AdMediaViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdMediaViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A FrameLayout that turns its own taps into a call on whichever IFloatScanClick was set last. The
 * gift flag and the orientation are only stored here, for callers to read from the public fields.
 */
package com.cocos.vs.core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The game screen's floating button, which opens the platform's panel; a dot marks a gift to take. */
public class FloatButton extends FrameLayout {
    public IFloatScanClick floatScanClick;
    public boolean haveGiftPackage;
    public boolean portrait = true;

    public interface IFloatScanClick {
        void floatScanClick();
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is installed once, in the constructor, and reads floatScanClick on each
        // tap, so a callback set later still takes effect.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setFloatScanClick is called, a tap does nothing.
                if (floatScanClick != null) {
                    floatScanClick.floatScanClick();
                }
            }
        });
    }

    public void setFloatScanClick(IFloatScanClick click) {
        floatScanClick = click;
    }

    public void setIsHaveGiftPackage(boolean have) {
        haveGiftPackage = have;
    }

    public void setOrientation(boolean portrait, Activity activity) {
        this.portrait = portrait;
    }

    /** Shown until the game hides it. */
    public void setGoneView() {
        setVisibility(VISIBLE);
    }
}

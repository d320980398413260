/*
 * Adds nothing to RelativeLayout beyond the two-argument constructor that XML inflation uses, so
 * it behaves as a plain RelativeLayout.
 */
package com.cocos.vs.core.widget.bamUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A game row's tappable frame. */
public class BamRelativeLayout extends RelativeLayout {
    public BamRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

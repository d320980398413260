/*
 * Subclasses NvsLiveWindow only to expose its one- and two-argument view constructors in this
 * package, adding no behaviour.
 */
package com.mi.globalTrendNews.view.videoedit;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

public class LiveWindow extends NvsLiveWindow {
    public LiveWindow(Context context) {
        super(context);
    }

    public LiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

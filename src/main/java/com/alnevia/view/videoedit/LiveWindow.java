/*
 * A plain subclass of the SDK's NvsLiveWindow that adds no behaviour and only forwards both
 * standard view constructors.
 */
package com.alnevia.view.videoedit;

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

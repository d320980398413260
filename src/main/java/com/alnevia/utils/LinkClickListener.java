/*
 * Turns a click on a view into exactly one OnLinkClickListener callback, based on what the paired
 * SensibleLinkMovementMethod recorded on the last touch-up.
 */
package com.alnevia.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LinkClickListener implements View.OnClickListener {
    public final LinkUtils.OnLinkClickListener listener;
    public final LinkUtils.SensibleLinkMovementMethod movementMethod;

    public LinkClickListener(LinkUtils.SensibleLinkMovementMethod movementMethod, LinkUtils.OnLinkClickListener listener) {
        this.movementMethod = movementMethod;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(27232);
        // The movement method's onTouchEvent must have run for the same gesture first, because it
        // resets and sets these fields. Email is checked before phone, and any other link counts
        // as a URL.
        if (movementMethod.hasLink) {
            if (movementMethod.isEmail) {
                listener.onEmailClick(movementMethod.url);
            } else if (movementMethod.isPhone) {
                listener.onPhoneClick(movementMethod.url);
            } else {
                listener.onUrlClick(movementMethod.url);
            }
        } else {
            listener.onBlankClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(27232);
    }
}

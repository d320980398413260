/*
 * Reuses the Admob picture ad view for Inmobi ads, changing only the log tag and removing the
 * media container's touch listener once the parent has built the native ad view.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

public class InmobiPicPlayerView extends AdmobPicPlayerView {

    public InmobiPicPlayerView(Context context) {
        super(context);
        logTag = "InmobiPicPlayerView";
    }

    @Override
    public NativeAdView createNativeAdView() {
        AppMethodBeat.i(63515);
        NativeAdView nativeAdView = super.createNativeAdView();
        FrameLayout container = this.mediaContainer;
        // This runs after super so that any listener set while building the view is dropped.
        if (container != null) {
            container.setOnTouchListener(null);
        }
        AppMethodBeat.o(63515);
        return nativeAdView;
    }
}

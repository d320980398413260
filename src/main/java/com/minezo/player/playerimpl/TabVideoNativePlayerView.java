/*
 * A LightNativePlayerView used for player type 4 that replaces the loading indicator with an
 * OverlayLoadingIndicator built over getOverLayoutView.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

import lib.player.api.loading.LoadingIndicator;
import lib.player.api.loading.OverlayLoadingIndicator;

public class TabVideoNativePlayerView extends LightNativePlayerView {


    public TabVideoNativePlayerView(Context context) {
        super(context);
    }

    public TabVideoNativePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabVideoNativePlayerView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LoadingIndicator getLoadingView() {
        AppMethodBeat.i(22143);
        // Built on the first request and cached in the inherited field. Later calls return the
        // same instance, wrapping the overlay view returned at that first call.
        if (loadingView == null) {
            loadingView = new OverlayLoadingIndicator(getOverLayoutView());
        }
        LoadingIndicator indicator = loadingView;
        AppMethodBeat.o(22143);
        return indicator;
    }


}

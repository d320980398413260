/*
 * Relays ad-view callbacks from the slide adapter to the host PlayPageController's
 * mDownloadAdManager. Every argument is passed through unchanged, and no state of its own is kept.
 */
package app.feed.slide.presenter;

import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.slide.AdViewCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SlideAdapterListener implements AdViewCallback {
    public final PlayPageController host;

    public SlideAdapterListener(PlayPageController playPageController) {
        this.host = playPageController;
    }

    @Override
    public void onAdPositionBound(int position, ViewGroup viewGroup) {
        AppMethodBeat.i(31326);
        Intrinsics.checkNotNullParameter(viewGroup, "parentView");
        // The host's mDownloadAdManager is dereferenced directly, so it must be set before the
        // first bound position arrives.
        this.host.mDownloadAdManager.showNativeAd(position, viewGroup);
        AppMethodBeat.o(31326);
    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean immediate) {
        AppMethodBeat.i(31329);
        this.host.mDownloadAdManager.onAdDismissed(visible, immediate);
        AppMethodBeat.o(31329);
    }
}

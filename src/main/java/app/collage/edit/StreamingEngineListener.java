/*
 * Passes streaming engine state codes unchanged to the fragment's callback through
 * onStatusChanged; the first-frame event only checks that its timeline is not null.
 */
package app.collage.edit;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class StreamingEngineListener implements NvsStreamingContext.StreamingEngineCallback {
    public final EffectPreviewFragment fragment;

    public StreamingEngineListener(EffectPreviewFragment effectPreviewFragment) {
        this.fragment = effectPreviewFragment;
    }

    @Override // com.meicam.sdk.NvsStreamingContext.StreamingEngineCallback
    public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(35969);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        AppMethodBeat.o(35969);
    }

    @Override // com.meicam.sdk.NvsStreamingContext.StreamingEngineCallback
    public void onStreamingEngineStateChanged(int i) {
        AppMethodBeat.i(35966);
        // The callback is fetched at each change, so one set later receives every following state
        // and a null one drops them.
        EffectPreviewFragment.PreviewCallback previewCallback = this.fragment.callback;
        if (previewCallback != null) {
            previewCallback.onStatusChanged(i);
        }
        AppMethodBeat.o(35966);
    }
}

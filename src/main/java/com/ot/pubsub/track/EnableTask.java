/*
 * Runnable that sets a custom privacy policy flag in two places: the tracker's live TrackContext,
 * and SysPrefUtil under the storage key derived from the configuration.
 */
package com.ot.pubsub.track;

import com.ot.pubsub.util.FilterUtil;
import com.ot.pubsub.util.SysPrefUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EnableTask implements Runnable {
    public final boolean enabled;
    public final PubSubTrackImpl tracker;

    public EnableTask(PubSubTrackImpl tracker, boolean z) {
        this.tracker = tracker;
        this.enabled = z;
        AppMethodBeat.i(16017);
        AppMethodBeat.o(16017);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16022);
        // The in-memory context is updated first, then the same flag is persisted under the key
        // that ClearTask and MergeTask also use.
        PubSubTrackImpl.getTrackContext(this.tracker).setCustomPrivacyPolicy(this.enabled);
        SysPrefUtil.setCustomPrivacyPolicy(FilterUtil.getStorageKey(PubSubTrackImpl.getConfiguration(this.tracker)), this.enabled);
        AppMethodBeat.o(16022);
    }
}

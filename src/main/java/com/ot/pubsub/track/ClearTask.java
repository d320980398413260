/*
 * Runnable that deletes the file stored under the key FilterUtil derives from the tracker's
 * configuration, the same key MergeTask reads and writes, clearing what MergeTask accumulated.
 */
package com.ot.pubsub.track;

import com.ot.pubsub.util.FileUtil;
import com.ot.pubsub.util.FilterUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ClearTask implements Runnable {
    public final PubSubTrackImpl tracker;

    public ClearTask(PubSubTrackImpl tracker) {
        this.tracker = tracker;
        AppMethodBeat.i(16028);
        AppMethodBeat.o(16028);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16032);
        FileUtil.delete(FilterUtil.getStorageKey(PubSubTrackImpl.getConfiguration(this.tracker)));
        AppMethodBeat.o(16032);
    }
}

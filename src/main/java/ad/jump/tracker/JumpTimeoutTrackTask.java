/*
 * Reports a timed-out jump when the task runs. It writes a "trackJumpTimeOut" debug line, then
 * calls CommonUtils.trackJumpAction with the stored context, ad, control info and stats. It uses
 * the "JUMP_STATS_FAILED" label, the same one as JumpFailureTrackTask, so tracking data cannot
 * separate timeouts from other failures. Exceptions from the call are not caught.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.model.JumpControlInfo;
import ad.jump.tracker.model.JumpTrackInfo;
import app.util2.CommonUtils;

public final class JumpTimeoutTrackTask extends SafeTask {
    public final Context context;
    public final AdInfo2 mAdInfo;
    public final JumpControlInfo mConfig;
    public final JumpTrackInfo mStats;

    public JumpTimeoutTrackTask(String adCode, String requestId, Context context, AdInfo2 adInfo, JumpControlInfo config, JumpTrackInfo stats) {
        super(adCode, requestId);
        AppMethodBeat.i(61823);
        this.context = context;
        this.mAdInfo = adInfo;
        this.mConfig = config;
        this.mStats = stats;
        AppMethodBeat.o(61823);
    }

    @Override
    public void runTask() throws Exception {
        AppMethodBeat.i(61826);
        AdLogger.debug("MelraFenTracker", "trackJumpTimeOut");
        CommonUtils.trackJumpAction(this.context, "JUMP_STATS_FAILED", this.mAdInfo, this.mConfig, this.mStats);
        AppMethodBeat.o(61826);
    }
}

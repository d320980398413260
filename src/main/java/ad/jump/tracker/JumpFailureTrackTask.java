/*
 * Reports a failed jump when the task runs. It writes a "trackJumpException" debug line, then
 * passes the context, ad, control info and stats to CommonUtils.trackJumpAction under the
 * "JUMP_STATS_FAILED" label. JumpTimeoutTrackTask sends the same label, so only the debug text
 * tells the two apart. runTask declares Exception, so anything thrown by the tracking call leaves
 * runTask unhandled here.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.model.JumpControlInfo;
import ad.jump.tracker.model.JumpTrackInfo;
import app.util2.CommonUtils;

public final class JumpFailureTrackTask extends SafeTask {
    public final Context context;
    public final AdInfo2 mAdInfo;
    public final JumpControlInfo mConfig;
    public final JumpTrackInfo mStats;

    public JumpFailureTrackTask(String adCode, String requestId, Context context, AdInfo2 adInfo, JumpControlInfo config, JumpTrackInfo stats) {
        super(adCode, requestId);
        AppMethodBeat.i(61715);
        this.context = context;
        this.mAdInfo = adInfo;
        this.mConfig = config;
        this.mStats = stats;
        AppMethodBeat.o(61715);
    }

    @Override
    public void runTask() throws Exception {
        AppMethodBeat.i(61720);
        AdLogger.debug("MelraFenTracker", "trackJumpException");
        CommonUtils.trackJumpAction(this.context, "JUMP_STATS_FAILED", this.mAdInfo, this.mConfig, this.mStats);
        AppMethodBeat.o(61720);
    }
}

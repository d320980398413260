/*
 * Reports a successful jump when the task runs. It writes a "trackJumpResult" debug line, then
 * passes the context, ad, control info and stats to CommonUtils.trackJumpAction under the
 * "JUMP_STATS_SUCCESS" label. All four values come from the constructor and are final. runTask
 * declares Exception, so anything the tracking call throws leaves runTask unhandled here.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.model.JumpControlInfo;
import ad.jump.tracker.model.JumpTrackInfo;
import app.util2.CommonUtils;

public final class JumpSuccessTrackTask extends SafeTask {
    public final Context context;
    public final AdInfo2 mAdInfo;
    public final JumpControlInfo mConfig;
    public final JumpTrackInfo mStats;

    public JumpSuccessTrackTask(String adCode, String requestId, Context context, AdInfo2 adInfo, JumpControlInfo config, JumpTrackInfo stats) {
        super(adCode, requestId);
        AppMethodBeat.i(61727);
        this.context = context;
        this.mAdInfo = adInfo;
        this.mConfig = config;
        this.mStats = stats;
        AppMethodBeat.o(61727);
    }

    @Override
    public void runTask() throws Exception {
        AppMethodBeat.i(61732);
        AdLogger.debug("MelraFenTracker", "trackJumpResult");
        CommonUtils.trackJumpAction(this.context, "JUMP_STATS_SUCCESS", this.mAdInfo, this.mConfig, this.mStats);
        AppMethodBeat.o(61732);
    }
}

/*
 * Reports a jump state when the task runs. It writes a "trackJumpState" debug line and calls
 * CommonUtils.trackJumpAction with the context, ad, control info and stats. Unlike the success,
 * failure and timeout tasks, it passes the url given to the constructor in place of a fixed label.
 * runTask declares Exception, so errors from the tracking call are not caught here.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.model.JumpControlInfo;
import ad.jump.tracker.model.JumpTrackInfo;
import app.util2.CommonUtils;

public final class JumpStateTrackTask extends SafeTask {
    public final Context context;
    public final String url;
    public final AdInfo2 mAdInfo;
    public final JumpControlInfo mConfig;
    public final JumpTrackInfo mStats;

    public JumpStateTrackTask(String adCode, String requestId, Context context, String url, AdInfo2 adInfo, JumpControlInfo config, JumpTrackInfo stats) {
        super(adCode, requestId);
        AppMethodBeat.i(61845);
        this.context = context;
        this.url = url;
        this.mAdInfo = adInfo;
        this.mConfig = config;
        this.mStats = stats;
        AppMethodBeat.o(61845);
    }

    @Override
    public void runTask() throws Exception {
        AppMethodBeat.i(61850);
        AdLogger.debug("MelraFenTracker", "trackJumpState");
        CommonUtils.trackJumpAction(this.context, this.url, this.mAdInfo, this.mConfig, this.mStats);
        AppMethodBeat.o(61850);
    }
}

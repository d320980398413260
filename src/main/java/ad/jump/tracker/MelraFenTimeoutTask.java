/*
 * Runs when waiting in the loading activity times out. It builds a fixed timeout stats record and
 * queues a timeout report on the shared worker executor, but only when the activity's config
 * exists and its timeout flag is 1. In every case it then finishes the activity and opens the ad's
 * landing page.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import ad.jump.tracker.common.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.common.JumpConfig;
import ad.jump.tracker.common.JumpStats;

/**
 * 卡顿跳转时间超时任务
 */
public class MelraFenTimeoutTask extends  SafeTask {

    public final AdJumperLoadingActivity activity;

    public MelraFenTimeoutTask(AdJumperLoadingActivity activity, String tag, String message) {
        super(tag, message);
        AppMethodBeat.i(61673);
        this.activity = activity;
        AppMethodBeat.o(61673);
    }


    /**
     * 侦测超时时间到，直接跳转
     */
    @Override
    public void runTask() throws Exception {
        AppMethodBeat.i(61679);
        Context appContext = activity.getApplicationContext();
        AdInfo2 adInfo = activity.adInfo;
        JumpConfig jumpConfig = activity.jumpConfig;
        JumpStats stats = JumpStats.obtain();
        // These values are fixed, so duration is always reported as 10000, whatever time actually
        // passed, with jump type 2000 and message timeOut.
        stats.code = 0;
        stats.duration = 10000L;
        stats.jumpType = 2000;
        stats.msg = "timeOut";
        AppMethodBeat.i(61723);
        if (jumpConfig == null) {
            AdLogger.log("MelraFenTracker", "jumpControlInfo is null");
            AppMethodBeat.o(61723);
        } else if (jumpConfig.timeoutTrackFlag != 1) {
            AdLogger.log("MelraFenTracker", "no need to trackJumpTimeOut");
            AppMethodBeat.o(61723);
        } else {
            // The report runs off this thread, so the finish and page open below do not wait for
            // it.
            JumpExecutors.workerExecutor.execute(new JumpTimeoutTrackTask("MelraFenTracker", "trackJumpTimeOut",
                    appContext,  adInfo, jumpConfig, stats));
            AppMethodBeat.o(61723);
        }
        activity.finish();
        // With no config the launch option falls back to 0. A null adInfo would throw here, and
        // SafeTask.run would then log the error.
        JumpLauncher.openLandingPage(appContext, adInfo.landingPageUrl, jumpConfig != null ? jumpConfig.launchOption : 0);
        AppMethodBeat.o(61679);
    }
}

/*
 * Fetches the final URL for an ad, opens it and then closes the loading activity, all within one
 * task run. It follows the same open-then-finish steps as JumpUrlResultCallback. Here, though, the
 * URL comes from MelraFenUtils.getFinalUrl, built from new JumpSettings wrapping the ad, instead
 * of from a resolver callback. The URL is also logged under the "AdJumperLoadingActivity" tag.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import ad.jump.tracker.common.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.common.JumpConfig;

public class LoadingActivityJumpTask extends SafeTask {
    public final AdJumperLoadingActivity activity;
    public final Context context;
    public final AdInfo2 adInfo;
    public final JumpConfig config;

    public LoadingActivityJumpTask(AdJumperLoadingActivity activity, String adCode, String requestId, Context context, AdInfo2 adInfo, JumpConfig config) {
        super(adCode, requestId);
        AppMethodBeat.i(61737);
        this.activity = activity;
        this.context = context;
        this.adInfo = adInfo;
        this.config = config;
        AppMethodBeat.o(61737);
    }

    @Override
    public void runTask() {
        AppMethodBeat.i(61743);
        String finalUrl = MelraFenUtils.getFinalUrl(this.context, new JumpSettings(this.adInfo), this.config);
        AdLogger.debug("AdJumperLoadingActivity", "finalUrl: " + finalUrl);
        JumpLauncher.openUrl(this.context, finalUrl, this.config.launchOption);
        // The activity is finished after the open call no matter what URL came back, so the
        // loading screen always closes once the task gets this far.
        this.activity.finish();
        AppMethodBeat.o(61743);
    }
}

/*
 * Resolves the final URL for one ad when the task runs and hands it to
 * CommonUtils.handleMarketIntent with the stored context. MelraFenUtils.getFinalUrl receives new
 * JumpSettings built from the ad, plus the config. The URL is logged before any check, so null or
 * empty results also appear in the debug log.
 */
package ad.jump.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.jump.tracker.common.AdInfo2;
import ad.jump.tracker.model.AdLogger;
import ad.jump.tracker.common.JumpConfig;
import app.util2.CommonUtils;

public final class FinalUrlJumpTask extends SafeTask {
    public final Context context;
    public final AdInfo2 mAdInfo;
    public final JumpConfig mConfig;

    public FinalUrlJumpTask(String adCode, String requestId, Context context, AdInfo2 adInfo, JumpConfig config) {
        super(adCode, requestId);
        AppMethodBeat.i(61707);
        this.context = context;
        this.mAdInfo = adInfo;
        this.mConfig = config;
        AppMethodBeat.o(61707);
    }

    @Override
    public void runTask() {
        AppMethodBeat.i(61710);
        String finalUrl = MelraFenUtils.getFinalUrl(this.context, new JumpSettings(this.mAdInfo), this.mConfig);
        AdLogger.debug("MelraFenHandlerUtils", "finalUrl: " + finalUrl);
        // TextUtils.isEmpty is true for both null and "", so either result skips the hand-off and
        // the task ends quietly.
        if (!TextUtils.isEmpty(finalUrl)) {
            CommonUtils.handleMarketIntent(this.context, finalUrl);
        }
        AppMethodBeat.o(61710);
    }
}

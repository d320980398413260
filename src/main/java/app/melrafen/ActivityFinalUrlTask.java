/*
 * Builds a landing-page URL from the ad info and jump config, writes it to the debug log, and
 * passes it with the config's handler to MelraFenUtils.openUrl. After that it finishes the loading
 * activity. As a SafeRunnable, it catches and logs anything thrown along the way, and in that case
 * finish is never reached.
 */
package app.melrafen;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import app.melrafen.support.AdInfo2;
import app.melrafen.common.AdLogger;
import app.melrafen.support.JumpConfig;

public class ActivityFinalUrlTask extends SafeRunnable {
    public final AdJumperLoadingActivity activity;
    public final Context context;
    public final AdInfo2 adInfo;
    public final JumpConfig config;

    public ActivityFinalUrlTask(AdJumperLoadingActivity adJumperLoadingActivity, String tag, String description, Context context, AdInfo2 adInfo, JumpConfig config) {
        super(tag, description);
        this.activity = adJumperLoadingActivity;
        this.context = context;
        this.adInfo = adInfo;
        this.config = config;
        AppMethodBeat.i(15318);
        AppMethodBeat.o(15318);
    }

    @Override
    public void execute() {
        AppMethodBeat.i(15321);
        // A fresh MelraFenParams carries its constructor defaults: connect timeout 15000, read
        // timeout 20000, jump type 1 and redirect limit 15.
        String finalUrl = MelraFenUtils.getLandingPageUrl(this.context, new MelraFenParams(this.adInfo), this.config);
        AdLogger.logDebug("AdJumperLoadingActivity", "finalUrl: " + finalUrl);
        MelraFenUtils.openUrl(this.context, finalUrl, this.config.handler);
        this.activity.finish();
        AppMethodBeat.o(15321);
    }
}

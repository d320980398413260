/*
 * Builds the landing-page URL with default MelraFenParams and logs it. A non-empty result goes to
 * MelraFenUtils.handleMarketJump together with the config and the original ad info.
 */
package app.melrafen;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import app.melrafen.common.AdLogger;
import app.melrafen.support.JumpConfig;

public class FinalUrlJumpTask extends SafeRunnable {
    public final Context context;
    public final AdInfo2 adInfo;
    public final JumpConfig config;

    public FinalUrlJumpTask(String tag, String description, Context context, AdInfo2 adInfo, JumpConfig config) {
        super(tag, description);
        this.context = context;
        this.adInfo = adInfo;
        this.config = config;
        AppMethodBeat.i(15299);
        AppMethodBeat.o(15299);
    }

    @Override
    public void execute() {
        AppMethodBeat.i(15304);
        String finalUrl = MelraFenUtils.getLandingPageUrl(this.context, new MelraFenParams(this.adInfo), this.config);
        AdLogger.logDebug("MelraFenHandlerUtils", "finalUrl: " + finalUrl);
        // TextUtils.isEmpty is true for both null and "", so either result ends the task without a
        // jump.
        if (!TextUtils.isEmpty(finalUrl)) {
            MelraFenUtils.handleMarketJump(this.context, finalUrl, this.config, this.adInfo);
        }
        AppMethodBeat.o(15304);
    }
}

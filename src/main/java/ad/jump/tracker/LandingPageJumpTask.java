/*
 * Resolves an ad's landing page URL through a JumpUrlResolver and hands the result to
 * CommonUtils.handleMarketIntent. runTask builds the resolver with the stored context, ad and
 * config, plus an inline callback, and then calls resolve on the ad's landingPageUrl. The market
 * hand-off happens only inside onResult, so it runs whenever and however often the resolver
 * reports a result.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.jump.tracker.common.AdInfo2;
import ad.jump.tracker.common.JumpConfig;
import app.util2.CommonUtils;

public final class LandingPageJumpTask extends SafeTask {
    public final Context context;
    public final AdInfo2 mAdInfo;
    public final JumpConfig mConfig;

    public LandingPageJumpTask(String adCode, String requestId, Context context, AdInfo2 adInfo, JumpConfig config) {
        super(adCode, requestId);
        AppMethodBeat.i(61698);
        this.context = context;
        this.mAdInfo = adInfo;
        this.mConfig = config;
        AppMethodBeat.o(61698);
    }

    @Override
    public void runTask() throws Exception {
        AppMethodBeat.i(61704);
        // The anonymous callback reaches the task's context through LandingPageJumpTask.this, so
        // the resolver keeps the task alive while it holds the callback.
        new JumpUrlResolver(this.context, this.mAdInfo, this.mConfig, new JumpUrlResolver.JumpUrlCallback() {
            {
                // The instance initializer only brackets construction with trace calls; it has no
                // other effect.
                AppMethodBeat.i(61735);
                AppMethodBeat.o(61735);
            }

            @Override
            public void onResult(String resultUrl) {
                AppMethodBeat.i(61740);
                CommonUtils.handleMarketIntent(LandingPageJumpTask.this.context, resultUrl);
                AppMethodBeat.o(61740);
            }
        }).resolve(this.mAdInfo.landingPageUrl);
        AppMethodBeat.o(61704);
    }
}

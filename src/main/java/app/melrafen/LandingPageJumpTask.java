/*
 * Hands the ad's landing-page URL to a UrlResolver built from the context, ad info and config. An
 * anonymous callback sends the resolved URL to MelraFenUtils.handleMarketJump. Only the resolve
 * call happens inside execute. The jump happens whenever UrlResolver invokes onUrlResolved, so
 * SafeRunnable's catch covers the jump only if that call is made before resolve returns on this
 * thread.
 */
package app.melrafen;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;

public class LandingPageJumpTask extends SafeRunnable {
    public final Context context;
    public final AdInfo2 adInfo;
    public final JumpConfig config;

    public LandingPageJumpTask(String tag, String description, Context context, AdInfo2 adInfo, JumpConfig config) {
        super(tag, description);
        this.context = context;
        this.adInfo = adInfo;
        this.config = config;
        AppMethodBeat.i(15291);
        AppMethodBeat.o(15291);
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(15297);
        new UrlResolver(this.context, this.adInfo, this.config, new UrlResolver.UrlResolverCallback() {
            {
                AppMethodBeat.i(15309);
                AppMethodBeat.o(15309);
            }

            @Override
            public void onUrlResolved(String str) {
                AppMethodBeat.i(15312);
                MelraFenUtils.handleMarketJump(LandingPageJumpTask.this.context, str, LandingPageJumpTask.this.config, LandingPageJumpTask.this.adInfo);
                AppMethodBeat.o(15312);
            }
        }).resolve(this.adInfo.landingPageUrl);
        AppMethodBeat.o(15297);
    }
}

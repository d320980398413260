/*
 * Serves as a UrlResolver callback. Once a URL has been resolved, it passes that URL with the
 * config's handler to MelraFenUtils.openUrl and then finishes the loading activity.
 */
package app.melrafen;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import app.melrafen.support.JumpConfig;

public class ActivityRedirectCallback implements UrlResolver.UrlResolverCallback {
    public final AdJumperLoadingActivity activity;
    public final Context context;
    public final JumpConfig config;

    public ActivityRedirectCallback(AdJumperLoadingActivity adJumperLoadingActivity, Context context, JumpConfig config) {
        this.activity = adJumperLoadingActivity;
        this.context = context;
        this.config = config;
        AppMethodBeat.i(15266);
        AppMethodBeat.o(15266);
    }

    @Override
    public void onUrlResolved(String url) {
        AppMethodBeat.i(15271);
        MelraFenUtils.openUrl(this.context, url, this.config.handler);
        // This callback is not a SafeRunnable, so an exception thrown by openUrl propagates to
        // whoever called onUrlResolved and skips finish.
        this.activity.finish();
        AppMethodBeat.o(15271);
    }
}

/*
 * Receives the URL that JumpUrlResolver produces and opens it through JumpLauncher. It uses the
 * launch option from the stored config, then finishes the loading activity it was built with.
 */
package ad.jump.tracker;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

import ad.jump.tracker.common.JumpConfig;

public class JumpUrlResultCallback implements JumpUrlResolver.JumpUrlCallback {
    public final AdJumperLoadingActivity activity;
    public final Context context;
    public final JumpConfig config;

    public JumpUrlResultCallback(AdJumperLoadingActivity activity, Context context, JumpConfig config) {
        this.activity = activity;
        this.context = context;
        this.config = config;
        AppMethodBeat.i(61678);
        AppMethodBeat.o(61678);
    }

    @Override
    public void onResult(String resultUrl) {
        AppMethodBeat.i(61681);
        // The activity is finished only after openUrl returns. Whatever URL arrives, including
        // null, goes straight to JumpLauncher unchecked.
        JumpLauncher.openUrl(this.context, resultUrl, this.config.launchOption);
        this.activity.finish();
        AppMethodBeat.o(61681);
    }
}

/*
 * Finishes the loading activity, then opens the landing-page URL stored on that same activity,
 * using the handler from the activity's config.
 */
package app.melrafen;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity;

public class FinishActivityTask extends SafeRunnable {
    public final AdJumperLoadingActivity activity;

    public FinishActivityTask(AdJumperLoadingActivity adJumperLoadingActivity, String tag, String description) {
        super(tag, description);
        this.activity = adJumperLoadingActivity;
        AppMethodBeat.i(16672);
        AppMethodBeat.o(16672);
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(16673);
        this.activity.finish();
        // Calling finish does not stop this method, so openUrl still runs afterward. The
        // application context is used here instead of the activity that was just finished.
        MelraFenUtils.openUrl(this.activity.getApplicationContext(), this.activity.adInfo.landingPageUrl, this.activity.config.handler);
        AppMethodBeat.o(16673);
    }
}

/*
 * Upgrade-check callback that opens the given URL in a web page labelled by whether an upgrade is
 * needed, then closes the transition activity.
 */
package app.push;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushTransitionActivity;

import app.download.task.AppUtils;
import app.update.UpgradeCallback;

public class PushTransitionCallback implements UpgradeCallback {
    public final PushTransitionActivity activity;
    public final String url;

    public PushTransitionCallback(PushTransitionActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onCheckFinished(boolean needUpgrade) {
        AppMethodBeat.i(22215);
        // True picks the "need_upgrade_app" label and false picks "not_support"; both pass the
        // activity's channel id.
        if (needUpgrade) {
            AppUtils.navigateToWeb("need_upgrade_app", this.url, this.activity.channelId);
        } else {
            AppUtils.navigateToWeb("not_support", this.url, this.activity.channelId);
        }
        // The activity finishes in either case, so it never stays open after the check.
        this.activity.finish();
        AppMethodBeat.o(22215);
    }
}

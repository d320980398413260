/*
 * An upgrade-check callback that opens a web page with the stored docId and the activity's
 * channelId. The page is keyed "need_upgrade_app" when the result is true and "not_support" when
 * it is false. Either way, the activity is then finished.
 */
package app.push2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushTransitionActivity;

import app.deeplink.DeepLinkRouter;
import app.upgrade.UpgradeCallback;

public class PushTransitionUpgradeCallback implements UpgradeCallback {
    public final PushTransitionActivity activity;
    public final String docId;

    public PushTransitionUpgradeCallback(PushTransitionActivity activity, String docId) {
        this.activity = activity;
        this.docId = docId;
    }

    @Override // app.upgrade.UpgradeCallback
    public void onResult(boolean z) {
        AppMethodBeat.i(32497);
        if (z) {
            app.download.task.AppUtils.navigateToWeb("need_upgrade_app", this.docId, this.activity.channelId);
        } else {
            app.download.task.AppUtils.navigateToWeb("not_support", this.docId, this.activity.channelId);
        }
        // Finishing sits outside the if, so the transition activity closes after navigation
        // whatever the result.
        this.activity.finish();
        AppMethodBeat.o(32497);
    }
}

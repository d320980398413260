/*
 * Tracks how a privacy dialog was dismissed, reading the holder that PrivacyDialogCallback.onEmpty
 * sets. A true element sends the close event and a false one the open event, each with a
 * recommend_me or recommend_other prefix.
 */
package app.account.profile;

import app.settings.ui.SettingsTracker;
import app.feed.callback.DismissListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

public final class PrivacyDismissListener implements DismissListener {
    public final k1.w.c.v agreed;
    public final boolean recommendMe;

    public PrivacyDismissListener(PrivacyActivity privacyActivity, k1.w.c.v agreedRef, boolean recommendMe) {
        this.agreed = agreedRef;
        this.recommendMe = recommendMe;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(45992);
        // Example: recommendMe true with element still false sends "recommend_me_open".
        if (this.agreed.element) {
            SettingsTracker.INSTANCE.trackPrivacyClick(this.recommendMe ? "recommend_me_close" : "recommend_other_close");
        } else {
            SettingsTracker.INSTANCE.trackPrivacyClick(this.recommendMe ? "recommend_me_open" : "recommend_other_open");
        }
        AppMethodBeat.o(45992);
    }
}

/*
 * Handles a privacy dialog's outcomes for one recommendation switch. onEmpty records agreement in
 * the holder and changes the switch, sending "1" when recommendMe is true and "2" otherwise.
 * onRetry and onError change nothing.
 */
package app.account.profile;

import app.feed.callback.FeedActions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

public final class PrivacyDialogCallback implements FeedActions {
    public final PrivacyActivity activity;
    public final k1.w.c.v agreed;
    public final boolean recommendMe;

    public PrivacyDialogCallback(PrivacyActivity privacyActivity, k1.w.c.v agreedRef, boolean recommendMe) {
        this.activity = privacyActivity;
        this.agreed = agreedRef;
        this.recommendMe = recommendMe;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onEmpty() {
        AppMethodBeat.i(45612);
        // Set before the switch call, so a PrivacyDismissListener built with the same holder
        // reports the close event.
        this.agreed.element = true;
        PrivacyActivity.onPrivacySwitchChanged(this.activity, this.recommendMe ? "1" : "2", false);
        AppMethodBeat.o(45612);
    }

    @Override
    public void onError() {
        AppMethodBeat.i(45617);
        AppMethodBeat.o(45617);
    }
}

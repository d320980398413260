/*
 * Handles a settings dialog's outcomes. onEmpty sends 0 through syncUserInfoCollect, a value
 * SettingsCheckListener never sends, while onRetry and onError leave the setting untouched.
 */
package app.account.profile;

import app.feed.callback.FeedActions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PersonalSettingsActivity;

public final class SettingsDialogCallback implements FeedActions {
    public final PersonalSettingsActivity activity;

    public SettingsDialogCallback(PersonalSettingsActivity personalSettingsActivity) {
        this.activity = personalSettingsActivity;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onEmpty() {
        AppMethodBeat.i(45112);
        PersonalSettingsActivity.syncUserInfoCollect(this.activity, 0);
        AppMethodBeat.o(45112);
    }

    @Override
    public void onError() {
        AppMethodBeat.i(45113);
        AppMethodBeat.o(45113);
    }
}

/*
 * Applies the Boolean result of a duet change request. When the item has tag keys and the
 * requested switch value differs from the item's duet value, a success publishes the new value on
 * the sticky "duet_status" channel and reports it. A failure instead sets the dialog switch back
 * and shows an error toast.
 */
package app.share;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SlidingButton;

import java.util.Objects;

import app.privacy.switches.DuetStatusTracker;
import app.privacy.switches.PersonalityDialog;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function1;
import common.core.event.EventBus;

/**
 * Applies the result of a duet change. wasDuet holds the value passed to onStatusChanged, and
 * isDuet holds the item's duet value when the switch was changed.
 */
public final class DuetStatusCallback implements Function1 {
    public final boolean isDuet;
    public final boolean wasDuet;
    public final ShareMenuDialog menuDialog;

    public DuetStatusCallback(ShareMenuDialog shareMenuDialog, boolean wasDuet, boolean isDuet) {
        this.menuDialog = shareMenuDialog;
        this.wasDuet = wasDuet;
        this.isDuet = isDuet;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean success = (Boolean) obj;
        AppMethodBeat.i(32446);
        // Nothing is done when the item has no tag keys or when the requested value equals the
        // item's value; for example, wasDuet true with isDuet true returns at once.
        if (this.menuDialog.newsItem2.tagKeys == null || this.wasDuet == this.isDuet) {
            AppMethodBeat.o(32446);
        } else {
            if (success.booleanValue()) {
                EventBus.getInstance().getStickyChannel("duet_status").postValue(this.wasDuet);
                DuetStatusTracker.reportPersonality(this.wasDuet, "profile");
            } else {
                PersonalityDialog personalityDialog = this.menuDialog.duetDialog;
                // Rollback is the opposite of the requested value, so a request to turn duet on
                // (wasDuet true) sets the switch back to off.
                boolean rollback = !this.wasDuet;
                Objects.requireNonNull(personalityDialog);
                AppMethodBeat.i(41232);
                SlidingButton slidingButton = personalityDialog.switchButton;
                // When the switch is null the rollback is skipped, but the error toast still
                // shows.
                if (slidingButton != null) {
                    slidingButton.setChecked(rollback);
                }
                AppMethodBeat.o(41232);
                CoroutineUtils.showToastRes(R.string.personalized_settings_error_msg);
            }
            AppMethodBeat.o(32446);
        }
        return null;
    }
}

/*
 * Turns the three FeedActions of the contact prompt into tracking and work. onRetry tracks
 * allow_data_sync and, when the network is available, launches a ContactSyncBlock for the held
 * ContactActivity. onEmpty only tracks close_back, and onError does nothing.
 */
package app.account.profile;

import androidx.lifecycle.LifecycleOwnerKt;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.ContactActivity;

import java.util.Objects;

import app.settings.ui.SettingsTracker;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.feed.callback.FeedActions;

public final class ContactPermissionCallback implements FeedActions {

    public final ContactActivity activity;

    public ContactPermissionCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        AppMethodBeat.i(45469);
        // The click is tracked before the network check, so it is recorded even when no sync can
        // start.
        SettingsTracker.INSTANCE.trackContactClick("allow_data_sync");
        ContactActivity contactActivity = activity;
        int requestCode = ContactActivity.requestCode;
        AppMethodBeat.i(46052);
        Objects.requireNonNull(contactActivity);
        AppMethodBeat.i(46033);
        // Without a network only a toast is shown and nothing is launched.
        if (!NetCheckUtils.isNetworkAvailable()) {
            AppUtilsKt.showToast(R.string.no_network);
            AppMethodBeat.o(46033);
        } else {
            // The block runs in the activity's lifecycle scope, so it is cancelled if that
            // activity is destroyed.
            AppUtilsKt.launch(LifecycleOwnerKt.getLifecycleScope(contactActivity), null, null,
                    new ContactSyncBlock(contactActivity, null), 3);
            AppMethodBeat.o(46033);
        }
        AppMethodBeat.o(46052);
        AppMethodBeat.o(45469);
    }

    @Override
    public void onEmpty() {
        AppMethodBeat.i(45472);
        SettingsTracker.INSTANCE.trackContactClick("close_back");
        AppMethodBeat.o(45472);
    }

    @Override
    public void onError() {
        AppMethodBeat.i(45476);
        AppMethodBeat.o(45476);
    }
}

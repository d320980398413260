/*
 * Forwards the state updates of the one install session stored in DynamicFeatureManager.sessionId
 * to the screen's callback, with one callback per handled status.
 */
package sdk.game.vs.runtime;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/** Passes the runtime module's install session's states on to the screen. */
public class FeatureInstallStateListener implements SplitInstallStateUpdatedListener {
    public final DynamicFeatureManager manager;
    public final DynamicFeatureManager.DynamicFeatureCallback callback;

    public FeatureInstallStateListener(DynamicFeatureManager manager, DynamicFeatureManager.DynamicFeatureCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        // Updates for other sessions are dropped; until InstallSuccessListener stores the id,
        // updates are compared against the field's default of 0.
        if (state.sessionId() != manager.sessionId) {
            return;
        }
        // SplitInstallSessionStatus: 1 pending, 2 downloading, 4 installing, 5 installed, 6 failed, 8 needs the user's confirmation.
        switch (state.status()) {
            case 1:
                callback.onDownloadStart();
                break;
            case 2:
                // Raw byte counts, not a percentage, go to the screen.
                callback.onDownloadProgress(state.bytesDownloaded(), state.totalBytesToDownload());
                break;
            case 4:
                callback.onInstallStart();
                break;
            case 5:
                callback.onSuccess();
                break;
            case 6:
                // The screen gets only a text with the numeric code, for example "errorCode = 7".
                callback.onFailed("errorCode = " + state.errorCode());
                break;
            case 8:
                callback.onDownloadConfirm();
                break;
            // Downloaded, canceled, canceling and unknown statuses pass nothing to the screen.
            default:
                break;
        }
    }
}

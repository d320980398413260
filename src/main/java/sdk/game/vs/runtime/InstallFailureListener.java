/*
 * Turns a failed install request into an "errorCode = N" text for the screen's callback.
 */
package sdk.game.vs.runtime;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.tasks.OnFailureListener;

/** A refused install request: the screen hears its error code. */
public class InstallFailureListener implements OnFailureListener {
    public final DynamicFeatureManager manager;
    public final DynamicFeatureManager.DynamicFeatureCallback callback;

    public InstallFailureListener(DynamicFeatureManager manager, DynamicFeatureManager.DynamicFeatureCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        // Only a SplitInstallException carries a code; any other exception is reported with code
        // 0.
        int code = e instanceof SplitInstallException ? ((SplitInstallException) e).getErrorCode() : 0;
        callback.onFailed("errorCode = " + code);
    }
}

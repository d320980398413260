/*
 * Watches a Play Core task that yields an Integer and calls the screen's callback only when the
 * task failed because the split install API is not available.
 */
package sdk.game.vs.runtime;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/** Tells the screen when the install failed because Google Play's services are not there. */
public class FeatureCheckListener implements OnCompleteListener<Integer> {
    public final DynamicFeatureManager manager;
    public final DynamicFeatureManager.DynamicFeatureCallback callback;

    public FeatureCheckListener(DynamicFeatureManager manager, DynamicFeatureManager.DynamicFeatureCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Integer> task) {
        Exception error = task.getException();
        // On success getException is null and fails the instanceof test; any other failure is
        // ignored here.
        if (error instanceof SplitInstallException
                && ((SplitInstallException) error).getErrorCode() == SplitInstallException.API_NOT_AVAILABLE) {
            callback.onGoogleServiceFailed(error.getMessage());
        }
    }
}

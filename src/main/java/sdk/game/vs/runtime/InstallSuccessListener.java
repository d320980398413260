package sdk.game.vs.runtime;

import com.google.android.play.core.tasks.OnSuccessListener;

/** Keeps the install session that Google Play started, so that only its states are passed on. */
public class InstallSuccessListener implements OnSuccessListener<Integer> {
    public final DynamicFeatureManager manager;

    public InstallSuccessListener(DynamicFeatureManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Integer sessionId) {
        manager.sessionId = sessionId;
    }
}

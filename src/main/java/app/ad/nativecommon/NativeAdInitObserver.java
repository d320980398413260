package app.ad.nativecommon;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts the manager's delayed first preload once its screen is created, and stops watching when
 * the screen goes away.
 */
public final class NativeAdInitObserver implements DefaultLifecycleObserver {
    public final NativeAdLoadManager manager;

    public NativeAdInitObserver(NativeAdLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        manager.initRequest();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}

/*
 * Base for loaders that follow an Android lifecycle. Subclasses add their RxJava subscriptions to
 * the shared disposables container, and when the observed owner reaches onDestroy the container is
 * disposed, which cancels them all at once. The other lifecycle callbacks only defer to the
 * interface defaults.
 */
package com.alnevia.data.loader;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbsLoader implements DefaultLifecycleObserver {
    /**
     * Once disposed, a CompositeDisposable disposes anything added to it later, so subscriptions
     * added after onDestroy are cancelled at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public AbsLoader() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Throws at once when owner is null, before any disposal.
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }

    }
}

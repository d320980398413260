package app.splitinstall;

import android.content.Context;

import javax.inject.Provider;

public final class SplitInstallServiceFactory implements Provider {
    public final Provider<Context> contextProvider;

    public SplitInstallServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Casts to ContextProvider, so any other Provider<Context> fails here with
        // ClassCastException.
        return new SplitInstallService(((ContextProvider) contextProvider).get());
    }
}

package app.splitinstall;

import android.content.Context;

import javax.inject.Provider;

public final class AppContextFactory implements Provider {
    public final Provider<Context> contextProvider;

    public AppContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Relies on the same ContextProvider cast as the service factory. It makes a new holder
        // per call.
        return new AppContextHolder(((ContextProvider) contextProvider).get());
    }
}

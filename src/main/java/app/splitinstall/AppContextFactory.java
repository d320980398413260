package app.splitinstall;

import android.content.Context;

import app.common.InstanceProvider;

public final class AppContextFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;

    public AppContextFactory(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Relies on the same ContextProvider2 cast as the service factory. It makes a new holder
        // per call.
        return new AppContextHolder(((ContextProvider2) contextProvider).get());
    }
}

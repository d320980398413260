package app.splitinstall;

import android.content.Context;

import app.common.InstanceProvider;

public final class SplitInstallServiceFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;

    public SplitInstallServiceFactory(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Casts to ContextProvider2, so any other InstanceProvider<Context> fails here with
        // ClassCastException.
        return new SplitInstallService(((ContextProvider2) contextProvider).get());
    }
}

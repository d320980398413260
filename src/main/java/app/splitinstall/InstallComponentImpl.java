/*
 * Builds the split-install object graph from one ContextModule. A context provider feeds factories
 * for the service, preferences, context holder and install directory, which in turn feed the
 * controller, session holder, split provider and install listener. The constructor fills every
 * field once, in dependency order, and callers read them afterwards.
 */
package app.splitinstall;

import android.content.Context;

import app.common.CachingProvider;
import app.common.InstanceProvider;
import app.splitinstall.session.SessionHolder;
import app.splitinstall.session.SessionHolderFactory;

import java.io.File;

public final class InstallComponentImpl implements InstallComponent {
    public InstanceProvider<SplitInstallService> serviceProvider;
    public InstanceProvider<Context> contextProvider;
    public InstanceProvider<ModuleState> stateStoreProvider;

    public InstanceProvider<InstallPreferences> preferencesProvider;

    public InstanceProvider<AppContextHolder> holderProvider;

    public InstanceProvider<SplitInstallController> controllerProvider;
    public InstanceProvider<File> dirProvider;

    public InstanceProvider<SessionHolder> sessionProvider;

    public InstanceProvider<SplitProvider> requestProvider;

    public InstanceProvider<InstallListener> listenerProvider;

    public InstallComponentImpl(ContextModule contextModule) {
        initialize(contextModule);
    }

    // Every provider except the context one caches the instance it creates.
    @SuppressWarnings("unchecked")
    private void initialize(ContextModule contextModule) {
        // This must be a ContextProvider and not just any Provider<Context>, because the service
        // and holder factories cast it to that class.
        contextProvider = new ContextProvider(contextModule);
        serviceProvider = new CachingProvider<>(new SplitInstallServiceFactory(contextProvider));
        stateStoreProvider = new CachingProvider<>(new ModuleStateFactory(contextModule));
        preferencesProvider = new CachingProvider<>(new ContextLookup(contextProvider));
        holderProvider = new CachingProvider<>(new AppContextFactory(contextProvider));
        // Each factory captures the provider values at construction, so every dependency must be
        // assigned above its user; moving this line up would pass nulls.
        controllerProvider = new CachingProvider<>(new SplitInstallControllerFactory(serviceProvider, stateStoreProvider, preferencesProvider, holderProvider));
        dirProvider = new CachingProvider<>(new InstallDirFactory(contextProvider));
        sessionProvider = new CachingProvider<>(new SessionHolderFactory(contextProvider, dirProvider, preferencesProvider));
        requestProvider = new CachingProvider<>(new SplitInstallFactory(controllerProvider, sessionProvider, dirProvider));
        // The listener, like the state store, takes the module directly instead of going through
        // the context provider.
        listenerProvider = new CachingProvider<>(new InstallRequestFactory(contextModule, requestProvider));
    }
}

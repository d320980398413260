/*
 * Provider that builds a SplitInstallController from four other providers, pulling a value from
 * each on every get call.
 */
package app.splitinstall;

import javax.inject.Provider;

public final class SplitInstallControllerFactory implements Provider {
    public final Provider<AppContextHolder> appContextHolderProvider;
    public final Provider<InstallPreferences> installPreferencesProvider;
    public final Provider<ModuleState> moduleStateProvider;
    public final Provider<SplitInstallService> splitInstallServiceProvider;

    /**
     * Arguments arrive in controller-constructor order (service, state, preferences, holder),
     * which differs from the field declaration order.
     */
    public SplitInstallControllerFactory(Provider<SplitInstallService> serviceProvider, Provider<ModuleState> stateProvider, Provider<InstallPreferences> preferencesProvider, Provider<AppContextHolder> contextHolderProvider) {
        splitInstallServiceProvider = serviceProvider;
        moduleStateProvider = stateProvider;
        installPreferencesProvider = preferencesProvider;
        appContextHolderProvider = contextHolderProvider;
    }

    @Override
    public final Object get() {
        // In the install component each input provider caches, so repeated calls share the same
        // dependencies.
        return new SplitInstallController(splitInstallServiceProvider.get(), moduleStateProvider.get(), installPreferencesProvider.get(), appContextHolderProvider.get());
    }
}

package app.splitinstall;

import app.common.InstanceProvider;

/**
 * Creates a new SplitInstallController on every get. Whether its dependencies are shared depends
 * on the providers passed in.
 */
public final class SplitInstallControllerFactory implements InstanceProvider {
    public final InstanceProvider<AppContextHolder> appContextHolderProvider;
    public final InstanceProvider<InstallPreferences> installPreferencesProvider;
    public final InstanceProvider<ModuleState> moduleStateProvider;
    public final InstanceProvider<SplitInstallService> splitInstallServiceProvider;

    /**
     * Parameter order differs from field order. The get call passes them as service, state,
     * preferences, holder.
     */
    public SplitInstallControllerFactory(InstanceProvider<SplitInstallService> serviceProvider, InstanceProvider<ModuleState> stateProvider, InstanceProvider<InstallPreferences> preferencesProvider, InstanceProvider<AppContextHolder> contextHolderProvider) {
        splitInstallServiceProvider = serviceProvider;
        moduleStateProvider = stateProvider;
        installPreferencesProvider = preferencesProvider;
        appContextHolderProvider = contextHolderProvider;
    }

    @Override
    public final Object get() {
        return new SplitInstallController(splitInstallServiceProvider.get(), moduleStateProvider.get(), installPreferencesProvider.get(), appContextHolderProvider.get());
    }
}

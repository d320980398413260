/*
 * Builds the application's object graph once, in the constructor, as a set of provider fields that
 * later code reads. Each factory is handed the providers it depends on, so every field must be
 * assigned before any factory that takes it is constructed. Two cycles are broken with
 * DelegateProvider placeholders (listenerRegistry and deferredHandler). Each placeholder is
 * created empty, passed to dependents, and given its real provider only after the dependents it
 * needs have been built. Most factories are wrapped in CachedProvider, skipping the wrap when the
 * factory already is one.
 */
package app.wiring;

import android.content.Context;

import app.dispatch.DefaultPolicy;
import app.dispatch.Dispatcher;
import app.inject.CachedProvider;
import app.inject.DelegateProvider;
import app.inject.Provider;
import app.splitinstall.ContextLookup;
import app.splitinstall.InstallPreferences;

import java.util.concurrent.Executor;

public final class AppComponent {
    /**
     * Kept for callers; in this class it is only passed to ContextHolder.
     */
    public final AppModule module;
    // Every provider except the two delegates is wrapped in a CachedProvider unless it
    // already is one. The delegates are filled in once their targets have been built.
    public Provider<Engine> pipelineProvider;
    public Provider<EventBus> eventProvider;
    public Provider<ListenerRelay> engineProvider;
    public Provider<Dispatcher> clientFactoryProvider;
    public Provider<ClockHolder> schedulerProvider;
    /**
     * Holds a DelegateProvider, which the constructor casts back to fill in. Assigning any other
     * Provider here before that point would make the cast throw ClassCastException.
     */
    public Provider<ListenerRegistry> listenerRegistry;
    public Provider<Context> contextProvider;
    public Provider<ClientFactoryHolder> dispatcherProvider;
    public Provider<TokenHolder> tokenProvider;
    public Provider<Executor> workerProvider;
    public Provider<EngineManager> engineManagerProvider;
    public Provider<PipelineHolder> gatewayProvider;
    /**
     * Holds a DelegateProvider for the same reason as listenerRegistry, and the same cast depends
     * on it.
     */
    public Provider<DeferredHandler> deferredHandler;
    public Provider<ConfigHolder> cacheProvider;
    public Provider<AuthHolder> authProvider;
    public Provider<Services> servicesProvider;
    public Provider<InstallPreferences> bridgeProvider;
    public Provider<RequestHandler> requestProvider;
    public Provider<StoreHolder> storeProvider;
    public Provider<Executor> executorProvider;
    public Provider<SettingsHolder> configProvider;
    public Provider<SessionHolder> sessionProvider;
    public Provider<SettingsStore> settingsProvider;
    public Provider<String> nameProvider;

    /**
     * Steps run in dependency order. Moving a block above one whose field it reads would pass null
     * into that factory.
     */
    public AppComponent(AppModule module) {
        this.module = module;
        // Built first and left unwrapped because many factories below, from ConfigFactory onward,
        // take it.
        this.contextProvider = new ContextHolder(module);
        {
            Provider<ConfigHolder> f = new ConfigFactory(contextProvider);
            Object uninitialized = CachedProvider.UNINITIALIZED;
            if (!(f instanceof CachedProvider)) f = new CachedProvider<ConfigHolder>(f);
            this.cacheProvider = (Provider) f;
        }
        {
            // Depends on cacheProvider, so this block must stay after the ConfigFactory block.
            Provider<SettingsHolder> f = new SettingsFactory(contextProvider, cacheProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<SettingsHolder>(f);
            this.configProvider = f;
        }
        {
            // Wraps a shared static factory instance; the wrap is skipped if that instance already
            // is a CachedProvider.
            Provider<ClockHolder> f = SchedulerFactory.instance;
            if (!(f instanceof CachedProvider)) f = new CachedProvider<ClockHolder>(f);
            this.schedulerProvider = (Provider) f;
        }
        {
            Provider<SettingsStore> f = new ClockFactory(contextProvider, schedulerProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<SettingsStore>(f);
            this.settingsProvider = (Provider) f;
        }
        {
            Provider<String> f = new NameFactory(contextProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<String>(f);
            this.nameProvider = (Provider) f;
        }
        // Placeholder created before its target exists. StoreFactory, RequestFactory,
        // ClientFactory, DispatchFactory and others take it now, and BridgeFactory fills it near
        // the end. BridgeFactory needs servicesProvider, which needs deferredHandler, which needs
        // this provider.
        this.listenerRegistry = new DelegateProvider<ListenerRegistry>();
        {
            Provider<Executor> f = ExecutorFactory.instance;
            if (!(f instanceof CachedProvider)) f = new CachedProvider<Executor>(f);
            this.executorProvider = (Provider) f;
        }
        {
            Provider<StoreHolder> f = new StoreFactory(configProvider, listenerRegistry, schedulerProvider, executorProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<StoreHolder>(f);
            this.storeProvider = (Provider) f;
        }
        // Placeholder for a second cycle: RequestFactory needs it, while EngineManagerFactory,
        // which fills it, needs pipelineProvider, which in turn needs requestProvider.
        this.deferredHandler = new DelegateProvider<DeferredHandler>();
        {
            Provider<RequestHandler> f = new RequestFactory(configProvider, listenerRegistry, deferredHandler, schedulerProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<RequestHandler>(f);
            this.requestProvider = (Provider) f;
        }
        {
            Provider<SessionHolder> f = new AuthGateFactory(configProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<SessionHolder>(f);
            this.sessionProvider = (Provider) f;
        }
        {
            Provider<AuthHolder> f = new TokenFactory(configProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<AuthHolder>(f);
            this.authProvider = (Provider) f;
        }
        {
            // The numbers of dependencies vary; this one takes five providers, all assigned above.
            Provider<TokenHolder> f = new ClientFactory(configProvider, listenerRegistry, storeProvider, executorProvider, schedulerProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<TokenHolder>(f);
            this.tokenProvider = (Provider) f;
        }
        {
            Provider<Dispatcher> f = DefaultPolicy.instance;
            if (!(f instanceof CachedProvider)) f = new CachedProvider<Dispatcher>(f);
            this.clientFactoryProvider = (Provider) f;
        }
        {
            Provider<ClientFactoryHolder> f = new DispatchFactory(configProvider, listenerRegistry, clientFactoryProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<ClientFactoryHolder>(f);
            this.dispatcherProvider = f;
        }
        {
            Provider<ListenerRelay> f = new ListenerFactory(listenerRegistry);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<ListenerRelay>(f);
            this.engineProvider = f;
        }
        {
            Provider<EventBus> f = new EventBusFactory(storeProvider, configProvider, engineProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<EventBus>(f);
            this.eventProvider = (Provider) f;
        }
        {
            // Takes eight providers, including requestProvider, which already carries the empty
            // deferredHandler placeholder.
            Provider<Engine> f = new EngineFactory(storeProvider, listenerRegistry, requestProvider, sessionProvider, authProvider, tokenProvider, dispatcherProvider, eventProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<Engine>(f);
            this.pipelineProvider = (Provider) f;
        }
        {
            Provider<PipelineHolder> f = PipelineFactory.instance;
            if (!(f instanceof CachedProvider)) f = new CachedProvider<PipelineHolder>(f);
            this.gatewayProvider = (Provider) f;
        }
        {
            Provider<Executor> f = WorkerFactory.instance;
            if (!(f instanceof CachedProvider)) f = new CachedProvider<Executor>(f);
            this.workerProvider = (Provider) f;
        }
        {
            // Can only be built here, once pipelineProvider exists. Its wrapped result becomes the
            // target of the deferredHandler placeholder.
            Provider<DeferredHandler> f = new EngineManagerFactory(contextProvider, storeProvider, pipelineProvider, listenerRegistry, schedulerProvider, gatewayProvider, clientFactoryProvider, executorProvider, workerProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<DeferredHandler>(f);
            DelegateProvider<DeferredHandler> handlerDelegate = (DelegateProvider<DeferredHandler>) deferredHandler;
            // A delegate may be assigned only once; a second assignment fails construction with
            // IllegalStateException rather than replacing the target.
            if (handlerDelegate.delegate != null) {
                throw new IllegalStateException();
            }
            handlerDelegate.delegate = f;
        }
        {
            // Receives deferredHandler after it has been filled, though it would work through the
            // placeholder either way.
            Provider<Services> f = new ServicesFactory(nameProvider, deferredHandler, schedulerProvider, contextProvider, cacheProvider, executorProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<Services>(f);
            this.servicesProvider = f;
        }
        {
            // Closes the first cycle: BridgeFactory's output becomes the target of the
            // listenerRegistry placeholder handed to earlier factories.
            Provider<ListenerRegistry> f = new BridgeFactory(contextProvider, settingsProvider, servicesProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<ListenerRegistry>(f);
            DelegateProvider<ListenerRegistry> registryDelegate = (DelegateProvider<ListenerRegistry>) listenerRegistry;
            // Same one-time-assignment rule as for deferredHandler.
            if (registryDelegate.delegate != null) {
                throw new IllegalStateException();
            }
            registryDelegate.delegate = f;
        }
        {
            Provider<InstallPreferences> f = new ContextLookup(contextProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<InstallPreferences>(f);
            this.bridgeProvider = f;
        }
        {
            // Built last among the stored providers, after both placeholders have targets, and
            // uses bridgeProvider from the block just above.
            Provider<EngineManager> f = new ManagerFactory(configProvider, listenerRegistry, deferredHandler, bridgeProvider, storeProvider, schedulerProvider, gatewayProvider, executorProvider);
            if (!(f instanceof CachedProvider)) f = new CachedProvider<EngineManager>(f);
            this.engineManagerProvider = (Provider) f;
        }
        // The bootstrapper is built, but its provider is not kept.
        if ((Object) new Bootstrapper(engineManagerProvider, contextProvider) instanceof CachedProvider) {
        }
    }
}

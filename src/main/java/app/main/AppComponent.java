/*
 * Lazily creates and caches one instance each of four services: push reporter, push config,
 * service lookup and property map. It hands them out through getters declared by its base type.
 * Each getter uses double-checked locking on its own volatile field, which starts out holding a
 * fresh Uninitialized marker. Instances come only from the nested Builder, which requires a
 * ContextModule before build succeeds.
 */
package app.main;

import com.alnevia.NewsApplication;

import app.push.api.PushConfig;
import app.push.api.PushReporter;
import f.a.c1.config.RequestParamsProvider;
import f.a.c1.config.ServiceLocator;
import app.push.service.PushServiceImpl;
import app.push.service.TraceReporter;

import app.config.spi.PropertyMap;
import app.config.spi.ServiceLookup;

import app.di.module.ContextModule;
import app.di.internal.DoubleCheck;
import app.di.internal.Uninitialized;

/**
 * 应用模块
 */
public final class AppComponent extends BaseAppComponent {
    /**
     * Each field gets its own Uninitialized object, which also serves as that field's lock, so the
     * four getters never block each other.
     */
    public volatile Object pushReporter = new Uninitialized();
    public volatile Object pushConfig = new Uninitialized();
    public volatile Object serviceLookup = new Uninitialized();
    public volatile Object propertyMap = new Uninitialized();

    private AppComponent(ContextModule contextModule) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public PushReporter getReporter() {
        Object result = this.pushReporter;
        if (result instanceof Uninitialized) {
            // Threads that read the same marker lock that marker, so only the first one through
            // creates the reporter. A thread arriving after the swap sees the real object and
            // never locks.
            synchronized (result) {
                // Re-reading under the lock picks up a value already stored by a thread that held
                // the lock first.
                Object current = this.pushReporter;
                if (current instanceof Uninitialized) {
                    current = new TraceReporter();
                    // Passes while the field still holds the marker, and throws if a different
                    // reporter was stored during creation.
                    DoubleCheck.reentrantCheck(this.pushReporter, current);
                    // The volatile write publishes the fully built reporter to threads taking the
                    // unlocked fast path.
                    this.pushReporter = current;
                }
                result = current;
            }
        }
        return (PushReporter) result;
    }

    @Override
    public void injectApplication(NewsApplication application) {
    }

    @Override
    public PropertyMap getPropertyMap() {
        // Same double-checked pattern as getReporter, creating one RequestParamsProvider.
        Object result = this.propertyMap;
        if (result instanceof Uninitialized) {
            synchronized (result) {
                Object current = this.propertyMap;
                if (current instanceof Uninitialized) {
                    current = new RequestParamsProvider();
                    DoubleCheck.reentrantCheck(this.propertyMap, current);
                    this.propertyMap = current;
                }
                result = current;
            }
        }
        return (PropertyMap) result;
    }

    @Override
    public ServiceLookup getFactory() {
        // Same pattern, creating one ServiceLocator.
        Object result = this.serviceLookup;
        if (result instanceof Uninitialized) {
            synchronized (result) {
                Object current = this.serviceLookup;
                if (current instanceof Uninitialized) {
                    current = new ServiceLocator();
                    DoubleCheck.reentrantCheck(this.serviceLookup, current);
                    this.serviceLookup = current;
                }
                result = current;
            }
        }
        return (ServiceLookup) result;
    }

    @Override
    public PushConfig getConfig() {
        // Same pattern, creating one PushServiceImpl.
        Object result = this.pushConfig;
        if (result instanceof Uninitialized) {
            synchronized (result) {
                Object current = this.pushConfig;
                if (current instanceof Uninitialized) {
                    current = new PushServiceImpl();
                    DoubleCheck.reentrantCheck(this.pushConfig, current);
                    this.pushConfig = current;
                }
                result = current;
            }
        }
        return (PushConfig) result;
    }

    public static final class Builder {
        public ContextModule contextModule;

        private Builder() {
        }

        public Builder setModule(ContextModule module) {
            contextModule = module;
            return this;
        }

        /**
         * Fails with IllegalStateException when setModule was never called or was given null.
         */
        public BaseAppComponent build() {
            ContextModule module = contextModule;
            if (module == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(module);
        }
    }
}

/*
 * Process-wide holder of app build settings, all derived lazily from one AppInfo. configProvider
 * must be assigned before the first read: config$delegate calls it once through ConfigFactory, and
 * each other provider delegate pulls its single field from that cached AppInfo. Kotlin's lazy here
 * uses the default synchronized mode, so each value is computed on its first successful read and
 * then reused, and later changes inside AppInfo are not seen.
 */
package app.config2;

import android.app.Application;


import app.config.spi.AppInfo;
import app.factory2.Factory;

import kotlin.Lazy;

public final class AppContext {
    public static final AppContext instance = new AppContext();
    public static final Lazy config$delegate = kotlin.LazyKt.lazy(ConfigFactory.INSTANCE);
    public static final Lazy debugFlag$delegate = kotlin.LazyKt.lazy(DebugFlagProvider.INSTANCE);
    public static final Lazy application$delegate = kotlin.LazyKt.lazy(ApplicationProvider.INSTANCE);

    /**
     * Must be non-null when config$delegate is first read, or ConfigFactory's checkNotNull throws;
     * reassigning it after that read has no effect because the AppInfo is already cached.
     */
    public static Factory<AppInfo> configProvider;
    public static final Lazy channel$delegate = kotlin.LazyKt.lazy(ChannelProvider.INSTANCE);
    public static final Lazy versionCode$delegate = kotlin.LazyKt.lazy(VersionCodeProvider.INSTANCE);
    /** The app's version name from its package info, e.g. "1.2.0"; "" when it cannot be read. */
    public static final Lazy versionName = kotlin.LazyKt.lazy(() -> {
        try {
            // Goes through getApplication(), so the whole config chain is resolved first; any
            // failure in it or in PackageManager lands in the catch.
            Application app = getApplication();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    });
    public static final Lazy flavor$delegate = kotlin.LazyKt.lazy(FlavorProvider.INSTANCE);
    public static final Lazy retryCount$delegate = kotlin.LazyKt.lazy(RetryCountProvider.INSTANCE);
    public static final Lazy appName$delegate = kotlin.LazyKt.lazy(AppNameProvider.INSTANCE);
    public static final Lazy devBuild$delegate = kotlin.LazyKt.lazy(DevBuildProvider.INSTANCE);

    public static final Application getApplication() {
        return (Application) application$delegate.getValue();
    }

    /** The application, under the names that older callers use. */
    public static final Application get() {
        return getApplication();
    }

    public static final Application getContext() {
        return getApplication();
    }

    public final int getRetryCount() {
        return ((Number) retryCount$delegate.getValue()).intValue();
    }

    public final int getVersionCode() {
        return ((Number) versionCode$delegate.getValue()).intValue();
    }

    /**
     * Reads isDebug() directly from the cached AppInfo on every call, while debugFlag$delegate
     * caches isDebugBuild(), a separate flag.
     */
    public final boolean getIsDebug() {
        return ((AppInfo) config$delegate.getValue()).isDebug();
    }

    public final boolean isDevBuild() {
        return ((Boolean) devBuild$delegate.getValue()).booleanValue();
    }
}

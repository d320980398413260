/*
 * Answers host-app questions for an SDK configuration interface. Most answers come from lazy
 * holders created in the constructor. Each holder is filled once, by a singleton provider lambda
 * on first read, and then cached; the getters only read and unbox them. isDebug instead asks the
 * lifecycle callbacks on each call, and getApplication returns the stored context.
 */
package f.a.c1.config;

import android.app.Application;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.AppLifecycleCallbacks;

import k1.e;
import kotlin.jvm.internal.Intrinsics;

import lib.common.sdk.config.spi.HostAppInfo;

public final class AppInfo implements HostAppInfo {
    public final Application appContext;
    public final e debugFlag$delegate;
    public final e versionName$delegate;
    public final e versionCode$delegate;
    public final e packageName$delegate;
    public final e appIcon$delegate;
    public final e appLabel$delegate;
    public final e releaseFlag$delegate;

    public AppInfo(Application appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        AppMethodBeat.i(45097);
        this.appContext = appContext;
        // each value is computed lazily on first access
        this.debugFlag$delegate = kotlin.LazyKt.lazy(DebugFlagProvider.INSTANCE);
        this.versionName$delegate = kotlin.LazyKt.lazy(VersionNameProvider.INSTANCE);
        this.versionCode$delegate = kotlin.LazyKt.lazy(VersionCodeProvider.INSTANCE);
        this.packageName$delegate = kotlin.LazyKt.lazy(PackageNameProvider.INSTANCE);
        this.appIcon$delegate = kotlin.LazyKt.lazy(AppIconProvider.INSTANCE);
        this.appLabel$delegate = kotlin.LazyKt.lazy(AppNameProvider.INSTANCE);
        this.releaseFlag$delegate = kotlin.LazyKt.lazy(ReleaseFlagProvider.INSTANCE);
        AppMethodBeat.o(45097);
    }

    @Override
    public String getChannel() {
        AppMethodBeat.i(45060);
        // Returns the value of the version-name holder, which is a fixed version string.
        String str = (String) this.versionName$delegate.getValue();
        AppMethodBeat.o(45060);
        return str;
    }

    @Override
    public boolean isDebug() {
        AppMethodBeat.i(45087);
        // Not cached: reports whether the app is in the foreground at the moment of the call.
        boolean isForeground = AppLifecycleCallbacks.Companion.isForeground();
        AppMethodBeat.o(45087);
        return isForeground;
    }

    @Override
    public boolean isDevBuild() {
        AppMethodBeat.i(45081);
        // Comes from ReportConfig.isUnderLimit(), read once on first access; later changes in that
        // result are not seen.
        boolean booleanValue = ((Boolean) this.releaseFlag$delegate.getValue()).booleanValue();
        AppMethodBeat.o(45081);
        return booleanValue;
    }

    @Override
    public boolean isDebugBuild() {
        AppMethodBeat.i(45056);
        // The provider always yields false, so this always returns false.
        boolean booleanValue = ((Boolean) this.debugFlag$delegate.getValue()).booleanValue();
        AppMethodBeat.o(45056);
        return booleanValue;
    }

    @Override
    public String getFlavor() {
        AppMethodBeat.i(45068);
        // Returns the fixed package-name string from its provider.
        String str = (String) this.packageName$delegate.getValue();
        AppMethodBeat.o(45068);
        return str;
    }

    @Override
    public int getRetryCount() {
        AppMethodBeat.i(45071);
        // Returns the app icon's mipmap resource id.
        int intValue = ((Number) this.appIcon$delegate.getValue()).intValue();
        AppMethodBeat.o(45071);
        return intValue;
    }

    @Override
    public Application getApplication() {
        return this.appContext;
    }

    @Override
    public String getAppName() {
        AppMethodBeat.i(45076);
        String str = (String) this.appLabel$delegate.getValue();
        AppMethodBeat.o(45076);
        return str;
    }

    @Override
    public int getVersionCode() {
        AppMethodBeat.i(45064);
        // Each cast must match what the provider returns; a holder yielding another type would
        // throw ClassCastException here.
        int intValue = ((Number) this.versionCode$delegate.getValue()).intValue();
        AppMethodBeat.o(45064);
        return intValue;
    }
}

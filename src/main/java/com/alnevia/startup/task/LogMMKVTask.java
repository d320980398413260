/*
 * The first startup task in the chain: ARouterTask and AppSensorTask list it as a dependency. It
 * replaces AppContext.configProvider with an ApplicationProvider for the context. It then starts
 * file logging under the cache "logs" subdirectory, turning on app logging only in developer mode,
 * and finally initializes MMKV storage.
 */
package com.alnevia.startup.task;

import android.content.Context;

import app.abtest.DeveloperModeFragment;
import app.startup.factory.ApplicationProvider;
import app.config2.AppContext;
import app.config.spi.AppInfo;
import app.factory2.Factory;
import app.storage2.MmkvManager;
import app.util.AppUtils;
import app.startup.annotation.StartupPriority;
import app.startup2.task.AbstractStartupTask;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

@StartupPriority(priority = -1)
public final class LogMMKVTask extends AbstractStartupTask {
    private final String name = "LogMMKVTask";

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ApplicationProvider applicationProvider = new ApplicationProvider<>(context);
        Factory<AppInfo> previousProvider = AppContext.configProvider;
        Intrinsics.checkNotNullParameter(applicationProvider, "factory");
        // The provider is swapped before logging and MMKV start; the previous provider is read but
        // not restored.
        AppContext.configProvider = applicationProvider;
        boolean developerMode = DeveloperModeFragment.isAppLogEnabled();
        // The developer-mode flag is passed as the last argument, and the size argument is fixed
        // at 5242880.
        LogRecorder.startWithFile(AppUtils.getCacheSubdir(context, "logs"), 5242880L, developerMode);
        // MMKV is initialized after logging has started.
        MmkvManager.Companion.getInstance().init(context);
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}

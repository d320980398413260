/*
 * A startup task that runs after LogMMKVTask. It obtains the NetworkManager instance for the
 * context, then initializes ARouter with the application.
 */
package com.alnevia.startup.task;

import android.app.Application;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import miui.common.network.NetworkManager;


import com.alibaba.android.arouter.launcher.ARouter;

public final class ARouterTask extends AbstractStartupTask {
    private final String name = "ARouterTask";

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        // Declares LogMMKVTask as a dependency, so logging and storage are set up before routing
        // starts.
        return CollectionsKt.listOf(new Class[]{LogMMKVTask.class});
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The returned manager is not kept; only the call is made here.
        NetworkManager.getInstance(context);
        // The cast requires that the startup context be the Application itself; any other Context
        // throws ClassCastException.
        Application application = (Application) context;
        AppMethodBeat.i(21904);
        // ARouter.init loads the routes and looks up the interceptor service once; a second
        // call does nothing.
        ARouter.init(application);
        AppMethodBeat.o(21904);
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}

/*
 * A startup task that runs after AppOnCreateTask. It starts AppAsyncInit's services only when
 * privacy consent is no longer pending, and otherwise does nothing. Both paths return null.
 */
package com.alnevia.startup.task;

import android.app.Application;
import android.content.Context;

import app.privacy.PrivacyUtils;
import app.startup.AppAsyncInit;
import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppCreateAsyncInitTask extends AbstractStartupTask {
    private final String name = "AppCreateAsyncInitTask";

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        return CollectionsKt.listOf(new Class[]{AppOnCreateTask.class});
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!PrivacyUtils.isPrivacyPending(context)) {
            // The context must be the Application, since it is cast before being passed on.
            AppAsyncInit.INSTANCE.initServices((Application) context);
            return null;
        }
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}

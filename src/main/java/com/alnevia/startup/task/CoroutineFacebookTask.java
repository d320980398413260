/*
 * A startup task with no shown dependencies. It launches FacebookInitCoroutine on the computation
 * scope, then, once privacy consent is no longer pending, calls FacebookSdk.sdkInitialize on the
 * calling thread.
 */
package com.alnevia.startup.task;

import android.content.Context;


import app.startup.factory.FacebookInitCoroutine;
import app.util.AppUtilsKt;
import app.privacy.PrivacyUtils;
import app.glide.CrashReporter;
import app.coroutine.CoroutineProvider;
import com.facebook.FacebookSdk;
import app.startup2.task.AbstractStartupTask;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineFacebookTask extends AbstractStartupTask {
    private final String name = "CoroutineFacebookTask";

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This launch happens before the consent check, so the coroutine starts whether or not
        // consent is pending.
        AppUtilsKt.launch(CoroutineProvider.instance.getComputationScope(), null, null, new FacebookInitCoroutine().asBlock(), 3);
        if (!PrivacyUtils.isPrivacyPending(context)) {
            Intrinsics.checkNotNullParameter(context, "appContext");
            // A failure in sdkInitialize is caught and passed to CrashReporter instead of aborting
            // startup.
            try {
                FacebookSdk.sdkInitialize(context);
            } catch (Throwable error) {
                CrashReporter.report(error);
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}

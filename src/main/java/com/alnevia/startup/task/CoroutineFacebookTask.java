package com.alnevia.startup.task;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.startup.factory.FacebookInitCoroutine;
import app.util.AppUtilsKt;
import app.privacy.PrivacyUtils;
import app.glide.CrashReporter;
import app.coroutine.CoroutineProvider;
import f.l.g0;
import app.startup2.task.AbstractStartupTask;

import k1.Result;
import kotlin.Unit;
import k1.w.c.Intrinsics;

public final class CoroutineFacebookTask extends AbstractStartupTask {
    private final String name = "CoroutineFacebookTask";

    @Override
    public Object create(Context context) {
        Intrinsics.e(context, "context");
        // The coroutine is launched whatever the privacy state is. g0.m runs only when no privacy
        // notice is needed.
        AppUtilsKt.launch(CoroutineProvider.instance.getComputationScope(), null, null, new FacebookInitCoroutine(null), 3);
        if (!PrivacyUtils.needsPrivacyNotice(context)) {
            Intrinsics.e(context, "appContext");
            Object result;
            // A failure in g0.m is caught and passed to CrashReporter instead of aborting startup.
            // Result.a yields the Throwable, or null on success.
            try {
                g0.m(context);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = AppCompatDelegateImpl.h.E(e);
            }
            Throwable error = Result.a(result);
            if (error != null) {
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

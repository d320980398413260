package com.alnevia.homepage;

import java.lang.ref.WeakReference;

import app.homepage.opening.AvailableOpeningDataLoader;
import app.norteria.FeedLoadTracker;
import app.util.MainHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Started by initContent: the splash waits for the first feed load, and loads the opening page it
 * may show meanwhile. FeedLoadTracker calls the splash's adCallback when the feed refreshes or
 * ends; if it never does, init runs after the delay threshold anyway.
 */
public final class SplashActivity$checkShortcut$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashActivity activity;
    private int label;

    public SplashActivity$checkShortcut$1(SplashActivity activity, Continuation<? super SplashActivity$checkShortcut$1> completion) {
        super(2, (Continuation<Object>) (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SplashActivity$checkShortcut$1(activity, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SplashActivity$checkShortcut$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            FeedLoadTracker.callback = new WeakReference<>(activity.adCallback);
            MainHandler.postDelayed2(activity.initTask, activity.getDelayTimeThreshold());
            // Meanwhile the stored opening page that may show today is posted on "init_opening_page".
            Object loaded = AvailableOpeningDataLoader.INSTANCE.load(this);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
        }
        return Unit.INSTANCE;
    }
}

package com.alnevia.homepage;

import java.lang.ref.WeakReference;

import app.norteria.FeedLoadTracker;
import app.util.MainHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Started by initContent: the splash waits for the first feed load. FeedLoadTracker calls the
 * splash's adCallback when the feed refreshes or ends; if it never does, init runs after the
 * delay threshold anyway.
 */
public final class SplashActivity$checkShortcut$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashActivity activity;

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
        FeedLoadTracker.callback = new WeakReference<>(activity.adCallback);
        MainHandler.postDelayed2(activity.initTask, activity.getDelayTimeThreshold());
        return Unit.INSTANCE;
    }
}

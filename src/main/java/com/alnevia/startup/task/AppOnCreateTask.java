/*
 * The main-thread startup task that wires app-wide singletons once AppSensorTask, AppNetTask,
 * ARouterTask and CoroutineFacebookTask have run. It marks itself as one the manager must wait
 * for, under the "condition.app.onCreate" condition. create registers lifecycle callbacks and sets
 * the reporter factories, then sets up Firebase Analytics, the BrivaTor reporter and Adjust
 * according to privacy consent. After that it configures the image engine, the push style cache,
 * the video cache and, when enabled, the splash ad manager.
 */
package com.alnevia.startup.task;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.ad.splashad.SplashAdManager;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.account.AccountManager2;
import app.analytics.core.FirebaseAnalyticsHolder;
import app.adjust.AdjustWrapper;
import app.common.manager.VideoCacheManager;
import app.imageloader.ImageLoader;
import app.advideo.VideoImageLoader;
import splash.ad.SplashAdStats;
import app.main.AppLifecycleCallbacks;
import app.push.config.PushConfig;
import app.report.refresh.BrivaTorReportManager;
import app.report2.EventTracker;
import app.report2.ReporterFacade;
import app.startup.factory.DefaultServiceFactory;
import app.startup.factory.LazyServiceFactory;
import app.startup.factory.PushServiceFactory;
import app.startup.factory.PushStyleFactory;
import app.privacy.PrivacyUtils;
import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class AppOnCreateTask extends AbstractStartupTask {
    private final String name = "AppOnCreateTask";
    /**
     * Returned by condition(), and shared with AppSensorTask, so both tasks are tied to the same
     * startup condition.
     */
    public final String condition = "condition.app.onCreate";
    /**
     * Returned by needWait(), so StartProvider counts this task among those the manager must wait
     * for.
     */
    public final boolean needWait = true;
    /**
     * Returned by waitOnMainThread(); create calls Application and lifecycle registration APIs, so
     * it is meant to run on the main thread.
     */
    public final boolean waitOnMainThread = true;
    /**
     * Holds one property reference, for mPushDarkmodeStrategy, which the static block below fills
     * when the class loads.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * The A/B test value for the push dark-mode config, built with the flag true and the config
     * class.
     */
    public final AbTestLazy pushDarkmodeStrategy = new AbTestLazy<>(true, RemoteConfig.PushDarkmodeConfig.class);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(AppOnCreateTask.class, "mPushDarkmodeStrategy",
                "getMPushDarkmodeStrategy()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$PushDarkmode;", 0);
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        return CollectionsKt.listOf(new Class[]{AppSensorTask.class, AppNetTask.class, ARouterTask.class, CoroutineFacebookTask.class});
    }

    @Override
    public boolean waitOnMainThread() {
        return this.waitOnMainThread;
    }

    @Override
    public boolean needWait() {
        return this.needWait;
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Application application = (Application) context;
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        // A new AppLifecycleCallbacks is registered each time create runs, so running it twice
        // would register two.
        application.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        // Reporting and event tracking are given the same PushServiceFactory instance.
        ReporterFacade.reporterFactory = PushServiceFactory.INSTANCE;
        // The event builders (EventTracker) report through the same factory.
        EventTracker.INSTANCE.setFactory(PushServiceFactory.INSTANCE);
        // While consent is pending, Firebase Analytics collection and the BrivaTor reporter are
        // switched off and Adjust is initialized with false. Once consent is given, only Adjust is
        // initialized, with true.
        if (PrivacyUtils.isPrivacyPending(context)) {
            AppMethodBeat.i(24817);
            FirebaseAnalyticsHolder.getAnalytics().setAnalyticsCollectionEnabled(false);
            AppMethodBeat.o(24817);
            AppMethodBeat.i(24823);
            BrivaTorReportManager.Holder.instance.enabled = false;
            AppMethodBeat.o(24823);
            AdjustWrapper.init(context, false);
        } else {
            Map<String, String> extraParams = AdjustWrapper.extraParams;
            AppMethodBeat.i(39499);
            AdjustWrapper.init(context, true);
            AppMethodBeat.o(39499);
        }
        ImageLoader imageLoader = ImageLoader.instance;
        LazyServiceFactory lazyServiceFactory = LazyServiceFactory.INSTANCE;
        Objects.requireNonNull(imageLoader);
        // The image engine comes from DefaultServiceFactory (an ImageDisplayer); the video cache
        // switch from LazyServiceFactory (the remote lazy config).
        ImageLoader.engineFactory = DefaultServiceFactory.INSTANCE;
        // The push style factory is given this task, so it keeps a reference to it.
        PushConfig.configCache = new PushStyleFactory<>(this);
        VideoCacheManager videoCacheManager = VideoCacheManager.INSTANCE;
        Objects.requireNonNull(videoCacheManager);
        AppMethodBeat.i(59416);
        // The video cache stores the application context rather than the given context.
        videoCacheManager.context = application.getApplicationContext();
        AppMethodBeat.o(59416);
        // initialized is set to false after the new context and before the new loader and
        // supplier, so the manager is marked not yet initialized with these collaborators.
        videoCacheManager.initialized = false;
        videoCacheManager.imageLoader = new VideoImageLoader();
        // LazyServiceFactory supplies the video cache's enabled switch.
        videoCacheManager.enabledSupplier = lazyServiceFactory;
        SplashAdManager splashAdManager = SplashAdManager.INSTANCE;
        Objects.requireNonNull(splashAdManager);
        AppMethodBeat.i(32512);
        Intrinsics.checkNotNullParameter(application, "application");
        // Only when this check passes is the splash manager registered for both activity callbacks
        // and the process lifecycle; otherwise it gets no events from here.
        if (SplashAdStats.INSTANCE.isMintOpenInsertEnabled()) {
            application.registerActivityLifecycleCallbacks(splashAdManager);
            LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "ProcessLifecycleOwner.get()");
            lifecycleOwner.getLifecycle().addObserver(splashAdManager);
        }
        AppMethodBeat.o(32512);
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String condition() {
        return this.condition;
    }
}

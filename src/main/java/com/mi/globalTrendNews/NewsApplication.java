/*
 * Application entry point. onCreate stores the static instance first and then starts logging, the
 * Rx error handler, routing, the HTTP client with its host and interceptors, the account,
 * analytics and login managers (analytics and login set to disabled), and the lifecycle callbacks.
 * It also runs a one-time init on upgrade. A second group of setup steps, covering Firebase, push
 * topics, remote config, Adjust and privacy, lives in initServices, reached through the static
 * startServices, which is not called from onCreate.
 */
package com.mi.globalTrendNews;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import b.b.a.A;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.mi.globalTrendNews.mepage.developermode.DeveloperModeFragment;

import com.router.core.base.launch.RouterCore;
import com.debug.DebugFlags;
import com.minezo.news.ActivityTracker;
import com.minezo.news.DeferredInitTask;
import com.minezo.news.RxErrorHandler;
import com.minezo.news.ServerConfig;
import com.minezo.news.ServiceInitCallback;
import com.minezo.news.login.ApiCallback;
import com.minezo.news.login.LoginManager;
import com.minezo.news.login.debug.AnalyticsDebug;
import com.minezo.news.utils.AudioUtils;
import com.minezo.news.utils.NetworkUtils;
import com.minezo.news.utils.ResourceManager;
import com.minezo.news.account.GroupIdProvider;
import com.minezo.news.account.TrendNewsAccountManager;
import com.minezo.news.adjust.AdjustTracker;
import com.minezo.news.image.ImageLoaderHelper;
import com.minezo.news.state.AppStateHelper;
import com.minezo.news.device.DeviceInfoProvider;
import com.minezo.news.device.StartupFlags;
import com.minezo.news.experiment.ExperimentHelper;
import com.minezo.news.media.CrashListener;
import com.minezo.news.media.MediaInitializer;
import com.minezo.news.config.ConfigProvider;
import com.minezo.news.net.interceptor.HeaderInterceptor;
import com.minezo.news.net.interceptor.NetworkInterceptor;
import com.minezo.news.settings.AppSwitch;
import com.minezo.news.settings.StartupConfig;
import com.minezo.news.push.PushTopicManager;
import com.sdk.config.SdkConfig;
import com.tracker.sdk.CrashReporter;
import com.tracker.sdk.PrivacyConfig;
import com.tracker.sdk.analytics.AnalyticsManager;

import core.lib.log.Logger;
import core.lib.event.EventBus;
import core.lib.net.client.NetworkClient;
import core.lib.monitor.ActivityMonitor;
import core.lib.app.AppConstants;
import core.lib.app.DensityUtils;

import io.support.util.CacheDirUtils;

public class NewsApplication extends Application {

    /**
     * Set at the start of onCreate; BaseActivity reads it for push and install-time lookups.
     */
    public static Application instance;

    /**
     * Null until near the end of onCreate.
     */
    public SdkConfig sdkConfig = null;

    public static void startServices(NewsApplication application) {
        application.initServices();
    }

    public final void initServices() {
        // FirebaseApp is initialized before the messaging and performance calls below that depend
        // on it.
        FirebaseApp.initializeApp(this);
        PushTopicManager.getInstance().subscribe();

        initPerformance();
        LoginManager.getInstance().init();
        FirebaseMessaging.getInstance().subscribeToTopic("zili");
        // The topic name takes the group id as a suffix; for group id "7" it is
        // "original_group_7".
        FirebaseMessaging.getInstance().subscribeToTopic("original_group_" + GroupIdProvider.getGroupId());

        ConfigProvider.init();
        // Config is initialized and refreshed before the privacy check at the end reads it.
        ConfigProvider.refresh();
        ResourceManager.init(this);

        AdjustTracker.init(this);

        applyDebugFlags();
        // Data collection is restricted while the user has not accepted the privacy terms.
        PrivacyConfig.setRestricted(!ConfigProvider.getInstance().isPrivacyAccepted());
    }

    /**
     * One debug-build switch drives both the analytics debug mode and the debug flags.
     */
    public static void applyDebugFlags() {
        boolean debugEnabled = AppSwitch.isDebugBuild();
        AnalyticsDebug.setEnabled(debugEnabled);
        DebugFlags.setEnabled(debugEnabled);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext and before onCreate, so classes in secondary dex
        // files can be loaded from then on.
        MultiDex.install(this);
    }

    public final void initTracker() {
        RouterCore.init(this);
    }

    public final void initPerformance() {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(AppSwitch.isPerformanceEnabled());
    }

    public final void initRxErrorHandler() {
        CacheDirUtils.init(new RxErrorHandler(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the setup calls below that use NewsApplication.instance see it.
        instance = this;

        Logger.init(this);

        initRxErrorHandler();

        AppConstants.init();

        initTracker();

        A.a(instance);
        A.b(instance);

        AudioUtils.init(this, A.a("first_start", true));

        StartupConfig.instance.load();

        boolean isDebug = DeveloperModeFragment.isSandboxDomainEnabled();
        NetworkClient networkClient = NetworkClient.getInstance();
        // The sandbox flag picks the debug or release host and is also passed on as the client's
        // second argument.
        networkClient.setBaseUrl(isDebug ? ServerConfig.debugHost : ServerConfig.releaseHost, isDebug);
        networkClient.setCacheDir(CacheDirUtils.getDir(this, "http"));
        // Interceptors are added in a fixed order: network, header, retry, then cache.
        networkClient.addInterceptor(new NetworkInterceptor());
        networkClient.addInterceptor(new HeaderInterceptor());
        networkClient.addInterceptor(new com.minezo.news.net.interceptor.RetryInterceptor());
        networkClient.addInterceptor(new com.minezo.news.net.interceptor.CacheInterceptor());
        networkClient.setLogging(true);
        networkClient.setEnabled(false);
        networkClient.setCompression(false);

        TrendNewsAccountManager.init();

        DensityUtils.init(this);

        AnalyticsManager.getInstance().init(this);
        // Analytics is initialized first and then disabled; the crash listener is still attached.
        AnalyticsManager.getInstance().setEnabled(false);
        AnalyticsManager.getInstance().addListener(new CrashListener());

        LoginManager.getInstance().setEnabled(false);

        ActivityMonitor.register(new ServiceInitCallback(this));
        registerActivityLifecycleCallbacks(new ActivityTracker());

        // Runs only when the stored last version is below this constant and the network is
        // connected. Storing the constant afterwards makes it run once; if offline, nothing is
        // stored and it is retried on a later launch.
        if (20200702 > DeviceInfoProvider.getInstance().getLastVersion() && NetworkUtils.isConnected()) {
            AudioUtils.post(new DeferredInitTask(this));
            AppStateHelper.init();
            DeviceInfoProvider.getInstance().setLastVersion(20200702);
        }

        StartupFlags.setEnabled(false);

        MediaInitializer.init(getApplicationContext());

        ImageLoaderHelper.init(this);

        sdkConfig = SdkConfig.instance;
        CrashReporter.getInstance().init(this);

        EventBus.register(new ApiCallback());

        ExperimentHelper.init();
    }

}

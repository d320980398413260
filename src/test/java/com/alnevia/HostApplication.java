package com.alnevia;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.abtest.RemoteConfigHelper;
import app.cloudconfig.KvPrefs;
import app.privacy.PrivacyUtils;
import app.config.crypto.CipherConfig;
import com.alnevia.data.VideoDatabase;
import common.core.event.EventBus;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ot.pubsub.event.model.UploadDispatcher;
import app.main.UrlConstants;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.Servers;
import sdk.internal.lib.core.net.ApiFactory;
import app.util.Prefs;
import server.ApiServer;

/**
 * The app as Android starts it: the manifest's content providers (StartProvider, which runs the
 * start-up tasks, among them; those of the push process too, as the host runs one process) are
 * created before Application.onCreate. Robolectric creates them
 * only when first queried (robolectric/robolectric#8461), so tests that start the app use this.
 * ARouter's route tables (the root, provider and interceptor indexes in its routes package:
 * build/routes.sh writes the app's, arouter-api holds its own) are handed to it before ARouterTask
 * runs ARouter.init, as its Gradle plugin or its dex scan does on a device (the scan finds nothing
 * on the JVM); ARouter's state outlives an application in a test JVM, so each one starts it afresh.
 * Before anything reads the hosts, the API stand-in (stubs/server) is started on a free local port,
 * once a test sandbox, with the data folder -Dstart.data names (stubs/server/data by default), and
 * the app's hosts, request key, remote config server and ad network server are pointed at it;
 * each app starts with the data folder and its key-value store afresh.
 */
public class HostApplication extends NewsApplication {

    public static ApiServer server;

    @Override
    public void attachBaseContext(Context base) {
        try {
            if (server == null) {
                server = ApiServer.start(new File(System.getProperty("start.data", "stubs/server/data")));
                UrlConstants.API_BASE_URL = UrlConstants.API_ACC_BASE_URL = UrlConstants.SANDBOX_API_BASE_URL = server.url();
                UrlConstants.ADJUST_API_BASE_URL = UrlConstants.H5_BASE_URL = UrlConstants.SANDBOX_H5_BASE_URL
                        = UrlConstants.PREVIEW_H5_BASE_URL = server.url();
                UrlConstants.USER_API_URL = server.url() + "/app/user";
                UrlConstants.H5_PAGE_URL = UrlConstants.SANDBOX_H5_PAGE_URL = UrlConstants.PREVIEW_H5_PAGE_URL
                        = server.url() + UrlConstants.H5_PATH;
                UrlConstants.FILE_HOST = UrlConstants.H5_HOST = "127.0.0.1";
                CipherConfig.aesKey = server.key;
                FirebaseRemoteConfig.fetchUrl = server.url() + "/remote-config";
                ApiFactory.baseUrl = server.url() + "/";
                UploadDispatcher.BASE_URL = server.url();
                Servers.baseUrl = server.url();
            } else {
                // What the last test's app still sends reaches the store before it starts afresh.
                server.awaitQuiet(200, 5000);
                server.reset();
                // The app's key-value store (SharedPreferences here, MMKV being native) is held
                // in a static: each later app reads its own, as a new process would.
                KvPrefs.prefs = new Prefs(base, "kv_prefs", false);
            }
            // As in a new process, no database is open yet and the bus holds no opening page: the
            // JVM's statics outlive an earlier test's application.
            VideoDatabase.instance = null;
            EventBus.get().with("init_opening_page").setValue(null);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        try {
        if (Boolean.getBoolean("start.returning")) {
            // -Dstart.returning=true: a device that consented and finished the first run on an
            // earlier start, which fetched and activated the remote config values and kept them in
            // the app's config store.
            PrivacyUtils.setPrivacyFlag(this, true);
            common.app.home.welcome.Prefs.saveInformationCollected(true);
            Task<Boolean> fetched = FirebaseRemoteConfig.getInstance().fetchAndActivate();
            while (!fetched.isComplete()) Thread.sleep(20);
            RemoteConfigHelper.RemoteConfigCache.initAllConfig(RemoteConfigHelper.getAllConfigs(), true);
        }
            LogisticsCenter.suspend();
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
            // ARouter runs a route's interceptors on its own pool and then posts the start of the
            // screen to the main thread; here they run on the caller's thread, so that a navigation
            // from the main thread opens its screen at once, as the host's one main looper expects.
            ARouter.setExecutor(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
                @Override
                public void execute(Runnable command) {
                    command.run();
                }
            });
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new File(getClassLoader().getResource("com/alibaba/android/arouter/routes").toURI()).list()) {
                if (!table.contains("$$Group$$")) register.invoke(null, "com.alibaba.android.arouter.routes." + table.replace(".class", ""));
            }
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class))
                        .create(info);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | URISyntaxException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

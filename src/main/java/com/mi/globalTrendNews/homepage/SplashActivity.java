/*
 * Launch screen that routes start-up by how the app was opened. FCM notification launches only
 * record a push source and finish. A relaunch brought to front finishes, opening the home page
 * only when the task was also cleared. A normal icon launch records timing and starts the
 * initializers. initOnce runs the start-up work and is reached from finishSplash and from
 * LoadCallback's failure path, both of which also remove timeoutTask from MainHandler. The success
 * path feeds the loaded articles into an Rx chain whose disposable onDestroy releases.
 * onPrivacyAgreed handles consent and always ends by opening HomePageActivity, and the report
 * methods send analytics events carrying loading time and the first-open flag.
 */
package com.mi.globalTrendNews.homepage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import b.b.a.A;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.config.ConfigProvider;
import com.mi.globalTrendNews.core.DeviceInfoProvider;
import com.mi.globalTrendNews.core.TaskRunner;
import com.mi.globalTrendNews.data.loader.DataLoader;
import com.mi.globalTrendNews.data.model.Article;
import com.mi.globalTrendNews.module.ModuleInitializer;
import com.mi.globalTrendNews.permission.PermissionUtils;
import com.mi.globalTrendNews.push.PushTopicManager;
import com.mi.globalTrendNews.report.LoginManager;
import com.mi.globalTrendNews.report.ReportEvent;
import com.mi.globalTrendNews.report.service.ServiceInitializer;
import com.mi.globalTrendNews.settings.AppSwitch;
import com.mi.globalTrendNews.splash.InitCallback;
import com.mi.globalTrendNews.splash.LaunchConsumer;
import com.mi.globalTrendNews.splash.ListLoader;
import com.mi.globalTrendNews.splash.ResultSubscriber;
import com.mi.globalTrendNews.splash.StartupTask;
import com.mi.globalTrendNews.startup.AppInitializer;
import com.mi.globalTrendNews.util.AudioUtils;
import com.mi.globalTrendNews.util.MainHandler;
import com.tracking.launch.push.source.RequestUtils;
import com.xiaomi.assemble.control.FCMPushManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import lib.core.constant.AppConstants;
import lib.core.log.Logger;
import lib.core.net.ErrorInfo;
import lib.core.net.error.LoadException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static and volatile, so the value set at the end of initOnce is visible across threads and
     * activity instances.
     */
    public static volatile boolean launched = false;
    public long createTimeMs;
    /**
     * Guards initOnce so the start-up tasks and the imp_start_page report run at most once per
     * activity instance.
     */
    public boolean initStarted = false;
    public ConfigProvider.AppConfig config = ConfigProvider.getConfig();
    public Disposable disposable;
    /**
     * onLoadFailed reports a request error only when this is non-zero; 0 means no request start
     * was recorded.
     */
    public long requestStartMs;
    public boolean agreed = false;
    /**
     * Removed from MainHandler by finishSplash and onLoadFailed once start-up is underway.
     */
    public Runnable timeoutTask = new StartupTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // layoutInDisplayCutoutMode exists from API 28. It is set by reflection to 1 (short
        // edges), and any failure is ignored so the splash still opens.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            try {
                Class<?> params_clazz = params.getClass();
                Field layout_type = params_clazz.getField("layoutInDisplayCutoutMode");
                layout_type.set(params, 1);
                getWindow().setAttributes(params);
            } catch (Exception ignore) {
            }
        }
        // The theme is set before super.onCreate so it applies when the framework builds the
        // window.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        // A notification launch records the parsed push id as the launch source (an empty string
        // when there is no intent) and finishes without any start-up work.
        if (FCMPushManager.handleFCMNotificationPush(this, getIntent())) {
            final Intent intent = getIntent();
            String fullPushId = intent != null ? RequestUtils.parsePushId(intent.getStringExtra("push_message")) : "";
            RequestUtils.setLaunchSource(fullPushId);
            finish();
            return;
        }
        int intentFlags = getIntent().getFlags();
        // A brought-to-front launch always finishes here; the home page is reopened only when
        // CLEAR_TASK is set too.
        if (((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            if (((intentFlags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)) {
                openHomePage();
            }
            finish();
            return;
        }
        RequestUtils.setLaunchSource("icon");
        // elapsedRealtime is monotonic, so the load time computed in initOnce is not affected by
        // wall-clock changes.
        createTimeMs = SystemClock.elapsedRealtime();
        AudioUtils.init(new LaunchConsumer(this));
        AppInitializer.init(this);
        ModuleInitializer.init();
        ServiceInitializer.init();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the article Rx chain from delivering results to a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final String getFirstOpenFlag() {
        if (agreed) {
            return "yes";
        }
        return "";
    }
    /**
     * When isAgree is false all consent work is skipped, but the home page still opens.
     */
    public final void onPrivacyAgreed(boolean isAgree) {
        if (isAgree) {
            DeviceInfoProvider.update("");
            if (!DeviceInfoProvider.isInitialized()) {
                PermissionUtils.request(NewsApplication.instance, "");
            }
            // The value A.a returns for this key chooses the branch. When it is false, A.b sets it
            // to true and both the topic and the default topic are registered.
            boolean hasSetTopic = A.a("is_has_set_topic_push", false);
            if (hasSetTopic) {
                if ((!Intrinsics.areEqual("", (Object) ""))) {
                    PushTopicManager.getInstance().updateTopic("", "");
                }
            } else {
                A.b("is_has_set_topic_push", true);
                PushTopicManager.getInstance().updateTopic(null, "");
                PushTopicManager.getInstance().updateDefaultTopic(null, AppConstants.defaultTopic);
            }
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("uitype", "1");
            extraMap.put("first_open_language", "");
            extraMap.put("first_open_country", "");
            // User info is attached only when reporting is enabled and an account exists.
            boolean reportUserInfo = AppSwitch.isUserReportEnabled() && LoginManager.getAccount() != null;
            new ReportEvent("click_start_page_agree", extraMap, null, null, null, null, null, null,
                    false, false, true, reportUserInfo, false, false, null).send();
            A.b("first_start", false);
            TaskRunner.resume();
        }
        openHomePage();
    }
    public final void openHomePage() {
        // Any launch extras are forwarded to HomePageActivity, and NO_ANIMATION suppresses the
        // transition.
        Bundle extra = getIntent() == null ? null : getIntent().getExtras();
        Intent intent = new Intent(this, HomePageActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void initOnce() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        Logger.info("SplashActivity", "initStart");

        // Pairs with the AudioUtils.init call made in onCreate.
        AudioUtils.release();

        TaskRunner.run(new InitCallback(SplashActivity.this));

        long now = SystemClock.elapsedRealtime();
        long elapse = now - createTimeMs;
        // The load time is reported only when onCreate recorded a start and time has passed. For
        // example, created at 10000 ms and reached at 11250 ms reports loading_time_ms 1250.
        if (createTimeMs > 0 && elapse > 0) {
            Map<String, String> eventMap = new HashMap<>();
            Map<String, Object> extraMap = new HashMap<>();
            extraMap.put("loading_time_ms", elapse);
            extraMap.put("first_open", getFirstOpenFlag());
            boolean reportUserInfo = AppSwitch.isUserReportEnabled() && LoginManager.getAccount() != null;
            new ReportEvent("imp_start_page", eventMap, null, null, null, extraMap, null, null,
                    false, false, true, reportUserInfo, false, false, null).send();
        }
        // Set last, after start-up tasks are queued and the impression report is sent.
        launched = true;
    }

    public void finishSplash() {
        // initStarted makes repeat calls harmless; removing timeoutTask stops the pending timeout
        // from running after start-up.
        initOnce();
        MainHandler.removeCallbacks(timeoutTask);
    }
    /**
     * Holds the activity weakly so a slow load does not keep a finished SplashActivity alive; each
     * callback returns quietly once the activity has been collected.
     */
    public static class LoadCallback implements DataLoader.DataLoadCallback<Article> {
        public WeakReference<SplashActivity> activityRef;

        public LoadCallback(SplashActivity activity, StartupTask startupTask) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onLoaded(List<Article> articles) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // showCount from the config goes with the articles into ListLoader, and the
            // subscription is stored on the activity so onDestroy can dispose it.
            int showCount = activity.config.showCount;

            activity.disposable = (Observable.a(new ListLoader(this, articles, showCount)))
                    .b(Schedulers.a())
                    .a(AndroidSchedulers.mainThread())
                    .c(Schedulers.a())
                    .d()
                    .b(new ResultSubscriber(this));

        }
        @Override
        public void onLoadFailed(LoadException exception) {
            Logger.error("SplashActivity", "onError " + exception);
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // For example, a request started at 5000 ms that fails at 5800 ms reports 800 with the
            // error text, or with "unknown" when the exception has no ErrorInfo.
            if (activity.requestStartMs != 0) {
                String message = null;
                ErrorInfo errorInfo = exception.error;
                message = errorInfo == null ? "unknown" : errorInfo.toString();
                activity.reportRequestError(SystemClock.elapsedRealtime() - activity.requestStartMs, message);
            }
            // A failure still runs start-up and removes the timeout, so launch continues without
            // articles.
            activity.initOnce();
            MainHandler.removeCallbacks(activity.timeoutTask);
        }
    }

    /**
     * Sends imp_start_userinfo with the given loading time and the current first-open flag.
     */
    public final void reportUserInfo(long loadingTime) {
        String eventType = "imp_start_userinfo";
        Map<String, String> categoryMap = new HashMap<>();
        Long l = Long.valueOf(loadingTime);
        Map<String, Object> extrasMap = new HashMap<>();
        extrasMap.put("loading_time_ms", l);
        String first_open = getFirstOpenFlag();
        extrasMap = extrasMap == null ? new HashMap<>() : extrasMap;
        extrasMap.put("first_open", first_open);

        boolean reportUserInfo = AppSwitch.isUserReportEnabled() && LoginManager.getAccount() != null;
        new ReportEvent(eventType, categoryMap, null, null, null, extrasMap, null, null,
                false, false, true, reportUserInfo, false, false, null).send();
    }

    /**
     * Builds the event through ReportEventBuilder, marks it not realtime and calls applyUserInfo,
     * instead of checking the account and switch directly as the other reports do.
     */
    public void reportRequestError(long timeMs, String error) {
        String eventType = "imp_start_videorequest";
        ReportEvent.ReportEventBuilder reportEventBuilder = new ReportEvent.ReportEventBuilder();
        reportEventBuilder.eventName = eventType;
        reportEventBuilder.addExtra("loading_time_ms", Long.valueOf(timeMs));
        reportEventBuilder.addExtra("first_open", (Object) getFirstOpenFlag());
        reportEventBuilder.addExtra("error", (Object) error);
        reportEventBuilder.realtime = false;
        reportEventBuilder.applyUserInfo();
        reportEventBuilder.build().send();
    }
}

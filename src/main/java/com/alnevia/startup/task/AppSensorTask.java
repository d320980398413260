/*
 * The main-thread startup task that configures the Sensors Analytics SDK after LogMMKVTask, under
 * the same "condition.app.onCreate" condition and wait flag as AppOnCreateTask. Nothing happens
 * unless the wrapper's reportEnabled is set. When it is set, the task builds the SDK options from
 * the server URL, turns off data collection while consent is pending, and enables encryption when
 * the startup flag allows. It then starts the SDK and sets the identity, first-visit date,
 * properties and auto-tracked events.
 */
package com.alnevia.startup.task;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.util.DateUtils2;
import app.util.UrlUtils;
import app.report.SensorsDataWrapper;
import app.report.SecretKeyStore;
import app.cloudconfig.KvPrefs;
import app.privacy.PrivacyUtils;
import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;
import app.startup.event.StartupEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class AppSensorTask extends AbstractStartupTask {
    private final String name = "AppSensorTask";
    public final String condition = "condition.app.onCreate";
    public final boolean needWait = true;
    public final boolean waitOnMainThread = true;

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        return CollectionsKt.listOf(new Class[]{LogMMKVTask.class});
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
        SensorsDataWrapper wrapper = SensorsDataWrapper.Companion.getInstance();
        // Collection is allowed only once privacy consent is no longer pending.
        boolean collectEnabled = !PrivacyUtils.isPrivacyPending(context);
        Objects.requireNonNull(wrapper);
        AppMethodBeat.i(39175);
        // With reporting off, the SDK is never started, so the later sharedInstance() calls are
        // skipped too.
        if (!wrapper.reportEnabled) {
            AppMethodBeat.o(39175);
        } else {
            LogRecorder.log(4, "SensorsDataWrapper", "init false");
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            Context appContext = NewsApplication.ApplicationContextHolder.getContext();
            wrapper.setCheckValueTypes(false);
            AppMethodBeat.i(43077);
            String config = wrapper.getServerUrl();
            AppMethodBeat.o(43077);
            // The options are built from the wrapper's server URL and kept on the wrapper, so the
            // later steps read them back through getConfig().
            wrapper.setConfig(new SAConfigOptions(config));
            wrapper.getConfig().enableJavaScriptBridge(false);
            // While consent is pending, the SDK is still started, but with data collection
            // disabled.
            if (!collectEnabled) {
                SAConfigOptions sAConfigOptions2 = wrapper.getConfig();
                if (sAConfigOptions2 != null) {
                    sAConfigOptions2.disableDataCollect();
                }
            }
            // The flag defaults to true, so encryption is on and uses SecretKeyStore for the key
            // unless "sensor_encrypt" is explicitly false.
            if (StartupEvents.INSTANCE.getAppStartEvent().getBoolean("sensor_encrypt", true)) {
                SAConfigOptions sAConfigOptions3 = wrapper.getConfig();
                AppMethodBeat.i(39180);
                if (sAConfigOptions3 != null) {
                    sAConfigOptions3.enableEncrypt(true);
                }
                if (sAConfigOptions3 != null) {
                    sAConfigOptions3.persistentSecretKey(new SecretKeyStore(appContext));
                }
                AppMethodBeat.o(39180);
            }
            if (wrapper.getCheckValueTypes()) {
                SAConfigOptions sAConfigOptions5 = wrapper.getConfig();
                if (sAConfigOptions5 != null) {
                    sAConfigOptions5.enableLog(true);
                }
            }
            // The SDK must be started here, before any sharedInstance() call below, which all rely
            // on the started instance.
            SensorsDataAPI.startWithConfigOptions(appContext, wrapper.getConfig());
            SensorsDataAPI sharedInstance = SensorsDataAPI.sharedInstance();
            Intrinsics.checkNotNullExpressionValue(sharedInstance, "SensorsDataAPI.sharedInstance()");
            sharedInstance.setDebugMode(wrapper.debugMode);
            SensorsDataAPI.sharedInstance().identify(UrlUtils.INSTANCE.getAnonymousId());
            SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(255);
            AppMethodBeat.i(39184);
            // The first-visit date is loaded only once per wrapper. If the stored value is empty,
            // or daysBetweenDates(stored, today) is negative (say -3), today's date replaces it
            // and is written back to "first_visit_date".
            if (TextUtils.isEmpty(wrapper.firstInstallDate)) {
                wrapper.firstInstallDate = KvPrefs.getString("first_visit_date", "");
                String todayDate = DateUtils2.getTodayDate();
                if (TextUtils.isEmpty(wrapper.firstInstallDate) || DateUtils2.daysBetweenDates(wrapper.firstInstallDate, todayDate) < 0) {
                    KvPrefs.putString("first_visit_date", wrapper.firstInstallDate = DateUtils2.getTodayDate());
                }
            }
            AppMethodBeat.o(39184);
            AppMethodBeat.i(43067);
            // Stale referrer properties and the "gaid" and "$device_id" super properties are
            // removed before registerBaseProperties() adds the base set.
            wrapper.unregisterProperty("daily_deeplink_referrer");
            wrapper.unregisterProperty("launch_deeplink_referrer");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("gaid");
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("$device_id");
            AppMethodBeat.o(43067);
            wrapper.registerBaseProperties();
            AppMethodBeat.i(39201);
            // logout() runs after the base properties are registered and before profileSet2().
            SensorsDataAPI.sharedInstance().logout();
            AppMethodBeat.o(39201);
            wrapper.profileSet2();
            AppMethodBeat.i(43075);
            // Only app start, app end and screen view are auto-tracked.
            ArrayList<SensorsDataAPI.AutoTrackEventType> arrayList = new ArrayList<>();
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(arrayList);
            AppMethodBeat.o(43075);
            AppMethodBeat.o(39175);
        }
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

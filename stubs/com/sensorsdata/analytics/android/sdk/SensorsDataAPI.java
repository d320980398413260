// Stand-in for the Sensors Data analytics SDK, which the registry does not serve. It keeps the
// events, super properties and user profile in memory (nothing is sent) and tracks app start, end
// and screen views from the activity lifecycle when those auto-track types are enabled.
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.data.DbAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps each tracked event in memory with a copy of the super properties overlaid by the event's
 * own properties, the current distinct id and the time, and drops the oldest once there are more
 * than 1000. The real Sensors Data SDK queues events in a local database and uploads them to the
 * configured server; this stub never contacts serverUrl and never reads the encryption or
 * secret-key options.
 */
public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final int MAX_EVENTS = 1000;

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    public enum AutoTrackEventType {
        APP_START("$AppStart"), APP_END("$AppEnd"), APP_CLICK("$AppClick"), APP_VIEW_SCREEN("$AppViewScreen");

        final String eventName;

        AutoTrackEventType(String eventName) {
            this.eventName = eventName;
        }
    }

    /** One tracked event. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;
        public final long time;

        Event(String name, JSONObject properties, String distinctId, long time) {
            this.name = name;
            this.properties = properties;
            this.distinctId = distinctId;
            this.time = time;
        }
    }

    private static volatile SensorsDataAPI instance;
    /** Answers before the SDK is started: it records nothing. */
    private static final SensorsDataAPI NOT_STARTED = new SensorsDataAPI(null);

    private final SAConfigOptions options;
    private final List<Event> events = new ArrayList<>();
    private final Set<AutoTrackEventType> autoTrackTypes = EnumSet.noneOf(AutoTrackEventType.class);
    private JSONObject superProperties = new JSONObject();
    private JSONObject profile = new JSONObject();
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private String anonymousId;
    private String loginId;
    private int flushNetworkPolicy;
    private boolean dataCollect;
    private final int sessionIntervalTime = 30 * 1000;
    String currentScreen;

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
        this.dataCollect = options != null && options.dataCollect;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (context == null || options == null) {
            throw new NullPointerException("context and options are required");
        }
        synchronized (SensorsDataAPI.class) {
            if (instance != null) {
                return;
            }
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SensorsDataAPI api = new SensorsDataAPI(options);
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(api.new LifecycleTracker());
            }
            instance = api;
        }
    }

    public static SensorsDataAPI sharedInstance() {
        SensorsDataAPI api = instance;
        return api != null ? api : NOT_STARTED;
    }

    private boolean started() {
        return options != null;
    }

    /**
     * In this stub the mode only turns on the log line in record. In the real SDK, the debug modes
     * send events to the server's debug endpoint, and DEBUG_ONLY keeps them out of the stored
     * data.
     */
    public synchronized void setDebugMode(DebugMode mode) {
        debugMode = mode;
    }

    /**
     * The value is stored but never read here. The real SDK uses it to choose which network types
     * may upload events.
     */
    public synchronized void setFlushNetworkPolicy(int networkTypes) {
        flushNetworkPolicy = networkTypes;
    }

    public synchronized void identify(String distinctId) {
        anonymousId = distinctId;
    }

    public synchronized void logout() {
        loginId = null;
    }

    private synchronized String getDistinctId() {
        return loginId != null ? loginId : anonymousId;
    }

    public synchronized void enableDataCollect() {
        if (started()) {
            dataCollect = true;
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }

    public synchronized void unregisterSuperProperty(String key) {
        superProperties.remove(key);
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
    }

    private synchronized JSONObject copyOfSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public synchronized void profileSet(JSONObject properties) {
        if (!collecting() || properties == null) {
            return;
        }
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                profile.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }

    public synchronized void profileDelete() {
        profile = new JSONObject();
    }

    public void track(String eventName, JSONObject properties) {
        record(eventName, properties);
    }

    /** Sends the queued events: they are kept in memory here, so nothing leaves. */
    public void flush() {
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        if (types != null) {
            autoTrackTypes.addAll(types);
        }
    }

    public synchronized boolean isAutoTrackEnabled() {
        return !autoTrackTypes.isEmpty();
    }

    public synchronized boolean isAutoTrackEventTypeIgnored(AutoTrackEventType type) {
        return !autoTrackTypes.contains(type);
    }

    /** Least gap (ms) between going to the background and coming back that starts a new session. */
    public int getSessionIntervalTime() {
        return sessionIntervalTime;
    }

    /** Lets the page's JavaScript send events through this SDK when the bridge is enabled. */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
        if (webView == null || !started() || !options.javaScriptBridge) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "SensorsData_APP_JS_Bridge");
    }

    /** Events tracked so far, oldest first (at most the last 1000). */
    public synchronized List<Event> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private synchronized boolean collecting() {
        return started() && dataCollect;
    }

    void trackAuto(AutoTrackEventType type, JSONObject properties) {
        if (!isAutoTrackEventTypeIgnored(type)) {
            record(type.eventName, properties);
        }
    }

    private synchronized void record(String eventName, JSONObject properties) {
        if (!collecting() || eventName == null) {
            return;
        }
        JSONObject all = copyOfSuperProperties();
        try {
            if (properties != null) {
                for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                    String key = it.next();
                    all.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
        events.add(new Event(eventName, all, getDistinctId(), System.currentTimeMillis()));
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
        if (options.log || debugMode != DebugMode.DEBUG_OFF) {
            Log.i(TAG, "track " + eventName + " " + all);
        }
    }

    private final class JsBridge {
        @JavascriptInterface
        public void sensorsdata_track(String event) {
            try {
                JSONObject json = new JSONObject(event);
                track(json.optString("event"), json.optJSONObject("properties"));
            } catch (JSONException e) {
                SALog.printStackTrace(e);
            }
        }
    }

    /** Auto-tracks $AppStart, $AppViewScreen and $AppEnd from activity callbacks. */
    private final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private int startedCount;

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount++ == 0) {
                long now = System.currentTimeMillis();
                long lastEnd = DbAdapter.getInstance().getAppEndTime();
                if (lastEnd == 0 || now - lastEnd > getSessionIntervalTime()) {
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("$is_first_time", lastEnd == 0);
                    } catch (JSONException e) {
                        SALog.printStackTrace(e);
                    }
                    trackAuto(AutoTrackEventType.APP_START, properties);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentScreen = activity.getClass().getName();
            JSONObject properties = new JSONObject();
            try {
                properties.put("$screen_name", currentScreen);
                properties.put("$title", String.valueOf(activity.getTitle()));
            } catch (JSONException e) {
                SALog.printStackTrace(e);
            }
            trackAuto(AutoTrackEventType.APP_VIEW_SCREEN, properties);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedCount == 0) {
                long now = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                try {
                    data.put("track_timer", now);
                    data.put("$screen_name", activity.getClass().getName());
                } catch (JSONException e) {
                    SALog.printStackTrace(e);
                }
                DbAdapter.getInstance().commitAppEndData(data.toString());
                DbAdapter.getInstance().commitAppEndTime(now);
                trackAuto(AutoTrackEventType.APP_END, data);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

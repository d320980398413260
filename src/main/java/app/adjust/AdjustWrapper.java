package app.adjust;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

import com.funnypuri.client.R;

import java.util.HashMap;
import java.util.Map;

import miui.common.log.LogRecorder;

/**
 * The app's front to the Adjust SDK: the attribution it last received, the event tokens that map
 * the app's own event names to Adjust's, and the parameters sent with every event.
 */
public final class AdjustWrapper {
    public static final AdjustWrapper INSTANCE = new AdjustWrapper();
    /** True once Adjust tracking is allowed (the user accepted the privacy notice). */
    public static boolean enabled;
    /** Set after the first activity handled the attribution, once per process. */
    public static boolean attributionHandled;
    /** App event name to Adjust event token. */
    public static final Map<String, String> eventTokens = new HashMap<>();
    /** Callback parameters added to every tracked event. */
    public static final Map<String, String> extraParams = new HashMap<>();
    private static volatile String attributionChannel = "";

    private AdjustWrapper() {
    }

    /**
     * Starts the Adjust SDK for the app. Tracking is switched on only when enabled is true, that
     * is once the user has accepted the privacy notice.
     */
    public static void init(Context context, boolean enabled) {
        AdjustWrapper.enabled = enabled;
        Context app = context.getApplicationContext();
        AdjustConfig config = new AdjustConfig(app, app.getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnAttributionChangedListener(INSTANCE::onAttribution);
        Adjust.onCreate(config);
        Adjust.setEnabled(enabled);
    }

    /** The network of the last attribution, or "" before any arrived. */
    public static String getAttributionChannel() {
        return attributionChannel;
    }

    public final void onAttribution(AdjustAttribution attribution) {
        updateAttribution(attribution);
    }

    /** Keeps the attribution's network; a null attribution or empty network leaves it unchanged. */
    public final void updateAttribution(AdjustAttribution attribution) {
        if (attribution == null || TextUtils.isEmpty(attribution.network)) {
            return;
        }
        attributionChannel = attribution.network;
        LogRecorder.d(4, "AdjustWrapper", "attribution channel: " + attribution.network);
    }

    public final void fillCommonParams(AdjustEvent event) {
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            event.addCallbackParameter(entry.getKey(), entry.getValue());
        }
    }

    /** Tracks the event with the given params as callback parameters; does nothing while disabled. */
    public final void trackEvent(String token, Map<String, Object> params) {
        if (!enabled || TextUtils.isEmpty(token)) {
            return;
        }
        AdjustEvent event = new AdjustEvent(token);
        fillCommonParams(event);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                event.addCallbackParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Adjust.trackEvent(event);
    }

    /** Hands the FCM push token to Adjust, so uninstalls and reinstalls can be measured. */
    public static void setPushToken(String token) {
        Adjust.setPushToken(token, app.config2.AppContext.getApplication());
    }
    // ---- feed7: the download event the feed's download observer sends ----

    /** Tracks a video download with the token configured for "download" (nothing when none is). */
    public static void reportDownload() {
        INSTANCE.trackEvent(eventTokens.get("download"), null);
    }
}

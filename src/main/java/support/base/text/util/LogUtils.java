package support.base.text.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import sdk.app.core.base.util.DebugUtils;
import sdk.internal.lib.core.net.ApiFactory;

/**
 * The game platform's small helpers: its log lines and text, its event reports (to the app's
 * analytics), and the reading of the game box's answers.
 */
public class LogUtils {
    public static final String TAG = "CocosGame";

    public static void logValue(String text, int value) {
        Log.d(TAG, text + value);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends value, then the closing quote and the next field's opening text. */
    public static StringBuilder appendField(StringBuilder sb, String value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }

    public static String appendFieldAndClose(StringBuilder sb, String value, char quote, char close) {
        return sb.append(value).append(quote).append(close).toString();
    }

    /** A debug build sends no platform log and launches no game. */
    public static boolean isDebug() {
        return DebugUtils.isDebug();
    }

    /** Reports a platform event with its JSON parameters (an unreadable text is sent as none). */
    public static void report(String event, String json) {
        JSONObject properties;
        try {
            properties = json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            properties = new JSONObject();
        }
        report(event, properties);
    }

    public static void report(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /** The parts as one text. */
    public static String join(Object... parts) {
        return joinToBuilder(parts).toString();
    }

    public static StringBuilder joinToBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static String joinInt(String text, int value) {
        return text + value;
    }

    /** The text so far with the error's message; the error is logged. */
    public static String appendError(Throwable error, StringBuilder sb) {
        Log.w(TAG, sb.toString(), error);
        return sb.append(error.getMessage()).toString();
    }

    /**
     * Reads the game box's answers: an envelope of head (code, msg) and data. Code 200 gives the
     * data as the bean asked for; any other code fails the stream with ApiFactory.BusinessError.
     */
    public static <T> Observable<T> convertResponse(final Class<T> type, Observable<JsonObject> answers) {
        return answers.map(answer -> {
            JsonObject head = answer.getAsJsonObject("head");
            int code = head == null ? -1 : head.get("code").getAsInt();
            if (code != 200) {
                throw new ApiFactory.BusinessError(code, head == null ? "" : head.get("msg").getAsString());
            }
            return new Gson().fromJson(answer.has("data") ? answer.get("data") : new JsonObject(), type);
        });
    }
}

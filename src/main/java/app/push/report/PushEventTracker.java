/*
 * Packages push-process events as parameter maps and sends them to the main process by broadcast.
 * trackSubscribeTopicCompleteEvent puts the subscribe result under fixed keys and passes the map
 * to trackEvent$default. trackEvent$default reads the app context held by PushProcessProvider,
 * turns the map into JSON and broadcasts it with the event key. Nothing is stored or retried: if
 * no context is available, the event is dropped. INSTANCE is created once in the static block and
 * passed as the tracker argument.
 */
package app.push.report;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.content.JsonUtils2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.mainprocess.PushMainReceiver;
import com.alnevia.push.fcm.pushprocess.PushProcessProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PushEventTracker {
    public static final PushEventTracker INSTANCE;

    static {
        AppMethodBeat.i(47935);
        INSTANCE = new PushEventTracker();
        AppMethodBeat.o(47935);
    }

    /**
     * A topic subscribe or unsubscribe finished in the push process; sent on to the main process as
     * subscribe_topic_complete, which reports these fields as they are.
     */
    public static void trackSubscribeTopicCompleteEvent(String topic, String action, boolean isSuccess, boolean isCanceled, boolean isComplete, int count, long costTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("topic", topic);
        map.put("action", action);
        map.put("is_success", isSuccess);
        map.put("is_canceled", isCanceled);
        map.put("is_complete", isComplete);
        map.put("count", count);
        map.put("cost_time", costTime);
        // Only the key and the map affect the broadcast; the trailing null and 4 are not read by
        // the body.
        trackEvent$default(INSTANCE, "subscribe_topic_complete", map, null, 4);
    }

    // Forwards the event to the receiver in the main process.
    public static void trackEvent$default(PushEventTracker pushEventTracker, String eventKey, Map map, String str2, int mask) {
        AppMethodBeat.i(47927);
        // A null tracker throws here, before any intent is built.
        Objects.requireNonNull(pushEventTracker);
        AppMethodBeat.i(47925);
        PushProcessProvider pushProcessProvider = PushProcessProvider.instance;
        Context context = PushProcessProvider.appContext;
        // The push-process context may not be set yet; in that case the method returns without
        // sending and without reporting the loss.
        if (context != null) {
            Intent intent = new Intent();
            // Setting both the package and an explicit component limits delivery to
            // PushMainReceiver in this same app.
            intent.setPackage(context.getApplicationInfo().packageName);
            intent.setComponent(new ComponentName(context, PushMainReceiver.class));
            intent.setAction("com.alnevia.push.fcm.mainprocess.ACTION_TRACK_EVENT");
            intent.putExtra("event_key", eventKey);
            // The whole map travels as one JSON string extra, so the receiver must parse
            // event_params_json to get the individual values back.
            intent.putExtra("event_params_json", JsonUtils2.toJson(map));
            context.sendBroadcast(intent);
        }
        AppMethodBeat.o(47925);
        AppMethodBeat.o(47927);
    }
}

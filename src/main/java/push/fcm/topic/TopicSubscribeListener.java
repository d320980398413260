/*
 * Finishes an FCM topic subscription. On success it sets a shared flag and records the topic in
 * the topic preferences. In every case it then broadcasts a subscribe_topic_complete tracking
 * event with the task's outcome and the elapsed time.
 */
package push.fcm.topic;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.pushprocess.PushProcessProvider;

import app.push.report.TrackEventBroadcaster;

import java.util.HashMap;

import app.push.fcm.pushprocess.TopicPrefHolder;

import kotlin.jvm.internal.Ref;

public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final String topic;
    public final boolean dateTopic;
    public final PushProcessProvider provider;
    public final Ref.BooleanRef subscribed;
    public final long startTime;

    /**
     * startTime has to come from SystemClock.elapsedRealtime, because the duration is measured
     * against that clock.
     */
    public TopicSubscribeListener(Ref.BooleanRef subscribed, PushProcessProvider provider, String topic,
            boolean dateTopic, long startTime) {
        this.subscribed = subscribed;
        this.provider = provider;
        this.topic = topic;
        this.dateTopic = dateTopic;
        this.startTime = startTime;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Ref.BooleanRef subscribed = this.subscribed;
        PushProcessProvider provider = this.provider;
        String topic = this.topic;
        boolean z = this.dateTopic;
        long startTime = this.startTime;
        if (task.isSuccessful()) {
            subscribed.element = true;
            PushProcessProvider instance = PushProcessProvider.instance;
            TopicPrefHolder store = provider.topicStore();
            AppMethodBeat.i(60884);
            // A date topic is stored as the value of the single topic_date key, so subscribing to
            // a later date topic replaces it. Any other topic gets its own true flag keyed by its
            // name.
            if (z) {
                store.getPrefs().putString("topic_date", topic);
            } else {
                store.getPrefs().putBoolean(topic, true);
            }
            AppMethodBeat.o(60884);
        }
        // These reads and the event run whether or not the task succeeded, so failures and
        // cancellations are tracked as well.
        boolean isSuccessful = task.isSuccessful();
        boolean isCanceled = task.isCanceled();
        boolean isComplete = task.isComplete();
        // Example: a start at 1000 ms and a completion at 1250 ms give a duration of 250.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        TrackEventBroadcaster trackEventBroadcaster = TrackEventBroadcaster.INSTANCE;
        AppMethodBeat.i(60618);
        HashMap hashMap = new HashMap();
        // A null topic is sent as an empty string, and times is always 1 for this listener.
        hashMap.put("topic", topic == null ? "" : topic);
        hashMap.put("action", "subscribe");
        hashMap.put("success", Boolean.valueOf(isSuccessful));
        hashMap.put("cancel", Boolean.valueOf(isCanceled));
        hashMap.put("complete", Boolean.valueOf(isComplete));
        hashMap.put("times", Integer.valueOf(1));
        hashMap.put("duration", Long.valueOf(elapsedRealtime));
        TrackEventBroadcaster.INSTANCE.broadcastTrackEvent("subscribe_topic_complete", hashMap, null);
        AppMethodBeat.o(60618);
    }
}

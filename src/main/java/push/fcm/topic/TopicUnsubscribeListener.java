/*
 * Finishes an FCM topic unsubscription. On success it sets a shared flag, records the removal in
 * the topic preferences and broadcasts the topic; a failed task changes nothing.
 */
package push.fcm.topic;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.pushprocess.PushProcessProvider;

import app.push.fcm.pushprocess.TopicPrefHolder;

import kotlin.jvm.internal.Ref;

public final class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    public final Ref.BooleanRef subscribed;
    public final PushProcessProvider provider;
    public final String topic;
    public final boolean dateTopic;

    public TopicUnsubscribeListener(Ref.BooleanRef subscribed, PushProcessProvider provider, String topic,
            boolean z) {
        this.subscribed = subscribed;
        this.provider = provider;
        this.topic = topic;
        this.dateTopic = z;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Ref.BooleanRef booleanRef = this.subscribed;
        PushProcessProvider pushProcessProvider = this.provider;
        String str = this.topic;
        boolean z = this.dateTopic;
        if (task.isSuccessful()) {
            booleanRef.element = true;
            PushProcessProvider instance = PushProcessProvider.instance;
            TopicPrefHolder store = pushProcessProvider.topicStore();
            AppMethodBeat.i(60897);
            // A date topic is written as the value of the single unset_topic_date key, so only the
            // latest one is kept. Any other topic has its own flag set to false, the opposite of
            // the true written on subscribe.
            if (z) {
                store.getPrefs().putString("unset_topic_date", str);
            } else {
                store.getPrefs().putBoolean(str, false);
            }
            AppMethodBeat.o(60897);
            // The broadcast is sent only after the preferences have been written.
            pushProcessProvider.broadcastUnsubscribe(str);
        }
    }
}

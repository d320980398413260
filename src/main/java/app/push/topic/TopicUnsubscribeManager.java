/*
 * Tracks topic names kept as a JSON array under topic_unsubscribe in ClickDateManager's sp_push
 * store. The list is loaded once when the class initializes, removing a topic rewrites the whole
 * stored array, and all callers share the one in-memory list.
 */
package app.push.topic;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.JsonUtils2;
import app.push.clickdate.ClickDateManager;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TopicUnsubscribeManager {
    public static final TopicUnsubscribeManager INSTANCE;
    /**
     * A CopyOnWriteArrayList lets readers iterate while another thread removes entries, because
     * each change copies the array.
     */
    public static final CopyOnWriteArrayList<String> topics;

    static {
        CopyOnWriteArrayList<String> topicList;
        AppMethodBeat.i(47679);
        TopicUnsubscribeManager topicUnsubscribeManager = new TopicUnsubscribeManager();
        INSTANCE = topicUnsubscribeManager;
        ClickDateManager clickDateManager = ClickDateManager.INSTANCE;
        AppMethodBeat.i(48191);
        // A missing key gives null, which starts the list empty.
        String string = clickDateManager.getStorage().getString("topic_unsubscribe", null);
        if (string != null) {
            // Parses the stored JSON array into strings and copies them into the shared list.
            topicList = new CopyOnWriteArrayList<>(JsonUtils2.fromJsonArray(string, String.class));
        } else {
            topicList = new CopyOnWriteArrayList<>();
        }
        AppMethodBeat.o(48191);
        topics = topicList;
        AppMethodBeat.o(47679);
    }

    public final void removeTopic(String topic) {
        AppMethodBeat.i(47670);
        // A null topic is ignored, and the store is written only when the topic was actually
        // present.
        if (topic != null) {
            CopyOnWriteArrayList<String> list = topics;
            if (list.contains(topic)) {
                list.remove(topic);
                saveTopics();
            }
        }
        AppMethodBeat.o(47670);
    }

    public final void saveTopics() {
        AppMethodBeat.i(47674);
        ClickDateManager clickDateManager = ClickDateManager.INSTANCE;
        CopyOnWriteArrayList<String> list = topics;
        AppMethodBeat.i(48192);
        Intrinsics.checkNotNullParameter(list, "topics");
        // Saves the current contents as a JSON array, overwriting the previous value.
        clickDateManager.getStorage().putString("topic_unsubscribe", JsonUtils2.toJson(list));
        AppMethodBeat.o(48192);
        AppMethodBeat.o(47674);
    }
}

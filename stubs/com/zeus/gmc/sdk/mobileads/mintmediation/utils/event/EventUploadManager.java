// Stand-in for the Mint mediation ad SDK's event uploader (an ad network, not served by the
// registry): once the SDK's configuration has come, each event goes out through the first
// commit's PubSubHelper (the analytics SDK com.ot.pubsub, which queues and sends it to the
// configuration's event topic); events before it are dropped.
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.event;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.PubSubHelper;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class EventUploadManager {
    private static final EventUploadManager INSTANCE = new EventUploadManager();
    private volatile Configurations configurations;

    public static EventUploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** The configuration in force: events are reported from now on. */
    public void updateReportSettings(Configurations configurations) {
        this.configurations = configurations;
    }

    /** Publishes {"eid": the event's id, "ts": its time, and the data's fields}. */
    public void uploadEvent(int eventId, JSONObject data) {
        if (configurations == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("eid", eventId);
            event.put("ts", System.currentTimeMillis());
            for (Iterator<String> keys = data == null ? null : data.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                event.put(key, data.get(key));
            }
            PubSubHelper.INSTANCE.publishEvent(event.toString());
        } catch (JSONException | RuntimeException e) {
            MLog.e("EventUploadManager", "uploadEvent " + eventId, e);
        }
    }
}

/*
 * Runnable that turns one track call into stored event data. Unless the event name is filtered, it
 * converts params to JSON, fetches that name's base data and builds the payload with
 * EventDataBuilder. It then hands the payload, with category, action, name and extras, to the
 * tracker's event manager.
 */
package com.ot.pubsub.track;

import com.ot.pubsub.util.FilterUtil;
import com.ot.pubsub.util.Logger2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import org.json.JSONObject;

public class TrackEventTask implements Runnable {
    public final String action;
    public final String category;
    public final Map extras;
    public final Map params;
    public final PubSubTrackImpl tracker;
    public final String eventName;

    public TrackEventTask(PubSubTrackImpl tracker, String eventName, Map params, String category, String action, Map extras) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.params = params;
        this.category = category;
        this.action = action;
        this.extras = extras;
        AppMethodBeat.i(16021);
        AppMethodBeat.o(16021);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16029);
        try {
            // Filtered events are dropped silently
            if (PubSubTrackImpl.isEventFiltered(this.tracker, this.eventName)) {
                // Closing the trace marker before the early return keeps every AppMethodBeat.i
                // paired with an o.
                AppMethodBeat.o(16029);
                return;
            }
            JSONObject data = FilterUtil.toJson(this.params, true);
            // Base data is looked up per event name, and EventDataBuilder merges it with the
            // converted params under the "B" key.
            JSONObject baseData = PubSubTrackImpl.getBaseData(this.tracker, this.eventName);
            String eventData = EventDataBuilder.build(this.eventName, data, PubSubTrackImpl.getConfiguration(this.tracker), PubSubTrackImpl.getEventHook(this.tracker), baseData, PubSubTrackImpl.getTrackContext(this.tracker));
            // Extras are passed through as the original map; unlike params, they are not converted
            // to JSON.
            PubSubTrackImpl.getEventManager(this.tracker).track(this.category, this.action, this.eventName, eventData, this.extras);
        } catch (Exception e) {
            // Any failure in filtering, conversion, building or handing over is logged and the
            // event is dropped. The exception never reaches the executor.
            Logger2.error("PubSubTrackImp", "track map error: " + e.toString());
        }
        AppMethodBeat.o(16029);
    }
}

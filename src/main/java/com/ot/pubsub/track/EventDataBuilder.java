/*
 * Turns one tracked event into a JSON string with two top-level keys. EventHeaderBuilder builds
 * the header from the event name, configuration, hook and context, and FilterUtil merges the
 * caller's data with the base data. TrackEventTask is the caller shown here.
 */
package com.ot.pubsub.track;

import com.ot.pubsub.Configuration;
import com.ot.pubsub.PubSubTrack;
import com.ot.pubsub.message.EventHeaderBuilder;
import com.ot.pubsub.util.FilterUtil;
import com.ot.pubsub.util.TrackContext;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDataBuilder {
    private static final String tag = "EventDataBuilder";
    public static final String baseKey = "B";
    public static final String hookKey = "H";

    // Builds the event payload: header under "H", merged event data under "B"
    public static String build(String eventName, JSONObject data, Configuration configuration, PubSubTrack.IEventHook eventHook, JSONObject baseData, TrackContext trackContext) throws JSONException {
        AppMethodBeat.i(16015);
        JSONObject event = new JSONObject();
        event.put(hookKey, EventHeaderBuilder.build(eventName, configuration, eventHook, trackContext));
        event.put(baseKey, FilterUtil.merge(data, baseData));
        // The result is compact JSON holding just the two keys. A JSONException from either put
        // propagates to the caller, and TrackEventTask catches and logs it.
        String result = event.toString();
        AppMethodBeat.o(16015);
        return result;
    }
}

/*
 * Enriches an event's parameter map in place with the module region and, for EU-listed regions, an
 * "EU" area, then records the event through EventManager and dispatches it under the message's
 * dispatch key.
 */
package com.ot.pubsub.track2;

import android.text.TextUtils;

import com.ot.pubsub.event.model.EventDispatcher;
import com.ot.pubsub.message.EventHeaderBuilder;
import com.ot.pubsub.util.CountryCodes;
import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.ModuleUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class TrackMessageTask implements Runnable {
    public final EventManager manager;
    public final Map params;
    public final String eventName;
    public final String eventGroup;
    public final EventHeaderBuilder message;

    public TrackMessageTask(EventManager manager, Map params, String eventName, String eventGroup, EventHeaderBuilder message) {
        this.manager = manager;
        this.params = params;
        this.eventName = eventName;
        this.eventGroup = eventGroup;
        this.message = message;
        AppMethodBeat.i(15980);
        AppMethodBeat.o(15980);
    }

    @Override
    public void run() {
        AppMethodBeat.i(15988);
        try {
            // With null params the enrichment is skipped, but the event is still recorded and
            // dispatched.
            if (this.params != null) {
                String region = ModuleUtils.getRegion();
                // A region already set by the caller is kept; otherwise the module region is
                // stored, even when it is empty.
                if (this.params.get("region") == null) {
                    this.params.put("region", region);
                }
                // Regions in the EU list get the "EU" area unless one is already set
                if (this.params.get("area") == null && !TextUtils.isEmpty(region) && CountryCodes.EU_REGIONS.contains(region.toUpperCase())) {
                    this.params.put("area", "EU");
                }
            }
            // Params must be enriched before this call hands them over; dispatch runs only if this
            // add returns without throwing.
            EventManager.addTrackMessage(this.manager, this.eventName, this.eventGroup, this.message, this.params);
            EventDispatcher.getInstance().dispatch(this.message.getDispatchKey(), false);
        } catch (Exception e) {
            Logger2.logException("MessageOTManager", "EventManager.addTrackMessage exception: ", e);
        }
        AppMethodBeat.o(15988);
    }
}

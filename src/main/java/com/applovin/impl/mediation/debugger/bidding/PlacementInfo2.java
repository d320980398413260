/*
 * Reads one placement's id and price from JSON once, at construction, and exposes them read-only.
 */
package com.applovin.impl.mediation.debugger.bidding;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class PlacementInfo2 {
    private final String placementId;
    private final String price;

    public PlacementInfo2(JSONObject json, n sdkCore) {
        AppMethodBeat.i(13867);
        this.placementId = JsonUtils.getString(json, "id", "");
        // A missing id falls back to an empty string, but a missing price stays null, so callers
        // must handle null from getPrice.
        this.price = JsonUtils.getString(json, "price", null);
        AppMethodBeat.o(13867);
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public String getPrice() {
        return this.price;
    }
}

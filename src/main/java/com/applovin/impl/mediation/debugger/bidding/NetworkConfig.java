/*
 * Turns one network entry of an ad unit's JSON into three parts: an optional bidder placement, a
 * NetworkInfo2 summary and the list of ordinary placements. The summary records whether a bidder
 * placement object was present, so hasBidderPlacement and the summary's flag always agree.
 */
package com.applovin.impl.mediation.debugger.bidding;

import com.applovin.impl.mediation.debugger.checks.b;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkConfig {
    private final PlacementInfo2 bidderPlacement;
    private final NetworkInfo2 networkInfo;
    private final List<PlacementInfo2> placements;

    public NetworkConfig(JSONObject json, MaxAdFormat maxAdFormat, b adapterInfo, n sdkCore) {
        AppMethodBeat.i(13855);
        // A missing or non-object "bidder_placement" leaves bidderPlacement null, so callers
        // should check hasBidderPlacement before relying on getBidderPlacement.
        JSONObject bidderJson = JsonUtils.getJSONObject(json, "bidder_placement", (JSONObject) null);
        if (bidderJson != null) {
            this.bidderPlacement = new PlacementInfo2(bidderJson, sdkCore);
        } else {
            this.bidderPlacement = null;
        }
        this.networkInfo = new NetworkInfo2(JsonUtils.getString(json, "name", ""), JsonUtils.getString(json, "display_name", ""), bidderJson != null, adapterInfo);
        JSONArray placementsArray = JsonUtils.getJSONArray(json, "placements", new JSONArray());
        // The array length is used only as the initial capacity; elements that are not JSON
        // objects are skipped, so the list may hold fewer entries.
        this.placements = new ArrayList(placementsArray.length());
        for (int i = 0; i < placementsArray.length(); i++) {
            JSONObject placementJson = JsonUtils.getJSONObject(placementsArray, i, (JSONObject) null);
            if (placementJson != null) {
                this.placements.add(new PlacementInfo2(placementJson, sdkCore));
            }
        }
        AppMethodBeat.o(13855);
    }

    public NetworkInfo2 getNetworkInfo() {
        return this.networkInfo;
    }

    public PlacementInfo2 getBidderPlacement() {
        return this.bidderPlacement;
    }

    public boolean hasBidderPlacement() {
        return this.bidderPlacement != null;
    }

    public List<PlacementInfo2> getPlacements() {
        return this.placements;
    }
}

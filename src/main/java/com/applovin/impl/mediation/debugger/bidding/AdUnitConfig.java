/*
 * Builds a debugger view of one ad unit from its JSON: the name, the default flag, and two lists
 * of network configurations read from the "bidders" and "waterfall" arrays. Both lists go through
 * the same parser. It keeps only entries whose "adapter_class" is a key of the supplied map and
 * wraps each one in a NetworkConfig. The parser also raises one shared ready-adapter flag, so that
 * flag covers both lists together.
 */
package com.applovin.impl.mediation.debugger.bidding;

import app.trace.util.TraceHelper;

import com.applovin.impl.mediation.debugger.checks.b;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnitConfig {
    private final List<NetworkConfig> bidders;
    private final boolean isDefault;
    private final String name;
    private final List<NetworkConfig> waterfall;
    /**
     * Starts false and is only ever set to true, by parseNetworks during construction; once any
     * matched adapter in either list passes its z() test, it stays true.
     */
    private boolean hasReadyAdapter = false;

    public AdUnitConfig(JSONObject json, Map<String, b> map, MaxAdFormat maxAdFormat, n sdkCore) {
        AppMethodBeat.i(13864);
        this.name = JsonUtils.getString(json, "name", "");
        this.isDefault = JsonUtils.getBoolean(json, "default", Boolean.FALSE).booleanValue();
        // Bidders are parsed before the waterfall, and either call may set hasReadyAdapter.
        this.bidders = parseNetworks("bidders", json, map, maxAdFormat, sdkCore);
        this.waterfall = parseNetworks("waterfall", json, map, maxAdFormat, sdkCore);
        AppMethodBeat.o(13864);
    }

    private List<NetworkConfig> parseNetworks(String key, JSONObject json, Map<String, b> map, MaxAdFormat maxAdFormat, n sdkCore) {
        ArrayList newArrayList = TraceHelper.newArrayList(13876);
        // A missing key falls back to an empty array, so the result is then an empty list.
        JSONArray networksArray = JsonUtils.getJSONArray(json, key, new JSONArray());
        for (int i = 0; i < networksArray.length(); i++) {
            JSONObject networkJson = JsonUtils.getJSONObject(networksArray, i, (JSONObject) null);
            if (networkJson != null) {
                // Entries that are not JSON objects are dropped silently, and so are entries whose
                // adapter class is not a key of the map (a missing field looks up the empty
                // string), so the result can be shorter than the array.
                b adapterInfo = map.get(JsonUtils.getString(networkJson, "adapter_class", ""));
                if (adapterInfo != null) {
                    if (adapterInfo.z()) {
                        this.hasReadyAdapter = true;
                    }
                    newArrayList.add(new NetworkConfig(networkJson, maxAdFormat, adapterInfo, sdkCore));
                }
            }
        }
        AppMethodBeat.o(13876);
        return newArrayList;
    }

    public List<NetworkConfig> getBidders() {
        return this.bidders;
    }

    public List<NetworkConfig> getWaterfall() {
        return this.waterfall;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public boolean hasReadyAdapter() {
        return this.hasReadyAdapter;
    }
}

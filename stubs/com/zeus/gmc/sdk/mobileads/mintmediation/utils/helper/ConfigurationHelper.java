package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativecache.NativeInstance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.AdapterUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.SharedPreferencesUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.ApiConfigurations;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Mediation;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Request;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the mediation SDK's configuration helper: the init configuration cached under
 * "Config" and where it came from (0 server, 1 cache, 2 local default). The SDK's configuration
 * server (the ad network's side) is not reached: a request, which names the networks whose
 * adapters the app holds (AdapterUtil.getAdns), gets no response, so init goes on with the
 * configuration cached from an earlier answer, or else with the local default below. A
 * configuration is a JSON object: "it" (init type), "avc" (ad-value flag), "ms" (the networks:
 * id, n name, k app key: the network's app id and key, joined by "#"), "pls" (the placements:
 * id, t ad type (1 native, 3 interstitial), pt load timeout in seconds, ins their instances: id,
 * m network id, k the network's unit key) and "api" (the publishing topics of the SDK's reports:
 * ev events, lr load reports, er errors). An instance loads through its network's adapter, a
 * native one through the network's native adapter.
 */
public final class ConfigurationHelper {
    private static final String CACHE_KEY = "InitConfig";
    /**
     * The feed's native placements (first ad 300, the next ones 255), home's common native 642 and
     * the feed's interstitial 301, on the stand-in Columbus network (18).
     */
    private static final String LOCAL_DEFAULT = "{\"it\":1,\"avc\":0,\"api\":{\"ev\":\"mint_event\",\"lr\":\"mint_lr\",\"er\":\"mint_error\"},\"ms\":[{\"id\":18,\"n\":\"Columbus\",\"k\":\"1001#local\"}],\"pls\":["
            + "{\"id\":\"300\",\"t\":1,\"pt\":30,\"ins\":[{\"id\":3001,\"m\":18,\"k\":\"feed_first\"}]},"
            + "{\"id\":\"255\",\"t\":1,\"pt\":30,\"ins\":[{\"id\":2551,\"m\":18,\"k\":\"feed\"}]},"
            + "{\"id\":\"642\",\"t\":1,\"pt\":30,\"ins\":[{\"id\":6421,\"m\":18,\"k\":\"home_native\"}]},"
            + "{\"id\":\"301\",\"t\":3,\"pt\":30,\"ins\":[{\"id\":3011,\"m\":18,\"k\":\"feed_interstitial\"}]}]}";
    private static volatile int source = 1;

    private ConfigurationHelper() {
    }

    public static Configurations getConfigurations() {
        return DataCache.getInstance().getFromMem("Config", Configurations.class);
    }

    public static int getSource() {
        return source;
    }

    public static void setSource(int from) {
        source = from;
    }

    /** Asks the configuration server for this app key's configuration: no server answers here. */
    public static void getConfiguration(String appKey, Request.OnRequestCallback callback) {
        AdapterUtil.getAdns();
        callback.onRequestSuccess(null);
    }

    public static boolean shouldUseCachedInitConfig() {
        return true;
    }

    public static String getCachedInitConfig() {
        return SharedPreferencesUtils.getInstance().getString(CACHE_KEY, "");
    }

    public static void setCachedInitConfig(String config) {
        SharedPreferencesUtils.getInstance().put(CACHE_KEY, config);
    }

    public static String getLocalDefaultConfig() {
        return LOCAL_DEFAULT;
    }

    public static byte[] checkResponse(Response response) {
        return response.body();
    }

    /** The configuration in a server's (or the cache's) text, or null when it is not one. */
    public static Configurations parseFormServerResponse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            Configurations config = new Configurations(json.optInt("it"), json.optInt("avc"));
            JSONObject api = json.optJSONObject("api");
            if (api != null) {
                config.setApi(new ApiConfigurations(api.optString("ev"), api.optString("lr"), api.optString("er")));
            }
            JSONArray ms = json.optJSONArray("ms");
            for (int i = 0; ms != null && i < ms.length(); i++) {
                JSONObject m = ms.getJSONObject(i);
                config.getMs().put(m.getInt("id"), new Mediation(m.getInt("id"), m.optString("n"), m.optString("k")));
            }
            JSONArray pls = json.optJSONArray("pls");
            for (int i = 0; pls != null && i < pls.length(); i++) {
                JSONObject p = pls.getJSONObject(i);
                Placement placement = new Placement(p.getString("id"), p.optInt("t"), p.optInt("pt", 30));
                JSONArray ins = p.optJSONArray("ins");
                for (int j = 0; ins != null && j < ins.length(); j++) {
                    JSONObject in = ins.getJSONObject(j);
                    NativeInstance instance = new NativeInstance();
                    instance.setId(in.getInt("id"));
                    instance.setMediationId(in.getInt("m"));
                    instance.setKey(in.optString("k"));
                    instance.setPlacementId(placement.getId());
                    // The network's adapter, when this build holds one; a native placement's instance
                    // loads through the network's native adapter.
                    instance.setAdapter(placement.getT() == 1
                            ? AdapterUtil.geNativeAdAdapter(instance.getId(), AdapterUtil.getAdapterPathWithType(1, instance.getMediationId()))
                            : AdapterUtil.getCustomAdsAdapter(instance.getMediationId()));
                    placement.getInsMap().put(instance.getId(), instance);
                }
                config.getPls().put(placement.getId(), placement);
            }
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}

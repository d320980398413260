package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation SDK's placement lookups over the init configuration cached in
 * DataCache under "Config".
 */
public final class PlacementUtils {
    private PlacementUtils() {
    }

    private static Map<String, Placement> placements() {
        Configurations config = DataCache.getInstance().getFromMem("Config", Configurations.class);
        return config == null ? null : config.getPls();
    }

    /** The placement with this id, or null. */
    public static Placement getPlacement(String placementId) {
        Map<String, Placement> pls = placements();
        return pls == null || placementId == null ? null : pls.get(placementId);
    }

    /** The first placement of this ad type, or null. */
    public static Placement getPlacement(int adType) {
        Map<String, Placement> pls = placements();
        if (pls == null) {
            return null;
        }
        for (Placement placement : pls.values()) {
            if (placement != null && placement.getT() == adType) {
                return placement;
            }
        }
        return null;
    }

    /** The base payload of a placement event: its id and, when known, its ad type. */
    public static JSONObject placementEventParams(String placementId) {
        JSONObject json = new JSONObject();
        JsonUtil.put(json, "pid", placementId);
        Placement placement = getPlacement(placementId);
        if (placement != null) {
            JsonUtil.put(json, "adType", placement.getT());
        }
        return json;
    }

    /**
     * The load extras a network adapter gets for a native instance: the placement, the instance's
     * unit key and the instance's id (BaseNativeAdapter checks all three), and the network's id.
     */
    public static Map<String, String> getNativePlacementInfo(String placementId, Instance instance,
                                                             Scene scene, NativeAdOptions options) {
        Map<String, String> map = new HashMap<>();
        if (placementId != null) {
            map.put("PlacementId", placementId);
        }
        if (instance != null) {
            map.put("InstanceKey", instance.getKey());
            map.put("InstanceId", String.valueOf(instance.getId()));
            map.put("mid", String.valueOf(instance.getMediationId()));
        }
        if (scene != null) {
            map.put("scene", String.valueOf(scene.getId()));
        }
        return map;
    }
}

/*
 * Answers whether a named scene of an ad type's placement is capped by looking up the placement
 * and scene and letting AdRateUtil decide. Every such check is reported as either a capped-true or
 * a capped-false event.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.AdRateUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.SceneUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

public abstract class SceneCappingUtil {
    public static boolean isSceneCapped(int adType, String sceneName) {
        Placement placement = PlacementUtils.getPlacement(adType);
        Scene scene = SceneUtil.getScene(placement, sceneName);
        // A missing placement is passed and reported as an empty id, and a missing scene is
        // reported as id 0.
        boolean shouldBlockScene = AdRateUtil.shouldBlockScene(placement != null ? placement.getId() : "", scene);
        int sceneId = scene == null ? 0 : scene.getId();
        String placementId = placement != null ? placement.getId() : "";
        if (shouldBlockScene) {
            EventUtil.getInstance().calledIsCappedTrueReport(placementId, sceneId);
        } else {
            EventUtil.getInstance().calledIsCappedFalseReport(placementId, sceneId);
        }
        return shouldBlockScene;
    }

    public static Scene getSceneInfo(int adType, String sceneName) {
        return SceneUtil.getScene(PlacementUtils.getPlacement(adType), sceneName);
    }

    /**
     * Overloads taking only a scene name ignore it: this one returns null and the isSceneCapped
     * one returns false, with no event reported.
     */
    public static Scene getSceneInfo(String sceneName) {
        return null;
    }

    public static boolean isSceneCapped(String sceneName) {
        return false;
    }
}

package com.zeus.gmc.sdk.mobileads.mintmediation.interstitial;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdManager;
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.BaseAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

/**
 * Rewarded interstitial ads provide access to full-screen ad units that reward users for watching video clips.<br>
 * 插屏激励视频提供全屏广告单元的访问，奖励用户观看视频剪辑。<br>
 */
public class RewardedInterstitialAd extends BaseAd{

    /**
     * Adds {@link RewardedInterstitialListener}.<br>
     * 添加 {@link RewardedInterstitialListener}.<br>
     */
    public static void addAdListener(RewardedInterstitialListener adListener) {
        AppMethodBeat.i(67514);
        AdManager.getInstance().addAdListener("", adListener);
        AppMethodBeat.o(67514);
    }

    /**
     * Add {@link RewardedInterstitialListener} for the specific ad unit id.<br>
     * 为特定的广告单元 ID 添加 {@link RewardedInterstitialListener}.<br>
     */
    public static void addAdListener(String adUnitId, RewardedInterstitialListener adListener) {
        AppMethodBeat.i(67518);
        // A null adUnitId goes to the same call as addAdListener(adListener), so both overloads
        // register on the same unit.
        if (adUnitId == null) {
            AdManager.getInstance().addAdListener("", adListener);
        } else {
            AdManager.getInstance().addAdListener(adUnitId, adListener);
        }
        AppMethodBeat.o(67518);
    }

    /**
     * Destroy the default ad unit.<br>
     * 销毁默认的广告单元。<br>
     */
    public static void destroy() {
        AppMethodBeat.i(67527);
        AdManager.getInstance().destroy("");
        AppMethodBeat.o(67527);
    }

    /**
     * Destroy the specific ad unit id.<br>
     * 销毁特定的广告单元 ID。<br>
     */
    public static void destroy(String adUnitId) {
        AppMethodBeat.i(67529);
        // A null adUnitId destroys the same unit as destroy().
        if (adUnitId == null)
            AdManager.getInstance().destroy("");
        else
            AdManager.getInstance().destroy(adUnitId);
        AppMethodBeat.o(67529);
    }

    /**
     * Mark and record the entry scene.<br>
     * 标记并记录意图场景。<br>
     */
    public static void enterAdScene(String scene) {
        AppMethodBeat.i(67454);
        // Delegates with a null adUnitId, which the two-argument overload hands to AdManager as
        // given.
        enterAdScene(null, scene);
        AppMethodBeat.o(67454);
    }

    /**
     * Mark and record the entry scene for specific ad unit id.<br>
     * 标记并记录特定广告单元 ID 的入口场景。<br>
     */
    public static void enterAdScene(String adUnitId, String scene) {
        AppMethodBeat.i(67458);
        // 6 is the ad type of rewarded interstitial
        AdManager.getInstance().enterAdScene(adUnitId, scene, 6);
        AppMethodBeat.o(67458);
    }

    /**
     * Does specific scene reach the frequency limit.<br>
     * 是否特定场景达到频率限制。<br>
     */
    public static boolean isSceneCapped(String scene) {
        AppMethodBeat.i(67477);
        // Uses the same ad type 6 that enterAdScene passes. No ad unit id is given, so the check
        // depends only on the type and the scene.
        boolean sceneCapped = BaseAd.isSceneCapped(6, scene);
        AppMethodBeat.o(67477);
        return sceneCapped;
    }

    /**
     * Get scene info of a certain scene.<br>
     * 获取特定场景的场景信息。<br>
     */
    public static Scene getSceneInfo(String scene) {
        AppMethodBeat.i(67480);
        // Takes no ad unit id, so the lookup depends only on ad type 6 and the scene name.
        Scene sceneInfo = BaseAd.getSceneInfo(6, scene);
        AppMethodBeat.o(67480);
        return sceneInfo;
    }

    /**
     * Check whether there is ad available.<br>
     * 检查是否有可用的广告。<br>
     */
    public static boolean isReady() {
        AppMethodBeat.i(67463);
        // This resolves to isReady(String placementId), so the empty string is passed as the
        // placement id on the default unit, not as an ad unit id.
        boolean ready = isReady("");
        AppMethodBeat.o(67463);
        return ready;
    }

    /**
     * Check whether there is ad available for the specific placement of the default ad unit.<br>
     * 检查默认广告单元在特定广告位上是否有可用的广告。<br>
     */
    public static boolean isReady(String placementId) {
        AppMethodBeat.i(67468);
        boolean ready = AdManager.getInstance().isReady("", placementId);
        AppMethodBeat.o(67468);
        return ready;
    }

    /**
     * Check whether there is ad available.<br>
     * 检查是否有可用的广告。<br>
     *
     * @param placementId - 广告位ID，用来区分广告场景
     */
    public static boolean isReady(String adUnitId, String placementId) {
        AppMethodBeat.i(67472);
        if (adUnitId == null) {
            // Falls back to the placement-only overload, which checks the default unit.
            boolean ready = isReady(placementId);
            AppMethodBeat.o(67472);
            return ready;
        }
        boolean ready = AdManager.getInstance().isReady(adUnitId, placementId);
        AppMethodBeat.o(67472);
        return ready;
    }

    /**
     * Loads a new ad.<br>
     * 加载新的广告。<br>
     */
    public static void loadAd() {
        AppMethodBeat.i(67484);
        AdManager.getInstance().loadAd("");
        AppMethodBeat.o(67484);
    }

    /**
     * Loads a new ad for specific ad unit id.<br>
     * 为特定的广告单元 ID 加载新的（广告）媒体。<br>
     *
     * @param adUnitId - 广告单元 ID，若传 null，即默认调用不带参数此方法。
     */
    public static void loadAd(String adUnitId) {
        AppMethodBeat.i(67488);
        if (adUnitId == null) {
            // A null id loads the default unit through the no-argument overload.
            loadAd();
        } else {
            AdManager.getInstance().loadAd(adUnitId);
        }
        AppMethodBeat.o(67488);
    }

    /**
     * Removes {@link RewardedInterstitialListener}.<br>
     * 移除 {@link RewardedInterstitialListener}.<br>
     */
    public static void removeAdListener(RewardedInterstitialListener adListener) {
        AppMethodBeat.i(67521);
        AdManager.getInstance().removeAdListener("", adListener);
        AppMethodBeat.o(67521);
    }

    /**
     * Remove {@link RewardedInterstitialListener} from the specific ad unit id.<br>
     * 从特定的广告单元 ID 中删除 {@link RewardedInterstitialListener}。<br>
     */
    public static void removeAdListener(String adUnitId, RewardedInterstitialListener adListener) {
        AppMethodBeat.i(67525);
        // A null adUnitId removes the listener from the same unit as removeAdListener(adListener).
        if (adUnitId == null) {
            AdManager.getInstance().removeAdListener("", adListener);
        } else {
            AdManager.getInstance().removeAdListener(adUnitId, adListener);
        }
        AppMethodBeat.o(67525);
    }

    /**
     * Sets {@link RewardedInterstitialListener}.<br>
     * 设置 {@link RewardedInterstitialListener}.<br>
     */
    public static void setAdListener(RewardedInterstitialListener adListener) {
        AppMethodBeat.i(67504);
        AdManager.getInstance().setAdListener("", adListener);
        AppMethodBeat.o(67504);
    }

    /**
     * Set {@link RewardedInterstitialListener} for the specific ad unit id.<br>
     * 为特定广告单元 ID 设置 {@link RewardedInterstitialListener}。<br>
     */
    public static void setAdListener(String adUnitId, RewardedInterstitialListener adListener) {
        AppMethodBeat.i(67509);
        // A null adUnitId sets the listener on the same unit as setAdListener(adListener).
        if (adUnitId == null) {
            AdManager.getInstance().setAdListener("", adListener);
        } else {
            AdManager.getInstance().setAdListener(adUnitId, adListener);
        }
        AppMethodBeat.o(67509);
    }

    /**
     * Set custom ext key and ext id.<br>
     * 设置自定义扩展键和扩展 ID。<br>
     */
    public static void setExtId(String extKey, String extId) {
        AppMethodBeat.i(67530);
        AdManager.getInstance().setExtId("", extKey, extId);
        AppMethodBeat.o(67530);
    }

    /**
     * Set custom ext key and ext id for the specific ad unit id.<br>
     * 为特定的广告单元 ID 设置自定义扩展键和扩展 ID。<br>
     */
    public static void setExtId(String adUnitId, String extKey, String extId) {
        AppMethodBeat.i(67533);
        // adUnitId goes to AdManager as given, including null. This method does not map null to
        // the default unit.
        AdManager.getInstance().setExtId(adUnitId, extKey, extId);
        AppMethodBeat.o(67533);
    }

    /**
     * Show ad.<br>
     * 显示广告。<br>
     */
    public static void showAd() {
        AppMethodBeat.i(67494);
        // Overload resolution picks showAd(String placementId), so the empty string is the
        // placement id and the ad unit is the default one.
        showAd("");
        AppMethodBeat.o(67494);
    }

    /**
     * Show ad of the default ad unit for the specific placement.<br>
     * 在特定广告位上显示默认广告单元的广告。<br>
     */
    public static void showAd(String placementId) {
        AppMethodBeat.i(67497);
        AdManager.getInstance().showAd("", placementId);
        AppMethodBeat.o(67497);
    }

    /**
     * Show ad for specific ad unit id.<br>
     * 为特定的广告单元 ID 显示广告。<br>
     *
     * @param placementId - 广告位ID，用来区分广告场景
     */
    public static void showAd(String adUnitId, String placementId) {
        AppMethodBeat.i(67500);
        // A null adUnitId shows on the default unit, the same as showAd(placementId).
        if (adUnitId == null) {
            AdManager.getInstance().showAd("", placementId);
        } else {
            AdManager.getInstance().showAd(adUnitId, placementId);
        }
        AppMethodBeat.o(67500);
    }

}

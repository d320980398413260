/*
 * Builds analytics event payloads and uploads them for SDK initialization, placement actions, and
 * the lifecycles of mediated instances and bidding, through a lazily created singleton.
 * Placement-level reports go through placementActionReport. That method starts from the base
 * params PlacementUtils gives for a placement id, adds each optional field only when it is
 * non-negative or non-null, and passes the result to EventUploadManager with a numeric event type.
 * The init reports share sInitStartTime: initStartReport records it, and the later completion and
 * callback reports derive a duration from it, so those durations are missing unless
 * initStartReport ran first. Instance and bidding reports pass a caller-built JSON object to
 * TracedHelpers.uploadEventWithTrace with a fixed event type.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.event;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.MintAds;
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdInstance;
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.ErrorMessageMapper;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.JsonUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.SceneUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.ErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.ConfigurationHelper;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import app.trace.util.TracedHelpers;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUtil {
    /**
     * Elapsed-realtime stamp in milliseconds from the first initStartReport call. A value of 0
     * means it has not been recorded yet, and the duration fields are skipped while it stays 0.
     * Nothing resets it, so repeated init attempts all measure from the first start.
     */
    private long sInitStartTime = 0;

    /**
     * Holder idiom: INSTANCE is created during class initialization the first time getInstance
     * touches this class, so creation is lazy and happens once without explicit locking.
     */
    public static class EventUtilHolder {
        private static final EventUtil INSTANCE;

        static {
            // Each AppMethodBeat.i call here is paired with an o call carrying the same numeric id
            // before the block ends, bracketing the body for the method-tracing library.
            AppMethodBeat.i(68221);
            INSTANCE = new EventUtil();
            AppMethodBeat.o(68221);
        }

        private EventUtilHolder() {
        }
    }

    public static EventUtil getInstance() {
        AppMethodBeat.i(68239);
        EventUtil util = EventUtilHolder.INSTANCE;
        AppMethodBeat.o(68239);
        return util;
    }

    private EventUtil() {
        AppMethodBeat.i(68234);
        AppMethodBeat.o(68234);
    }

    /**
     * Negative numbers and a null msg mean absent: scene, duration and code are written only when
     * they are >= 0, so callers pass -1 to leave a field out. Example: realLoadReport(pid, false)
     * passes -1, null, -1, -1, so only the base placement params go out under type 102. The status
     * argument is stored under the key code.
     */
    private static void placementActionReport(
            int eventType, String pid, int sn, String msg, long duration, int status) {
        AppMethodBeat.i(68248);
        JSONObject jsonObject = PlacementUtils.placementEventParams(pid);
        if (sn >= 0)
            JsonUtil.put(jsonObject, "scene", sn);
        if (msg != null)
            JsonUtil.put(jsonObject, "msg", msg);
        if (duration >= 0)
            JsonUtil.put(jsonObject, "duration", duration);
        if (status >= 0)
            JsonUtil.put(jsonObject, "code", status);
        EventUploadManager.getInstance().uploadEvent(eventType, jsonObject);
        AppMethodBeat.o(68248);
    }

    /**
     * isReady 调用结果上报，未就绪时附带原因码
     */
    public void isReadyActionReport(boolean isCalledIsReadyTrue, String placementId, String sceneName,
            int placementType, Object tracker) {
        AppMethodBeat.i(68382);
        int eventType;
        // Event type 502 is used when isReady returned true and 503 when it returned false; both
        // share the payload logic below.
        if (isCalledIsReadyTrue) {
            eventType = 502;
        } else {
            eventType = 503;
        }
        // The scene id is looked up only for placement types 2, 3 and 6; for any other type sn
        // stays 0.
        boolean isContainScene = !(placementType != 2
                && placementType != 3
                && placementType != 6);
        Placement placement = null;
        String pid;
        // With no id given, the placement is resolved by type. If none exists, pid keeps the empty
        // input and placement stays null, which leads to status 2 below once the SDK is
        // initialized.
        if (TextUtils.isEmpty(placementId)) {
            placement = PlacementUtils.getPlacement(placementType);
            if (placement != null) {
                pid = placement.getId();
            } else {
                pid = placementId;
            }
        } else {
            pid = placementId;
            placement = PlacementUtils.getPlacement(placementId);
        }

        int sn = 0;
        if (isContainScene) {
            // Looks the placement up again by pid instead of reusing placement; a null scene
            // leaves sn at 0.
            Scene scene = SceneUtil.getScene(PlacementUtils.getPlacement(pid), sceneName);
            if (scene != null) {
                sn = scene.getId();
            }
        }

        long duration = -1;
        int status = -1;
        JSONObject data = null;
        // Status is chosen in this order: SDK not initialized gives 0, no placement gives 2, and a
        // null or empty instance map gives 1. Otherwise the instance's own ready status is used,
        // and only status 3 also attaches its status data. A tracker that is not an AdInstance
        // gives 14, and a null tracker gives 0 or 2 depending on init state. Example: SDK
        // initialized, a known placement with an empty map and an AdInstance tracker give status 1
        // plus that instance's duration.
        if (tracker instanceof AdInstance) {
            AdInstance adInstance = (AdInstance) tracker;
            duration = adInstance.getDuration();
            if (!MintAds.isInit()) {
                status = 0;
            } else {
                if (placement == null) {
                    status = 2;
                } else {
                    if (placement.getInsMap() == null || placement.getInsMap().size() == 0) {
                        status = 1;
                    } else {
                        status = adInstance.getReadyStatus();
                        if (3 == status) {
                            data = adInstance.getStatusData();
                        }
                    }
                }
            }
        } else if (tracker != null) {
            status = 14;
        } else {
            if (!MintAds.isInit()) {
                status = 0;
            } else {
                status = 2;
            }
        }

        String errorMsg = null;
        // A true result resets status to -1, so neither a code field nor a mapped error message is
        // reported. Only the false path turns status into a message.
        if (isCalledIsReadyTrue) {
            status = -1;
        } else {
            errorMsg = ErrorMessageMapper.getErrorMessage(status);
        }
        // The msg body is built from 331, errorMsg and status. It is replaced by an empty object
        // when null so the optional data and sn keys can still be added. The scene name goes
        // inside msg under sn, while the numeric scene id is sent separately as scene.
        JSONObject ret = Error.toJsonObject(331, errorMsg, status);
        if (ret == null)
            ret = new JSONObject();
        if (data != null) {
            try {
                ret.put("data", data);
            } catch (JSONException e) {
                // A failed put only prints the stack trace; the event is still uploaded without
                // that key.
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(sceneName)) {
            try {
                ret.put("sn", sceneName);
            } catch (JSONException e) {
                // Same handling as above: the scene name is dropped from msg but the upload still
                // happens.
                e.printStackTrace();
            }
        }

        placementActionReport(eventType, pid, sn, ret.toString(), duration, status);
        AppMethodBeat.o(68382);
    }

    /**
     * 调用SDK初始化上报
     */
    public void initStartReport() {
        AppMethodBeat.i(68257);
        // Only the first call stamps the start time, so retries do not move the baseline. Event
        // 100 is uploaded on every call, with no payload.
        if (sInitStartTime == 0)
            sInitStartTime = SystemClock.elapsedRealtime();
        EventUploadManager.getInstance().uploadEvent(100, null);
        AppMethodBeat.o(68257);
    }

    /**
     * 初始化重试上报
     */
    public void initRetryReport(int retryCount) {
        // Nests retryCount inside a msg object, unlike initCompleteReport, which puts retryCount
        // at the top level.
        JSONObject jsonObject = TracedHelpers.newTracedJsonObject(68263);
        JSONObject msg = new JSONObject();
        JsonUtil.put(msg, "retryCount", retryCount);
        JsonUtil.put(jsonObject, "msg", msg);
        EventUploadManager.getInstance().uploadEvent(107, jsonObject);
        AppMethodBeat.o(68263);
    }

    /**
     * 初始化回调(成功或失败)上报
     */
    public void initCompleteReport(boolean success, int retryCount, Error error) {
        AppMethodBeat.i(68268);
        int eventType;
        // Success and failure get separate event types, 101 and 104, with the same payload shape.
        eventType = success ? 101 : 104;
        JSONObject jsonObject = new JSONObject();

        if (error != null)
            JsonUtil.put(jsonObject, "msg", error.toJSON());
        // Duration is the time since the first initStartReport and is left out if that never ran.
        // Example: a start stamped at 5000 ms and this call at 7300 ms give a duration of 2300.
        if (sInitStartTime != 0)
            JsonUtil.put(jsonObject, "duration", SystemClock.elapsedRealtime() - sInitStartTime);
        JsonUtil.put(jsonObject, "retryCount", retryCount);

        EventUploadManager.getInstance().uploadEvent(eventType, jsonObject);
        AppMethodBeat.o(68268);
    }

    /**
     * 初始化失败错误回调报错
     */
    public void initErrorCallbackReport(Error error) {
        // Carries the same msg and duration fields as initCompleteReport but no retryCount, under
        // type 106.
        JSONObject jsonObject = TracedHelpers.newTracedJsonObject(68281);
        if (error != null)
            JsonUtil.put(jsonObject, "msg", error.toJSON());
        if (sInitStartTime != 0)
            JsonUtil.put(jsonObject, "duration", SystemClock.elapsedRealtime() - sInitStartTime);

        EventUploadManager.getInstance().uploadEvent(106, jsonObject);
        AppMethodBeat.o(68281);
    }

    /**
     * 初始化成功回调上报
     */
    public void initSuccessCallbackReport() {
        int from;
        JSONObject jsonObject = TracedHelpers.newTracedJsonObject(68275);

        if (sInitStartTime != 0)
            JsonUtil.put(jsonObject, "duration", SystemClock.elapsedRealtime() - sInitStartTime);

        // Maps the configuration source to from: 0 and 2 pass through unchanged, and any other
        // value is reported as 1.
        switch (ConfigurationHelper.getSource()) {
            case 0:
                from = 0;
                break;
            case 2:
                from = 2;
                break;
            default:
                from = 1;
        }
        JsonUtil.put(jsonObject, "from", from);

        // Uploaded as type 105 with the duration, when recorded, and the from value.
        EventUploadManager.getInstance().uploadEvent(105, jsonObject);
        AppMethodBeat.o(68275);
    }

    /**
     * 真实请求广告上报
     */
    public void realLoadReport(String placementId, boolean success) {
        AppMethodBeat.i(68285);
        placementActionReport(
                102, placementId, -1, null, -1, success ? 1 : -1);
        AppMethodBeat.o(68285);
    }

    /**
     * 加载阻断上报
     */
    public void loadBlockedReport(String placementId, Error error) {
        AppMethodBeat.i(68386);
        placementActionReport(
                114, placementId, -1, error == null ? "" : error.toJSON().toString(), -1, -1);
        AppMethodBeat.o(68386);
    }

    /**
     * instance 创建失败上报
     *
     */
    public void onInsInitFailedReport(JSONObject jsonObject) {
        // The caller builds the payload, and this method sends it with type 202 without touching
        // it. The same numeric id is the first and last argument here and in every other
        // pass-through report below.
        TracedHelpers.uploadEventWithTrace(68393, 202, jsonObject, 68393);
    }

    public void callbackLoadSuccessReport(String placementId, long duration) {
    }

    /**
     * 广告加载回调失败上报
     */
    public void callbackLoadErrorReport(String placementId, Error error, long duration) {
        AppMethodBeat.i(68369);
        // The load-failure duration comes from the caller, and a negative value is dropped by
        // placementActionReport; a null error leaves msg out.
        placementActionReport(
                601,
                placementId,
                -1,
                error == null ? null : error.toJSON().toString(),
                duration,
                -1);
        AppMethodBeat.o(68369);
    }

    /**
     * 调用show方法上报
     */
    public void calledShowReport(String pid, String sceneName, int placementType) {
        AppMethodBeat.i(68321);
        // An empty pid is replaced by the id of the placement found for placementType. If none is
        // found, pid stays empty and the lookups below run on it.
        if (TextUtils.isEmpty(pid)) {
            Placement p = PlacementUtils.getPlacement(placementType);
            if (p != null)
                pid = p.getId();
        }

        Placement placement = PlacementUtils.getPlacement(pid);
        Scene scene = SceneUtil.getScene(placement, sceneName);
        // Unlike the isReady and pv reports, the scene is looked up for every placement type here,
        // and a missing scene is sent as scene 0 rather than omitted.
        placementActionReport(
                501,
                pid,
                scene == null ? 0 : scene.getId(),
                null,
                -1,
                -1);
        AppMethodBeat.o(68321);
    }

    /**
     * 广告位 pv 上报，附带是否 ready
     */
    public void calledPvReport(String placementId, int placementType, String sceneName,
            long duration, boolean isReady) {
        AppMethodBeat.i(68377);
        boolean isContainScene = !(placementType != 2
                && placementType != 3
                && placementType != 6);
        Placement placement;
        String pid;
        // The assignment sits inside the condition, so the lookup by type runs only when
        // placementId is empty. A failed lookup keeps the empty placementId as pid.
        if (TextUtils.isEmpty(placementId)
                && (placement = PlacementUtils.getPlacement(placementType)) != null) {
            pid = placement.getId();
        } else {
            pid = placementId;
        }

        int sn = 0;
        if (isContainScene) {
            Scene scene = SceneUtil.getScene(PlacementUtils.getPlacement(pid), sceneName);
            if (scene != null) {
                sn = scene.getId();
            }
        }

        // Readiness is sent as an error-style object built by ErrorBuilder from 332 and the text
        // ready or not ready, serialized into msg. The caller's duration is dropped if negative.
        placementActionReport(
                506,
                pid,
                sn,
                ErrorBuilder.build(332, isReady ? "ready" : "not ready").toJSON().toString(),
                duration,
                -1);
        AppMethodBeat.o(68377);
    }

    /**
     * 调用sdk.isReady -> true 时
     *
     * @param placementId     广告位id
     * @param sceneName       场景名
     * @param placementType   广告位类型
     * @param insFindTracker  查找insutils过程中相关信息
     */
    public void calledIsReadyTrueReport(
            String placementId, String sceneName, int placementType, Object insFindTracker) {
        AppMethodBeat.i(68327);
        // Passes true, which selects event type 502 and clears the status code.
        isReadyActionReport(true, placementId, sceneName, placementType, insFindTracker);
        AppMethodBeat.o(68327);
    }

    /**
     * 调用sdk.isReady -> false 时
     *
     * @param placementId    广告位id
     * @param sceneName      场景名
     * @param placementType  广告位类型
     * @param insFindTracker 查找insutils过程中相关信息
     */
    public void calledIsReadyFalseReport(
            String placementId, String sceneName, int placementType, Object insFindTracker) {
        AppMethodBeat.i(68334);
        // Passes false, which selects event type 503 and reports the derived status with its
        // mapped error message.
        isReadyActionReport(false, placementId, sceneName, placementType, insFindTracker);
        AppMethodBeat.o(68334);
    }

    public void callbackShowFailedReport(
            String placementId, int placementType, Error error) {
    }

    public void callbackPresentScreenReport(String placementId, int placementType) {
    }

    public void callbackClickReport(String placementId, int placementType) {
    }

    public void callbackRewardedReport(String placementId, int placementType) {
    }

    public void callbackDismissScreenReport(String placementId, int placementType) {
    }

    public void refreshIntervalReport(String placementId) {
    }

    public void placementCappedReport(String placementId) {
    }

    public void sceneCappedReport(String placementId, int placementType) {
    }

    public void sceneNotFoundReport(String placementId) {
    }

    public void instanceCappedReport(JSONObject data) {
    }

    public void instanceNotFoundReport(String placementId, int placementType) {
    }

    public void attemptToBringNewFeedReport(String placementId) {
    }

    public void destroyReport(JSONObject data) {
    }

    /**
     * 扩展广告平台初始化开始上报
     */
    public void onInsInitStartReport(JSONObject jsonObject) {
        // Pass-through report with type 201; the success and failure counterparts use 203 and 202.
        TracedHelpers.uploadEventWithTrace(68390, 201, jsonObject, 68390);
    }

    /**
     * 扩展广告平台初始化成功上报
     *
     */
    public void onInsInitSuccessReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68396, 203, jsonObject, 68396);
    }

    /**
     * 扩展广告平台请求上报
     *
     */
    public void onInsLoadReport(JSONObject jsonObject) {
        // Load-side instance reports use 205 for the request, 208 for success, 206 for error and
        // 211 for timeout, each passing the caller's payload as is.
        TracedHelpers.uploadEventWithTrace(68401, 205, jsonObject, 68401);
    }

    /**
     * 扩展广告平台请求成功上报
     *
     */
    public void onInsLoadSuccessReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68407, 208, jsonObject, 68407);
    }

    public void availableFromCacheReport(String placementId) {
    }

    /**
     * 扩展广告平台请求失败上报
     *
     */
    public void onInsLoadErrorReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68406, 206, jsonObject, 68406);
    }

    public void onInsReLoadErrorReport(JSONObject jsonObject) {
    }

    /**
     * 扩展广告平台请求超时上报
     *
     */
    public void onInsLoadTimeoutReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68410, 211, jsonObject, 68410);
    }

    public void onInsShowReport(JSONObject jsonObject) {
    }

    public void onInsShowSuccessReport(JSONObject jsonObject) {
    }

    /**
     * 扩展平台show失败上报
     *
     */
    public void onInsShowFailedReport(JSONObject jsonObject) {
        // Show-failure and close reports use types 303 and 301 with the caller's payload.
        TracedHelpers.uploadEventWithTrace(68444, 303, jsonObject, 68444);
    }

    public void onInsClickedReport(JSONObject jsonObject) {
    }

    public void onInsVideoRewardedReport(JSONObject jsonObject) {
    }

    /**
     * 扩展平台关闭上报
     *
     */
    public void onInsCloseReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68438, 301, jsonObject, 68438);
    }

    public void onInsDestroyedReport(JSONObject jsonObject) {
    }

    public void onInsReLoadReport(JSONObject jsonObject) {
    }

    public void onInsReLoadSuccessReport(JSONObject jsonObject) {
    }

    /**
     * 竞价-adapter发起竞价请求上报
     *
     */
    public void onBidInsRequestReport(JSONObject jsonObject) {
        // The bidding reports use types 270 through 278, one per method, and the caller owns every
        // field of the payload.
        TracedHelpers.uploadEventWithTrace(68421, 270, jsonObject, 68421);
    }

    /**
     * 竞价-竞价请求返回上报
     *
     */
    public void onBidInsResponseReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68423, 271, jsonObject, 68423);
    }

    /**
     * 竞价ecpm比较准备发起 load
     *
     */
    public void onBidInsLoadReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68429, 275, jsonObject, 68429);
    }

    /**
     * 竞价失败上报
     *
     */
    public void onBidInsFailedReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68426, 272, jsonObject, 68426);
    }

    /**
     * 竞价获胜上报
     *
     */
    public void onBidInsWinReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68427, 273, jsonObject, 68427);
    }

    /**
     * 竞价失败者上报
     *
     */
    public void onBidInsLoseReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68428, 274, jsonObject, 68428);
    }

    /**
     * 竞价请求成功上报
     *
     */
    public void onBidInsLoadSuccessReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68431, 276, jsonObject, 68431);
    }

    /**
     * 竞价请求失败上报
     *
     */
    public void onBidInsLoadErrorReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68432, 277, jsonObject, 68432);
    }

    /**
     * 竞价请求超时上报
     *
     */
    public void onBidInsLoadTimeoutReport(JSONObject jsonObject) {
        TracedHelpers.uploadEventWithTrace(68434, 278, jsonObject, 68434);
    }

    public void onBidInsReLoadErrorReport(JSONObject jsonObject) {
    }

    /**
     * 激励视频开始播放上报
     *
     */
    public void onInsVideoStartReport(JSONObject jsonObject) {
        // Video start goes out as type 307 through the same pass-through path.
        TracedHelpers.uploadEventWithTrace(68454, 307, jsonObject, 68454);
    }

    public void onInsVideoCompletedReport(JSONObject jsonObject) {
    }

    /**
     * SDK收益上报
     *
     */
    public void onInsImpressionDataReport(JSONObject jsonObject) {
        // Impression data is sent as type 602 through the pass-through path, not through
        // placementActionReport, so no placement params are added here.
        TracedHelpers.uploadEventWithTrace(68449, 602, jsonObject, 68449);
    }

    public void calledIsCappedFalseReport(String placementId, int placementType) {
    }

    public void calledIsCappedTrueReport(String placementId, int placementType) {
    }

    public void calledLoadReport(String placementId, int placementType) {
    }
}

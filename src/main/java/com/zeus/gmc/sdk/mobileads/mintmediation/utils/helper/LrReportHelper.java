/*
 * Builds and publishes LR reports for ad loads and impressions. Each public entry point fills a
 * different set of fields and an lrType: 3 for waterfall ready, 5 for instance fill, 6 for
 * impression, or one the caller chooses. All of them pass to publish, which uses defaults for the
 * instance fields when no instance is given, builds the request JSON and sends it through
 * PubSubHelper and MintFirebaseHelper. Nothing is sent until AdManager is initialised.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import android.os.SystemClock;
import android.util.SparseArray;

import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdManager;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.JsonUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.BaseInstance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.InstanceLoadStatus;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: LR上报类
 */
public final class LrReportHelper {
    private static final String TAG = "LrReportHelper";
    
    /**
     * Static-only utility; the constructor throws, so even a reflective instantiation fails.
     */
    private LrReportHelper() {
        throw new IllegalStateException("LrReportHelper class");
    }

    public static void report(BaseInstance instance, int resultCode, int loadType, int wfAbt, int lrType,
                              int loadWay) {
        if (instance == null) {
            return;
        }
        // loadWay travels in publish's hbFlag slot; duration and ad index go out as -1 and no
        // instance list is attached.
        publish(instance, instance.getPlacementId(), resultCode, loadType, wfAbt, lrType, loadWay, -1, -1, null);
    }

    public static void report(BaseInstance instance, int loadType, int wfAbt, int lrType, int loadWay) {
        // Overload with no result code, which is sent as -1.
        report(instance, -1, loadType, wfAbt, lrType, loadWay);
    }

    public static void report(String placementId, int loadType, int wfAbt, int lrType, int loadWay, long duration) {
        // Placement-level report with no instance, so the id, mediation id, price and request id
        // take publish's defaults.
        publish(null, placementId, -1, loadType, wfAbt, lrType, loadWay, duration, -1, null);
    }

    public static void wfReadyReport(String placementId, int loadType, int wfAbt, long duration,
                                     BaseInstance instance) {
        // hbFlag comes from the instance's getHb, or 0 when no instance is given.
        publish(instance, placementId, -1, loadType, wfAbt, 3,
                instance == null ? 0 : instance.getHb(), duration, -1, null);
    }

    public static void instanceFillReport(BaseInstance instance, int loadType, int wfAbt,
                                          int loadWay) {
        if (instance == null) {
            return;
        }
        // Duration stays -1 when no load start was recorded (0 or less); for example, a start at
        // 1000 ms with now at 1500 ms gives 500.
        long duration = -1;
        long loadStartTime = instance.getLoadStartTime();
        if (loadStartTime > 0) {
            duration = SystemClock.elapsedRealtime() - loadStartTime;
        }

        publish(instance, instance.getPlacementId(), -1, loadType, wfAbt,
                5, loadWay, duration, -1, null);
    }

    public static void imprReport(BaseInstance shownInstance, int loadType, int resultCode, long duration) {
        // Only a getHb of exactly 1 is reported as 1; every other value becomes 0.
        int hbFlag = shownInstance.getHb() == 1 ? 1 : 0;
        JSONArray jsonArray = new JSONArray();
        Placement placement = PlacementUtils.getPlacement(shownInstance.getPlacementId());
        if (placement != null) {
            SparseArray<BaseInstance> insMap = placement.getInsMap();
            if (insMap != null) {
                int size = insMap.size();
                ArrayList<BaseInstance> instanceList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    BaseInstance ins = insMap.get(insMap.keyAt(i));
                    if (ins != null) {
                        instanceList.add(ins);
                    }
                }

                // Sorting by getIndex puts the per-instance entries in ascending index order
                // instead of SparseArray key order.
                Collections.sort(instanceList, new Comparator<BaseInstance>() {
                    @Override
                    public int compare(BaseInstance instance1, BaseInstance instance2) {
                        return instance1.getIndex() - instance2.getIndex();
                    }
                });

                for (BaseInstance instance : instanceList) {
                    if (instance == null) {
                        continue;
                    }

                    // Each entry is a one-key object, for example {"3_17": code} for mediation 3,
                    // instance 17.
                    String key = instance.getMediationId() + "_" + instance.getId();
                    JSONObject json = new JSONObject();
                    if (instance.getId() == shownInstance.getId()) {
                        JsonUtil.put(json, key, "20000");
                    } else {
                        String insCode = null;
                        InstanceLoadStatus lastLoadStatus = instance.getLastLoadStatus();
                        if (lastLoadStatus == null) {
                            long readyTime = instance.getReadyTime();
                            long loadStartTime = instance.getLoadStartTime();
                            // With no recorded load status, a zero load start gives 20003;
                            // otherwise the code is 20001 if the instance became ready after its
                            // load started, else 20002.
                            if (loadStartTime == 0) {
                                insCode = "20003";
                            } else {
                                insCode = readyTime > loadStartTime ? "20001" : "20002";
                            }
                        } else {
                            insCode = lastLoadStatus.getCode();
                        }
                        JsonUtil.put(json, key, insCode);
                    }
                    jsonArray.put(json);
                }
            }
        }
        // A missing placement sends wfAbt -1 and an empty instance array; the shown instance's
        // index is passed as adIndex.
        publish(shownInstance, shownInstance.getPlacementId(), resultCode, loadType,
                placement == null ? -1 : placement.getWfAbt(), 6, hbFlag, duration,
                shownInstance.getIndex(), jsonArray);
    }


    private static void publish(BaseInstance instance, String placementId, int resultCode, int loadType, int wfAbt,
                                int lrType, int hbFlag, long duration, int adIndex, JSONArray jsonArray) {
        // Reports made before the SDK is initialised are dropped.
        if (!AdManager.getInstance().isInitialized()) {
            return;
        }

        try {
            int insId = instance == null ? -1 : instance.getId();
            int mediationId = instance == null ? -1 : instance.getMediationId();
            String requestId = instance == null ? "" : instance.getRid();
            String price = instance == null ? "-1" : instance.getPrice();
            // ad index is only reported for impressions
            if (lrType != 6) {
                adIndex = -1;
            }

            // The instance's own load type overrides the caller's: 1 maps to RETRY, 2 to TIMEOUT,
            // and any other value keeps loadType.
            if (instance != null && 1 == instance.getInsLoadType()) {
                loadType = AdManager.LoadType.RETRY.getValue();
            } else if (instance != null && 2 == instance.getInsLoadType()) {
                loadType = AdManager.LoadType.TIMEOUT.getValue();
            }

            // A non-numeric placementId makes parseInt throw, and the catch below logs and records
            // it instead of sending anything.
            JSONObject requestJSON = RequestBuilder.buildLrRequestJSON(Integer.parseInt(placementId), resultCode,
                    loadType, mediationId, insId, wfAbt, lrType, hbFlag, requestId, duration, price, adIndex,
                    jsonArray);
            PubSubHelper.INSTANCE.publishLR(requestJSON.toString());

            MintFirebaseHelper.INSTANCE.logLR(lrType, requestJSON);

        } catch (Exception e) {
            MLog.e(TAG, "httpLr error ", e);
            CrashUtil.getSingleton().saveException(e);
        }
    }
}

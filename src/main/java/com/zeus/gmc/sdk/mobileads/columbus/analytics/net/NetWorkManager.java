/*
 * Turns a map of ad event fields into a JSON tracking payload, Base64-encodes it and posts it as a
 * form field through OkhttpUtil. analytics drives the flow. getRequestParams builds one event
 * record, starting from adEvent, ex and mTagId and then copying any listed keys through
 * getAddedJumpInfo, and gives that record its own header. It then wraps the record in an envelope
 * whose outer "H" holds the device fields from getBasicJsonObject. If building the payload throws,
 * the result is null and nothing is sent; the reply or error is only logged.
 */
package com.zeus.gmc.sdk.mobileads.columbus.analytics.net;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.zeus.gmc.sdk.mobileads.columbus.analytics.util.AndroidUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.columbus.analytics.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkManager {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static NetWorkManager netWorkManager;

    private final String TAG = "NetWorkManager";
    private final String TAG_ANALYTICS = "Analytics-";
    private final String URL = "https://api-track.analytics.example/track/sdk/v1.0";

    /**
     * Keys that getAddedJumpInfo copies from the data map into the event record under the same
     * name; "_action_", "e" and "v" also get defaults in getRequestParams, which a map entry with
     * that key replaces.
     */
    private final String KEY_AD_JUMP_ACTION = "_action_";
    private final String KEY_AD_JUMP_ASV = "asv";
    private final String KEY_AD_JUMP_JUMP_MODE = "jump_mode";
    private final String KEY_AD_JUMP_MODE = "mode";
    private final String KEY_AD_JUMP_SOURCE = "source";
    private final String KEY_AD_JUMP_JUMP_CT = "jump_ct";
    private final String KEY_AD_JUMP_JUMP_COST = "jump_cost";
    private final String KEY_AD_JUMP_ID = "id";
    private final String KEY_AD_JUMP_JUMP_DETAIL = "jump_detail";
    private final String KEY_AD_JUMP_AD_PK = "ad_pk";
    private final String KEY_AD_JUMP_RETRY_COUNT = "retry_count";
    private final String KEY_AD_JUMP_STATUS_CODE = "status_code";
    private final String KEY_AD_JUMP_E = "e";
    private final String KEY_AD_JUMP_DESTINATION = "destination";
    private final String KEY_AD_JUMP_ERROR = "error";
    private final String KEY_AD_JUMP_ERROR_MSG = "error_msg";
    private final String KEY_AD_JUMP_V = "v";

    private NetWorkManager() {
    }

    private String getUrl() {
        return URL;
    }

    /**
     * Returns the serialized envelope, shaped {"B":[{"H":{...},"B":{...}}],"H":{device fields}},
     * or null when any step throws, for example on a null context. Missing map keys read as null,
     * and org.json's put drops a key whose value is null, so such fields are absent rather than
     * sent as null.
     */
    private String getRequestParams(Context context, Map<String, String> dataMap) {
        String requestParams = null;
        try {
            String adEvent = dataMap.get("adEvent");
            String ex = dataMap.get("ex");
            String tagId = dataMap.get("mTagId");
            JSONObject headJsonObject = new JSONObject();
            // Every record built here gets an empty sid and a retryCnt of 0.
            headJsonObject.put("sid", "");
            headJsonObject.put("pk", context.getPackageName());
            headJsonObject.put("key", context.getPackageName());
            headJsonObject.put("eventTime", System.currentTimeMillis());
            headJsonObject.put("retryCnt", 0);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("_category_", "nativeAd");
            jsonObject1.put("_action_", adEvent);
            jsonObject1.put("ex", ex);
            jsonObject1.put("v", "v1.0");
            // The event name fills both "_action_" and "e" until map entries with those keys
            // override them.
            jsonObject1.put("e", adEvent);
            jsonObject1.put("tagId", tagId);
            jsonObject1.put("t", System.currentTimeMillis());

            // Runs after the defaults so map values win; for example a map entry "v"="2" leaves
            // "v":"2" in the record instead of "v1.0".
            jsonObject1 = getAddedJumpInfo(jsonObject1, dataMap);

            JSONObject body = new JSONObject();
            body.put("H", headJsonObject);
            body.put("B", jsonObject1);
            JSONArray bodyJsonArray = new JSONArray();
            bodyJsonArray.put(body);
            // May be null after a JSONException; put with null then leaves "H" out of the
            // envelope.
            JSONObject basicJsonObject = getBasicJsonObject(context);

            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("B", bodyJsonArray);
            jsonObject.put("H", basicJsonObject);
            requestParams = jsonObject.toString();

        } catch (Exception e) {
            MLog.e(TAG_ANALYTICS + TAG, "getRequestParams had Exception", e);
        }
        return requestParams;

    }

    /**
     * Returns the same object it was given, with each listed key that the map contains copied
     * across. containsKey also lets through an entry whose value is null, and put with null
     * removes that key, so a map holding {"e": null} deletes the default "e". If a put throws, the
     * keys copied so far stay and the object is still returned.
     */
    private JSONObject getAddedJumpInfo(JSONObject jsonObject, Map<String, String> dataMap) {
        if (jsonObject == null || dataMap == null) {
            return jsonObject;
        }
        try {
            if (dataMap.containsKey(KEY_AD_JUMP_ACTION)) {
                jsonObject.put(KEY_AD_JUMP_ACTION, dataMap.get(KEY_AD_JUMP_ACTION));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_ASV)) {
                jsonObject.put(KEY_AD_JUMP_ASV, dataMap.get(KEY_AD_JUMP_ASV));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_JUMP_MODE)) {
                jsonObject.put(KEY_AD_JUMP_JUMP_MODE, dataMap.get(KEY_AD_JUMP_JUMP_MODE));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_MODE)) {
                jsonObject.put(KEY_AD_JUMP_MODE, dataMap.get(KEY_AD_JUMP_MODE));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_SOURCE)) {
                jsonObject.put(KEY_AD_JUMP_SOURCE, dataMap.get(KEY_AD_JUMP_SOURCE));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_JUMP_CT)) {
                jsonObject.put(KEY_AD_JUMP_JUMP_CT, dataMap.get(KEY_AD_JUMP_JUMP_CT));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_JUMP_COST)) {
                jsonObject.put(KEY_AD_JUMP_JUMP_COST, dataMap.get(KEY_AD_JUMP_JUMP_COST));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_ID)) {
                jsonObject.put(KEY_AD_JUMP_ID, dataMap.get(KEY_AD_JUMP_ID));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_JUMP_DETAIL)) {
                jsonObject.put(KEY_AD_JUMP_JUMP_DETAIL, dataMap.get(KEY_AD_JUMP_JUMP_DETAIL));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_AD_PK)) {
                jsonObject.put(KEY_AD_JUMP_AD_PK, dataMap.get(KEY_AD_JUMP_AD_PK));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_RETRY_COUNT)) {
                jsonObject.put(KEY_AD_JUMP_RETRY_COUNT, dataMap.get(KEY_AD_JUMP_RETRY_COUNT));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_STATUS_CODE)) {
                jsonObject.put(KEY_AD_JUMP_STATUS_CODE, dataMap.get(KEY_AD_JUMP_STATUS_CODE));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_E)) {
                jsonObject.put(KEY_AD_JUMP_E, dataMap.get(KEY_AD_JUMP_E));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_DESTINATION)) {
                jsonObject.put(KEY_AD_JUMP_DESTINATION, dataMap.get(KEY_AD_JUMP_DESTINATION));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_ERROR)) {
                jsonObject.put(KEY_AD_JUMP_ERROR, dataMap.get(KEY_AD_JUMP_ERROR));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_ERROR_MSG)) {
                jsonObject.put(KEY_AD_JUMP_ERROR_MSG, dataMap.get(KEY_AD_JUMP_ERROR_MSG));
            }
            if (dataMap.containsKey(KEY_AD_JUMP_V)) {
                jsonObject.put(KEY_AD_JUMP_V, dataMap.get(KEY_AD_JUMP_V));
            }
        } catch (Exception e) {
            MLog.e(TAG_ANALYTICS + TAG, "getAddedJumpInfo had exception: ", e);
        }
        return jsonObject;
    }

    /**
     * Collects the build model, OS release, product, device, locale, region, network state from
     * NetworkUtils and a send timestamp "st", which is separate from each record's eventTime.
     * Returns null rather than a partial object if a JSONException occurs.
     */
    private JSONObject getBasicJsonObject(Context context) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("android", Build.VERSION.RELEASE);
            jsonObject.put("product", Build.PRODUCT);
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("lang", AndroidUtils.getLocale());
            jsonObject.put("region", AndroidUtils.getRegion());
            jsonObject.put("sender", "com.zeus.gmc.sdk.mobileads.columbus");
            jsonObject.put("userid", 0);
            jsonObject.put("n", NetworkUtils.getNetworkState(context));
            jsonObject.put("st", System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Singleton
     */
    public static NetWorkManager getInstance() {
        if (netWorkManager == null) {
            netWorkManager = new NetWorkManager();
        }
        return netWorkManager;
    }

    /**
     * NetWorkManager send data to server
     */
    public void analytics(final Context context, final Map<String, String> dataMap) {
        // A null map stops here; a null context is not checked and instead makes getRequestParams
        // return null.
        if (dataMap == null) {
            MLog.d(TAG, "dataMap is null, return");
            return;
        }
        String url = getUrl();
        MLog.d(TAG_ANALYTICS + TAG, "url = " + url);

        String requestParams = getRequestParams(context, dataMap);
        MLog.d(TAG_ANALYTICS + TAG, "payload = " + requestParams);
        if (requestParams == null) {
            return;
        }
        // getBytes uses the platform default charset. URL_SAFE swaps '+' and '/' for '-' and '_',
        // and NO_WRAP leaves out line breaks, so the encoded text goes into the form body with no
        // further escaping.
        String str = Base64.encodeToString(requestParams.getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        MLog.d(TAG_ANALYTICS + TAG, "payload =  加密" + str);

        // The whole payload travels as a single form field named value.
        final String strPayload = "value=" + str;

        HashMap<String, String> header = new HashMap<>();
        header.put("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
        header.put("X-TRACK-ENCRYPT", "0");
        // The post is queued and this method returns at once; OkhttpUtil runs these callbacks on
        // the main thread, and nothing is retried here.
        OkhttpUtil.getInstance().post(url, strPayload, header, new OkhttpUtil.RealCallback() {
            @Override
            public void onFailure(int responseCode, Exception exceprion) {
                MLog.e(TAG_ANALYTICS + TAG, "errorCode = " + responseCode, exceprion);
            }

            @Override
            public void onResponse(String response) {
                MLog.d(TAG_ANALYTICS + TAG, "server response string = " + response);
            }
        });

    }

}

/*
 * Builds and sends the interstitial ad request. requestAd stores the context and AdRequest in
 * fields, then calls the inherited request with the SDK app key and secret. The overridden
 * createRequest reads those fields to build a POST whose clientInfo parameter is a JSON object of
 * device, impression, user, app, app-version and SDK sections. parseEntity turns the reply text
 * into an InterstitialAdResponse. Because the fields carry per-call state, AdLoadTask uses a new
 * instance for each load.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.AdRequest;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.IResponseEntity;
import com.zeus.gmc.sdk.mobileads.columbus.common.SdkConfig;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.HttpRequest;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

import app.ad.net.ApiResult;
import app.ad.net.BaseAdRequest;
import app.trace.util.TraceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAdServer extends BaseAdRequest {

    private static final String TAG = "InterstitialAdServer";
    private static final String DEVICE_INFO_KEY = "deviceInfo";
    private static final String IMP_REQUESTS_KEY = "impRequests";
    private static final String USER_INFO_KEY = "userInfo";
    private static final String APP_INFO_KEY = "appInfo";
    private static final String APPS_VERSION_INFO_KEY = "appsVersionInfo";
    private static final String AD_SDK_INFO_KEY = "adSdkInfo";
    private static final String CLIENT_INFO_KEY = "clientInfo";
    private static final String VERSION_KEY = "v";
    private static final String API_VERSION = "3.1";
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded;charset=UTF-8";

    /**
     * These fields are set only by requestAd. createRequest and buildImpRequests read them, so
     * they are null if a request is built before requestAd runs.
     */
    private AdRequest adRequest;
    private Context context2;

    public InterstitialAdServer(String url) {
        super(url);
    }

    /**
     * Builds one impression entry holding the placement tag id, the requested ad count and an
     * empty context object. If building it throws, the error is logged and the array is returned
     * as it stands, possibly empty.
     */
    private JSONArray buildImpRequests() {
        JSONArray jsonArray = TraceHelper.newJSONArray(66853);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tagId", adRequest.tagId);
            jsonObject.put("adsCount", adRequest.adCount);
            jsonObject.put("context", new JSONObject());
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            MLog.e(TAG, "buildImpRequest exception:", e);
        }
        AppMethodBeat.o(66853);
        return jsonArray;
    }

    public ApiResult<InterstitialAdResponse> requestAd(Context context, AdRequest adRequest) {
        AppMethodBeat.i(66856);
        MLog.i(TAG, " request interstitial ad");
        this.context2 = context;
        this.adRequest = adRequest;
        // logTag makes the actual network call. Its result, which AdLoadTask treats as possibly
        // null, is returned unchanged.
        ApiResult<InterstitialAdResponse> result = logTag();
        AppMethodBeat.o(66856);
        return result;
    }

    @Override
    public IResponseEntity parseEntity(String s) {
        AppMethodBeat.i(66868);
        InterstitialAdResponse response = parseResponse(s);
        AppMethodBeat.o(66868);
        return response;
    }

    public InterstitialAdResponse parseResponse(String response) {
        AppMethodBeat.i(66865);
        InterstitialAdResponse adResponse = InterstitialAdResponse.parse(response);
        AppMethodBeat.o(66865);
        return adResponse;
    }

    @Override
    public HttpRequest createRequest() {
        AppMethodBeat.i(66862);
        HttpRequest httpRequest = new HttpRequest(url);
        // The JSON body is sent as one form field: clientInfo holds the serialized object and v
        // holds the API version 3.1, with a form-urlencoded content type. If any section builder
        // throws, the catch skips every addParam and addHeader call, so the request is returned
        // with no parameters.
        httpRequest.setMethod(HttpRequest.Method.POST);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(DEVICE_INFO_KEY, buildDeviceInfo());
            jsonObject.put(IMP_REQUESTS_KEY, buildImpRequests());
            jsonObject.put(USER_INFO_KEY, buildUserInfo(context2));
            jsonObject.put(APP_INFO_KEY, buildAppInfo());
            jsonObject.put(APPS_VERSION_INFO_KEY, buildAppVersionInfo());
            jsonObject.put(AD_SDK_INFO_KEY, buildSdkInfo());
            httpRequest.addParam(CLIENT_INFO_KEY, jsonObject.toString());
            httpRequest.addParam(VERSION_KEY, API_VERSION);
            httpRequest.addHeader("Content-Type", CONTENT_TYPE);
        } catch (Exception e) {
            MLog.e(TAG, "buildHttpRequest exception:", e);
        }
        AppMethodBeat.o(66862);
        return httpRequest;
    }

    @Override
    public String getApiName() {
        return TAG;
    }

    public ApiResult<InterstitialAdResponse> logTag() {
        AppMethodBeat.i(66857);
        ApiResult<InterstitialAdResponse> request = request(context2, SdkConfig.APP_KEY, SdkConfig.APP_SECRET);
        AppMethodBeat.o(66857);
        return request;
    }
}

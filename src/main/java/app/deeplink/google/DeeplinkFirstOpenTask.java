/*
 * Sends a first-open deferred deeplink query to the server, describing the device by advertising
 * ID, locale, model, build ID and OS release. The start time is stored in
 * GoogleDeepLink.fetchStartTime, the request is sent with the common params, and the asynchronous
 * response goes to DeferredLinkHandler while errors go to DeferredLinkErrorHandler.
 */
package app.deeplink.google;

import android.os.Build;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

import app.util3.AppUtils;
import app.util.UserUtils;
import app.network.request.RemoteRequest;

public final class DeeplinkFirstOpenTask implements Runnable {
    public static final DeeplinkFirstOpenTask instance = new DeeplinkFirstOpenTask();

    @Override // java.lang.Runnable
    public final void run() {
        GoogleDeepLink googleDeepLink = GoogleDeepLink.INSTANCE;
        AppMethodBeat.i(48628);
        JSONObject jsonObject = new JSONObject();
        // Taken from elapsedRealtime before the body is built, so the stored start does not move
        // if the wall clock changes.
        GoogleDeepLink.fetchStartTime = SystemClock.elapsedRealtime();
        try {
            jsonObject.put("appEventType", "first_open");
            jsonObject.put("rdid", UserUtils.getGaid());
            jsonObject.put("idType", "advertisingid");
            jsonObject.put("lat", "0");
            jsonObject.put("locale", Locale.getDefault().toString());
            jsonObject.put("device", Build.MODEL);
            jsonObject.put("build", "Build/" + Build.ID);
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("appVersion", 20230112);
            RemoteRequest remoteRequest = new RemoteRequest(2);
            remoteRequest.setParams(AppUtils.getCommonParams());
            remoteRequest.url = "/puri/v1/ad/deeplink/query";
            remoteRequest.setJsonParams(jsonObject);
            remoteRequest.decodeEnabled = true;
            remoteRequest.subscribe(DeferredLinkHandler.instance, DeferredLinkErrorHandler.instance, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        } catch (Exception e) {
            LogRecorder.d(6, "GoogleDeferredLink", "json " + e);
        }
        AppMethodBeat.o(48628);
    }
}

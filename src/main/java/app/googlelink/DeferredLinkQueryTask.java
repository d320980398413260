/*
 * Runnable that sends the deferred-link query. It records the start time, builds a JSON body
 * describing the device, the app and a first_open event, and posts it together with the common
 * request parameters. The response goes to DeferredLinkResponseHandler and request errors go to
 * DeferredLinkErrorHandler. A failure while filling the JSON body is logged and nothing is sent.
 */
package app.googlelink;

import android.os.Build;
import android.os.SystemClock;

import app.util.UserUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.network.request.RemoteRequest;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import java.util.Locale;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class DeferredLinkQueryTask implements Runnable {
    public static final DeferredLinkQueryTask INSTANCE;

    static {
        AppMethodBeat.i(39524);
        INSTANCE = new DeferredLinkQueryTask();
        AppMethodBeat.o(39524);
    }

    @Override
    public final void run() {
        JSONObject params = TraceHelper.newJSONObject(39514);
        // Set before the request so reportDeferredLinkEvent can measure fetch_time; while this is
        // still 0, that report is skipped.
        GoogleLinkState.lastFetchTime = SystemClock.elapsedRealtime();
        try {
            params.put("appEventType", "first_open");
            params.put("rdid", UserUtils.getGaid());
            params.put("idType", "advertisingid");
            params.put("lat", "0");
            params.put("locale", Locale.getDefault().toString());
            params.put("device", Build.MODEL);
            params.put("build", "Build/" + Build.ID);
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("appVersion", 20221117);
            RemoteRequest request = new RemoteRequest(2);
            request.setParams(CommonUtils.buildCommonParams());
            request.url = "/puri/v1/ad/deeplink/query";
            request.setJsonParams(params);
            request.decodeEnabled = true;
            // Results go to the two shared consumer instances rather than back to this task.
            request.subscribe(DeferredLinkResponseHandler.INSTANCE, DeferredLinkErrorHandler.INSTANCE);
        } catch (Exception e) {
            LogRecorder.d(6, "GoogleDeferredLink", TraceHelper.concatException("json ", e));
        }
        AppMethodBeat.o(39514);
    }
}

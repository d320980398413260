/*
 * Lets an allowed page ask whether another app is installed on the device. The request must come
 * from the activity's own domain or from a URL on LoginManager's whitelist. The payload must be a
 * JSON object with a packageName. The reply carries that name and a status of "1" if the app is
 * installed or "0" if it is not.
 */
package app.webpage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.util.AppUtilsKt;
import app.util.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInstallStatusHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public AppInstallStatusHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29198);
        if (callback == null) {
            AppMethodBeat.o(29198);
            return;
        }
        // Both checks must fail before the request is dropped. A dropped request gets no reply.
        if (!WebActivity.isOwnDomain(activity) && !LoginManager.isWhitelistedUrl(activity.webView.getUrl())) {
            AppMethodBeat.o(29198);
            return;
        }

        try {
            JSONObject obj = new JSONObject(data);
            String packageName = obj.optString("packageName");
            JSONObject json = new JSONObject();
            // An empty or absent packageName produces an empty object, with no status.
            if (!TextUtils.isEmpty(packageName)) {
                boolean install = AppUtilsKt.isPackageInstalled(activity, packageName);
                try {
                    json.put("app", packageName);
                    json.put("status", install ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String result = json.toString();
            callback.onCallBack(result);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onCallBack(new JSONObject().toString());
        }
        AppMethodBeat.o(29198);
    }
}

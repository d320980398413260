/*
 * Tells a page whether the package named by "packageName" is installed, replying {"app": name,
 * "status": "1" or "0"}. Only pages whose current WebView URL passes UrlUtils2.isAllowedUrl get a
 * reply; a null callback or a disallowed URL returns silently. Malformed JSON or a missing name is
 * answered with "{}".
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;
import app.util.UrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the page whether the given package is installed.
 */
public final class PackageInstalledHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public final JsManager host;
    
    public PackageInstalledHandler(JsManager host) {
        this.host = host;
    }
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        JsManager host = this.host;
        AppMethodBeat.i(50415);
        if (callback == null) {
            AppMethodBeat.o(50415);
            return;
        }
        // With no WebView the check is given null.
        if (!UrlUtils2.isAllowedUrl(host.webView == null ? null : host.webView.getUrl())) {
            AppMethodBeat.o(50415);
            return;
        }
        try {
            // If data is not valid JSON the catch below replies "{}".
            JSONObject json = new JSONObject(data);
            String pkg = json.optString("packageName");
            JSONObject object = new JSONObject();
            // optString gives "" for a missing key, so a missing or empty name replies "{}";
            // {"packageName":"a.b"} replies {"app":"a.b","status":"1"} when installed.
            if (!(pkg == null || pkg.length() == 0)) {
                // The host's activity serves as the context for the lookup.
                boolean available = CoroutineUtils.isPackageInstalled(host.activity, pkg);
                try {
                    object.put("app", pkg);
                    object.put("status", available ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callback.onCallBack(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onCallBack(new JSONObject().toString());
        }
        AppMethodBeat.o(50415);
    }
}

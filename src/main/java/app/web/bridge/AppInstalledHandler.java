/*
 * Lets an allowed web page ask whether an app package is installed on the device. The request must
 * carry a callback and come from the activity's own domain or from a whitelisted URL. The reply is
 * a JSON object holding the package name and a "1" or "0" status.
 */
package app.web.bridge;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.LoginManager;

public class AppInstalledHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public AppInstalledHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39233);
        if (callback == null) {
            AppMethodBeat.o(39233);
            return;
        }
        // A page is refused only when both checks fail, meaning it is neither on the own domain
        // nor at a whitelisted URL, and a refused call gets no reply at all.
        if (!WebActivity.isOwnDomain(this.activity) && !LoginManager.isWhitelistedUrl(this.activity.webView.getUrl())) {
            AppMethodBeat.o(39233);
            return;
        }
        try {
            String packageName = new JSONObject(data).optString("packageName");
            JSONObject jsonObject = new JSONObject();
            // An absent or empty packageName is answered with an empty object {}. Only a given
            // name produces a reply such as {"app":"com.x","status":"1"}.
            if (!TextUtils.isEmpty(packageName)) {
                boolean isAppInstalled = AppUtils.isAppInstalled(this.activity, packageName);
                try {
                    jsonObject.put("app", packageName);
                    jsonObject.put("status", isAppInstalled ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callback.onCallBack(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onCallBack(new JSONObject().toString());
        }
        AppMethodBeat.o(39233);
    }
}

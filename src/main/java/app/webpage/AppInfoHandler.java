/*
 * Returns fixed app identity values to a page, but only when WebActivity.isTrustedUrl accepts the
 * activity's current page. The reply is a JSON object with an app name and a numeric versionCode,
 * both constants written here.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public AppInfoHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29189);
        boolean trusted = WebActivity.isTrustedUrl(activity);
        // Returning without calling the callback leaves an untrusted page's request unanswered.
        if (!trusted) {
            AppMethodBeat.o(29189);
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            //add basic info
            obj.put("app", "zili");
            obj.put("versionCode", 20221117);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onCallBack(obj.toString());
        AppMethodBeat.o(29189);
    }
}

/*
 * Reports a fixed app identifier and version code to pages on the activity's own domain, sending
 * them as a small JSON object through TracedHelpers.sendJsonString together with this method's
 * trace id.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.trace.util.TracedHelpers;

public class AppVersionHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public AppVersionHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39224);
        // Pages on other domains receive no reply.
        if (!WebActivity.isOwnDomain(this.activity)) {
            AppMethodBeat.o(39224);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app", "zili");
            jsonObject.put("versionCode", 20230112);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id passed here is the same one used at entry, and this path has no AppMethodBeat.o
        // call of its own.
        TracedHelpers.sendJsonString(jsonObject, callback, 39224);
    }
}

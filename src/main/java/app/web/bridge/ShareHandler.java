/*
 * Opens the activity's share dialog using the title and shareUrl read from the request JSON, and
 * passes the bridge callback along to showShareDialog.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public ShareHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39238);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString yields an empty string for a missing key, so a request of {"title":"A"}
            // opens the dialog with an empty share URL.
            String title = jsonObject.optString("title");
            String shareUrl = jsonObject.optString("shareUrl");
            WebActivity webActivity = this.activity;
            int flag = WebActivity.DEFAULT_FLAG;
            AppMethodBeat.i(39545);
            webActivity.showShareDialog(title, shareUrl, callback);
            AppMethodBeat.o(39545);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(39238);
    }
}

/*
 * Takes a title and shareUrl from the page's JSON and asks the activity to show its share dialog.
 * The page's callback is passed along so the result can be returned later. Missing fields become
 * empty strings through optString. Unparseable data is only logged, and no dialog appears.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public ShareHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29203);
        try {
            JSONObject obj = new JSONObject(data);
            String title = obj.optString("title");
            String shareUrl = obj.optString("shareUrl");
            AppMethodBeat.i(29499);
            activity.showShareDialog(title, shareUrl, callback);
            AppMethodBeat.o(29499);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(29203);
    }
}

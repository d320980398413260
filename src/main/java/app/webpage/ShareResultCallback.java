/*
 * Bridge callback that receives share data from a page and shares it through
 * WebActivity.shareWithFallback. A non-empty reply first removes the activity's pending
 * shareRunnable from its handler, so that delayed action does not also run. An empty or null reply
 * leaves the runnable in place.
 */
package app.webpage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResultCallback implements com.github.lzyzsd.jsbridge.CallBackFunction {

    public final WebActivity activity;

    public ShareResultCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data) {
        AppMethodBeat.i(29220);
        if (!TextUtils.isEmpty(data)) {
            activity.handler.removeCallbacks(activity.shareRunnable);
            try {
                JSONObject obj = new JSONObject(data);
                String title = obj.optString("title");
                String shareUrl = obj.optString("shareUrl");
                // A missing title or shareUrl arrives here as an empty string from optString.
                WebActivity.shareWithFallback(activity, title, shareUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(29220);
    }
}

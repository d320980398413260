/*
 * Receives the page's share data in reply to a bridge call and shares the current page with its
 * title and shareUrl. A non-empty reply first removes the activity's pending shareRunnable from
 * its handler, and only then is the reply parsed.
 */
package app.web.bridge;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResultCallback implements com.github.lzyzsd.jsbridge.CallBackFunction {
    public final WebActivity activity;

    public ShareResultCallback(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onCallBack(String data) {
        AppMethodBeat.i(39258);
        // An empty or null reply leaves shareRunnable scheduled and shares nothing.
        if (!TextUtils.isEmpty(data)) {
            WebActivity webActivity = this.activity;
            webActivity.handler.removeCallbacks(webActivity.shareRunnable);
            try {
                JSONObject jsonObject = new JSONObject(data);
                WebActivity.shareCurrentPage(this.activity, jsonObject.optString("title"), jsonObject.optString("shareUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(39258);
    }
}

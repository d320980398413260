/*
 * Singleton bridge handler that reports the status bar height to the page. It also sends
 * totalHeight, which is that height plus a fixed 56.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.common.util.DisplayUtils;
import app.trace.util.TracedHelpers;

public final class StatusBarInfoHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final StatusBarInfoHandler INSTANCE = new StatusBarInfoHandler();

    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        int flag = WebActivity.DEFAULT_FLAG;
        AppMethodBeat.i(39516);
        // With no callback there is no reply, so nothing is measured.
        if (callback == null) {
            AppMethodBeat.o(39516);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The height is measured with the application context, so no activity is needed. For
            // example, a status bar height of 24 gives {"statusBarHeight":24,"totalHeight":80}.
            int statusBarHeight = DisplayUtils.getStatusBarHeight(NewsApplication.getAppContext());
            jsonObject.put("statusBarHeight", statusBarHeight);
            jsonObject.put("totalHeight", statusBarHeight + 56);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TracedHelpers.sendJsonString(jsonObject, callback, 39516);
    }
}

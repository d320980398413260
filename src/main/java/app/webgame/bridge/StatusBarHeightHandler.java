/*
 * Replies {"statusBarHeight": s, "totalHeight": s + 56}, where s comes from DisplayUtils and is
 * forced to 0 while host.shareEnabled is true. A null callback gets no reply.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.util.CoroutineUtils;
import app.common.util.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the status bar height and the total header height to the page.
 */
public final class StatusBarHeightHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public final JsManager host;
    
    public StatusBarHeightHandler(JsManager host) {
        this.host = host;
    }
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        JsManager host = this.host;
        AppMethodBeat.i(50458);
        if (callback == null) {
            AppMethodBeat.o(50458);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            int status = 0;
            // For example a measured height of 72 gives totalHeight 128, while with shareEnabled
            // set the reply is 0 and 56.
            if (!host.shareEnabled) {
                status = DisplayUtils.getStatusBarHeight(NewsApplication.AppCompanion.getContext(),
                                                        CoroutineUtils.getNavBarHeight(NewsApplication.AppCompanion.getContext()));
            }
            object.put("statusBarHeight", status);
            object.put("totalHeight", status + 56);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onCallBack(object.toString());
        AppMethodBeat.o(50458);
    }
}

/*
 * Tells the page whether the Alteno management share entry may be shown, and keeps the activity's
 * hasInit flag in step with that answer. A missing callback ends the request. Unparseable input or
 * an empty type replies with an empty string. Type alteno_manage_share replies with
 * {"enable":true} or {"enable":false}, and any other non-empty type replies with {}.
 */
package app.web.bridge;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsapi.model.WebTypeBean;
import app.alteno.share.AltenoShareManager;
import app.alteno.share.AltenoTracker;
import app.util4.JsonUtils;

public class ShareManageHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public ShareManageHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        String result;
        AppMethodBeat.i(39229);
        if (callback == null) {
            AppMethodBeat.o(39229);
            return;
        }
        WebTypeBean webTypeBean = JsonUtils.fromJson(data, WebTypeBean.class);
        result = "";
        if (webTypeBean != null && !TextUtils.isEmpty(webTypeBean.getType())) {
            WebActivity webActivity = this.activity;
            String type = webTypeBean.getType();
            int defaultFlag = WebActivity.DEFAULT_FLAG;
            AppMethodBeat.i(39550);
            AppMethodBeat.i(39399);
            JSONObject jsonObject = new JSONObject();
            if ("alteno_manage_share".equals(type)) {
                boolean canShowShareEntry = AltenoShareManager.INSTANCE.canShowShareEntry();
                try {
                    jsonObject.put("enable", canShowShareEntry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // hasInit works as an edge detector, so the impression is tracked only when enable
                // changes from false to true. For example, answers of true, true, false, true
                // track twice. A false answer resets the flag so that the next true is tracked
                // again.
                if (canShowShareEntry && !webActivity.hasInit) {
                    AltenoTracker.INSTANCE.trackManagementImpression();
                    webActivity.hasInit = true;
                } else if (!canShowShareEntry && webActivity.hasInit) {
                    webActivity.hasInit = false;
                }
            }
            // Non-empty types other than alteno_manage_share still reach this point and reply
            // "{}".
            result = jsonObject.toString();
            AppMethodBeat.o(39399);
            AppMethodBeat.o(39550);
        }
        callback.onCallBack(result);
        AppMethodBeat.o(39229);
    }
}

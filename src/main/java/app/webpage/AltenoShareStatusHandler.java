/*
 * Tells a page whether the management share entrance is enabled, and reports its showing once. For
 * key "alteno_manage_share" it replies with a JSON object holding an enable flag from
 * AltenoShareManager2. Any other non-empty key gets an empty object, and a missing bean or key
 * gets an empty string. The activity's manageShareReported flag is the shared state that limits
 * the report.
 */
package app.webpage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.content.JsonUtils2;
import app.message.model.WebAbBean;
import app.alteno.share.AltenoShareManager2;
import app.alteno.share.AltenoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AltenoShareStatusHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public AltenoShareStatusHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29194);
        if (callback == null) {
            AppMethodBeat.o(29194);
            return;
        }

        String result = "";
        WebAbBean bean = JsonUtils2.fromJson(data, WebAbBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getKey())) {
            String key = bean.getKey();
            AppMethodBeat.i(29523);
            AppMethodBeat.i(29350);
            JSONObject json = new JSONObject();
            if ("alteno_manage_share".equals(key)) {
                boolean enable = AltenoShareManager2.INSTANCE.isShareEnabled();
                try {
                    json.put("enable", enable);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // report the entrance once while it stays enabled
                if (enable && !activity.manageShareReported) {
                    AltenoTracker.INSTANCE.reportManageShareShow();
                    activity.manageShareReported = true;
                } else if (!enable && activity.manageShareReported) {
                    activity.manageShareReported = false;
                }
            }
            // The object is serialized outside the key check, so other keys still get "{}" and not
            // an empty string.
            result = json.toString();
            AppMethodBeat.o(29350);
            AppMethodBeat.o(29523);
        }
        callback.onCallBack(result);
        AppMethodBeat.o(29194);
    }
}

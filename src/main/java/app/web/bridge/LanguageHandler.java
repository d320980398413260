package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.js.api.BridgeCallback;
import app.bridge.js.api.BridgeHandler;
import app.trace.util.TracedHelpers;
import app.status.LanguageSettings;

public class LanguageHandler implements BridgeHandler {

    public final WebActivity activity;

    public LanguageHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String params, final BridgeCallback callback) {
        AppMethodBeat.i(39244);
        if (!WebActivity.isOwnDomain(activity)) {
            AppMethodBeat.o(39244);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("language", LanguageSettings.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TracedHelpers.sendJsonString(json, callback, 39244);
    }
}

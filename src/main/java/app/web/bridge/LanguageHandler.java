/*
 * Answers a page's bridge request with the app's current language as {"language": …}. It replies
 * only when the activity's page is on the app's own domain; otherwise it returns without calling
 * the callback.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import app.trace.util.TracedHelpers;
import app.status.LanguageSettings;

public class LanguageHandler implements BridgeHandler {

    public final WebActivity activity;

    public LanguageHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String params, final CallBackFunction callback) {
        AppMethodBeat.i(39244);
        if (!WebActivity.isOwnDomain(activity)) {
            AppMethodBeat.o(39244);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // If put throws, the exception is printed and the empty object is still sent, so a
            // page on the own domain always gets a reply.
            json.put("language", LanguageSettings.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TracedHelpers.sendJsonString(json, callback, 39244);
    }
}

/*
 * Replies to a trusted page with the user's primary video language from LanguagePrefs, in the form
 * {"language": value}. Pages that isTrustedUrl rejects get no callback at all.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.cloudconfig.LanguagePrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageInfoHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public LanguageInfoHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29208);
        boolean trusted = WebActivity.isTrustedUrl(activity);
        if (!trusted) {
            AppMethodBeat.o(29208);
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so a null language produces
            // "{}".
            obj.put("language", LanguagePrefs.getPrimaryVideoLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = obj.toString();
        callback.onCallBack(result);
        AppMethodBeat.o(29208);
    }
}

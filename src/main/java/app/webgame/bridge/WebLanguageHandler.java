/*
 * Replies {"language": code} from LanguageSettings, but only to pages whose current URL passes
 * UrlUtils2.isAllowedUrl; other pages get no reply.
 */
package app.webgame.bridge;

import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.NestedScrollWebView;

import app.status.LanguageSettings;
import app.util.UrlUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app language to pages with an allowed URL.
 */
public final class WebLanguageHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
	
	/**
	 * Holds the WebView directly rather than a JsManager.
	 */
	public final NestedScrollWebView webView;
	
	public WebLanguageHandler(NestedScrollWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
		WebView webView = this.webView;
		AppMethodBeat.i(50426);
		// getUrl is called without a null check, so the WebView given to the constructor must not
		// be null.
		if (!UrlUtils2.isAllowedUrl(webView.getUrl())) {
			AppMethodBeat.o(50426);
			return;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("language", LanguageSettings.getLanguage());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onCallBack(object.toString());
		AppMethodBeat.o(50426);
	}
}

/*
 * Sends calls into a page's JavaScript omidBridge object by building a javascript: URL and loading
 * it into a WebView. invokeBridge does the formatting and picks the thread. sendError and
 * publishMedia fix the method name and argument order, while evaluateScript loads a raw script
 * directly. A load that must run on another thread is posted through WebLoadTask.
 */
package app.omid.session;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.iab.omid.library.xiaomi.adsession.ErrorType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import app.omid.OmidFlags;

public class WebBridge {
    public static WebBridge instance;

    static {
        AppMethodBeat.i(16570);
        instance = new WebBridge();
        AppMethodBeat.o(16570);
    }

    // Builds "omidBridge.<method>(args)" and loads it on the WebView's own thread
    public void invokeBridge(WebView webView, String str, Object... objArr) {
        AppMethodBeat.i(16624);
        if (webView != null) {
            // The call is wrapped in a guard, so the page does nothing when window.omidBridge is
            // undefined.
            StringBuilder append = new StringBuilder(128).append("javascript: if(window.omidBridge!==undefined){omidBridge.").append(str).append("(");
            AppMethodBeat.i(16634);
            if (objArr.length > 0) {
                for (Object obj : objArr) {
                    // Null becomes two double quotes, and strings starting with { are inserted
                    // unquoted as object literals. Other strings are double-quoted as they are,
                    // and anything else is appended in its string form.
                    if (obj == null) {
                        append.append('\"').append('\"');
                    } else if (obj instanceof String) {
                        String obj2 = obj.toString();
                        if (obj2.startsWith("{")) {
                            append.append(obj2);
                        } else {
                            append.append('\"').append(obj2).append('\"');
                        }
                    } else {
                        append.append(obj);
                    }
                    append.append(",");
                }
                // Drops the comma after the last argument; for example, method error with args a
                // and b gives omidBridge.error("a","b").
                append.setLength(append.length() - 1);
            }
            AppMethodBeat.o(16634);
            append.append(")}");
            AppMethodBeat.i(16629);
            String sb = append.toString();
            Handler handler = webView.getHandler();
            // Loads at once when the WebView has no handler or the caller is already on its
            // looper; otherwise the load is posted to that handler's thread.
            if (handler == null || Looper.myLooper() == handler.getLooper()) {
                webView.loadUrl(sb);
                SensorsDataAutoTrackHelper.loadUrl2(webView, sb);
            } else {
                handler.post(new WebLoadTask(webView, sb));
            }
            AppMethodBeat.o(16629);
        } else {
            AppMethodBeat.i(16506);
            int level = OmidFlags.level;
            AppMethodBeat.o(16506);
        }
        AppMethodBeat.o(16624);
    }

    public void sendError(WebView webView, ErrorType errorType, String str) {
        AppMethodBeat.i(16614);
        invokeBridge(webView, "error", errorType.toString(), str);
        AppMethodBeat.o(16614);
    }

    public void publishMedia(WebView webView, String str, JSONObject jSONObject) {
        AppMethodBeat.i(16616);
        if (jSONObject != null) {
            // A JSONObject is not a String, so it is appended as its JSON text without quotes.
            invokeBridge(webView, "publishMediaEvent", str, jSONObject);
        } else {
            invokeBridge(webView, "publishMediaEvent", str);
        }
        AppMethodBeat.o(16616);
    }

    public boolean evaluateScript(WebView webView, String str) {
        boolean z;
        AppMethodBeat.i(16574);
        // Returns false without loading for a null WebView or a null or empty script. Unlike
        // invokeBridge, it loads on the calling thread.
        if (webView == null || TextUtils.isEmpty(str)) {
            z = false;
        } else {
            String str2 = "javascript: " + str;
            webView.loadUrl(str2);
            SensorsDataAutoTrackHelper.loadUrl2(webView, str2);
            z = true;
        }
        AppMethodBeat.o(16574);
        return z;
    }
}

/*
 * Runnable that carries one WebView and a prepared javascript: URL, so invokeBridge can post the
 * load to the WebView's handler; run passes that same string to both load calls.
 */
package app.omid.session;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WebLoadTask implements Runnable {
    public final String script;
    public final WebView webView;

    public WebLoadTask(WebView webView2, String str) {
        this.webView = webView2;
        this.script = str;
        AppMethodBeat.i(16554);
        AppMethodBeat.o(16554);
    }

    @Override
    public void run() {
        AppMethodBeat.i(16558);
        WebView webView2 = this.webView;
        String str = this.script;
        webView2.loadUrl(str);
        SensorsDataAutoTrackHelper.loadUrl2(webView2, str);
        AppMethodBeat.o(16558);
    }
}

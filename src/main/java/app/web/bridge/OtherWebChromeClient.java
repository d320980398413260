/*
 * Passes each page title the WebView reports on to the owning activity's updateTitle, after the
 * base class has handled it.
 */
package app.web.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebOtherActivity;

public class OtherWebChromeClient extends WebChromeClient {

    public final WebOtherActivity activity;

    public OtherWebChromeClient(WebOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        AppMethodBeat.i(39249);
        super.onReceivedTitle(view, title);
        activity.updateTitle(title);
        AppMethodBeat.o(39249);
    }
}

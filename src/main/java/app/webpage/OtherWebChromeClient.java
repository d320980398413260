/*
 * Chrome client for WebOtherActivity. The base class handles each page title the WebView reports
 * first, then the title is passed to the activity through setPageTitle.
 */
package app.webpage;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebOtherActivity;

public class OtherWebChromeClient extends WebChromeClient {

    public final WebOtherActivity activity;

    public OtherWebChromeClient(final WebOtherActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        AppMethodBeat.i(29213);
        super.onReceivedTitle(view, title);
        activity.setPageTitle(title);
        AppMethodBeat.o(29213);
    }
}

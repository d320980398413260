/*
 * Keeps every link a page navigates to inside the same WebView and hides the activity's loading
 * view when a page finishes loading.
 */
package app.web.bridge;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebOtherActivity;

public class OtherWebViewClient extends WebViewClient {

    public final WebOtherActivity activity;

    public OtherWebViewClient(WebOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppMethodBeat.i(39217);
        // The URL is loaded into this same view and true is returned, which tells the WebView the
        // host has handled the navigation.
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        AppMethodBeat.o(39217);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppMethodBeat.i(39221);
        super.onPageFinished(view, url);
        // This runs for every finished page, not just the first; loadingView must be non-null by
        // then.
        activity.loadingView.setVisibility(View.GONE);
        AppMethodBeat.o(39221);
    }

}

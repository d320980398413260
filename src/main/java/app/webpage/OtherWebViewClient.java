/*
 * WebView client for WebOtherActivity. It keeps every followed link inside the same WebView and
 * hides the activity's loading view when a page finishes.
 */
package app.webpage;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebOtherActivity;

public class OtherWebViewClient extends WebViewClient {

    public final WebOtherActivity activity;
    public OtherWebViewClient(WebOtherActivity webActivity) {
        activity = webActivity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppMethodBeat.i(29178);
        // Loading the URL here and returning true stops the system from handing the link to
        // another app. The Sensors helper call records the load.
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        AppMethodBeat.o(29178);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppMethodBeat.i(29184);
        super.onPageFinished(view, url);
        // GONE also removes the view from layout, so the page content can use the freed space.
        activity.loadingView.setVisibility(View.GONE);
        AppMethodBeat.o(29184);
    }
}

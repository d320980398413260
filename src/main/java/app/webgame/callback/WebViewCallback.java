/*
 * Receives WebView error and page-lifecycle events for one WebFragment. SSL errors either open a
 * dialog or are cancelled, depending on whether the fragment is visible. Other errors show the
 * fragment's error view. Page start and finish events read and update the fragment view model's
 * timing record and report load times through H5Reporter. No report is made while that record has
 * isNetError set.
 */
package app.webgame.callback;

import android.os.SystemClock;
import android.webkit.SslErrorHandler;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;
import com.alnevia.news.SslErrorFragment;

import app.jsbridge.handlers.ExternalWebViewClient;
import app.web.model.LoadPageData;
import app.homepage.webgame.viewmodel.WebPageState;
import app.webpage.H5Reporter;

public final class WebViewCallback implements ExternalWebViewClient.WebErrorListener {
    public final WebFragment fragment;

    public WebViewCallback(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onError(int i, String str, SslErrorHandler sslErrorHandler) {
        AppMethodBeat.i(41191);
        if (sslErrorHandler != null) {
            Fragment webFragment = this.fragment;
            AppMethodBeat.i(41340);
            AppMethodBeat.i(41259);
            // A hidden fragment gets no dialog, and the handler is then cancelled here.
            if (!webFragment.isVisible()) {
                sslErrorHandler.cancel();
                AppMethodBeat.o(41259);
            } else {
                // Let the user decide whether to go on despite the certificate error
                SslErrorFragment dialog = new SslErrorFragment();
                // The dialog's choice reaches the handler through SslErrorDialogCallback.
                dialog.listener = new SslErrorDialogCallback(sslErrorHandler);
                dialog.showAsync(webFragment.getChildFragmentManager(), "BaseDialogFragment");
                AppMethodBeat.o(41259);
            }
            AppMethodBeat.o(41340);
        } else {
            AppMethodBeat.i(41343);
            this.fragment.showErrorView();
            AppMethodBeat.o(41343);
        }
        AppMethodBeat.o(41191);
    }

    @Override
    public void onPageFinished2() {
        AppMethodBeat.i(41197);
        // Reports once for each start: when pageStartTime is greater than zero, it is sent as
        // page_load_time and then reset to 0. For example, a start at 5000 is reported by the
        // first finish, and a repeated finish then sees 0 and skips the report.
        WebPageState state = WebFragment.getViewModelOf(this.fragment);
        AppMethodBeat.i(42457);
        LoadPageData timing = state.timing;
        if (!timing.isNetError) {
            long pageStartTime = timing.pageStartTime;
            if (pageStartTime > 0L) {
                H5Reporter.reportLoadTime(state.url, timing.isPreload, pageStartTime, "page_load_time");
                timing.pageStartTime = 0L;
            }
        }
        AppMethodBeat.o(42457);
        AppMethodBeat.o(41197);
    }

    @Override
    public void onPageStarted2() {
        AppMethodBeat.i(41194);
        WebPageState state = WebFragment.getViewModelOf(this.fragment);
        AppMethodBeat.i(42455);
        LoadPageData timing = state.timing;
        if (!timing.isNetError) {
            // The elapsedRealtime timestamp taken here is the value that onPageFinished2 later
            // reports. webview_load_time is sent with timing.startTime, not with this new
            // timestamp.
            timing.pageStartTime = SystemClock.elapsedRealtime();
            H5Reporter.reportLoadTime(state.url, timing.isPreload, timing.startTime, "webview_load_time");
        }
        AppMethodBeat.o(42455);
        AppMethodBeat.o(41194);
    }
}

/*
 * WebViewClient for the web game page. Link loads whose url passes the "http" check are handed to
 * AppUtils.navigateToWebOtherNoButton, and the rest stay in the game web view. The fragment's
 * loading view is hidden each time a page finishes.
 */
package app.webgame.callback;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;
import app.ui.binding.FragmentWebGameBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GameWebViewClient extends WebViewClient {
    public final WebGameFragment owner;

    public GameWebViewClient(WebGameFragment webGameFragment) {
        this.owner = webGameFragment;
    }

    // Urls starting with "http" are opened outside, anything else stays in the game web view.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        AppMethodBeat.i(41174);
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        // Http urls are opened outside and true is returned; any other url is left to the
        // WebView's own handling.
        if (k1.c0.h.A(str, "http", false, 2)) {
            AppUtils.navigateToWebOtherNoButton(str, null);
        } else {
            AppMethodBeat.o(41174);
            return false;
        }
        AppMethodBeat.o(41174);
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        AppMethodBeat.i(41179);
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        // The base call runs first. The loading view is hidden after every finished page, later
        // navigations included, and hiding a view that is already hidden changes nothing.
        super.onPageFinished(webView, str);
        WebGameFragment webGameFragment = this.owner;
        int i = WebGameFragment.INITIAL_INDEX;
        AppMethodBeat.i(41203);
        FragmentWebGameBinding binding = webGameFragment.mBinding;
        if (binding != null) {
            AppMethodBeat.o(41203);
            ImageView imageView = binding.loadingView;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.loadingView");
            // 8 is View.GONE, so the view also stops taking layout space.
            imageView.setVisibility(8);
            AppMethodBeat.o(41179);
            return;
        }
        // This is reached only when the binding was never set, and it throws instead of hiding the
        // view.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}

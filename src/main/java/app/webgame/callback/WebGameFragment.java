/*
 * Tab fragment that shows a web game page in a web view taken from a shared pool. onCreateView
 * inflates the layout and stores the binding, which onViewCreated and GameWebViewClient then read.
 * onViewCreated pads the content for the status bar, obtains the pooled web view, installs a
 * GameWebViewClient on it and loads the url from SecondTabHelper. onDestroyView hands the web view
 * back to the pool. Most of the remaining tab callbacks do nothing.
 */
package app.webgame.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.NestedScrollWebView;

import app.deeplink.data.ExitVideoData;
import app.follow.recommend.TabFragment;
import app.main.PageTrackingFragment;
import app.news.RefreshSituation;
import app.report.game.SecondTabHelper;
import app.ui.binding.FragmentWebGameBinding;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;
import app.web.bridge.WebViewPool;
import kotlin.jvm.internal.Intrinsics;

public final class WebGameFragment extends PageTrackingFragment implements TabFragment {
    public static final int INITIAL_INDEX;
    public FragmentWebGameBinding mBinding;
    public NestedScrollWebView webView;

    static {
        INITIAL_INDEX = 0;
        AppMethodBeat.i(41169);
        AppMethodBeat.o(41169);
    }

    @Override
    public int getTabIndex() {
        AppMethodBeat.i(41189);
        AppMethodBeat.o(41189);
        return 0;
    }

    @Override
    public ExitVideoData getPresenter() {
        AppMethodBeat.i(41192);
        AppMethodBeat.o(41192);
        // The fragment has no presenter, so callers get null.
        return null;
    }

    // Goes back in the web view history; returns whether it did.
    @Override
    public boolean isTabSelected() {
        AppMethodBeat.i(41164);
        WebView webView = this.webView;
        // False is returned both when there is no web view, before onViewCreated or after
        // onDestroyView, and when the web view has no page to go back to.
        if (webView == null || !webView.canGoBack()) {
            AppMethodBeat.o(41164);
            return false;
        }
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.goBack();
        }
        AppMethodBeat.o(41164);
        return true;
    }

    @Override
    public void onPageHidden() {
        AppMethodBeat.i(41172);
        AppMethodBeat.o(41172);
    }

    @Override
    public void onPageShown() {
        AppMethodBeat.i(41183);
        AppMethodBeat.o(41183);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(41177);
        AppMethodBeat.o(41177);
    }

    @Override
    public void setDataListener(RefreshSituation refreshSituation) {
        AppMethodBeat.i(41186);
        Intrinsics.checkNotNullParameter(refreshSituation, "refreshSituation");
        // The refresh situation is handed to CommonUtils and is not kept by the fragment.
        CommonUtils.handleRefreshSituation(refreshSituation);
        AppMethodBeat.o(41186);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(41144);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_web_game, viewGroup, false);
        AppMethodBeat.i(28220);
        // The inflated root is itself the ConstraintLayout and is passed to the binding twice.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.loading_view);
        // The loading view is required; without it, a NullPointerException naming the missing id
        // is thrown instead of returning a view.
        if (lottieAnimationView != null) {
            FragmentWebGameBinding fragmentWebGameBinding = new FragmentWebGameBinding((ConstraintLayout) inflate, constraintLayout, lottieAnimationView);
            AppMethodBeat.o(28220);
            Intrinsics.checkNotNullExpressionValue(fragmentWebGameBinding, "FragmentWebGameBinding.bind(view)");
            this.mBinding = fragmentWebGameBinding;
            AppMethodBeat.o(41144);
            return inflate;
        }
        String resourceName = inflate.getResources().getResourceName(R.id.loading_view);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(28220);
        throw nullPointerException;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(41161);
        // The web view goes back to the pool before the field is cleared, so a later isTabSelected
        // sees null and returns false.
        WebViewPool.INSTANCE.recycle(this.webView);
        this.webView = null;
        super.onDestroyView();
        AppMethodBeat.i(41215);
        AppMethodBeat.o(41215);
        AppMethodBeat.o(41161);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(41146);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(41148);
        FragmentWebGameBinding fragmentWebGameBinding = this.mBinding;
        NestedScrollWebView nestedScrollWebView = null;
        if (fragmentWebGameBinding != null) {
            ViewGroup viewGroup = fragmentWebGameBinding.contentLayout;
            // The top padding equals the status bar height, so the page starts below the status
            // bar.
            viewGroup.setPadding(0, AppUtilsKt.getStatusBarHeight(viewGroup.getContext()), 0, 0);
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            AppMethodBeat.i(41152);
            // Takes a web view from the pool and puts it in front of the content layout's children.
            NestedScrollWebView pooledWebView = WebViewPool.INSTANCE.obtain(context);
            // The pool can return null; in that case no client is set, the field stays null and no
            // page is loaded.
            if (pooledWebView != null) {
                pooledWebView.setWebViewClient(new GameWebViewClient(this));
                nestedScrollWebView = pooledWebView;
            }
            AppMethodBeat.o(41152);
            this.webView = nestedScrollWebView;
            // Insertion is skipped when the first child is already a NestedScrollWebView, so a
            // second web view is not stacked at index 0.
            if (nestedScrollWebView != null && !(viewGroup.getChildAt(0) instanceof NestedScrollWebView)) {
                viewGroup.addView(nestedScrollWebView, 0);
            }
            String secondTabName = SecondTabHelper.instance.getSecondTabName();
            // When SecondTabHelper returns no name, nothing is loaded; a returned string is passed
            // to loadUrl as the address.
            if (secondTabName != null) {
                WebView webView1 = this.webView;
                if (webView1 != null) {
                    webView1.loadUrl(secondTabName);
                }
            }
            AppMethodBeat.o(41148);
            AppMethodBeat.o(41146);
            return;
        }
        // This is reached only when onCreateView did not set the binding, and it throws before any
        // web view is obtained.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}

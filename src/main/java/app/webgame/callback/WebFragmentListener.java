/*
 * Receives file-chooser and page-progress callbacks and drives the web fragment's loading UI.
 * onFileChooser forwards the request straight to the fragment. onProgress maps each progress value
 * onto the progress bar and the loading toolbar, and reveals the web view once loading leaves the
 * 1..79 band. At exactly 100 it reports the page load once per load, using the view model's timing
 * data. Every branch needs the fragment's binding to be set; otherwise an uninitialized-property
 * exception is thrown.
 */
package app.webgame.callback;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.WebFragment;

import app.homepage.webgame.viewmodel.WebPageState;
import app.jsbridge.handlers.FileChooserChromeClient;
import app.ui.binding.StubLayoutBinding;
import app.util.NetCheckUtils;
import app.web.model.LoadPageData;
import app.webpage.H5Reporter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class WebFragmentListener implements FileChooserChromeClient.FileChooserListener {
    public final WebFragment fragment;

    public WebFragmentListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onFileChooser(String str) {
        AppMethodBeat.i(41140);
        WebFragment webFragment = this.fragment;
        int i = WebFragment.emptyCount;
        AppMethodBeat.i(41347);
        // The argument is passed on unchanged, and this listener adds no handling of its own.
        webFragment.openFileChooser(str);
        AppMethodBeat.o(41347);
        AppMethodBeat.o(41140);
    }

    // Shows the progress bar while loading (1..79) and reports the page load once it reaches 100.
    @Override
    public void onProgress(int progress) {
        AppMethodBeat.i(41143);
        WebFragment webFragment = this.fragment;
        int i2 = WebFragment.emptyCount;
        AppMethodBeat.i(41353);
        Objects.requireNonNull(webFragment);
        AppMethodBeat.i(41256);
        // Values of 0 or less and of 80 or more take the hide branch; values 1 through 79 take the
        // show branch.
        if (1 > progress || 79 < progress) {
            StubLayoutBinding stubLayoutBinding = webFragment.mBinding;
            if (stubLayoutBinding != null) {
                ProgressBar progressBar = stubLayoutBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "mBinding.loadPro");
                // The hide work runs only while the bar is still showing, so repeated high values
                // after the first do nothing here, the web view check below included.
                if (progressBar.getVisibility() != View.GONE) {
                    StubLayoutBinding stubLayoutBinding2 = webFragment.mBinding;
                    if (stubLayoutBinding2 != null) {
                        ProgressBar progressBar2 = stubLayoutBinding2.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar2, "mBinding.loadPro");
                        progressBar2.setVisibility(View.GONE);
                        StubLayoutBinding stubLayoutBinding3 = webFragment.mBinding;
                        if (stubLayoutBinding3 != null) {
                            ViewGroup viewGroup = stubLayoutBinding3.toolbarLayout;
                            Intrinsics.checkNotNullExpressionValue(viewGroup, "mBinding.webLoadingRl");
                            viewGroup.setVisibility(View.GONE);
                            WebView webView = webFragment.webView;
                            // The web view is made visible only if it was gone; a null web view is
                            // left alone.
                            if (webView != null && webView.getVisibility() == View.GONE) {
                                WebView webView2 = webFragment.webView;
                                if (webView2 != null) {
                                    webView2.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            StubLayoutBinding stubLayoutBinding4 = webFragment.mBinding;
            if (stubLayoutBinding4 != null) {
                // The bar runs ahead of the real value. Values 61..79 show the value plus 15 and
                // also hide the toolbar, so 70 becomes 85. Values 1..60 show the value plus 5, so
                // 30 becomes 35.
                if (progress > 60) {
                    ProgressBar progressBar3 = stubLayoutBinding4.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar3, "mBinding.loadPro");
                    progressBar3.setProgress(progress + 15);
                    StubLayoutBinding stubLayoutBinding5 = webFragment.mBinding;
                    if (stubLayoutBinding5 != null) {
                        ViewGroup viewGroup2 = stubLayoutBinding5.toolbarLayout;
                        Intrinsics.checkNotNullExpressionValue(viewGroup2, "mBinding.webLoadingRl");
                        viewGroup2.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    ProgressBar progressBar4 = stubLayoutBinding4.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar4, "mBinding.loadPro");
                    progressBar4.setProgress(progress + 5);
                }
                StubLayoutBinding stubLayoutBinding6 = webFragment.mBinding;
                if (stubLayoutBinding6 != null) {
                    ProgressBar progressBar5 = stubLayoutBinding6.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar5, "mBinding.loadPro");
                    // A bar hidden by an earlier high value is shown again when progress falls
                    // back into 1..79, for example when a new page starts.
                    if (progressBar5.getVisibility() == View.GONE) {
                        StubLayoutBinding stubLayoutBinding7 = webFragment.mBinding;
                        if (stubLayoutBinding7 != null) {
                            ProgressBar progressBar6 = stubLayoutBinding7.progressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar6, "mBinding.loadPro");
                            progressBar6.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    }
                    StubLayoutBinding stubLayoutBinding8 = webFragment.mBinding;
                    if (stubLayoutBinding8 != null) {
                        stubLayoutBinding8.progressBar.invalidate();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        // The view model's timing object is shared state, and its loadFinished flag is the only
        // guard against reporting the same load twice.
        WebPageState viewModel = webFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        AppMethodBeat.i(42461);
        LoadPageData loadPageData = viewModel.timing;
        // Reporting needs all three conditions: not yet reported for this load, no network error
        // recorded, and progress of exactly 100. A last value of 99 never reports.
        if (!loadPageData.loadFinished && !loadPageData.isNetError && progress == 100) {
            // The load counts as a success only on Wi-Fi. On any other connection it is reported
            // as a failure with code -1000 and reason NET_ERROR. Both reports carry the page url,
            // the preload flag and the start time.
            if (NetCheckUtils.isWifi()) {
                H5Reporter.reportLoadSuccess(viewModel.url, loadPageData.isPreload, null, loadPageData.startTime);
            } else {
                H5Reporter.reportLoadFailure(viewModel.url, loadPageData.isPreload, null, loadPageData.startTime, -1000, "NET_ERROR");
            }
            // Setting the flag stops any further 100 callbacks for this load from reporting again.
            loadPageData.loadFinished = true;
        }
        AppMethodBeat.o(42461);
        AppMethodBeat.o(41256);
        AppMethodBeat.o(41353);
        AppMethodBeat.o(41143);
    }
}

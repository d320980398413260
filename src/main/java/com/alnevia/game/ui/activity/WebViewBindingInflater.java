/*
 * Turns the web view activity's layout into an ItemBinding. It inflates the layout, looks up its
 * required child views one after another and packs them with the root view. A single stateless
 * shared instance serves every call.
 */
package com.alnevia.game.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R$id;
import com.alnevia.game.R$layout;

import app.ui.ItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WebViewBindingInflater implements Function1<LayoutInflater, ItemBinding> {
    /**
     * Created in the static initializer; WebViewActivity.getBindingInflater returns it.
     */
    public static final WebViewBindingInflater INSTANCE;

    static {
        AppMethodBeat.i(58538);
        INSTANCE = new WebViewBindingInflater();
        AppMethodBeat.o(58538);
    }

    public WebViewBindingInflater() {
    }

    @Override
    public ItemBinding invoke(LayoutInflater layoutInflater) {
        AppMethodBeat.i(58528);
        AppMethodBeat.i(58533);
        AppMethodBeat.i(58855);
        AppMethodBeat.i(58860);
        // Inflated with no parent, so the caller must attach the root. The root is later cast to
        // FrameLayout.
        View inflate = layoutInflater.inflate(R$layout.activity_webview, null, false);
        AppMethodBeat.i(58876);
        // missingId always holds the ID being looked up, so on failure it names the first view
        // that was not found.
        int missingId = R$id.closeBtn;
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(missingId);
        // Each lookup runs only if the one before it succeeded. The first null ends the chain and
        // skips to the exception below.
        if (appCompatImageView != null) {
            missingId = R$id.gapView;
            View findViewById = inflate.findViewById(missingId);
            if (findViewById != null) {
                missingId = R$id.icon_loading;
                ImageView imageView = (ImageView) inflate.findViewById(missingId);
                if (imageView != null) {
                    missingId = R$id.titleBar;
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(missingId);
                    if (constraintLayout != null) {
                        missingId = R$id.webProgressBar;
                        ProgressBar progressBar = (ProgressBar) inflate.findViewById(missingId);
                        if (progressBar != null) {
                            missingId = R$id.webView_container;
                            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(missingId);
                            if (frameLayout != null) {
                                missingId = R$id.webViewTitle;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(missingId);
                                if (appCompatTextView != null) {
                                    // The seven views go in a fixed constructor order: close icon,
                                    // gap view, loading icon, title bar, progress bar, web view
                                    // container and title text. The root is cast to FrameLayout.
                                    ItemBinding itemBinding = new ItemBinding((FrameLayout) inflate, appCompatImageView, findViewById, imageView, constraintLayout, progressBar, frameLayout, appCompatTextView);
                                    AppMethodBeat.o(58876);
                                    AppMethodBeat.o(58860);
                                    AppMethodBeat.o(58855);
                                    AppMethodBeat.o(58533);
                                    AppMethodBeat.o(58528);
                                    return itemBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of
        // missingId, and the null pointer exception is thrown, not returned.
        String resourceName = inflate.getResources().getResourceName(missingId);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(58876);
        throw nullPointerException;
    }
}
